/*
 * Defines a set of talents to choose from, computed per hero, with a display text and its talent
 * group. The constants hold shared instances of the package-private hero-dependent lists.
 */
package de.fenrevio.dsaprogramm.basis.bonus.talentliste;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.List;

public interface TalentListe
{
	TalentListe	FREMDSPRACHEN				= new TalentListeFremdsprachen();
	TalentListe	MUTTERSPRACHE				= new TalentListeMuttersprache();
	TalentListe	NICHT_MUTTERSPRACHE			= new TalentListeNichtMuttersprache();
	TalentListe	SCHRIFTEN_MUTTERSPRACHE		= new TalentListeSchriftMuttersprache();

	String getBeschreibung();

	List<Talent> getTalente(Held held);

	Talentgruppe getTalentgruppe();
}
