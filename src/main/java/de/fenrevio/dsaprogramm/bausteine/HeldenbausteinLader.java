/*
 * Reads the XML sections shared by every hero building block and writes them onto an object
 * supplied by a subclass. A subclass implements getBaustein to look the object up by its Id.
 * erzeugeBaustein then runs one factory per section of the root element, in a fixed order, and
 * passes each result to the matching setter. The factories are created once per loader and reused
 * for every file that loader reads. Subclasses call erzeugeBaustein first and then add their own
 * fields to the object it returns.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryEmpfohleneVorNachteileIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryKostenIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryLeittalenteIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryModifikationenIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactorySonderfertigkeitBoniIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryTalentBoniIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryUngeeigneteVorNachteileIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryVerbilligteSonderfertigkeitenIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryVerbilligteVariantenIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryVorNachteileIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryVoraussetzungenIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryZauberBoniIn;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.List;

import net.n3.nanoxml.IXMLElement;

abstract class HeldenbausteinLader<T extends Heldenbaustein> {

	private final FactoryEmpfohleneVorNachteileIn		empfohlene			= new FactoryEmpfohleneVorNachteileIn();

	private final FactoryKostenIn						kosten				= new FactoryKostenIn();

	private final FactoryLeittalenteIn					leittalente			= new FactoryLeittalenteIn();

	private final FactoryModifikationenIn				modifikationen		= new FactoryModifikationenIn();

	/**
	 * The advantage and disadvantage bonuses use the same factory type, and only the string given
	 * to the constructor tells the two instances apart.
	 */
	private final FactoryVorNachteileIn					nachteile			= new FactoryVorNachteileIn("NachteilBoni");

	private final FactorySonderfertigkeitBoniIn			sonderfertigkeiten	= new FactorySonderfertigkeitBoniIn();

	private final FactoryTalentBoniIn					talentBoni			= new FactoryTalentBoniIn();

	private final FactoryUngeeigneteVorNachteileIn		ungeeignete			= new FactoryUngeeigneteVorNachteileIn();

	private final FactoryVerbilligteSonderfertigkeitenIn
																		verbSonderfertigkeiten	= new FactoryVerbilligteSonderfertigkeitenIn();

	private final FactoryVerbilligteVariantenIn			verbilligteVarianten	= new FactoryVerbilligteVariantenIn();

	private final FactoryVoraussetzungenIn				voraussetzung		= new FactoryVoraussetzungenIn();

	private final FactoryVorNachteileIn					vorteile			= new FactoryVorNachteileIn("VorteilBoni");

	private final FactoryZauberBoniIn					zauber				= new FactoryZauberBoniIn();

	/**
	 * Liest die gemeinsamen Werte aller Heldenbausteine aus dem Wurzelelement und setzt sie am Baustein mit
	 * der Id des Elements.
	 */
	protected T erzeugeBaustein(final IXMLElement wurzelElement) {
		// The root element must have an Id child. The block is not built here: getBaustein fetches
		// it, so every setter below fills in whatever object the subclass returns for this Id.
		final String id = wurzelElement.getFirstChildNamed("Id").getContent();
		final T baustein = getBaustein(id);

		baustein.setKosten(kosten.erzeugen(wurzelElement));

		final List<Voraussetzung> voraussetzungen = voraussetzung.erzeugen(wurzelElement);
		baustein.setVoraussetzungen(voraussetzungen);

		// A single factory call yields both the basis-value and the attribute modifications, which
		// are stored through two separate setters.
		final FactoryModifikationenIn.Modifikationen mods = modifikationen.erzeugen(wurzelElement);
		baustein.setBasiswertModifikationen(mods.basiswerte);
		baustein.setEigenschaftModifikationen(mods.eigenschaften);

		final List<VorNachteilBonus> nachteilBoni = nachteile.erzeugen(wurzelElement);
		baustein.setNachteile(nachteilBoni);

		final List<VorNachteilBonus> vorteilBoni = vorteile.erzeugen(wurzelElement);
		baustein.setVorteile(vorteilBoni);

		// Verbindungen
		final IXMLElement verbindungenElement = wurzelElement.getFirstChildNamed("Verbindungen");
		// Verbindungen is optional, and a missing element stores 0. Content "3" stores 3.
		// Non-numeric content makes Integer.valueOf throw, and that exception reaches the caller
		// of erzeugeBaustein.
		if (verbindungenElement != null) {
			final String verbindungenString = verbindungenElement.getContent();
			baustein.setVerbindungen(Integer.valueOf(verbindungenString));
		} else
			baustein.setVerbindungen(0);

		final List<Talent> talente = leittalente.erzeugen(wurzelElement);
		baustein.setLeittalente(talente);

		final List<Talentbonus> boni = talentBoni.erzeugen(wurzelElement);
		baustein.setTalente(boni);

		final List<SonderfertigkeitBonus> sfBoni = sonderfertigkeiten.erzeugen(wurzelElement);
		baustein.setSonderfertigkeiten(sfBoni);

		final List<VerbilligteSonderfertigkeit> verbilligte = verbSonderfertigkeiten.erzeugen(wurzelElement);
		baustein.setVerbilligte(verbilligte);

		final List<VerbilligteVariante> varianten = verbilligteVarianten.erzeugen(wurzelElement);
		baustein.setVerbilligteVariante(varianten);

		final List<Zauberbonus> zauberboni = zauber.erzeugen(wurzelElement);
		baustein.setZauberboni(zauberboni);

		final List<VorNachteil> empfohleneVorNachteile = empfohlene.erzeugen(wurzelElement);
		baustein.setEmpfohlene(empfohleneVorNachteile);

		final List<UngeeigneterVorNachteil> ungeeigneteVorNachteile = ungeeignete.erzeugen(wurzelElement);
		baustein.setUngeeignete(ungeeigneteVorNachteile);

		return baustein;
	}

	/**
	 * Returns the object that erzeugeBaustein fills for the given Id. Each subclass shown fetches
	 * it from the Datenspeicher singleton.
	 */
	protected abstract T getBaustein(String id);

}
