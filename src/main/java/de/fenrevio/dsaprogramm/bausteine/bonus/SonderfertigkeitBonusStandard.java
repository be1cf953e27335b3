/*
 * Holds a fixed set of special-skill entries as a bonus choice. The entries come from the
 * constructor and are never changed after that. getGpKosten averages their costs, and getWerte
 * hands out copies of them. toString and toXml describe the set either by an optional description
 * id or by the entries themselves.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class SonderfertigkeitBonusStandard implements SonderfertigkeitBonus
{
    /** null wenn keine */
    private final String beschreibungsId;

    /** gibt an, ob die Variante der Sonderfertigkeit aenderbar ist */
    private final boolean varianteAenderbar;

    /**
     * The entries the user can choose from, kept in constructor order, which is also the order
     * toXml writes them in.
     */
    private final List<SonderfertigkeitWertBonus> werte;

    public SonderfertigkeitBonusStandard(final String beschreibungsId,
            final boolean varianteAenderbar, final List<SonderfertigkeitWertBonus> werte)
    {
        // The list is copied, so later changes to the caller's list do not alter this bonus.
        this.werte = new ArrayList<SonderfertigkeitWertBonus>(werte);
        this.beschreibungsId = beschreibungsId;
        this.varianteAenderbar = varianteAenderbar;
    }

    @Override
    public boolean enthaelt(final Sonderfertigkeit sonderfertigkeit)
    {
        for (final SonderfertigkeitWertBonus wert : this.werte) {
            if (wert.enthaelt(sonderfertigkeit)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final double getGpKosten()
    {
        double kostenInAp = 0;
        for (final SonderfertigkeitWertBonus wert : this.werte) {
            kostenInAp += wert.getWert().getApKosten();
        }
        // Averages the AP cost over all entries and converts it to GP. For example, entries
        // costing 200 and 300 AP give 500 / 2 / 100 = 2.5. With no entries this is 0.0 / 0, which
        // is NaN.
        return kostenInAp / werte.size() / 100d;
    }

    @Override
    public final List<SonderfertigkeitWert> getWerte(final Held held)
    {
        // The hero is not consulted here: every entry is returned, each as a fresh clone from
        // SonderfertigkeitWertBonus.getWert.
        final List<SonderfertigkeitWert> tmpWerte = new ArrayList<SonderfertigkeitWert>(
                this.werte.size());
        for (final SonderfertigkeitWertBonus wert : this.werte) {
            tmpWerte.add(wert.getWert());
        }
        return tmpWerte;
    }

    @Override
    public String toString()
    {
        if (null == this.beschreibungsId) {
            // Without a description id, the text is built from the entries' own toString values
            // via Strings.erzeugeAufzaehlungMitOder.
            return Strings.erzeugeAufzaehlungMitOder(this.werte);
        }
        // A description id without a localization entry is shown as the raw id.
        if (I18n.hatLokalisierungstext(this.beschreibungsId)) {
            return I18n.i18n(this.beschreibungsId);
        }
        return this.beschreibungsId;
    }

    @Override
    public final IXMLElement toXml()
    {
        final IXMLElement xml = new XMLElement("Werte");

        // Each attribute is written only when it differs from its default, a null description or a
        // non-changeable variant.
        if (null != this.beschreibungsId) {
            xml.setAttribute("Beschreibung", this.beschreibungsId);
        }
        if (this.varianteAenderbar) {
            xml.setAttribute("VarianteAenderbar", "true");
        }

        for (final SonderfertigkeitWertBonus wert : werte) {
            xml.addChild(wert.toXml());
        }

        return xml;
    }
}
