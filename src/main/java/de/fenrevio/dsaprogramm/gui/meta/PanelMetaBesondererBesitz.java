/*
 * Edits a variable-length list of special-possession entries as a column of text fields, followed
 * by a "+" button that appends an empty field. anzeigen loads a profession's entries into the
 * fields, and getBesondererBesitz turns the non-blank field texts back into BesondererBesitz
 * objects. Every change to the field list is followed by aufbauenBenutzeroberflaeche, which
 * empties the content panel and lays it out again from textfelder.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.bonus.BesondererBesitz;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class PanelMetaBesondererBesitz extends ResetbaresPanel implements ActionListener, Uebersetzbar {

	private final JPanel inhalt = new JPanel();
	private final JButton plus;
	private final List<JTextField> textfelder = new ArrayList<JTextField>();

	PanelMetaBesondererBesitz() {
		super(new BorderLayout());
		plus = new JButton("+");
		plus.addActionListener(this);

		final JScrollPane s = Util.erzeugeScrollPane(inhalt);
		resetter.einfuegen(s);

		setLayout(new BorderLayout());
		add(s, BorderLayout.CENTER);

		aufbauenBenutzeroberflaeche();
	}

	private void aufbauenBenutzeroberflaeche() {
		// The builder appends into the same panel each time, so the old components must be removed
		// first or every field would appear once more per rebuild.
		inhalt.removeAll();

		final FormLayout layout = new FormLayout("P:G");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout, inhalt);
		builder.setDefaultDialogBorder();

		for (final JTextField t : textfelder) {
			builder.append(t);
		} // for
		builder.append(plus);
		inhalt.doLayout();
	}

	/**
	 * Reaktion auf das Drücken des +-Buttons. Einfügen eines neuen Textfeldes für die Eingabe eines neuen Besonderen
	 * Besitzes.
	 */
	@Override
	public final void actionPerformed(final ActionEvent ae) {
		// The new field starts empty, and getBesondererBesitz ignores it until something is typed
		// into it.
		textfelder.add(new JTextField());
		aufbauenBenutzeroberflaeche();
	}

	public final void anzeigen(final Profession p) {
		final List<BesondererBesitz> besitz = p.getBesondererBesitzObjekte();

		// This class only ever adds fields. With 3 fields and a profession holding 1 entry, all
		// three are cleared, field 0 gets the entry's ID, and fields 1 and 2 stay blank, so they
		// are dropped by getBesondererBesitz.
		eingabenLoeschen();

		// Mindestens so viele Felder bereitstellen, dass der Besondere Besitz angezeigt werden kann.
		int size = textfelder.size();
		final int size2 = besitz.size();
		for (; size < size2; ++size) {
			textfelder.add(new JTextField());
		}

		for (int i = 0, max = besitz.size(); i < max; ++i) {
			textfelder.get(i).setText(besitz.get(i).getId());
		}

		aufbauenBenutzeroberflaeche();
	}

	public final List<BesondererBesitz> getBesondererBesitz() {
		final List<BesondererBesitz> besitz = new ArrayList<BesondererBesitz>();
		for (final JTextField t : textfelder) {
			final String eigenschaft = t.getText().trim();
			// The text is trimmed before this check, so fields containing only whitespace also
			// produce no entry.
			if (!eigenschaft.equals("")) {
				besitz.add(new BesondererBesitz(eigenschaft));
			}
		}
		return besitz;
	}

	@Override
	public void neuUebersetzen() {
		// Keine übersetzbaren Texte.
	}

	public void eingabenLoeschen() {
		for (final JTextField t : textfelder) {
			t.setText("");
		}
	}

}
