/*
 * Defines a list of talents that a bonus offers, either fixed or resolved per hero, with a
 * description, a talent group and an XML form. The constants are shared single instances of the
 * language- and script-based lists.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.List;

import net.n3.nanoxml.IXMLElement;

public interface TalentListe {
	TalentListe MUTTERSPRACHE = new TalentListeMuttersprache();
	TalentListe NICHT_MUTTERSPRACHE = new TalentListeNichtMuttersprache();
	TalentListe FREMDSPRACHEN = new TalentListeFremdsprachen();
	TalentListe SCHRIFTEN_MUTTERSPRACHE = new TalentListeSchriftMuttersprache();
	
	String getBeschreibung();
	List<Talent> getTalente();
	List<Talent> getTalente(final Held fuerHeld);
	Talentgruppe getTalentgruppe();
	IXMLElement toXml();
}
