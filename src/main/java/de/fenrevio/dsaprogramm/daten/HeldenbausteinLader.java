package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryEmpfohleneVorNachteileIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryKostenIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryLeittalenteIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryModifikationenIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactorySonderfertigkeitBoniIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryTalentBoniIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryUngeeigneteVorNachteileIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryVerbilligteSonderfertigkeitenIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryVerbilligteVariantenIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryVorNachteileIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryVoraussetzungenIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryZauberBoniIn;

import net.n3.nanoxml.IXMLElement;

/** Lesen einer XML-Datei mit einem Heldenbaustein.
 * Konkrete Unterklassen lesen eine XML-Datei mit dem zum
 * abgeleiteten Baustein passenden XML-Format und liefern
 * diese als Java-Objekte zurück. Dabei wird das Einlesen des
 * XML-Formats von dieser Klasse unterstützt.
 *
 * @param <T> Typ des zu lesenden Bausteins.
 */
abstract class HeldenbausteinLader<T extends Heldenbaustein> {

	/**
	 * There is one set of factories per loader instance, reused for every element this loader
	 * reads.
	 */
	private final FactoryEmpfohleneVorNachteileIn empfohlene = new FactoryEmpfohleneVorNachteileIn();
	private final FactoryKostenIn kosten = new FactoryKostenIn();
	private final FactoryLeittalenteIn leittalente = new FactoryLeittalenteIn();
	private final FactoryModifikationenIn modifikationen = new FactoryModifikationenIn();
	/**
	 * Advantages and disadvantages use the same factory class. They differ only in the XML element
	 * name passed here.
	 */
	private final FactoryVorNachteileIn nachteile = new FactoryVorNachteileIn("NachteilBoni");
	private final FactorySonderfertigkeitBoniIn sonderfertigkeiten = new FactorySonderfertigkeitBoniIn();
	private final FactoryTalentBoniIn talentBoni = new FactoryTalentBoniIn();
	private final FactoryUngeeigneteVorNachteileIn ungeeignete = new FactoryUngeeigneteVorNachteileIn();
	private final FactoryVerbilligteSonderfertigkeitenIn verbSonderfertigkeiten = new FactoryVerbilligteSonderfertigkeitenIn();
	private final FactoryVerbilligteVariantenIn verbilligteVarianten = new FactoryVerbilligteVariantenIn();
	private final FactoryVoraussetzungenIn voraussetzung = new FactoryVoraussetzungenIn();
	private final FactoryVorNachteileIn vorteile = new FactoryVorNachteileIn("VorteilBoni");
	private final FactoryZauberBoniIn zauber = new FactoryZauberBoniIn();

	/** Befüllt den Heldenbaustein zur ID aus den übergebenen XML-Daten.
	 * @param elem XML-Elemente des Bausteins, der befüllt werden soll
	 * @return Baustein mit den befüllten Daten
	 */
	protected T erzeugeBaustein (final IXMLElement elem) {
		// The object comes from the Datenspeicher and is filled in place, not newly created, so
		// every holder of that instance sees the loaded values. A missing Id child causes a
		// NullPointerException, which the loading methods catch per file.
		final Heldenbaustein hb = getBaustein(elem.getFirstChildNamed("Id").getContent());
		//Folgende Dinge werden gemeinsam befüllt:
		hb.setKosten(kosten.erzeugen(elem));
		hb.setVoraussetzungen(voraussetzung.erzeugen(elem));
		// One call yields both the base value and the attribute modifications.
		final FactoryModifikationenIn.Modifikationen modifikatoren = modifikationen.erzeugen(elem);
		hb.setBasiswertModifikationen(modifikatoren.basiswerte);
		hb.setEigenschaftModifikationen(modifikatoren.eigenschaften);
		hb.setNachteile(nachteile.erzeugen(elem));
		hb.setVorteile(vorteile.erzeugen(elem));
		// Verbindungen is optional and defaults to 0. Non-numeric content throws
		// NumberFormatException.
		final IXMLElement ea = elem.getFirstChildNamed("Verbindungen");
		if (null != ea) {
			hb.setVerbindungen(Integer.valueOf(ea.getContent()));
		} else {
			hb.setVerbindungen(0);
		}
		hb.setLeittalente(leittalente.erzeugen(elem));
		hb.setTalente(talentBoni.erzeugen(elem));
		hb.setSonderfertigkeiten(sonderfertigkeiten.erzeugen(elem));
		hb.setVerbilligte(verbSonderfertigkeiten.erzeugen(elem));
		hb.setVerbilligteVariante(verbilligteVarianten.erzeugen(elem));
		hb.setZauberboni(zauber.erzeugen(elem));
		hb.setEmpfohlene(empfohlene.erzeugen(elem));
		hb.setUngeeignete(ungeeignete.erzeugen(elem));
		// This cast is unchecked. It holds because getBaustein returns a T.
		return (T) hb;
	}

	/** Liefert den Baustein, der geladen werden soll.
	 * <p>
	 * Der Rückgabewert ist ein existierender Baustein des Typs T
	 * mit der angegebenen ID, der Wert wird also nicht
	 * auf null geprüft.
	 * @param id Id des geladenen Bausteins
	 * @return Baustein
	 */
	protected abstract T getBaustein (String id);
}
