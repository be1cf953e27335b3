package de.fenrevio.dsaprogramm.vornachteile;

import de.fenrevio.dsaprogramm.basis.Held;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-hero list of VorNachteilWert. held may be null, and then no observer is notified.
 */
public class VorNachteile {

	private final Held					held;
	/** Folge von VorNachteilen, die nach VorNachteil.compareTo geordnet sind */
	private final List<VorNachteilWert>	vorNachteile;

	public VorNachteile() {
		this( null );
	}

	public VorNachteile( Held derHeld ) {
		this.held = derHeld;
		this.vorNachteile = new ArrayList<VorNachteilWert>();
	}

	/**
	 * Removes only the last entry equal by vorNachteil and variante. An absent value is ignored,
	 * and no observer is notified.
	 */
	public final void entfernen( VorNachteilWert wert ) {
		for ( int i = vorNachteile.size() - 1; i >= 0; i-- ) {
			if ( wert.equals( vorNachteile.get( i ) ) ) {
				vorNachteile.remove( i );
				break;
			}
		}
	}

	public final boolean enthaelt( VorNachteil vorNachteil ) {
		for ( final VorNachteilWert wert : vorNachteile ) {
			if ( wert.getVorNachteil().equals( vorNachteil ) ) {
				return true;
			}
		}
		return false;
	}

	public final boolean enthaelt( VorNachteilWert wert ) {
		return vorNachteile.contains( wert );
	}

	/**
	 * A new value is inserted as a copy after the last entry that compares lower or equal, so
	 * entries of equal order keep insertion order. An equal entry already present is instead
	 * raised by wert's stufe, but only if the VorNachteil has Stufen. Neither branch calls
	 * eingefuegt.
	 */
	public final void einfuegen( VorNachteilWert wert ) {
		final VorNachteil neu = wert.getVorNachteil();
		if ( !this.enthaelt( wert ) ) {
			// Wenn er neu ist, muss er eingefuegt werden
			int i = vorNachteile.size() - 1;
			for ( ; i >= 0; i-- ) {
				final VorNachteil v = vorNachteile.get( i )
										.getVorNachteil();
				if ( neu.compareTo( v ) >= 0 ) {
					break;
				}
			}
			// i is -1 when every entry compares greater, so the copy goes to index 0.
			i += 1;
			// Per Kopie einfuegen, damit jeder Held einene eigenen Wert
			// besitzt
			final VorNachteilWert kopie = wert.clone();
			if ( held != null ) {
				kopie.setHeld( this.held );
			}
			vorNachteile.add( i, kopie );
			if ( this.held != null ) {
				this.held.notifyObservers( neu );
			}
		} else {
			// Wenn er schon eingefuegt ist, muss er nur verstaerkt werden
			if ( neu.hatStufen() ) {
				final int stufe = wert.getStufe();
				// Only the stored copy grows, not wert. addiereStufe notifies too when the copy
				// has a held, so observers can be told twice.
				this.getWert( wert ).addiereStufe( stufe );
				if ( this.held != null ) {
					this.held.notifyObservers( neu );
				}
			}
		}
	}

	/**
	 * Returns the first entry for the VorNachteil whatever its variante, or null.
	 */
	public final VorNachteilWert getWert( VorNachteil vorNachteil ) {
		for ( final VorNachteilWert wert : vorNachteile ) {
			if ( wert.getVorNachteil().equals( vorNachteil ) ) {
				return wert;
			}
		}
		return null;
	}

	public final VorNachteilWert getWert( VorNachteilWert wert ) {
		for ( final VorNachteilWert w : vorNachteile ) {
			if ( wert.equals( w ) ) {
				return w;
			}
		}
		return null;
	}

	/**
	 * Liefert alle angegebenen Vor- und Nachteile zurueck.
	 *
	 * @return Liste der Vor- und Nachteile.
	 */
	public final List<VorNachteilWert> getWerte() {
		// Copy of the list, so callers cannot disturb the order. The contained values are the
		// stored ones.
		return new ArrayList<VorNachteilWert>( vorNachteile );
	}

	/**
	 * Liefert den angegebenen Vor- bzw. Nachteil zurueck, falls er
	 * vorhanden ist.
	 *
	 * @return Angegebener Vor- bzw. Nachteil oder eine leere Liste.
	 */
	public final List<VorNachteilWert> getWerte( VorNachteil vorNachteil ) {
		final List<VorNachteilWert> werte = new ArrayList<VorNachteilWert>();
		for ( final VorNachteilWert wert : vorNachteile ) {
			if ( wert.getVorNachteil().equals( vorNachteil ) ) {
				werte.add( wert );
			}
		}
		return werte;
	}

}
