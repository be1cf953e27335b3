/*
 * Builds the program's info dialog: a heading image, a tab pane with About, License, Disclaimer
 * and Contributors pages, and a close bar. Every shown text comes from i18n keys, and the HTML
 * pages are loaded as class-path resources relative to Start. The shared Uebersetzer creates the
 * plain buttons, labels and tabs. The dialog itself keeps the link labels, the heading and two
 * editor panes, so that neuUebersetzen can reset all language-dependent content in place and then
 * repack.
 */
package de.fenrevio.dsaprogramm.gui;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.Start;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class DialogInfo extends JDialog implements Uebersetzbar {
  private static final String BETEILIGTE = "DialogInfo.Beteiligte";
  private static final String BETEILIGTE_DATEI = "DialogInfo.Beteiligte.Datei";
  private static final String DISCLAIMER_DATEI = "DialogInfo.Disclaimer.Datei";
  /**
   * %1$tY prints the year of the Calendar passed in erzeugePanelUeber, so the range ends at the
   * current year.
   */
  private static final String COPYRIGHT =
      "© 2007 - %1$tY, Erik Beispiel";
  private static final String UNTER_GPL = "DialogInfo.UnterGpl";
  /**
   * These two names are used as resource names directly, while the *_DATEI keys are first
   * translated into a file name.
   */
  private static final String JGOODIES_DATEI = "jgoodies.html";
  private static final String GPL_DATEI = "gpl.html";

  private static final String PROGRAMM_NAME = "Programm.Name";

  private static final String JGOODIES = "DialogInfo.jgoodies";
  private static final String GPL = "DialogInfo.GPL";
  private static final String DISCLAIMER = "DialogInfo.Disclaimer";
  private static final String LIZENZ = "DialogInfo.Lizenz";
  private static final String UEBER = "DialogInfo.Ueber";
  private static final String SCHLIESSEN_MNEMONIC =
      "Knopf.Schliessen.Mnemonic";

  private static final String SCHLIESSEN = "Knopf.Schliessen";
  private static final String UEBERSCHRIFT_ICON = "DialogInfo.Ueberschrift";
  private static final String LINK = "DialogInfo.Link";
  private static final String MAIL = "DialogInfo.Mail";
  private static final String TITEL = "DialogInfo.Titel";

  /**
   * Kept as fields because neuUebersetzen reloads these two panes for the new language.
   */
  private final JEditorPane beteiligteEditorPane;
  private final JEditorPane disclaimerEditorPane;
  private final JLabel ueberschrift;

  /**
   * Created components register with this object, so its neuUebersetzen can reset their texts.
   */
  private final Uebersetzer uebersetzer;

  /**
   * Underlined link labels with their keys, so neuUebersetzen can set their texts again.
   */
  private final Map<JLabel, String> linkLabels = new HashMap<JLabel, String>();

  public DialogInfo(JFrame owner) {
    super(owner);
    // Only the middle column and row 4 grow; row 2 holds the heading, row 4 the tabs (preferred
    // height 300px) and row 6 the close bar.
    setLayout(new FormLayout(
        "7dlu, F:P:G, 7dlu",// 3 Spalten
        "14dlu, P, 1dlu, F:300px:G, 7dlu, P, 7dlu")); // 7 Zeilen
    // Must exist before any erzeuge* call below, since those register components with it.
    uebersetzer = new Uebersetzer();
    // The panes are built before erzeugeTabbedPane, which wraps these fields in scroll panes.
    disclaimerEditorPane = erzeugeTextPane(i18n(DISCLAIMER_DATEI));
    beteiligteEditorPane = erzeugeTextPane(i18n(BETEILIGTE_DATEI));

    JButton schliesssenKnopf =
        uebersetzer.erzeugeButton(SCHLIESSEN, null, SCHLIESSEN_MNEMONIC);
    schliesssenKnopf.addActionListener(new ActionListener() {
      @Override
      public final void actionPerformed(ActionEvent ae) {
        // Only hides the dialog, so the same instance can be shown again.
        DialogInfo.this.setVisible(false);
      }
    });

    JTabbedPane tab = erzeugeTabbedPane();
    ueberschrift = new JLabel(Util.ladeIcon(i18n(UEBERSCHRIFT_ICON)));
    JPanel knopfPanel = ButtonBarFactory.buildCloseBar(schliesssenKnopf);

    CellConstraints cellConstraints = new CellConstraints();
    this.add(ueberschrift, cellConstraints.xy(2, 2));
    this.add(tab, cellConstraints.xy(2, 4));
    this.add(knopfPanel, cellConstraints.xy(2, 6));
    // Sizes the dialog from preferred sizes before centring it on the owner.
    pack();
    setLocationRelativeTo(owner);
  }

  private JLabel erzeugeLinkLabel(String key) {
    // HTML underline, blue text and a hand cursor make the label look like a hyperlink. The key is
    // stored so the text can be rebuilt after a language change.
    JLabel label = new JLabel("<html><u>" + i18n(key) + "</u>");
    label.setForeground(Color.BLUE);
    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    linkLabels.put(label, key);
    return label;
  }

  private JLabel erzeugeLink() {
    JLabel linkLabel;
    // A clickable label is only made when the desktop can open a browser; otherwise a plain
    // translated label is used.
    if (Desktop.isDesktopSupported()
        && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      linkLabel = erzeugeLinkLabel(LINK);
      linkLabel.addMouseListener(new MouseAdapter() {
        @Override
        public final void mouseClicked(MouseEvent e) {
          try {
            Desktop.getDesktop().browse(new URI("http://" + i18n(LINK)));
          } catch (Exception ex) {
            // Failures are only printed, and the dialog stays open.
            ex.printStackTrace();
          }
        }
      });
    } else {
      linkLabel = uebersetzer.erzeugeLabel(LINK);
    }
    return linkLabel;
  }

  private JLabel erzeugeMail() {
    JLabel mailLabel;
    if (Desktop.isDesktopSupported()
        && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
      mailLabel = erzeugeLinkLabel(MAIL);
      mailLabel.addMouseListener(new MouseAdapter() {
        @Override
        public final void mouseClicked(MouseEvent e) {
          try {
            Desktop.getDesktop().mail(new URI("mailto:" + i18n(MAIL)));
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });
    } else {
      mailLabel = uebersetzer.erzeugeLabel(MAIL);
    }
    return mailLabel;
  }

  private JEditorPane erzeugeTextPane() {
    final JEditorPane textPane = new JEditorPane();
    textPane.setEditable(false);
    return textPane;
  }

  private JEditorPane erzeugeTextPane(String dateiName) {
    JEditorPane textPane = erzeugeTextPane();
    // The name is resolved relative to the package of Start.
    URL fileUrl = Start.class.getResource(dateiName);
    try {
      textPane.setPage(fileUrl);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return textPane;
  }

  private JTabbedPane erzeugeTabbedPane() {
    JTabbedPane tab = new JTabbedPane();
    uebersetzer.erzeugeTab(tab, UEBER, erzeugePanelUeber());
    uebersetzer.erzeugeTab(tab, LIZENZ, erzeugeTabLizenzen());
    uebersetzer.erzeugeTab(tab, DISCLAIMER,
        Util.erzeugeScrollPane(disclaimerEditorPane, 100, 100));
    uebersetzer.erzeugeTab(tab, BETEILIGTE,
        Util.erzeugeScrollPane(beteiligteEditorPane, 100, 100));

    return tab;
  }

  private JTabbedPane erzeugeTabLizenzen() {
    // The license tabs sit on the left side, inside the outer License tab.
    final JTabbedPane lizenzTab = new JTabbedPane(SwingConstants.LEFT);

    // These panes are not stored, so neuUebersetzen does not reload them.
    uebersetzer.erzeugeTab(lizenzTab, GPL,
        Util.erzeugeScrollPane(erzeugeTextPane(GPL_DATEI), 100, 100));
    uebersetzer.erzeugeTab(lizenzTab, JGOODIES,
        Util.erzeugeScrollPane(erzeugeTextPane(JGOODIES_DATEI), 100, 100));

    return lizenzTab;
  }

  private JPanel erzeugePanelUeber() {
    JLabel programmName = uebersetzer.erzeugeLabel(PROGRAMM_NAME);
    JLabel link = erzeugeLink();
    JLabel unterGpl = uebersetzer.erzeugeLabel(UNTER_GPL);
    JLabel mail = erzeugeMail();
    String jahr =
        String.format(COPYRIGHT, Calendar.getInstance());
    JLabel copyright = new JLabel(jahr);

    // The first and last rows grow, bottom- and top-aligned, which keeps the five labels together
    // in the vertical centre.
    JPanel mitte = new JPanel(new FormLayout("C:P:G",// 1 Spalte
        "B:P:G, " + // Programmname, wachsend, unten ausgerichtet
        "7dlu, P, " + // Copyright
        "7dlu, P, " + // Unter GPL
        "7dlu, P, " + // Link
        "7dlu, T:P:G")); // Mail, wachsend, oben ausgerichtet

    CellConstraints cellConstraints = new CellConstraints();
    mitte.add(programmName, cellConstraints.xy(1, 1));
    mitte.add(copyright, cellConstraints.xy(1, 3));
    mitte.add(unterGpl, cellConstraints.xy(1, 5));
    mitte.add(link, cellConstraints.xy(1, 7));
    mitte.add(mail, cellConstraints.xy(1, 9));
    return mitte;
  }

  @Override
  public void neuUebersetzen() {
    // The title is only set here, so it stays unset until neuUebersetzen is called.
    setTitle(i18n(TITEL));
    uebersetzer.neuUebersetzen();
    for (Map.Entry<JLabel, String> eintrag : linkLabels.entrySet()) {
      // Rebuilds the same underlined HTML as erzeugeLinkLabel, with the key's new translation.
      eintrag.getKey().setText("<html><u>" + i18n(eintrag.getValue()) + "</u>");
    }
    // The heading image is language dependent, so it is reloaded through its key.
    ueberschrift.setIcon(Util.ladeIcon(i18n(UEBERSCHRIFT_ICON)));
    neuUebersetzen(disclaimerEditorPane, DISCLAIMER_DATEI);
    neuUebersetzen(beteiligteEditorPane, BETEILIGTE_DATEI);
    // Repacks last, because new texts and pages can change the preferred size.
    pack();
  }

  /**
   * Loads a page like erzeugeTextPane(String), but into an existing pane, so the pane stays inside
   * its tab.
   */
  private void neuUebersetzen(JEditorPane textPane, String schluessel) {
    String dateiName = i18n(schluessel);
    URL fileUrl = Start.class.getResource(dateiName);
    try {
      textPane.setPage(fileUrl);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
