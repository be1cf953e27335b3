package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFrei;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.bausteine.kosten.Kosten;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenFest;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.bausteine.util.BasiswertModifikation;
import de.fenrevio.dsaprogramm.bausteine.util.EigenschaftsModifikation;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungEigenschaft;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryEmpfohleneVorNachteileOut;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Stellt einen Bestandteil eines Helden dar, etwa mit Vorteilen, Nachteilen,
 * Talentboni usw.
 */

public abstract class Heldenbaustein extends ElementMitNameImpl {

	///// Verwaltete Daten \\\\\
	
	private final double gpKostenAbzug;
	private final Map<Basiswert, BasiswertModifikation> basiswertModifikationen;
	private final Map<Eigenschaft, EigenschaftsModifikation>
																eigenschaftsModifikationen;
	private Kosten kosten;
	/**
	 * Liste der Voraussetzungen dieses Heldenbausteins.
	 */
	private final List<Voraussetzung> voraussetzungen;
	protected final Map<Eigenschaft, VoraussetzungEigenschaft>
																eigenschaftsVoraussetzungen;
	private final List<VorNachteilBonus> vorteile;
	private int verbindungen;
	private final List<VorNachteilBonus> nachteile;
	private final List<SonderfertigkeitBonus> sonderfertigkeiten;
	private final List<VerbilligteSonderfertigkeit> verbilligteSonderfertigkeiten;
	private final List<VerbilligteVariante> verbilligteVariante;
	private final Map<Talentgruppe, List<Talentbonus>> talentboni;
	private final List<Zauberbonus> zauberboni;
	private final Collection<Talent> leittalente;
	private final List<UngeeigneterVorNachteil> ungeeigneteNachteile;
	private final List<UngeeigneterVorNachteil> ungeeigneteVorteile;
	private final Map<VorNachteil, UngeeigneterVorNachteil> ungeeigneteVorNachteile;
	private final Set<VorNachteil> empfohleneVorNachteile;
	private final List<VorNachteil> empfohleneNachteile;
	private final List<VorNachteil> empfohleneVorteile;
	
	///// Konstruktor \\\\\

	Heldenbaustein(final String name, final double gpKostenAbzug) {
		super(name);
		basiswertModifikationen = new HashMap<Basiswert, BasiswertModifikation>();
		eigenschaftsModifikationen =
								new HashMap<Eigenschaft, EigenschaftsModifikation>();
		this.gpKostenAbzug = gpKostenAbzug;
		voraussetzungen = new ArrayList<Voraussetzung>();
		eigenschaftsVoraussetzungen = new HashMap<Eigenschaft, VoraussetzungEigenschaft>();
		vorteile = new ArrayList<VorNachteilBonus>();
		verbindungen = 0;
		nachteile = new ArrayList<VorNachteilBonus>();
		sonderfertigkeiten = new ArrayList<SonderfertigkeitBonus>();
		verbilligteSonderfertigkeiten = new ArrayList<VerbilligteSonderfertigkeit>();
		verbilligteVariante = new ArrayList<VerbilligteVariante>();
		talentboni = new HashMap<Talentgruppe, List<Talentbonus>>();
		initTalentBoni();
		zauberboni = new ArrayList<Zauberbonus>();
		kosten = new KostenFest(0);
		leittalente = new ArrayList<Talent>();
		ungeeigneteNachteile = new ArrayList<UngeeigneterVorNachteil>();
		ungeeigneteVorteile = new ArrayList<UngeeigneterVorNachteil>();
		ungeeigneteVorNachteile = new HashMap<VorNachteil, UngeeigneterVorNachteil>();
		empfohleneNachteile = new ArrayList<VorNachteil>();
		empfohleneVorteile = new ArrayList<VorNachteil>();
		empfohleneVorNachteile = new HashSet<VorNachteil>();
	}

	///// Algorithmen \\\\\

	/**
	 * Berechnet die GP-Kosten des Heldenbausteins.
	 * Je drei Verbindungen werden mit 0,3 GP angerechnet und das Ergebnis
	 * gerundet.
	 * @return Die Gesammtkosten des Heldenbausteins in GP
	 */
	public double berechneGpKosten() {

		double gpKosten = 0.0;
		// Modifikationen
		for (final EigenschaftsModifikation modifikation
										: eigenschaftsModifikationen.values()) {
			gpKosten += modifikation.getGpKosten();
		}
		// This guard must come first. getMindeststufe looks the SO entry up without a check and
		// would throw if there is none. An SO Mindeststufe of 8 adds 4 GP.
		if (hatMindeststufe(null, Eigenschaft.SO)) {
			// halbe SO-Mindeststufe hinzurechnen
			gpKosten += 0.5 * getMindeststufe(Eigenschaft.SO);
		}
		for (final BasiswertModifikation modifikation
										: basiswertModifikationen.values()) {
			gpKosten += modifikation.getGpKosten();
		}
		for (final VorNachteilBonus vorteil : vorteile) {
			gpKosten += vorteil.getGpKosten();
		}
		// Float division keeps the fraction until the multiply. Only whole GP are added: 6
		// Verbindungen give 0.6, which rounds to 1; 4 give 0.4, which rounds to 0.
		gpKosten += Math.round((verbindungen/3f*0.3f));
		
		// Kosten
		for (final VorNachteilBonus nachteil : nachteile) {
			gpKosten += nachteil.getGpKosten();
		}
		for (final SonderfertigkeitBonus sonderfertigkeit : sonderfertigkeiten) {
			gpKosten += sonderfertigkeit.getGpKosten();
		}
		for(final VerbilligteSonderfertigkeit verbilligt : verbilligteSonderfertigkeiten) {
			gpKosten += verbilligt.getGpKosten();
		}
		for (final VerbilligteVariante verbilligtVariante : verbilligteVariante) {
			gpKosten += verbilligtVariante.getGpKosten();
		}
		for (final List<Talentbonus> talentboniListe
										: talentboni.values()) {
			for (final Talentbonus talentbonus : talentboniListe) {
				gpKosten += talentbonus.getGpKosten();
			}
		}
		
		// Abwerten
		double zauberGpKosten = 0.0;
		for (final Zauberbonus zauberbonus : zauberboni) {
			zauberGpKosten += zauberbonus.getGpKosten();
		}
		// Abwerten bei Vollzaubererprivilegien
		if (enthaeltVollzauberer()) {
			if(enthaelt(Sonderfertigkeit.REPRAESENTATION)) {
				// The AP cost is divided by 100 to count as GP; an AP cost of 200 lowers the total
				// by 2 GP.
				gpKosten -= Sonderfertigkeit.REPRAESENTATION.getApKosten()/100.0;
			}
			// -1 means there is no Ritualkenntnis bonus, and then nothing is deducted.
			int bonus = getBonus(Talent.RITUALKENNTNIS);
			if (0 <=bonus) {
				// The pre-increment makes a stored 0 count as 1, and the result is capped at 4. A
				// stored 2 counts as 3, and a stored 5 counts as 4.
				if (4 < ++bonus) {
					bonus = 4;
				}
				// With a Steigerungsfaktor of 4 and a counted bonus of 3, this deducts 1.2 GP.
				gpKosten -= Talent.RITUALKENNTNIS.getSteigerungsfaktor()
																			* bonus/10.0;
			}
			// The first 12 GP of spell costs are free and the rest can never go negative: 15
			// becomes 3, and 10 becomes 0.
			zauberGpKosten = Math.max(zauberGpKosten - 12, 0);
		}
		// gpKostenAbzug is subtracted last, from the combined total.
		return gpKosten + zauberGpKosten - gpKostenAbzug;
	}

	/**
	 * Erfragt die Stufe des ersten Talentbonus auf die Talentgruppe
	 * Ritualkenntnis.
	 * @param talent Talent, dessen Ritualbonus benoetigt wird
	 * @return Einen intern gueltigen Bonusstufenwert oder -1, wenn es
	 * keinen Bonus gibt.
	 */
	private int getBonus(final Talent talent) {
		// The result stays -1 when the group has no list, the list is empty, or the first bonus
		// has some other type.
		int stufe = -1;
		
		final List<Talentbonus>talentbonusListe 
								= talentboni.get(Talentgruppe.RITUALKENNTNIS);
		if((null!=talentbonusListe) && (0<talentbonusListe.size())) {
			// Only the first Ritualkenntnis bonus is used; any further entries are ignored.
			final Talentbonus talentbonus = talentbonusListe.get(0);
			switch (talentbonus.getTyp()) {
				case FEST:
				case ENTDECKER:
					// FEST and ENTDECKER are both read as TalentbonusFest, and only the first
					// value of getBoni() counts.
					stufe = ((TalentbonusFest)talentbonus).getBoni().get(0);
					break;
				case FREI:
					stufe = ((TalentbonusFrei)talentbonus).getStufenBonus();
					break;
				default:
					break;
			}
		}
		return stufe;
	}

	boolean enthaelt(final Sonderfertigkeit sonderfertigkeit) {
		for (final SonderfertigkeitBonus sf : sonderfertigkeiten) {
			if (sf.enthaelt(sonderfertigkeit)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Prueft, ob die Vorteile des Heldenbausteins den Vollzauberer enthalten.
	 * @return <code>true</code>, wenn der Vollzauberer enthalten ist
	 */
	private boolean enthaeltVollzauberer() {
		final VorNachteilWert wert
											= new VorNachteilWert(VorNachteil.VOLLZAUBERER);
		for (final VorNachteilBonus bonus : vorteile) {
			// The match depends on VorNachteilWert equality, since a fresh instance is compared
			// against the stored values.
			if (bonus.getWerte().contains(wert)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fuegt einen Talentbonus ein. Der Parameter sollte vorher geprueft werden.
	 * @param talentbonus der einzufuegende Talentbonus
	 */
	private void einfuegen(final Talentbonus talentbonus) {
		// This relies on initTalentBoni having created a list for the group. A group missing from
		// getTalentgruppenAlle would throw here.
		talentboni.get(talentbonus.getTalentgruppe()).add(talentbonus);
	}
	
	/**
	 * Fuegt eine Voraussetzung direkt in die Datenstruktur ein. 
	 * Der Parameter sollte vorher geprueft werden.
	 * @param voraussetzung die einzufuegende Voraussetzung
	 */
	private void einfuegen(final Voraussetzung voraussetzung) {
		voraussetzungen.add(voraussetzung);
	}

	/**
	 * Fuegt eine Eigenschaft als Voraussetzung direkt in die Datenstruktur.
	 * Der Parameter sollte vorher geprueft werden.
	 * Legt die Voraussetzung zusaetzlich unter ihrer ersten Eigenschaft ab.
	 * @param voraussetzung Voraussetzung, die hinzugefuegt werden soll.
	 */
	private void einfuegen(
									final VoraussetzungEigenschaft voraussetzung) {
		voraussetzungen.add(voraussetzung);
		final Eigenschaft extra =
											voraussetzung.getEigenschaften()[0];
		// Only the first Eigenschaft is used as the key. A later Voraussetzung with the same first
		// Eigenschaft replaces the earlier one here, while both stay in voraussetzungen.
		eigenschaftsVoraussetzungen.put(extra, voraussetzung);
	}

	///// Methoden (get/is) \\\\\

	abstract IXMLElement erzeugeXmlWurzel();

	public final List<EigenschaftsModifikation>
																getEigenschaftsModifikationen() {
		// The returned list is a new copy, so changing it leaves this object untouched; the same
		// holds for the other list getters. Its order follows the HashMap and is not fixed.
		return new ArrayList<EigenschaftsModifikation>(eigenschaftsModifikationen.values());
	}

	/** 
	 * Liefert eine Liste mit allen empfohlenen Nachteilen, nach Namen sortiert.
	 * @return alle empfohlenen Nachteile als Liste
	 */
	public final List<VorNachteil> getEmpfohleneNachteile() {
		return new ArrayList<VorNachteil>(empfohleneNachteile);
	}

	/**
	 * Liefert alle empfohlenen VorNachteile.
	 * @return alle einzigartigen empohlenenen VorNachteile als Collection
	 */
	public Collection<VorNachteil> getEmpfohleneVorNachteile() {
		// The list is built from a HashSet, so it holds no duplicates and its order is not fixed.
		return new ArrayList<VorNachteil>(empfohleneVorNachteile);
	}

	/** 
	 * Liefert eine Liste mit allen empfohlenen Vorteilen, nach Namen sortiert.
	 * @return alle empfohlenen Vorteile als Liste
	 */
	public final List<VorNachteil> getEmpfohleneVorteile() {
		return new ArrayList<VorNachteil>(empfohleneVorteile);
	}
	
	public final int getGpKosten(final Held held) {
		return kosten.getGpKosten(held);
	}

	/**
	 * Es ist vorher zu pruefen, ob es eine Voraussetzung mit diesem Wert gibt
	 * @param eigenschaft Hauptroute der Voraussetzung, die gesucht wird.
	 * @return Den maximalen Wert, der benoetigt wird, um von der Eigenschaft
	 * profitieren zu koennen.
	 */
	public final int getHoechststufe(final Eigenschaft eigenschaft) {
		// This throws if there is no entry for the Eigenschaft, so callers must check
		// hatHoechststufe or the map first.
		return eigenschaftsVoraussetzungen.get(eigenschaft).getHoechststufe();
	}
	
	public final Kosten getKostenObjekt() {
		return kosten;
	}
	
	/**
	 * @return Die Liste mit den Leittalenten
	 */
	public final List<Talent> getLeittalente() {
		return new ArrayList<Talent>(leittalente);
	}

	/**
	 * Es ist vorher zu pruefen, ob es eine Voraussetzung mit diesem Wert gibt
	 * @param eigenschaft Hauptroute der Voraussetzung, die gesucht wird.
	 * @return Den minimalen Wert, der benoetigt wird, um von der Eigenschaft
	 * profitieren zu koennen.
	 */
	public final int getMindeststufe(final Eigenschaft eigenschaft) {
		// This throws if there is no entry for the Eigenschaft; see the guard in berechneGpKosten.
		return eigenschaftsVoraussetzungen.get(eigenschaft).getMindeststufe();
	}

	/**
	 * Liefert die Modifikation auf den Basiswert.
	 * @param basiswert der Basiswert, zu dem der Malus bzw. Bonus gesucht wird
	 * @return die Modifikation des Basiswertes
	 */
	public final int getModifikation(final Basiswert basiswert) {
		// This throws if there is no modification for the Basiswert, so callers must check
		// hatModifikation first.
		return basiswertModifikationen.get(basiswert).getModifikation();
	}

	/**
	 * Liefert die Modifikationen auf die Eigenschaft.
	 * @param eigenschaft die Eigenschaft, auf die sich die Modifikation bezieht
	 * @return die Modifikation der Eigenschaft
	 */
	public final int getModifikation(final Eigenschaft eigenschaft) {
		// This throws if there is no modification for the Eigenschaft, so callers must check
		// hatModifikation first.
		return eigenschaftsModifikationen.get(eigenschaft).getModifikation();
	}

	/**
	 * Liefert eine Liste mit allen im Heldenbaustein enthaltenen Modifikationen.
	 * @return Liste mit allen im Heldenbaustein enthaltenen Modifikationen
	 */
	public final List<Object> getModifikationen() {
		final List<Object> modifikationen = new ArrayList<Object>();
		// Basiswert modifications always come before Eigenschaft modifications. Within each group
		// the order follows the HashMap.
		modifikationen.addAll(basiswertModifikationen.values());
		modifikationen.addAll(eigenschaftsModifikationen.values());
		return modifikationen;
	}

	/**
	 * @return die Nachteilboni
	 */
	public final List<VorNachteilBonus> getNachteile() {
		return new ArrayList<VorNachteilBonus>(nachteile);
	}

	/**
	 * @return Collection der Sonderfertigkeiten
	 */
	public final List<SonderfertigkeitBonus> getSonderfertigkeiten() {
		return new ArrayList<SonderfertigkeitBonus>(sonderfertigkeiten);
	}
	
	/**
	 * Gibt alle Talentboni zurueck.
	 * @return alle Talentboni
	 */
	public final Vector<Talentbonus> getTalentboni() {
		final Vector<Talentbonus> talentboniGesamt
										= new Vector<Talentbonus>();
		for (List<Talentbonus> liste : talentboni.values()) {
			talentboniGesamt.addAll(liste);
		}
		return talentboniGesamt;
	}

	/**
	 * Gibt die Talentboni fuer eine Talentgruppe zurueck. 
	 * @param talentgruppe Talentgruppe, auf die sich gefiltert wird
	 * @return alle Talentboni fuer die Talentgruppe
	 */
	public final List<Talentbonus> getTalentboni(
									final Talentgruppe talentgruppe) {
		// A Talentgruppe without an entry makes the copy constructor throw on null.
		return new ArrayList<Talentbonus>(talentboni.get(talentgruppe));
	}

	/**
	 * @return die ungeeigneten Nachteile
	 */
	public final List<UngeeigneterVorNachteil> getUngeeigneteNachteile() {
		return new ArrayList<UngeeigneterVorNachteil>(ungeeigneteNachteile);
	}
	
	public final List<UngeeigneterVorNachteil> getUngeeigneteVorNachteile() {
		return new ArrayList<UngeeigneterVorNachteil>
											(ungeeigneteVorNachteile.values());
	}
	
	/**
	 * @return die ungeeigneten Vorteile
	 */
	public final List<UngeeigneterVorNachteil> getUngeeigneteVorteile() {
		return new ArrayList<UngeeigneterVorNachteil>(ungeeigneteVorteile);
	}
	
	/**
	 * @return Liste der verbilligten Sonderfertigkeiten
	 */
	public final List<VerbilligteSonderfertigkeit> getVerbilligteSonderfertigkeiten() {
		return new ArrayList<VerbilligteSonderfertigkeit>(verbilligteSonderfertigkeiten);
	}
	
	public final List<VerbilligteVariante> getVerbilligteVarianten() {
		return new ArrayList<VerbilligteVariante>(verbilligteVariante);
	}
	
	public final int getVerbindungen() {
		return verbindungen;
	}
	
	/**
	 * @return Die Liste mit den Voraussetzungen.
	 */
	public final List<Voraussetzung> getVoraussetzungen() {
		return new ArrayList<Voraussetzung>(voraussetzungen);
	}
	
	/**
	 * @return die Vorteilboni
	 */
	public final List<VorNachteilBonus> getVorteile() {
		return new ArrayList<VorNachteilBonus>(vorteile);		
	}
	
	/**
	 * @return Collection der Zauberboni
	 */
	public final List<Zauberbonus> getZauberboni() {
		return new ArrayList<Zauberbonus>(zauberboni);
	}

	/**
	 * @param vorNachteil zu pruefender VorNachteil
	 * @return ob der VorNachteil empfohlen ist
	 * 
	 */
	public final boolean hatEmpfohlenen(final VorNachteil vorNachteil) {
		return empfohleneVorNachteile.contains(vorNachteil);
	}

	public final boolean hatHoechststufe(final Eigenschaft eigenschaft) {
		// Without an entry the answer is false rather than an exception.
		if(eigenschaftsVoraussetzungen.containsKey(eigenschaft)) {
			return eigenschaftsVoraussetzungen.get(eigenschaft).hatHoechststufe();
		}
		return false;
	}

	/**
	 * @return Ob dieser Heldenbaustein Leittalente hat.
	 */
	public final boolean hatLeittalente() {
		return 0 < leittalente.size();
	}
	
	
	public final boolean hatMindeststufe
									(final Held held, final Eigenschaft eigenschaft) {
		if(eigenschaftsVoraussetzungen.containsKey(eigenschaft)) {
			// The held value is passed through unchanged; berechneGpKosten calls this with null.
			return eigenschaftsVoraussetzungen.get(eigenschaft).hatMindeststufe(held);
		}
		return false;
	}

	/**
	 * @param basiswert der Basiswert, auf den sich ein Bonus bzw. Malus beziehen soll
	 * @return true <=> es gibt eine Modifikation des Basiswertes
	 */
	public final boolean hatModifikation(final Basiswert basiswert) {
		return basiswertModifikationen.containsKey(basiswert);
	}

	public final boolean hatModifikation(final Eigenschaft eigenschaft) {
		return eigenschaftsModifikationen.containsKey(eigenschaft);
	}

	/**
	 * @return ob es mindestens einen Talentbonus gibt
	 */
	private boolean hatTalentbonus() {
		// The map holds a list for every Talentgruppe, so its size alone cannot tell whether any
		// bonus exists.
		for (final List<Talentbonus> liste : talentboni.values()) {
			if (0 != liste.size()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fraegt nach einem speziellen VorNachteil.
	 * @param vorNachteil untersuchter VorNachteil.
	 * @return <code>true</code> wenn der vorNachteil ungeeignet ist
	 */
	public final boolean hatUngeeigneten(final Held held, final VorNachteil vorNachteil) {
		// A VorNachteil that is not listed is never unsuitable; one that is listed is decided per
		// hero.
		return (ungeeigneteVorNachteile.containsKey(vorNachteil))
										? (ungeeigneteVorNachteile.get(vorNachteil)
										.istUngeeignetFuer(held))
										: false;
	}
	
	/**
	 * Initialisiert die Datenstruktur, damit alle Talentgruppen darin enthalten sind. 
	 */
	private void initTalentBoni() {
		// Every group gets an empty list, which einfuegen(Talentbonus) relies on.
		for(final Talentgruppe talentgruppe: Talentgruppe.getTalentgruppenAlle()) {
			talentboni.put(talentgruppe, new ArrayList<Talentbonus>());
		}
	}

	/**
	 * Prueft alle Voraussetzungen des Heldenbausteins fuer den Helden.
	 * @param held Held, fuer den die Bedingungen geprueft werden sollen
	 * @return Konflikte
	 */
	public final KonfliktBeschreibung pruefen(final Held held) {
		final KonfliktBeschreibung konflikte = new KonfliktBeschreibung();
		for (final Voraussetzung voraussetzung : voraussetzungen) {
			// All conflicts are collected; a failed Voraussetzung does not stop the check.
			konflikte.einfuegen(voraussetzung.pruefen(held));
		}
		return konflikte;	
	}

	public final void setBasiswertModifikationen(final List<BasiswertModifikation> modifikationen) {
		basiswertModifikationen.clear();
		for(final BasiswertModifikation modifikation: modifikationen) {
			// A later entry for the same Basiswert replaces an earlier one.
			basiswertModifikationen.put(modifikation.getBasiswert(), modifikation);
		}
	}

	public final void setEigenschaftModifikationen
													(final List<EigenschaftsModifikation> modifikationen) {
		eigenschaftsModifikationen.clear();
		for (final EigenschaftsModifikation modifikation : modifikationen) {
			// A later entry for the same Eigenschaft replaces an earlier one.
			eigenschaftsModifikationen.put(modifikation.getEigenschaft(), modifikation);
		}
	}

	/** 
	 * Setzt die empfohlenen VorNachteile.
	 * <b>Unterscheidet Vorteile und Nachteile!</b>
	 * @param empfohlene empfehlene VorNachteile, sollten nur einzigartig sein
	 */
	public final void setEmpfohlene(final Collection<VorNachteil> empfohlene) {
		empfohleneNachteile.clear();
		empfohleneVorNachteile.clear();
		empfohleneVorteile.clear();
		// The set drops duplicates, but the two lists below keep them, so a duplicate input shows
		// up twice there.
		empfohleneVorNachteile.addAll(empfohlene);
		for(VorNachteil vorNachteil: empfohlene) {
			if(vorNachteil.istVorteil()) {
				empfohleneVorteile.add(vorNachteil);
			} else {
				empfohleneNachteile.add(vorNachteil);
			}
		}
		// Both lists are sorted by name after filling, whatever the input order.
		Collections.sort(empfohleneNachteile, VorNachteil.NAME_COMPARATOR);
		Collections.sort(empfohleneVorteile, VorNachteil.NAME_COMPARATOR);
	}

	public final void setKosten(final Kosten kosten) {
		this.kosten = kosten;
	}
	
	public final void setLeittalente(final Collection<Talent> eintraege) {
		leittalente.clear();
		leittalente.addAll(eintraege);
	}

	public final void setModifikation(final BasiswertModifikation modifikation) {
		basiswertModifikationen.put(modifikation.getBasiswert(), modifikation);
	}

	/**
	 * Setzt die Nachteile des Heldenbausteins.
	 * @param nachteile neue Nachteile
	 */
	public final void setNachteile(
								final List<VorNachteilBonus> nachteile) {
		this.nachteile.clear();
		this.nachteile.addAll(nachteile);
	}

	/**
	 * Setzt die Sonderfertigkeitboni.
	 * @param sonderfertigkeiten Liste der Sonderfertigkeitboni
	 */
	public final void setSonderfertigkeiten(
									final List<SonderfertigkeitBonus> sonderfertigkeiten) {
		this.sonderfertigkeiten.clear();
		this.sonderfertigkeiten.addAll(sonderfertigkeiten);
	}

	/**
	 * @param talentboni Collection der Talentboni
	 */
	public final void setTalente(final List<Talentbonus> talentboni) {
		// Clearing removes the per-group lists too, so they must be rebuilt before einfuegen runs.
		this.talentboni.clear();
		initTalentBoni();
		for (final Talentbonus talentbonus : talentboni) {
			einfuegen(talentbonus);
		}
	}

	/** 
	 * Setzt die ungeeigneten VorNachteile und teilt sie nach Vorteilen und
	 * Nachteilen auf.
	 * @param ungeeignete Collection der ungeeigneten VorNachteile
	 */
	public final void setUngeeignete
											(final Collection<UngeeigneterVorNachteil> ungeeignete) {
		ungeeigneteNachteile.clear();
		ungeeigneteVorNachteile.clear();
		ungeeigneteVorteile.clear();
		for(UngeeigneterVorNachteil ungeeigneter : ungeeignete) {
			// The map keeps only the last entry for each VorNachteil, while the lists keep every
			// entry.
			ungeeigneteVorNachteile.put(ungeeigneter.getVorNachteil(), ungeeigneter);
			if(ungeeigneter.getVorNachteil().istVorteil()) {
				ungeeigneteVorteile.add(ungeeigneter);
			} else {
				ungeeigneteNachteile.add(ungeeigneter);
			}
		}
		// This sorts by the natural order of UngeeigneterVorNachteil.
		Collections.sort(ungeeigneteNachteile);
		Collections.sort(ungeeigneteVorteile);
	}

	public final void setVerbilligte(final List<VerbilligteSonderfertigkeit> verbilligte) {
		this.verbilligteSonderfertigkeiten.clear();		
		this.verbilligteSonderfertigkeiten.addAll(verbilligte);
	}
	
	public final void setVerbilligteVariante(final List<VerbilligteVariante> verbilligteVariante) {
		this.verbilligteVariante.clear();
		this.verbilligteVariante.addAll(verbilligteVariante);
	}
	
	public final void setVerbindungen(final int verbindungen) {
		this.verbindungen = verbindungen;
	}

	/**
	 * Ersetzt alle Voraussetzungen; Eigenschaftsvoraussetzungen werden
	 * zusaetzlich nach Eigenschaft abgelegt.
	 * @param voraussetzungen neue Voraussetzungen
	 */
	public final void setVoraussetzungen
																(final List<Voraussetzung> voraussetzungen) {
		// Both structures are cleared together so that the map only holds entries that are also in
		// the list.
		this.voraussetzungen.clear();
		this.eigenschaftsVoraussetzungen.clear();
		for (final Voraussetzung voraussetzung : voraussetzungen) {
			// Eigenschaft conditions go through the overload that also files them under their
			// Eigenschaft; all other conditions go into the list only.
			if(voraussetzung instanceof VoraussetzungEigenschaft) {
				einfuegen((VoraussetzungEigenschaft) voraussetzung);
			} else {
				einfuegen(voraussetzung);
			}
		}
	}

	/**
	 * Setzt die Vorteile des Heldenbausteins.
	 * @param vorteile neue Vorteile
	 */
	public final void setVorteile(final List<VorNachteilBonus> vorteile) {
		this.vorteile.clear();
		this.vorteile.addAll(vorteile);
	}

	/**
	 * Setzt die Zauberboni.
	 * 
	 * @param zauberboni Liste der Zauberboni
	 */
	public final void setZauberboni(final List<Zauberbonus> zauberboni) {
		this.zauberboni.clear();
		this.zauberboni.addAll(zauberboni);
	}

	@Override
	public final String toString() {
		return getName();
	}
	
	/**
	 * Erzeugt die XML-Darstellung des Heldenbausteins.
	 * @return das XML-Element des Heldenbausteins
	 */
	public IXMLElement toXml() {
		// Id and Kosten are always written. Every other section is written only when it has
		// content, so a missing element means empty.
		final IXMLElement xmlWurzel = erzeugeXmlWurzel();
		
		final IXMLElement idElement = new XMLElement("Id");
		idElement.setContent(getId());
		xmlWurzel.addChild(idElement);
		// kosten starts as KostenFest(0), so this has a value unless setKosten was given null.
		xmlWurzel.addChild(kosten.toXml());
		
		if (0 != voraussetzungen.size()) {
			final IXMLElement voraussetzungenElement = new XMLElement("Voraussetzungen");
			for(Voraussetzung voraussetzung : voraussetzungen) {
				voraussetzungenElement.addChild(voraussetzung.toXml());
			} 
			xmlWurzel.addChild(voraussetzungenElement);
		}
		
		if ((0 != eigenschaftsModifikationen.size())
									|| (0 != basiswertModifikationen.size())) {
			final IXMLElement modifikationenElement 
														= new XMLElement("Modifikationen");
			for(EigenschaftsModifikation modifikation : eigenschaftsModifikationen.values()) {
				modifikationenElement.addChild(modifikation.toXml());
			}
			for(BasiswertModifikation modifikation : basiswertModifikationen.values()) {
				modifikationenElement.addChild(modifikation.toXml());
			}			
			xmlWurzel.addChild(modifikationenElement);
		}
		  
		if(0 != vorteile.size()) {
			final IXMLElement vorteilBoniElement = new XMLElement("VorteilBoni");
			for(VorNachteilBonus bonus : vorteile) {
				vorteilBoniElement.addChild(bonus.toXml());
			}
			xmlWurzel.addChild(vorteilBoniElement);
		}
		
		// A Verbindungen value of 0 is not written.
		if(0 != verbindungen) {
			final IXMLElement verbindungenElement = new XMLElement("Verbindungen");
			verbindungenElement.setContent(String.valueOf(verbindungen));
			xmlWurzel.addChild(verbindungenElement);
		}
			
		if(0 != nachteile.size()) {
			final IXMLElement nachteilBoniElement = new XMLElement("NachteilBoni");
			for(VorNachteilBonus bonus : nachteile) {
				nachteilBoniElement.addChild(bonus.toXml());
			}		
			xmlWurzel.addChild(nachteilBoniElement);
		}

		// The factory may return null, and then no element is added.
		final IXMLElement empfohleneVorNachteileElement
											= FactoryEmpfohleneVorNachteileOut.erzeugen(this);
		if(null!=empfohleneVorNachteileElement) {
			xmlWurzel.addChild(empfohleneVorNachteileElement);
		}
		
		if(0 != ungeeigneteVorNachteile.size()) {
			final IXMLElement ungeeigneteVorNachteileElement 
															= new XMLElement("UngeeigneteVorNachteile");
			// Only the map is written, so duplicate VorNachteile come out once; the split lists
			// are not written.
			for(UngeeigneterVorNachteil ungeeigneterVorNachteil : ungeeigneteVorNachteile.values()) {
				ungeeigneteVorNachteileElement.addChild(ungeeigneterVorNachteil.toXml());
			}
			xmlWurzel.addChild(ungeeigneteVorNachteileElement);
		}
				
		// Talent bonuses are written without their grouping, in the HashMap order of the groups.
		if (hatTalentbonus()) {
			final IXMLElement talentBoniElement = new XMLElement("TalentBoni");
			for (final List<Talentbonus> liste : talentboni.values()) {
				for (final Talentbonus bonus : liste) {
					talentBoniElement.addChild(bonus.toXml());
				}	
			}
			xmlWurzel.addChild(talentBoniElement);
		}
		if(0 != leittalente.size()) {
			final IXMLElement leittalenteElement = new XMLElement("Leittalente");
			for(final Talent talent : leittalente) {
				IXMLElement talentElement = new XMLElement("Talent");
				talentElement.setContent(talent.getId());
				leittalenteElement.addChild(talentElement);
			}
			xmlWurzel.addChild(leittalenteElement);
		}
		
		if (0 != zauberboni.size()) {
			final IXMLElement zauberBoniElement = new XMLElement("ZauberBoni");
			for (final Zauberbonus zauberbonus : zauberboni) {
				zauberBoniElement.addChild(zauberbonus.toXml());
			}
			xmlWurzel.addChild(zauberBoniElement);
		}


		if (0 != sonderfertigkeiten.size()) {
			final IXMLElement sonderfertigkeitBoniElement
										= new XMLElement("SonderfertigkeitBoni");
			for (final SonderfertigkeitBonus bonus : sonderfertigkeiten) {
				sonderfertigkeitBoniElement.addChild(bonus.toXml());
			}
			xmlWurzel.addChild(sonderfertigkeitBoniElement);
		}
			
		if(0 != verbilligteSonderfertigkeiten.size()) {
			final IXMLElement verbilligteSonderfertigkeitenElement
												= new XMLElement("VerbilligteSonderfertigkeiten");
			for(VerbilligteSonderfertigkeit verbilligt : verbilligteSonderfertigkeiten) {
				verbilligteSonderfertigkeitenElement.addChild(verbilligt.toXml());
			}
			
			xmlWurzel.addChild(verbilligteSonderfertigkeitenElement);
		}
		
		if(0 != verbilligteVariante.size()) {
			final IXMLElement verbilligteVariantenElement
												= new XMLElement("VerbilligteVarianten");
			for(VerbilligteVariante verbilligtVariante : verbilligteVariante) {
				verbilligteVariantenElement.addChild(verbilligtVariante.toXml());
			}
			
			xmlWurzel.addChild(verbilligteVariantenElement);
		}
		return xmlWurzel;
	}
}
