/*
 * Shows the creation point balances as two bold labels, GP on the left and AP on the right, and
 * rewrites both in update. update reads the balances and the hero from the manager; it runs when
 * the observed manager or its hero notifies, when setManager installs a manager, and on
 * retranslation. A negative balance turns the matching label to the error colour with an
 * explanatory tooltip.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.awt.Font;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;

// Zeigt die verfügbaren GP und AP an; beobachtet dazu den über
// `.setManager` gesetzten Manager und dessen Held.
public class PanelGp extends JPanel implements Observer, Uebersetzbar {
    // I18n-Konstanten:
    private static final String AP_UEBERZOGEN =
	"PanelProbleme.ApUeberzogen";
    private static final String GP =
	"PanelGp.GpZurVerfuegung";
    private static final String GP_UEBERZOGEN =
	"PanelProbleme.GpUeberzogen";
    private static final String AP =
	"PanelGp.ApZurVerfuegung";
    private static final String AP_GEBILDET =
	"PanelGp.ApZurVerfuegungGebildet";
    private static final String AP_GEBILDET_ZAUBER =
	"PanelGp.ApZurVerfuegungGebildetZauber";
    private static final String AP_ZAUBER =
	"PanelGp.ApZurVerfuegungZauber";

    private final JLabel labelGp;
    private final JLabel labelAp;

    /**
     * Gives update a manager to read before setManager is called; this default is not observed.
     */
    private ErschaffungManager manager = new ErschaffungManager();

    PanelGp() {
	// etwas großer und fett als default-Font
	final Font font = getFont();
	// deriveFont with a float size both bolds and scales the font, so a 12-point default becomes
	// 18 points.
	final Font fontNeu = font.deriveFont(Font.BOLD, 1.5f * font.getSize());

	// These texts last only until the first update call replaces them.
	labelGp = new JLabel("110 GP");
	labelGp.setFont(fontNeu);
	labelAp = new JLabel("500 AP");
	labelAp.setFont(fontNeu);

	// The GP label fills a growing column; the AP label keeps its preferred width on the right.
	setLayout(new FormLayout("7dlu, F:P:G, P, 7dlu",
		"7dlu, P, 7dlu"));

	CellConstraints constraints = new CellConstraints();
	add(labelGp, constraints.xy(2, 2));
	add(labelAp, constraints.xy(3, 2));
    }

    @Override
    public void neuUebersetzen() {
	update(null, null);
    }

    /**
     * Registers on both manager and hero so notifications from either refresh the labels, then
     * updates at once so the new manager's values show without waiting for a notification.
     */
    public final void setManager(ErschaffungManager manager) {
	this.manager = manager;
	this.manager.addObserver(this);
	this.manager.getHeld().addObserver(this);
	update(null, null);
    }

    @Override
    public final void update(final Observable objekt, final Object ignoreArg) {
	final String text;
	final int gp = manager.getGpGuthaben();
	// Zero counts as within budget; only a negative balance, such as -3 GP, is marked.
	if (0 <= gp) {
	    labelGp.setForeground(getForeground());
	    labelGp.setToolTipText(null);
	} else {
	    labelGp.setForeground(Util.FEHLERFARBE);
	    labelGp.setToolTipText(I18n.i18n(GP_UEBERZOGEN));
	}
	text = String.format(I18n.i18n(GP), gp);
	labelGp.setText(text);

	final int ap = manager.getApGuthaben();
	final int apZauber = manager.getApGuthabenMagie();
	// negative AP, allgemein oder für Magie, werden als Fehler markiert
	if (0 > ap || 0 > apZauber) {
	    labelAp.setForeground(Util.FEHLERFARBE);
	    labelAp.setToolTipText(I18n.i18n(AP_UEBERZOGEN));
	} else {
	    labelAp.setForeground(getForeground());
	    labelAp.setToolTipText(null);
	}

	String apText;
	final Held held = manager.getHeld();
	final boolean istGebildet = held.hat(VorNachteil.GEBILDET);
	final boolean istZauberer = held.istZauberer();
	// The four patterns take different argument counts: three for a gebildet magic user, two for
	// either case alone and one otherwise, so each I18n text must carry matching placeholders.
	if (istZauberer && istGebildet) {
	    apText = String.format(I18n.i18n(AP_GEBILDET_ZAUBER),
		    ap, manager.getApGuthabenGebildet(),
		    manager.getApGuthabenMagie());
	} else if (istZauberer) {
	    apText = String.format(I18n.i18n(AP_ZAUBER),
		    ap, manager.getApGuthabenMagie());
	} else if (istGebildet) {
	    apText = String.format(I18n.i18n(AP_GEBILDET),
		    ap, manager.getApGuthabenGebildet());
	} else {
	    apText = String.format(I18n.i18n(AP), ap);
	}
	labelAp.setText(apText);
    }
}
