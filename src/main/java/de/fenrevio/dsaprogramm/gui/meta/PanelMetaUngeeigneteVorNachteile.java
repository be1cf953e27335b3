/*
 * Shows one row per VorNachteil for marking it as unsuitable, optionally with an exception chosen
 * from a combo box, and converts between these rows and UngeeigneterVorNachteil objects. The lists
 * gewaehlt, ausserCheckBoxen and ausserComboBoxen run parallel to vorNachteile, so row i of every
 * list belongs to vorNachteile.get(i). anzeigen writes a collection into the rows and
 * getGewaehlteVorNachteile reads them back. neuUebersetzen chains the two around a reload of
 * vorNachteile so that the marks are put back after a language change.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteilAusser;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteilStandard;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;

/**
 * Methoden, um ungeeignete Vor-/Nachteile und ihre Auswahlen einzulesen/auszugeben.
 */
public class PanelMetaUngeeigneteVorNachteile extends ResetbaresPanel implements Uebersetzbar {
	private static final String AUSSER = "PanelMetaUngeeigneteVorNachteile.Ausser";
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final List<JCheckBox> gewaehlt;
	private final List<JCheckBox> ausserCheckBoxen;
	private final List<JComboBox> ausserComboBoxen;
	/**
	 * Sets the row order for all three component lists. anzeigen looks rows up in it by binary
	 * search, which finds them only if the list is ordered by VorNachteil.NAME_COMPARATOR.
	 */
	private final List<VorNachteil> vorNachteile;

	PanelMetaUngeeigneteVorNachteile() {
		vorNachteile = VorNachteil.getVorNachteile();
		gewaehlt = new ArrayList<JCheckBox>(vorNachteile.size());
		ausserCheckBoxen = new ArrayList<JCheckBox>(vorNachteile.size());
		ausserComboBoxen = new ArrayList<JComboBox>(vorNachteile.size());
		for (VorNachteil v : vorNachteile) {
			gewaehlt.add(new JCheckBox(v.getName()));
			ausserCheckBoxen.add(uebersetzer
					.erzeugeCheckBox(AUSSER));
			// Each row gets its own combo box listing every VorNachteil, ordered by
			// NAME_COMPARATOR, so the exception can be any entry.
			ausserComboBoxen.add(uebersetzer.erzeugeComboBox(vorNachteile, VorNachteil.NAME_COMPARATOR));
		}
		// Five columns: the main check box, a gap, the exception check box at preferred width, a
		// gap, then the combo box. Each group of three appends below fills one row.
		FormLayout layout = new FormLayout("F:160px:G, 4dlu, P, 4dlu, F:160px:G");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();
		final int zeilen = vorNachteile.size();
		for (int i = 0; i < zeilen; i++) {
			builder.append(gewaehlt.get(i));
			builder.append(ausserCheckBoxen.get(i));
			builder.append(ausserComboBoxen.get(i));
		}
		JScrollPane pane = Util.erzeugeScrollPane(builder.getPanel());
		resetter.einfuegen(pane);
		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
	}

	public final void anzeigen(Collection<UngeeigneterVorNachteil> ungeeignet) {
		// Only the check boxes are cleared here; each combo box keeps its last item until an
		// exception entry overwrites it.
		for (int i = vorNachteile.size() - 1; i >= 0; i--) {
			gewaehlt.get(i).setSelected(false);
			ausserCheckBoxen.get(i).setSelected(false);
		}
		for (UngeeigneterVorNachteil u : ungeeignet) {
			// An exception entry ticks both check boxes and puts its other VorNachteil into the
			// combo box; any other entry only ticks the main check box.
			if (u instanceof UngeeigneterVorNachteilAusser) {
				VorNachteil name = u.getVorNachteil();
				VorNachteil andereKultur = ((UngeeigneterVorNachteilAusser) u)
						.getAusser();
				int index = Collections.binarySearch(vorNachteile, name, VorNachteil.NAME_COMPARATOR);
				gewaehlt.get(index).setSelected(true);
				ausserCheckBoxen.get(index).setSelected(true);
				ausserComboBoxen.get(index).setSelectedItem(andereKultur);
			} else {
				VorNachteil name = u.getVorNachteil();
				int index = Collections.binarySearch(vorNachteile, name, VorNachteil.NAME_COMPARATOR);
				gewaehlt.get(index).setSelected(true);
			}
		}
	}

	public final Collection<UngeeigneterVorNachteil> getGewaehlteVorNachteile() {
		Collection<UngeeigneterVorNachteil> ungeeignet = new ArrayList<UngeeigneterVorNachteil>();
		// The loop runs from the last row down, so the result lists entries in reverse row order:
		// with rows A, B and C all ticked, the collection is C, B, A.
		for (int i = vorNachteile.size() - 1; i >= 0; i--) {
			if (gewaehlt.get(i).isSelected()) {
				// The exception check box counts only when the row's main box is ticked; a ticked
				// exception on an unticked row is ignored.
				if (ausserCheckBoxen.get(i).isSelected()) {
					VorNachteil name = vorNachteile.get(i);
					VorNachteil andereKultur = (VorNachteil) ausserComboBoxen
							.get(i).getSelectedItem();
					ungeeignet.add(new UngeeigneterVorNachteilAusser(name,
							andereKultur));
				} else {
					VorNachteil name = vorNachteile.get(i);
					ungeeignet.add(new UngeeigneterVorNachteilStandard(name));
				}
			}
		}
		return ungeeignet;
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		// The marks are read before vorNachteile is reloaded, because they are read by row index
		// and the rows are relabelled below; anzeigen then puts them back by name lookup.
		final Collection<UngeeigneterVorNachteil> gewaehlte = getGewaehlteVorNachteile();
		vorNachteile.clear();
		vorNachteile.addAll(VorNachteil.getVorNachteile());
		final int zeilen = vorNachteile.size();
		for (int i = 0; i < zeilen; i++) {
			gewaehlt.get(i).setText(vorNachteile.get(i).getName());
		}
		anzeigen(gewaehlte);
	}

	/**
	 * Unticks both check boxes in every row; combo box selections are left as they are.
	 */
	public void eingabenLoeschen() {
		final int zeilen = gewaehlt.size();
		for (int i = 0; i < zeilen; i++) {
			gewaehlt.get(i).setSelected(false);
			ausserCheckBoxen.get(i).setSelected(false);
		}
	}
}
