/*
 * Describes a race as an HTML page and reacts when a race is chosen. The panel lists all races
 * from Datenspeicher and treats only the RASSEN key as a change event. getInformationen renders
 * the selected race as one html string, built paragraph by paragraph from I18n labels and the
 * race's values. Choosing a race stores it on held and passes its cultures to the PanelKultur
 * given at construction. A null choice stores Rasse.LEERE_RASSE instead.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.util.EigenschaftsModifikation;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Anzeige der Rasse
 */
class PanelRasse extends PanelHeldenbaustein<Rasse>
{
    /**
     * Keys passed to I18n.i18n for the labels of the info page; the text shown depends on the
     * active translation, not on these strings.
     */
    private static final String KULTUREN = "PanelRasse.Kulturen";

    private static final String ALTER = "PanelRasse.Alter";

    private static final String JAHRE = "PanelRasse.Jahre";

    private static final String AUGENFARBEN = "PanelRasse.Augenfarben";

    private static final String HAARFARBEN = "PanelRasse.Haarfarben";

    private static final String KOERPERGROESSE = "PanelRasse.Koerpergroesse";

    private static final String GEWICHT = "PanelRasse.Gewicht";

    private static final String EIGENSCHAFTS_MODIFIKATIONEN = "PanelRasse.EigenschaftsModifikationen";

    private static final String LE_MOD = "PanelRasse.LeMod";

    private static final String AU_MOD = "PanelRasse.AuMod";

    private static final String AE_MOD = "PanelRasse.AeMod";

    private static final String MR_MOD = "PanelRasse.MrMod";

    private static final String KEINE_MODIFIKATIONEN = "PanelRasse.KeineModifikationen";

    private static final String LE_EINHEIT = "PanelRasse.LeModEinheit";

    private static final String AU_EINHEIT = "PanelRasse.AuModEinheit";

    private static final String AE_EINHEIT = "PanelRasse.AeModEinheit";

    /**
     * Panel, dem die möglichen Kulturen der gewählten Rasse mitgeteilt werden
     */
    private final PanelKultur panelKultur;

    /**
     * @param panelKultur Panel für die Kultur
     */
    PanelRasse(PanelKultur panelKultur)
    {
        super();

        // Kept so setGewaehlterBaustein can push the chosen race's cultures to the culture panel.
        this.panelKultur = panelKultur;
    }

    @Override
    boolean bausteineGeaendert(Object e)
    {
        // Only an event object equal to Datenspeicher.RASSEN counts as a change of the races; any
        // other object, including null, yields false.
        return Datenspeicher.RASSEN.equals(e);
    }

    @Override
    Rasse[] getBausteine()
    {
        // Copies the stored race list into a new array sized to the list, so changes to the array
        // do not touch the list.
        final List<Rasse> rassen = Datenspeicher.getInstanz().getRassen();
        return rassen.toArray(new Rasse[rassen.size()]);
    }

    @Override
    final String getInformationen(Rasse rasse)
    {
        final StringBuilder sb = new StringBuilder("<html><body>");

        sb.append("<p><b>");
        sb.append(rasse.getName());
        sb.append("</b></p>");

        sb.append("<p><b>");
        sb.append(I18n.i18n("PanelHeldenbaustein.Generierungskosten"));
        sb.append(": ");
        // The cost is asked for with the current held each time the page is built, so it follows
        // the hero set at that moment.
        sb.append(rasse.getGpKosten(held));
        sb.append(" ");
        sb.append(I18n.i18n("PanelHeldenbaustein.Gp"));
        sb.append("</b></p>");

        // Alter
        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.ALTER));
        sb.append(": </b>");
        sb.append(rasse.getAlter().toString());
        sb.append(" ");
        sb.append(I18n.i18n(PanelRasse.JAHRE));
        sb.append("</p>");

        // Haarfarben
        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.HAARFARBEN));
        sb.append(": </b>");
        sb.append(rasse.getHaarfarben().toHtmlTabelleHorizontal());
        sb.append("</p>");

        // Augenfarben
        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.AUGENFARBEN));
        sb.append(": </b>");
        sb.append(rasse.getAugenfarben().toHtmlTabelleHorizontal());
        sb.append("</p>");

        // Körpergröße
        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.KOERPERGROESSE));
        sb.append(": </b>");
        sb.append(rasse.getGroesse().toString());
        sb.append("</p>");

        // Gewicht
        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.GEWICHT));
        sb.append(": </b>");
        sb.append(rasse.getGewicht().toString());
        sb.append("</p>");

        // Voraussetzungen
        final List voraussetzungen = rasse.getVoraussetzungen();
        // The prerequisites paragraph is written only when the list is non-empty, and its entries
        // are joined by Strings.erzeugeAufzaehlung.
        if (0 < voraussetzungen.size())
        {
            sb.append("<p><b>");
            sb.append(I18n.i18n("PanelHeldenbaustein.Voraussetzungen"));
            sb.append(":</b> ");
            final String v;
            if (0 == voraussetzungen.size())
                v = "-";
            else
                v = Strings.erzeugeAufzaehlung(rasse.getVoraussetzungen());
            sb.append(v);
            sb.append("</p>");
        }

        // Modifikationen
        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.EIGENSCHAFTS_MODIFIKATIONEN));
        sb.append(":</b> ");
        final List<EigenschaftsModifikation> modifikationen = rasse.getEigenschaftsModifikationen();
        // An empty modification list shows the translated PanelHeldenbaustein.Keine text instead
        // of an empty enumeration.
        if (!modifikationen.isEmpty())
            sb.append(Strings.erzeugeAufzaehlung(modifikationen));
        else
            sb.append(I18n.i18n("PanelHeldenbaustein.Keine"));
        sb.append("</p>");

        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.LE_MOD));
        // LE and AU share one paragraph, and a literal plus sign is written before each raw
        // modifier value, followed by its unit.
        sb.append(":</b> +");
        sb.append(rasse.getModifikation(Basiswert.LE));
        sb.append(" ");
        sb.append(I18n.i18n(PanelRasse.LE_EINHEIT));
        sb.append("&nbsp;&nbsp;&nbsp;");
        sb.append("<b>");
        sb.append(I18n.i18n(PanelRasse.AU_MOD));
        sb.append(":</b> +");
        sb.append(rasse.getModifikation(Basiswert.AU));
        sb.append(" ");
        sb.append(I18n.i18n(PanelRasse.AU_EINHEIT));

        // AE and MR start from a caster base, and the race's own AE modifier is then added on top.
        // The base is 12 AE and 2 MR when vergibtVollzauberer holds, otherwise -6 AE when
        // vergibtViertelzauberer holds, otherwise 0. Example: a Vollzauberer race with AE +3 gives
        // 15.
        int aeMod = 0;
        int mrMod = 0;
        if (vergibtVollzauberer(rasse))
        {
            aeMod = 12;
            mrMod = 2;
        }
        else if (vergibtViertelzauberer(rasse))
            aeMod = -6;

        // The race AE modifier is added only when hatModifikation reports one, so a race without
        // an AE entry keeps the caster base unchanged.
        if (rasse.hatModifikation(Basiswert.AE))
            aeMod += rasse.getModifikation(Basiswert.AE);

        // The AE part opens a new paragraph only when the sum is non-zero, and %1$+d always prints
        // a sign, so 15 becomes +15 and -6 stays -6. With a sum of 0 (for example Viertelzauberer
        // -6 plus race +6), MR is written into the LE/AU paragraph instead.
        if (0 != aeMod)
        {
            sb.append("</p><p><b>");
            sb.append(I18n.i18n(PanelRasse.AE_MOD));
            sb.append(String.format(":</b> %1$+d", aeMod));
            sb.append(" ");
            sb.append(I18n.i18n(PanelRasse.AE_EINHEIT));
        }
        sb.append("&nbsp;&nbsp;&nbsp;");
        sb.append("<b>");
        sb.append(I18n.i18n(PanelRasse.MR_MOD));
        sb.append(":</b> ");
        // MR is the caster base plus the race's MR modifier, printed without a forced sign; for a
        // Vollzauberer with race MR -1 this shows 1.
        sb.append(mrMod + rasse.getModifikation(Basiswert.MR));
        sb.append("</p>");

        // automatische Vor-/Nachteile
        sb.append("<p><b>");
        sb.append(I18n.i18n("PanelHeldenbaustein.AutomatischeVorNachteile"));
        sb.append(": </b>");
        // Automatic advantages, connections and disadvantages form one line: advantages, then a
        // comma before the connections text, then " / " before the disadvantages. For example,
        // advantages [A], 3 connections and disadvantages [B] give "A, <Verbindungen text with 3>
        // / B". Only when all three are empty is Keine shown.
        final List v = rasse.getVorteile();
        if (0 < v.size())
            sb.append(Strings.erzeugeAufzaehlung(v));
        int verbindungen = rasse.getVerbindungen();
        if (0 != verbindungen)
        {
            if (0 < v.size())
                sb.append(", ");
            // The translated Verbindungen text is used as a format pattern, with the connection
            // count as its single argument.
            sb.append(String.format(
                            I18n.i18n("PanelHeldenbaustein.Verbindungen"),
                            verbindungen));
        }
        final List n = rasse.getNachteile();
        if (0 < n.size())
        {
            if (0 < v.size() || 0 != verbindungen)
                sb.append(" / ");
            sb.append(Strings.erzeugeAufzaehlung(n));
        }
        if (0 == v.size() && 0 == n.size() && 0 == verbindungen)
            sb.append(I18n.i18n("PanelHeldenbaustein.Keine"));
        sb.append("</p>");

        // empfohlene Vor-/Nachteile
        sb.append("<p><b>");
        sb.append(I18n.i18n("PanelHeldenbaustein.EmpfohleneVorNachteile"));
        sb.append(": </b>");
        // Recommended and unsuitable entries follow the same scheme without connections:
        // advantages, " / ", disadvantages, or KeineBestimmten when both lists are empty.
        final List empfohleneV
                = rasse.getEmpfohleneVorteile();
        if (0 < empfohleneV.size())
            sb.append(Strings.erzeugeAufzaehlung(empfohleneV));
        final List empfohleneN
                = rasse.getEmpfohleneNachteile();
        if (0 < empfohleneN.size())
        {
            if (0 < empfohleneV.size())
                sb.append(" / ");
            sb.append(Strings.erzeugeAufzaehlung(empfohleneN));
        }
        if (0 == empfohleneV.size() && 0 == empfohleneN.size())
            sb.append(I18n.i18n("PanelHeldenbaustein.KeineBestimmten"));
        sb.append("</p>");

        // ungeeignete Vor-/Nachteile
        sb.append("<p><b>");
        sb.append(I18n.i18n("PanelHeldenbaustein.UngeeigneteVorNachteile"));
        sb.append(": </b>");
        final List ungeeigneteV
                = rasse.getUngeeigneteVorteile();
        if (0 < ungeeigneteV.size())
            sb.append(Strings.erzeugeAufzaehlung(ungeeigneteV));
        final List ungeeigneteN
                = rasse.getUngeeigneteNachteile();
        if (0 < ungeeigneteN.size())
        {
            if (0 < ungeeigneteV.size())
                sb.append(" / ");
            sb.append(Strings.erzeugeAufzaehlung(ungeeigneteN));
        }
        if (0 == ungeeigneteV.size() && 0 == ungeeigneteN.size())
            sb.append(I18n.i18n("PanelHeldenbaustein.KeineBestimmten"));
        sb.append("</p>");

        sb.append("<p><b>");
        sb.append(I18n.i18n(PanelRasse.KULTUREN));
        sb.append(": </b>");
        // The race's cultures are copied into a new ArrayList before being joined, leaving the
        // race's own collection untouched.
        sb.append(Strings.erzeugeAufzaehlung(new ArrayList<>(rasse.getKulturen())));
        sb.append("</p>");

        sb.append("<p><b>");
        sb.append(I18n.i18n("PanelHeldenbaustein.Talente"));
        sb.append(": </b>");
        boolean hatMod = false;
        // Each talent group with at least one race bonus adds "<i>Kürzel:</i> bonuses; ", so the
        // last group also ends with "; ". If no group has a bonus, hatMod stays false and the
        // translated no-modifications text is shown.
        for (final Talentgruppe tg : Talentgruppe.getTalentgruppen())
        {
            final List<Talentbonus> mods = rasse.getTalentboni(tg);
            if (0 < mods.size())
            {
                sb.append("<i>");
                sb.append(tg.getKuerzel());
                sb.append(":</i> ");
                if (0 < mods.size())
                    sb.append(Strings.erzeugeAufzaehlung(mods));
                sb.append("; ");
                hatMod = true;
            }
        }
        if (!hatMod)
            sb.append(I18n.i18n("PanelRasse.KeineModifikationen"));
        sb.append("</p>");

        // Lead talents get a paragraph only when hatLeittalente reports some; otherwise nothing is
        // written.
        if (rasse.hatLeittalente())
        {
            sb.append("<p><b>");
            sb.append(I18n.i18n("PanelHeldenbaustein.Leittalente"));
            sb.append(":</b> ");
            sb.append(Strings.erzeugeAufzaehlung(rasse.getLeittalente()));
            sb.append("</p>");
        }

        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * Setzt die Rasse des Helden (oder die leere Rasse) und teilt dem
     * Kultur-Panel die möglichen Kulturen mit.
     */
    @Override
    final void setGewaehlterBaustein(Rasse rasse)
    {
        // A null selection never reaches held: the empty race is stored instead and its cultures
        // are passed on, so the culture panel is refreshed in both branches together with the
        // race.
        if (null != rasse)
        {
            held.setRasse(rasse);
            panelKultur.setMoeglicheKulturen(rasse.getKulturen());
        }
        else
        {
            held.setRasse(Rasse.LEERE_RASSE);
            panelKultur.setMoeglicheKulturen(Rasse.LEERE_RASSE.getKulturen());
        }
    }
}
