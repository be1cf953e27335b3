/*
 * Adapts the talent level rules to languages: it adds KL as a dependency, gives a KL-based bonus
 * to the hero's native or second language while the hero is being created, and caps the highest
 * level at the language's complexity.
 */
package de.fenrevio.dsaprogramm.talente.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Collection;

/**
 * ErlÃ¤uterungen siehe Methoden von Stufen
 * 
 */
class StufenSprache extends StufenTalent {
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(Eigenschaft.KL);
		return abhaengigkeiten;
	}
	
	@Override
	public int getModifikation(Held held, Talent sprache) {
		int modifikation = super.getModifikation(held, sprache);
		// Outside creation no bonus applies; with KL 12, a native language gains 10 and a second
		// language gains 8.
		if (held.wirdErschaffen()) {
			if (held.hatMuttersprache((Sprache)sprache))
				modifikation += held.getStufe(Eigenschaft.KL) - 2;
			else if (held.hatZweitsprache((Sprache)sprache))
				modifikation += held.getStufe(Eigenschaft.KL) - 4;
		}
		return modifikation;
	}
	
	@Override
	public int getHoechststufe(Held held, Talent sprache) {
		return Math.min(super.getHoechststufe(held, sprache),
				((Sprache)sprache).getKomplexitaet());
	}
}
