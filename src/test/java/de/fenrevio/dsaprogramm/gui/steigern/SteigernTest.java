/*
 * Exercises the raising panels and equipment rows with a hero who is already created. Each test
 * gets a new Held with every attribute at base 12 and 1000 AP, builds the panel under test,
 * changes a spinner, combo box, check box or text field, then checks the AP bookkeeping, the
 * weapon values or the displayed label. Components are found by walking the panel's tree
 * depth-first: by name, by current text, or as the one following a given label. Two tests call the
 * hero's raising methods directly, without a panel.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.basis.FernkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.SchildWert;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Steigern und Ausruestung auf dem Steigern-Schirm. */
public class SteigernTest {

	private Held held;

	@BeforeClass
	public static void datenLaden() throws Exception {
		Programmstart.registerFuellen();
		Datenspeicher.getInstanz().ladeDaten();
	}

	@Before
	public void erschaffenerHeld() {
		held = new Held();
		// Marks the hero as no longer being created, and the tests check AP spent and AP balance
		// against the 1000 added below.
		held.setWirdErschaffen(false);
		for (final Eigenschaft eigenschaft : Eigenschaft.getEigenschaften()) {
			held.getWert(eigenschaft).setBasisstufe(12);
		}
		held.addiereApGesamt(1000);
	}

	@Test
	public void eigenschaftKostetMitDerGewaehltenLernmethode() {
		final PanelEigenschaftenSteigern panel = new PanelEigenschaftenSteigern();
		panel.setHeld(held);

		// The cost is read before the purchase, at level 12.
		final int kostenKeine = held.getWert(Eigenschaft.MU).getSteigerungskosten(Lernmethode.KEINE);
		zukauf(panel, Eigenschaft.MU).setValue(1);
		assertEquals(kostenKeine, held.getApEingesetzt());

		// The first combo box in depth-first order is taken as the learning-method choice.
		alle(panel, JComboBox.class).get(0).setSelectedItem(Lernmethode.SPEZIELLE_ERFAHRUNG);
		final int kostenSe =
				held.getWert(Eigenschaft.KL).getSteigerungskosten(Lernmethode.SPEZIELLE_ERFAHRUNG);
		assertNotEquals(kostenKeine, kostenSe);
		zukauf(panel, Eigenschaft.KL).setValue(1);
		assertEquals(kostenKeine + kostenSe, held.getApEingesetzt());
		// The balance is the 1000 AP total minus both purchases.
		assertEquals(1000 - kostenKeine - kostenSe, held.getApGuthaben());
	}

	@Test
	public void fehlerhafteTpWerdenRotUndNichtUebernommen() {
		final NahkampfwaffeWert waffe =
				new NahkampfwaffeWert(Datenspeicher.getInstanz().getNahkampfwaffen().get(0));
		final Tp tpVorher = waffe.getTp();
		final PanelNahkampfwaffe panel = new PanelNahkampfwaffe();
		panel.setHeld(held, waffe);

		// The TP field is found by its current text, so it must be the only text field showing
		// that value.
		final JTextField tp = feldMitText(panel, tpVorher.toString());
		tp.setText("1W6+x");
		assertEquals(Util.FEHLERFARBE, tp.getBackground());
		assertEquals(tpVorher, waffe.getTp());

		final int schwellenwert = waffe.getSchwellenwert();
		final JTextField tpKk = feldMitText(panel, schwellenwert + "/" + waffe.getSchadensschritt());
		// 99999999999 is larger than Integer.MAX_VALUE (2147483647), and the field must turn red
		// while the threshold stays unchanged.
		tpKk.setText("99999999999/3");
		assertEquals(Util.FEHLERFARBE, tpKk.getBackground());
		assertEquals(schwellenwert, waffe.getSchwellenwert());
	}

	@Test
	public void leereWaffenzeileGibtDemNaechstenHeldenEineEigeneWaffe() {
		final NahkampfwaffeWert nahkampfwaffe =
				new NahkampfwaffeWert(Datenspeicher.getInstanz().getNahkampfwaffen().get(0));
		final FernkampfwaffeWert fernkampfwaffe =
				new FernkampfwaffeWert(Datenspeicher.getInstanz().getFernkampfwaffen().get(0));
		final PanelNahkampfwaffe nahkampf = new PanelNahkampfwaffe();
		final PanelFernkampfwaffe fernkampf = new PanelFernkampfwaffe();
		nahkampf.setHeld(held, nahkampfwaffe);
		fernkampf.setHeld(held, fernkampfwaffe);

		// wie PanelAusruestung.setHeld fuer einen Helden ohne Waffen
		final Held naechster = new Held();
		// Rebinding with null stands for a next hero without weapons, and clicking the first check
		// box must then create a new weapon object for that hero instead of reusing the previous
		// hero's.
		nahkampf.setHeld(naechster, null);
		fernkampf.setHeld(naechster, null);
		// doClick(0) fires the click with a press time of zero, so the test does not wait.
		alle(nahkampf, JCheckBox.class).get(0).doClick(0);
		alle(fernkampf, JCheckBox.class).get(0).doClick(0);
		assertNotSame(nahkampfwaffe, naechster.getNahkampfwaffen().get(0));
		assertNotSame(fernkampfwaffe, naechster.getFernkampfwaffen().get(0));
	}

	@Test
	public void abgebauterEigenerNachteilKostetAp() {
		// wie der Dialog "Eigener Vor-/Nachteil"
		final Variante variante = new Variante("Schulden");
		variante.setGpKosten(-5);
		final VorNachteilWert nachteil =
				new VorNachteilWert(VorNachteil.BENUTZERDEFINIERTER_NACHTEIL, variante, false);
		held.einfuegen(nachteil);

		held.abbauen(nachteil, Lernmethode.KEINE);
		// Reducing the custom disadvantage worth -5 GP is expected to spend 500 of the 1000 AP,
		// leaving 500.
		assertEquals(500, held.getApEingesetzt());
		assertEquals(500, held.getApGuthaben());
	}

	@Test
	public void vorgegebeneSchlechteEigenschaftSenktSichBeimLehrmeisterZumHalbenPreis() {
		final VorNachteilWert aberglaube =
				new VorNachteilWert(VorNachteil.getVorNachteil("VorNachteil.Aberglaube"));
		aberglaube.setStufe(7);
		held.einfuegenVorgegeben(aberglaube);

		held.setStufe(aberglaube, 6, Lernmethode.LEHRMEISTER);
		// Lowering the given level from 7 to 6 with a teacher costs 50 AP. The next step, from 6
		// to 5 by self-study, adds 75, for 125 in all.
		assertEquals(50, held.getApEingesetzt());
		held.setStufe(aberglaube, 5, Lernmethode.SELBSTSTUDIUM);
		assertEquals(125, held.getApEingesetzt());
	}

	@Test
	public void neueWaffenmodifikatorenZeigenNeueAttacke() {
		final NahkampfwaffeWert waffe =
				new NahkampfwaffeWert(Datenspeicher.getInstanz().getNahkampfwaffen().get(0));
		final PanelNahkampfwaffe panel = new PanelNahkampfwaffe();
		panel.setHeld(held, waffe);
		final JLabel at = naechstes(panel, I18n.i18n("PanelNahkampfwaffe.At"));
		final String atVorher = at.getText();

		// The WM field shows "at/pa", and raising only the AT part by 2 must update the weapon and
		// refresh the AT label to the newly computed attack.
		feldMitText(panel, waffe.getWmAt() + "/" + waffe.getWmPa())
				.setText((waffe.getWmAt() + 2) + "/" + waffe.getWmPa());
		assertEquals(String.valueOf(waffe.getAttacke(held)), at.getText());
		assertNotEquals(atVorher, at.getText());
	}

	@Test
	public void neueSchildmodifikatorenZeigenNeueParade() {
		final SchildWert schild = new SchildWert(Datenspeicher.getInstanz().getSchilde().get(0));
		// The shield is added to the hero before setHeld so that the panel builds a row for it.
		held.einfuegen(schild);
		final PanelSchilde panel = new PanelSchilde();
		panel.setHeld(held);
		final JTextField wm = feldMitText(panel, schild.getWmAt() + "/" + schild.getWmPa());
		// The PA label is the component directly after the WM field in the same parent.
		final JLabel pa = (JLabel) wm.getParent().getComponent(
				indexIn(wm.getParent(), wm) + 1);

		wm.setText(schild.getWmAt() + "/" + (schild.getWmPa() + 2));
		assertEquals(String.valueOf(schild.getParade(held)), pa.getText());
	}

	/**
	 * Spinners are named with the attribute's index as a string, and an AssertionError carrying
	 * the id reports a missing spinner.
	 */
	private static JSpinner zukauf(final Container panel, final Eigenschaft eigenschaft) {
		for (final JSpinner spinner : alle(panel, JSpinner.class)) {
			if (String.valueOf(eigenschaft.getIndex()).equals(spinner.getName())) {
				return spinner;
			}
		}
		throw new AssertionError(eigenschaft.getId());
	}

	/**
	 * Returns the first text field in depth-first order whose text equals the argument, or fails
	 * with an AssertionError naming the text.
	 */
	private static JTextField feldMitText(final Container panel, final String text) {
		for (final JTextField feld : alle(panel, JTextField.class)) {
			if (text.equals(feld.getText())) {
				return feld;
			}
		}
		throw new AssertionError(text);
	}

	/** Die Komponente nach dem Label mit <code>text</code>. */
	private static JLabel naechstes(final Container panel, final String text) {
		for (final JLabel label : alle(panel, JLabel.class)) {
			if (text.equals(label.getText())) {
				final Container eltern = label.getParent();
				return (JLabel) eltern.getComponent(indexIn(eltern, label) + 1);
			}
		}
		throw new AssertionError(text);
	}

	/**
	 * Compares by identity and fails with an AssertionError if the component is not a direct
	 * child.
	 */
	private static int indexIn(final Container eltern, final Component kind) {
		final Component[] kinder = eltern.getComponents();
		for (int i = 0; i < kinder.length; i++) {
			if (kinder[i] == kind) {
				return i;
			}
		}
		throw new AssertionError();
	}

	/**
	 * Collects matches in pre-order, each parent before its children, so get(0) is the first match
	 * from the top, and an empty list is returned when nothing matches.
	 */
	private static <T> List<T> alle(final Container container, final Class<T> typ) {
		final List<T> gefunden = new ArrayList<T>();
		for (final Component kind : container.getComponents()) {
			if (typ.isInstance(kind)) {
				gefunden.add(typ.cast(kind));
			}
			if (kind instanceof Container) {
				gefunden.addAll(alle((Container) kind, typ));
			}
		}
		return gefunden;
	}
}
