/*
 * Combines three PanelMetaVerbilligteVariantenListe tabs for discounted variants: a fixed set of
 * three Sonderfertigkeiten, the talent specialisations and the weapon specialisations. Every call
 * is forwarded to all three lists in that order, so results are joined in tab order. Each list
 * keeps only the entries that belong to its own rows.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;

/**
 * Methoden, um verbilligte Varianten von Sonderfertigkeiten manuell in der Metadatenansicht einzulesen/auszugeben.
 */
class PanelMetaVerbilligteVarianten extends ResetbaresPanel implements Uebersetzbar {
	private static final String VERSCHIEDENE = "PanelMetaVerbilligteVarianten.Verschiedene";
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final PanelMetaVerbilligteVariantenListe verschiedene;
	private final PanelMetaVerbilligteVariantenListe talentspezialisierungen;
	private final PanelMetaVerbilligteVariantenListe waffenspezialisierungen;

	PanelMetaVerbilligteVarianten() {
		// The miscellaneous tab holds exactly these three Sonderfertigkeiten. The list panel
		// copies them, so its later re-sorting leaves this fixed list untouched.
		List<Sonderfertigkeit> sonderfertigkeiten = Arrays.asList(
				Sonderfertigkeit.KULTURKUNDE, Sonderfertigkeit.ORTSKENNTNIS,
				Sonderfertigkeit.RUESTUNGSGEWOEHNUNG_I);
		verschiedene = new PanelMetaVerbilligteVariantenListe(sonderfertigkeiten);
		resetter.einfuegen(verschiedene);
		// The group is passed in as the list of Sonderfertigkeiten. The list panel copies it, so
		// its own re-sorting never reorders the group.
		talentspezialisierungen = new PanelMetaVerbilligteVariantenListe(
				Sonderfertigkeitgruppe.TALENTSPEZIALISIERUNG);
		resetter.einfuegen(talentspezialisierungen);
		waffenspezialisierungen = new PanelMetaVerbilligteVariantenListe(
				Sonderfertigkeitgruppe.WAFFENSPEZIALISIERUNG);
		resetter.einfuegen(waffenspezialisierungen);

		JTabbedPane tabben = new JTabbedPane();
		resetter.einfuegen(tabben);
		uebersetzer.erzeugeTab(tabben, VERSCHIEDENE, verschiedene);
		uebersetzer.erzeugeTab(tabben, Sonderfertigkeitgruppe.TALENTSPEZIALISIERUNG
				.getLokalisierungsschluesselKuerzel(), talentspezialisierungen);
		uebersetzer.erzeugeTab(tabben, Sonderfertigkeitgruppe.WAFFENSPEZIALISIERUNG
				.getLokalisierungsschluesselKuerzel(), waffenspezialisierungen);

		setLayout(new BorderLayout());
		add(tabben, BorderLayout.CENTER);
	}

	/**
	 * Zeigt die angegebenen Sonderfertigkeiten an.
	 * 
	 * @param bausteine
	 *          Held, dessen Sonderfertigkeiten angezeigt werden.
	 */
	public final void anzeigen(Heldenbaustein bausteine) {
		// Each list receives the hero's full set of variants and skips entries whose
		// Sonderfertigkeit is not one of its rows.
		verschiedene.anzeigen(bausteine.getVerbilligteVarianten());
		talentspezialisierungen.anzeigen(bausteine.getVerbilligteVarianten());
		waffenspezialisierungen.anzeigen(bausteine.getVerbilligteVarianten());
	}

	/**
	 * Gibt die Ausgewaehlten Elemente zurueck.
	 * 
	 * @return Gewaehlte Elemente.
	 */
	public final List<VerbilligteVariante> getVerbilligteVarianten() {
		List<VerbilligteVariante> auswahl = new ArrayList<VerbilligteVariante>();
		// Results are joined in tab order: miscellaneous, then talent, then weapon.
		auswahl.addAll(verschiedene.getVerbilligteVarianten());
		auswahl.addAll(talentspezialisierungen.getVerbilligteVarianten());
		auswahl.addAll(waffenspezialisierungen.getVerbilligteVarianten());
		return auswahl;
	}

	@Override
	public void neuUebersetzen() {
		// Delegates to the Uebersetzer that created the tab titles.
		uebersetzer.neuUebersetzen();
	}

	public void eingabenLoeschen() {
		// Unticks every row in all three lists and recolours the rows; variants and descriptions
		// stay as they are.
		verschiedene.eingabenLoeschen();
		talentspezialisierungen.eingabenLoeschen();
		waffenspezialisierungen.eingabenLoeschen();
	}
}
