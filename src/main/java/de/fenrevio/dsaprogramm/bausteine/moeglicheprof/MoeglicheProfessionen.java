package de.fenrevio.dsaprogramm.bausteine.moeglicheprof;

import de.fenrevio.dsaprogramm.bausteine.Profession;

import java.util.Collection;

import net.n3.nanoxml.IXMLElement;

/**
 * Diese Schnittstelle beschreibt eine Auswahl von Professionen und ob eine Profession
 * mit dieser Auswahl kompatibel ist oder nicht.
 */
public interface MoeglicheProfessionen {

	/** Diese Methode liefert alle Professionen, für die eine Auswahl getroffen wurde. */
	public Collection<Profession> getProfessionen();

	/** Diese Methode liefert <code>true</code>, falls die angegebene Profession mit der Auswahl kompatibel ist. */
	public boolean istMoeglich(Profession prof);

	/** Erzeugt ein XML-Element, das die Auswahl enthält. */
	public IXMLElement toXml();

}
