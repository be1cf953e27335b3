/*
 * Edits one FernkampfwaffeWert of a hero: its name, weapon, talent, TP formula, five Reichweiten
 * and five TpPlus values, with the resulting FK shown read-only. aktualisiereAnzeige copies the
 * value into the widgets, while each widget's listener writes its own field back into whichever
 * object waffeWert holds at that moment. The check box decides whether that object belongs to the
 * hero: ticking inserts it, unticking removes it. The panel observes the Datenspeicher to reload
 * the weapon list and the current hero to recompute FK. setHeld must run before the check box or
 * the FK display can use a hero.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Fernkampfwaffe;
import de.fenrevio.dsaprogramm.basis.FernkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor fuer Fernkampfwaffen.
 */
class PanelFernkampfwaffe extends JPanel implements Observer, Uebersetzbar {
    /**
     * Localization keys for the field labels.
     */
    private static final String FK = "PanelFernkampfwaffe.Fk";
    private static final String NAME = "PanelFernkampfwaffe.Name";
    private static final String REICHWEITEN = "PanelFernkampfwaffe.Reichweiten";
    private static final String TALENT = "PanelFernkampfwaffe.Talent";
    private static final String TP = "PanelFernkampfwaffe.Tp";
    private static final String TP_PLUS = "PanelFernkampfwaffe.TpPlus";
    private static final String WAFFE = "PanelFernkampfwaffe.Waffe";

    /** Fernkampfwert bei aktuellem Kampftalent. **/
    private final JLabel fk;
    private final JCheckBox gewaehlt;
    /** Held, dessen Fernkampfwaffe bearbeitet wird. **/
    private Held held;

    private final JTextField name;

    /**
     * Five Reichweiten spinners, 0 to 999 in steps of 5; their values are written back as one
     * complete list.
     */
    private final List<JSpinner> reichweiten;

    private final JComboBox talent;
    /**
     * Holds only the current weapon's talent and its related Fertigkeiten, rebuilt in
     * aktualisiereAnzeige.
     */
    private final CharGenListModel<ElementMitName, Kampftechnik> talentModel;
    private final JTextField tp;
    /**
     * Five TpPlus spinners ranging from -9 to 999.
     */
    private final List<JSpinner> tpPlus;

    private final Uebersetzer uebersetzer = new Uebersetzer();

    private final JComboBox waffe; // NOPMD
    /**
     * Sorted by name, filled from the Datenspeicher and replaced on its FERNKAMPFWAFFEN
     * notification.
     */
    private final CharGenListModel<ElementMitName, Fernkampfwaffe> waffeListModel;
    /**
     * Kept as a field so aktualisiereAnzeige can detach it while setting the selection.
     */
    private final ActionListener waffeListener;
    /**
     * Replaced by setHeld; all listeners write into whichever object it holds when they fire.
     */
    private FernkampfwaffeWert waffeWert;

    public PanelFernkampfwaffe() {
	super();

	final Datenspeicher datenspeicher = Datenspeicher.getInstanz();
	// Registers with the store for the panel's lifetime; update reacts only to the FERNKAMPFWAFFEN
	// argument from it.
	datenspeicher.addObserver(this);

	fk = new JLabel();

	gewaehlt = new JCheckBox();
	gewaehlt.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(final ActionEvent e) {
		anAbgewaehlt();
	    }
	});

	name = new JTextField();
	name.getDocument().addDocumentListener(new DocumentListener() {
	    @Override
	    public void changedUpdate(final DocumentEvent e) {
	    }

	    @Override
	    public void insertUpdate(final DocumentEvent e) {
	        update();
	    }

	    @Override
	    public void removeUpdate(final DocumentEvent e) {
	        update();
	    }

	    private void update() {
		// Writes into the current waffeWert, so the setText in aktualisiereAnzeige also passes
		// through here.
		waffeWert.setName(name.getText());
	    }
	});

	final ChangeListener reichweitenListener = new ChangeListener() {
	    @Override
	    public void stateChanged(final ChangeEvent e) {
		updateReichweiten();
	    }
	};
	reichweiten = new ArrayList<JSpinner>(5);
	for (int i = 0; i < 5; ++i) {
	    final JSpinner spinner = Util.erzeugeSpinner(0, 0, 999, 5);
	    spinner.addChangeListener(reichweitenListener);
	    reichweiten.add(spinner);
	}

	talentModel = new CharGenListModel<ElementMitName, Kampftechnik>(Kampftechnik.NAME_COMPARATOR);
	talent = uebersetzer.erzeugeComboBox(talentModel);
	talent.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(final ActionEvent e) {
		talentGewaehlt();
	    }
	});

	tp = new JTextField();
	tp.getDocument().addDocumentListener(new DocumentListener() {
	    @Override
	    public void changedUpdate(final DocumentEvent e) {
	    }

	    @Override
	    public void insertUpdate(final DocumentEvent e) {
		updateTp();
	    }

	    @Override
	    public void removeUpdate(final DocumentEvent e) {
		updateTp();
	    }
	});

	final ChangeListener tpPlusListener = new ChangeListener() {
	    @Override
	    public void stateChanged(final ChangeEvent e) {
		updateTpPlus();
	    }
	};
	tpPlus = new ArrayList<JSpinner>(5);
	for (int i = 0; i < 5; ++i) {
	    // Unlike Reichweiten, TpPlus may be negative down to -9 and moves in steps of 1.
	    final JSpinner spinner = Util.erzeugeSpinner(0, -9, 999, 1);
	    spinner.addChangeListener(tpPlusListener);
	    tpPlus.add(spinner);
	}

	waffeListener = new ActionListener() {
	    @Override
	    public void actionPerformed(final ActionEvent e) {
		waffeGewaehlt();
	    }
	};

	final List<Fernkampfwaffe> fernkampfwaffen = datenspeicher.getFernkampfwaffen();
	waffeListModel = new CharGenListModel<ElementMitName, Fernkampfwaffe>(fernkampfwaffen,
	  Fernkampfwaffe.NAME_COMPARATOR);
	waffe = uebersetzer.erzeugeComboBox(waffeListModel);
	waffe.addActionListener(waffeListener);
	// Starts on the first weapon in the store's list order, which need not be the first entry of
	// the name-sorted combo box.
	waffeWert = new FernkampfwaffeWert();
	if (0 < fernkampfwaffen.size()) {
	    waffeWert.setWaffe(fernkampfwaffen.get(0));
	}

	aufbauenBenutzeroberflaeche();

	// Fills the widgets before any hero exists, so FK stays empty until setHeld.
	aktualisiereAnzeige();
    }

    /**
     * Needs held to be set; inserts or removes the very object the widgets edit.
     */
    private void anAbgewaehlt() {
	if (gewaehlt.isSelected()) {
	    held.einfuegen(waffeWert);
	}
	else {
	    held.entfernen(waffeWert);
	}
    }

    private void aktualisiereAnzeige() {
	// FK needs a hero; before setHeld the label keeps its text.
	if (null != held) {
	    fk.setText(String.valueOf(waffeWert.getFernkampfwert(held)));
	}

	name.setText(waffeWert.getName());

	aktualisiereSpinner(reichweiten, waffeWert.getReichweiten());

	// Ordered by name; a related Fertigkeit whose name compares equal to the weapon's own talent
	// is kept only once.
	final Set<Kampftechnik> talente = new TreeSet<Kampftechnik>(Kampftechnik.NAME_COMPARATOR);
	final Kampftechnik waffentalent = waffeWert.getWaffe().getTalent();
	talente.add(waffentalent);
	talente.addAll(waffentalent.getVerwandteFertigkeiten());
	// Offers only the weapon's own talent and its related ones, passing the value's current talent
	// for selection.
	talentModel.setElements(talente, waffeWert.getTalent());

	tp.setText(waffeWert.getTp().toString());

	aktualisiereSpinner(tpPlus, waffeWert.getTpPlus());

	// Detaching the listener keeps setSelectedItem from calling waffeGewaehlt, which would run
	// aktualisiereAnzeige again.
	waffe.removeActionListener(waffeListener);
	waffe.setSelectedItem(waffeWert.getWaffe());
	waffe.addActionListener(waffeListener);
    }

    /**
     * Copies inhalt into the spinners by position; inhalt needs at least as many entries as there
     * are spinners, five here.
     */
    private void aktualisiereSpinner(final List<JSpinner> spinner, final List<Integer> inhalt) {
	final int length = spinner.size();
	for (int i = 0; i < length; ++i) {
	    spinner.get(i).setValue(inhalt.get(i));
	}
    }

    private void aufbauenBenutzeroberflaeche() {
	final JPanel names; // NOPMD
	// One row: weapon box in column 1, then label and editor pairs for talent and TP, and FK in a
	// 20px cell at column 13.
	FormLayout layout = new FormLayout("P, 4dlu, P, 2dlu, P, 4dlu, P, 2dlu, "
	    + "P, 4dlu, P, 2dlu, 20px", "P");
	names = new JPanel(layout);
	final CellConstraints cc = new CellConstraints();
	names.add(waffe, cc.xy(1, 1));
	names.add(uebersetzer.erzeugeLabel(TALENT), cc.xy(3, 1));
	names.add(talent, cc.xy(5, 1));
	names.add(uebersetzer.erzeugeLabel(TP), cc.xy(7, 1));
	names.add(tp, cc.xy(9, 1));
	names.add(uebersetzer.erzeugeLabel(FK), cc.xy(11, 1));
	names.add(fk, cc.xy(13, 1));

	final JPanel reichweitenJPanel = erzeugePanel(reichweiten); // NOPMD

	final JPanel tpJPanel = erzeugePanel(tpPlus); // NOPMD

	// Check box in column 1, labels in column 3 and editors in the growing column 5, on rows 1, 3,
	// 5 and 7.
	setLayout(new FormLayout("P, 4dlu, P, 2dlu, P:G", "P, 2dlu, P, 2dlu, P, 2dlu, P"));
	add(gewaehlt, cc.xy(1, 1));
	add(uebersetzer.erzeugeLabel(NAME), cc.xy(3, 1));
	add(name, cc.xy(5, 1));
	add(uebersetzer.erzeugeLabel(WAFFE), cc.xy(3, 3));
	add(names, cc.xy(5, 3));
	add(uebersetzer.erzeugeLabel(REICHWEITEN), cc.xy(3, 5));
	add(reichweitenJPanel, cc.xy(5, 5));
	add(uebersetzer.erzeugeLabel(TP_PLUS), cc.xy(3, 7));
	add(tpJPanel, cc.xy(5, 7));
    }

    private JPanel erzeugePanel(final List<JSpinner> spinner) {
	final FormLayout layout = new FormLayout("P, 2dlu, P, 2dlu, P, 2dlu, " + "P, 2dlu, P", "P");
	final JPanel panel = new JPanel(layout);
	final CellConstraints cc = new CellConstraints();
	for (int i = 0; i < 5; ++i) {
	    // Spinner i goes to column 1 + 2i, so the five spinners fill columns 1, 3, 5, 7 and 9 with
	    // gaps between.
	    panel.add(spinner.get(i), cc.xy(1 + 2 * i, 1));
	}
	return panel;
    }

    @Override
    public void neuUebersetzen() {
	uebersetzer.neuUebersetzen();
    }

    public final void setHeld(final Held held, final FernkampfwaffeWert fernkampfwaffe) {
	// Moves the observer from the previous hero to the new one so FK updates follow only the hero
	// shown.
	if (null != this.held) {
	    this.held.deleteObserver(this);
	}
	this.held = held;
	this.held.addObserver(this);

	// Without a weapon value a new one with the current weapon is shown, unchecked. setSelected
	// fires no ActionEvent, so the hero is not changed here.
	if (null != fernkampfwaffe) {
	    waffeWert = fernkampfwaffe;
	    gewaehlt.setSelected(true);
	    aktualisiereAnzeige();
	} else {
	    gewaehlt.setSelected(false);
	    final Fernkampfwaffe bisherigeWaffe = waffeWert.getWaffe();
	    waffeWert = new FernkampfwaffeWert();
	    waffeWert.setWaffe(bisherigeWaffe);
	    aktualisiereAnzeige();
	}
    }

    private void talentGewaehlt() {
	final Kampftechnik neuesTalent = (Kampftechnik) talent.getSelectedItem();
	// A null selection leaves the value unchanged.
	if (null != neuesTalent) {
	    waffeWert.setTalent(neuesTalent);

	    aktualisiereAnzeige();
	}
    }

    @Override
    public void update(final Observable o, final Object arg) {
	// Store notifications with other arguments fall through to the hero check and are ignored,
	// since o is then the store.
	if (Datenspeicher.FERNKAMPFWAFFEN.equals(arg)) {
	    final Datenspeicher datenspeicher = Datenspeicher.getInstanz();
	    waffeListModel.setElements(datenspeicher.getFernkampfwaffen());
	} else if (o == held) {
	    fk.setText(String.valueOf(waffeWert.getFernkampfwert(held)));
	}
    }

    private void updateReichweiten() {
	// Builds a fresh list from all five spinners on any single change, so the value always
	// receives the complete set.
	final List<Integer> reichweitenAlt = new ArrayList<Integer>(5);
	for (final JSpinner spinner : reichweiten) {
	    reichweitenAlt.add((Integer) spinner.getValue());
	}
	waffeWert.setReichweiten(reichweitenAlt);
    }

    private void updateTp() {
	// Invalid text only turns the field red; waffeWert keeps its previous TP until the trimmed
	// text parses as a formula again.
	final String tpText = tp.getText().trim();
	if (Tp.istTpFormel(tpText)) {
	    // The name field's background serves as the normal colour to restore.
	    tp.setBackground(name.getBackground());
	  waffeWert.setTp(new Tp(tpText));
	} else {
	  tp.setBackground(Util.FEHLERFARBE);
	}
    }

    private void updateTpPlus() {
	// As with Reichweiten, one change resends all five TpPlus values.
	final List<Integer> tpPlusAlt = new ArrayList<Integer>(5);
	for (final JSpinner spinner : tpPlus) {
	    tpPlusAlt.add((Integer) spinner.getValue());
	}
	waffeWert.setTpPlus(tpPlusAlt);
    }

    private void waffeGewaehlt() {
	// Reads the selection through the list model rather than the combo box.
	final Fernkampfwaffe neueWaffe =
	  waffeListModel.getGewaehltesElement();
	if (null != neueWaffe) {
	    waffeWert.setWaffe(neueWaffe);

	    // Refills the talent list and the other widgets for the new weapon.
	    aktualisiereAnzeige();
	}
    }
}
