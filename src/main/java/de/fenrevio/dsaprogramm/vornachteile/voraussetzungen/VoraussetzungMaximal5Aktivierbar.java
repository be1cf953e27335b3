/*
 * Limits how often one VorNachteil can be taken with different variants. The hero's existing
 * values are counted, and the checked value passes if fewer than five are held or if it is already
 * one of them.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Varianten;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Ein Vor- bzw. Nachteil darf hoechstens fuenfmal (mit verschiedenen Varianten) gewaehlt werden.
 */
class VoraussetzungMaximal5Aktivierbar extends Voraussetzung {

	private static final int MAXIMUM = 5;
	private final Varianten varianten;

	public VoraussetzungMaximal5Aktivierbar(final Varianten varianten) {
		this.varianten = varianten;
	}

	/**
	 * @return die Varianten
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Variants are requested with null and copied into a new mutable list.
		return new ArrayList<Object>(varianten.getVarianten(null));
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		final VorNachteil vorNachteil = wert.getVorNachteil();
		final List<VorNachteilWert> werte = held.getWerte(vorNachteil);
		final int size = werte.size();
		// With 5 held values, rechecking one of them passes, while a sixth, new value fails; more
		// than 5 fails whatever is checked.
		if (MAXIMUM < size || (MAXIMUM == size && !werte.contains(wert))) {
			consistencyProblem.einfuegen(String.format(I18n.i18n("VoraussetzungMaximal5Aktivierbar.Maximum"),
					vorNachteil.getName(), MAXIMUM));
		}
		return consistencyProblem;
	}

}
