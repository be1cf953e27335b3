package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeitStandard;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Erzeugt Liste von {@link VerbilligteSonderfertigkeit verbilligten Sonderfertigkeiten}.
 *
 */
public class FactoryVerbilligteSonderfertigkeiten {
	/** Name des XML-Tags, in dem die verbilligten Sonderfertigkeiten enthalten sind. */
	private static final String TAG_VERB_SONDERFERTIGKEITEN = "VerbilligteSonderfertigkeiten";
	/**
	 * Name des XML-Tags, in dem eine Sonderfertigkeit enthalten ist, die direkt ("echt") verbilligt
	 * wird.
	 */
	private static final String TAG_SONDERFERTIGKEIT = "Sonderfertigkeit";
	/**
	 * Name des XML-Tags, welches angibt, dass Geländekunden verbilligt lernen werden.
	 */
	private static final String TAG_GELAENDEKUNDE = "Gelaendekunde";

	/**
	 * Erzeugt Liste von verbilligten Sonderfertigkeiten.
	 *
	 * @param wurzelElement
	 *            das XML-Wurzelelement, aus dem die Sonderfertigkeiten erzeugt werden sollen.
	 * @return Liste der verbilligten Sonderfertigkeiten. Sie ist nie <code>null</code>.
	 */
	public final List<VerbilligteSonderfertigkeit> erzeugen(final Element wurzelElement) {
		final List<VerbilligteSonderfertigkeit> verbilligte = new ArrayList<>();
		final Element verbilligteElement =
		        wurzelElement.getFirstChildElement(TAG_VERB_SONDERFERTIGKEITEN);

		if (verbilligteElement != null) {
			// Each child is dispatched by its tag name. A single unknown tag aborts the whole list
			// with an exception instead of being skipped.
			for (final Element verbilligt : verbilligteElement.getChildElements()) {
				final VerbilligteSonderfertigkeit sf = this.erzeugeVerbilligte(verbilligt);
				verbilligte.add(sf);
			}
			return verbilligte;
		} else {
			return verbilligte;
		}
	}

	/**
	 * Erzeugt eine verbilligte Sonderfertigkeit.
	 *
	 * @param verbilligtElement
	 *            Das XML-Element, welches die verbilligte Sonderfertigkeit beschreibt.
	 * @return Die passende verbilligte Sonderfertigkeit. Sie ist nie <code>null</code>.
	 * @throws IllegalArgumentException
	 *             Wenn das XML-Element <code>verbilligtElement</code> fehlerhaft ist, d.h. einen
	 *             Namen hat, der nicht bekannt ist.
	 */
	private VerbilligteSonderfertigkeit erzeugeVerbilligte(
	        final Element verbilligtElement) {
		// The local name ignores any namespace prefix, and the comparison is case-sensitive.
		final String name = verbilligtElement.getLocalName();
		// Sonderfertigkeit takes its text as the id. Gelaendekunde ignores its content and yields
		// the shared constant, so repeated entries are the same object.
		if (name.equals(TAG_SONDERFERTIGKEIT)) {
			// echte verbilligte Sonderfertigkeit
		    final String id = verbilligtElement.getValue();
			final Sonderfertigkeit sonderfertigkeit = Sonderfertigkeit.getSonderfertigkeit(id);
			return new VerbilligteSonderfertigkeitStandard(sonderfertigkeit);
		} else if (name.equals(TAG_GELAENDEKUNDE)) {
			// Spezialfall der verbilligt lernbaren Geländekunde
			return VerbilligteSonderfertigkeit.GELAENDEKUNDE;
		} else {
			throw new IllegalArgumentException(String.format(
			        "Das Tag %1$s fuer eine verbilligte Sonderfertigkeit ist unbekannt.", name));
		}
	}
}
