/*
 * Declares how level values are computed for a hero and a talent: each implementation reports its
 * dependencies, a highest level and a modification.
 */
package de.fenrevio.dsaprogramm.talente.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Collection;

public interface Stufen {

	/**
	 * Each constant is created once at interface initialisation and shared by all callers.
	 */
	public static final Stufen TALENT = new StufenTalent();
	public static final Stufen SPRACHE = new StufenSprache();
	public static final Stufen SCHRIFT = new StufenSchrift();
	
	Collection<Object> getAbhaengigkeiten();

	int getHoechststufe(final Held held, final Talent talent);

	int getModifikation(final Held held, final Talent talent);

}
