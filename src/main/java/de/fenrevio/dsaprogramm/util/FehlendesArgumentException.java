package de.fenrevio.dsaprogramm.util;

/**
 * Runtime-Exception, welche angibt, dass einem Programm-Objekt beim Erzeugen ein notwendiges Argument fehlt.
 * 
 */
public class FehlendesArgumentException extends RuntimeException {
	
	/**
	 * Unchecked, so constructors can throw it without declaring it.
	 */
	public FehlendesArgumentException(final String message) {
		super(message);
	}
	
}
