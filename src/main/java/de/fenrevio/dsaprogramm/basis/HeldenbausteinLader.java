/*
 * Turns one XML element into a filled building block, a Heldenbaustein subtype. It reads the Id
 * child and asks the subclass for an instance through getBaustein. It then passes the same root
 * element to each factory and hands every result to the matching setter. The factories are created
 * once per loader and reused for every element it reads. Most setters clear their old content
 * first, so a reused instance ends up with only the new element's data.
 */
package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basis.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.basis.bonus.TalentBonus;
import de.fenrevio.dsaprogramm.basis.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.basis.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.basis.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.basis.factories.FactoryEmpfohleneVorNachteile;
import de.fenrevio.dsaprogramm.basis.factories.FactoryKosten;
import de.fenrevio.dsaprogramm.basis.factories.FactoryLeittalente;
import de.fenrevio.dsaprogramm.basis.factories.FactoryModifikationen;
import de.fenrevio.dsaprogramm.basis.factories.FactorySonderfertigkeitBoni;
import de.fenrevio.dsaprogramm.basis.factories.FactoryTalentBoni;
import de.fenrevio.dsaprogramm.basis.factories.FactoryUngeeigneteVorNachteile;
import de.fenrevio.dsaprogramm.basis.factories.FactoryVerbilligteSonderfertigkeiten;
import de.fenrevio.dsaprogramm.basis.factories.FactoryVerbilligteVarianten;
import de.fenrevio.dsaprogramm.basis.factories.FactoryVorNachteile;
import de.fenrevio.dsaprogramm.basis.factories.FactoryVoraussetzungen;
import de.fenrevio.dsaprogramm.basis.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.basis.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.List;

import nu.xom.Element;

/**
 * Liest die Daten eines Heldenbausteins aus einem XML-Element. Die Unterklassen
 * liefern den konkreten Baustein.
 */
public abstract class HeldenbausteinLader<T extends Heldenbaustein> {
    /**
     * Both tag names go to separate FactoryVorNachteile instances, so one factory class reads
     * advantage and disadvantage bonus lists from differently named elements.
     */
    private static final String NACHTEILE = "NachteilBoni";
    private static final String TAG_ID = "Id";
    private static final String TAG_VERBINDUNGEN = "Verbindungen";
    private static final String VORTEILE = "VorteilBoni";

    private final FactoryEmpfohleneVorNachteile empfohlene;
    private final FactoryKosten kosten;
    private final FactoryLeittalente leittalente;
    private final FactoryModifikationen modifikationen;
    private final FactoryVorNachteile nachteile;
    private final FactorySonderfertigkeitBoni sonderfertigkeiten;
    private final FactoryTalentBoni talentBoni;
    private final FactoryUngeeigneteVorNachteile ungeeignete;
    private final FactoryVerbilligteSonderfertigkeiten verbSonderfertigkeiten;
    private final FactoryVerbilligteVarianten verbilligteVarianten;
    private final FactoryVoraussetzungen voraussetzung;
    private final FactoryVorNachteile vorteile;

    public HeldenbausteinLader() {
        empfohlene = new FactoryEmpfohleneVorNachteile();
        kosten = new FactoryKosten();
        leittalente = new FactoryLeittalente();
        modifikationen = new FactoryModifikationen();
        nachteile = new FactoryVorNachteile(NACHTEILE);
        sonderfertigkeiten = new FactorySonderfertigkeitBoni();
        talentBoni = new FactoryTalentBoni();
        ungeeignete = new FactoryUngeeigneteVorNachteile();
        verbSonderfertigkeiten = new FactoryVerbilligteSonderfertigkeiten();
        verbilligteVarianten = new FactoryVerbilligteVarianten();
        voraussetzung = new FactoryVoraussetzungen();
        vorteile = new FactoryVorNachteile(VORTEILE);
    }

    /**
     * XOM's getFirstChildElement returns null when no Id child exists, so an element without an Id
     * fails with a NullPointerException before any setter runs.
     */
    protected T erzeugeBaustein(final Element wurzelElement) {
        final String id = wurzelElement.getFirstChildElement(TAG_ID).getValue();
        final T baustein = getBaustein(id);
        baustein.setKosten(kosten.erzeugen(wurzelElement));
        // setVoraussetzungen also indexes each VoraussetzungEigenschaft by its first Eigenschaft,
        // which getMindeststufe and getHoechststufe later read.
        final List<Voraussetzung> voraussetzungen = voraussetzung.erzeugen(wurzelElement);
        baustein.setVoraussetzungen(voraussetzungen);
        // The result holds two lists; if one list names the same Basiswert or Eigenschaft twice,
        // the setter keeps the last entry.
        final FactoryModifikationen.Modifikationen mods = modifikationen.erzeugen(wurzelElement);
        baustein.setBasiswertModifikationen(mods.basiswerte);
        baustein.setEigenschaftModifikationen(mods.eigenschaften);
        final List<VorNachteilBonus> nachteilBoni = nachteile.erzeugen(wurzelElement);
        baustein.setNachteile(nachteilBoni);
        final List<VorNachteilBonus> vorteilBoni = vorteile.erzeugen(wurzelElement);
        baustein.setVorteile(vorteilBoni);
        // When the element is absent, verbindungen keeps the instance's current value, which is 0
        // for a newly constructed Heldenbaustein.
        final Element verbindungenElement = wurzelElement.getFirstChildElement(TAG_VERBINDUNGEN);
        // Verbindungen sind optional
        if (verbindungenElement != null) {
            final String verbindungenString = verbindungenElement.getValue();
            // Text such as "2" gives 2 points, while non-numeric text or surrounding spaces make
            // Integer.valueOf throw NumberFormatException.
            baustein.setVerbindungen(Integer.valueOf(verbindungenString));
        }
        final List<Talent> talente = leittalente.erzeugen(wurzelElement);
        baustein.setLeittalente(talente);
        final List<TalentBonus> boni = talentBoni.erzeugen(wurzelElement);
        // setTalentBoni first rebuilds an empty list for each Talentgruppe from
        // Talentgruppe.getTalentgruppen and then sorts every bonus into its group's list.
        baustein.setTalentBoni(boni);
        final List<SonderfertigkeitBonus> sfBoni = sonderfertigkeiten.erzeugen(wurzelElement);
        baustein.setSonderfertigkeiten(sfBoni);
        final List<VerbilligteSonderfertigkeit> verbilligte = verbSonderfertigkeiten.erzeugen(wurzelElement);
        baustein.setVerbilligte(verbilligte);
        final List<VerbilligteVariante> varianten = verbilligteVarianten.erzeugen(wurzelElement);
        baustein.setVerbilligteVariante(varianten);
        final List<VorNachteil> empfohleneVorNachteile = empfohlene.erzeugen(wurzelElement);
        // setEmpfohlene splits the recommendations by istVorteil and sorts the Vorteil and
        // Nachteil lists separately.
        baustein.setEmpfohlene(empfohleneVorNachteile);
        final List<UngeeigneterVorNachteil> ungeeigneteVorNachteile = ungeeignete.erzeugen(wurzelElement);
        // If the same VorNachteil appears twice, the lookup map used by hatUngeeigneten keeps the
        // last entry, while the sorted lists keep both.
        baustein.setUngeeignete(ungeeigneteVorNachteile);
        return baustein;
    }

    /**
     * Supplies the concrete building block for the id; erzeugeBaustein calls setters on it
     * directly, so a null return fails at the first setter.
     */
    protected abstract T getBaustein(String id);
}
