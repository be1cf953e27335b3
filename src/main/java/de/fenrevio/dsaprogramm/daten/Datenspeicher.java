package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.basis.Fernkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Nahkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.basis.Schild;
import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Der Datenspeicher haelt die Daten, die beim Programmstart in den Speicher geladen werden.
 */
public class Datenspeicher extends Observable {
	// //////////////////////////////////////////////////////////////////////////
	//
	// Konstanten
	//
	// //////////////////////////////////////////////////////////////////////////
	
	/**
	 * Konstante fuer Aenderungen an Fernkampfwaffen.
	 */
	public static final Object FERNKAMPFWAFFEN = new Object();
	
	/**
	 * Konstante fuer Aenderungen an Kulturen.
	 */
	public static final Object KULTUREN = new Object();

	/**
	 * Konstante fuer Aenderungen an Nahkampfwaffen.
	 */
	public static final Object NAHKAMPFWAFFEN = new Object();
	
	/**
	 * Konstante fuer Aenderungen an NameFactorys.
	 */
	public static final Object NAMEFACTORYS = new Object();
	
	/**
	 * Konstante fuer Aenderungen an Namenlisten.
	 */
	public static final Object NAMENLISTEN = new Object();

	/**
	 * Konstante fuer Aenderungen an Professionen.
	 */
	public static final Object PROFESSIONEN = new Object();
	
	/**
	 * Konstante fuer Aenderungen an den Rassen.
	 */
	public static final Object RASSEN = new Object();
	
	/**
	 * Konstante fuer Aenderungen an Ruestungen.
	 */
	public static final Object RUESTUNGEN = new Object();
	
	/**
	 * Konstante fuer Aenderungen an Schilden.
	 */
	public static final Object SCHILDE = new Object();

	// //////////////////////////////////////////////////////////////////////////
	//
	// Klassenattribute
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Das einzige Datenspeicher-Objekt.
	 */
	private static Datenspeicher DATENSPEICHER;
	
	// //////////////////////////////////////////////////////////////////////////
	//
	// Attribute
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Map der Fernkampfwaffen, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Fernkampfwaffe> fernkampfwaffen;
	
	/**
	 * Per ID angeforderte Fernkampfwaffen.
	 */
	private final Map<String, Fernkampfwaffe> fernkampfwaffenMap;
	
	/**
	 * Map der Kulturen, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Kultur> kulturen;
	
	/**
	 * Per ID angeforderte Kulturen.
	 */
	private final Map<String, Kultur> kulturenMap;
	
	/**
	 * Map der Nahkampfwaffen, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Nahkampfwaffe> nahkampfwaffen;
	
	/**
	 * Per ID angeforderte Nahkampfwaffen.
	 */
	private final Map<String, Nahkampfwaffe> nahkampfwaffenMap;
	
	/**
	 * Map der NameFactorys, deren IDs als Schluessel dienen.
	 */
	private final Map<String, NameFactory> nameFactorys;
	
	/**
	 * Per ID angeforderte NameFactorys.
	 */
	private final Map<String, NameFactory> nameFactorysMap;

	/**
	 * Map mit den Namenlisten, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Namenliste> namenlisten;
	
	/**
	 * Per ID angeforderte Namenlisten.
	 */
	private final Map<String, Namenliste> namenlistenMap;
	
	/**
	 * Map der Rassen, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Rasse> rassen;

	/**
	 * Per ID angeforderte Rassen.
	 */
	private final Map<String, Rasse> rassenMap;
	
	/**
	 * Map der Professionen, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Profession> professionen;

	/**
	 * Per ID angeforderte Professionen.
	 */
	private final Map<String, Profession> professionenMap;
	
	/**
	 * Map der Ruestungen, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Ruestung> ruestungen;
	
	/**
	 * Per ID angeforderte Ruestungen.
	 */
	private final Map<String, Ruestung> ruestungenMap;
	
	/**
	 * Map der Schilde, deren IDs als Schluessel dienen.
	 */
	private final Map<String, Schild> schilde;

	/**
	 * Per ID angeforderte Schilde.
	 */
	private final Map<String, Schild> schildeMap;

	// //////////////////////////////////////////////////////////////////////////
	//
	// Konstruktoren
	//
	// //////////////////////////////////////////////////////////////////////////
	
	/**
	 * Holt die Instanz des Datenspeichers und initialisiert diese falls noetig.
	 * @return
	 */
	public static Datenspeicher getInstanz() {
		// The instance is created on the first call. If the constructor throws, the dialog is
		// shown and null is returned. DATENSPEICHER stays null, so the next call tries again.
		if (null == DATENSPEICHER) {
			try {
				DATENSPEICHER = new Datenspeicher();				
			} catch (Exception excpetion) {
				DialogFehlermeldung.zeigeDialog(
					"Der Datenspeicher konnte nicht initialisiert werden.", excpetion);
			}
		}
		
		return DATENSPEICHER;
	}

	/**
	 * Privater Konstruktor zum Initialisieren.
	 * @throws Exception
	 */
	private Datenspeicher() throws Exception {
		// Initialisiere Attribute
		this.fernkampfwaffen = new HashMap<String, Fernkampfwaffe>();
		// Each type has two maps. The first holds the registered elements: the list getters return
		// them, einfuegen and entfernen change them, and the set methods replace them. The ...Map
		// one caches the instances handed out by the single get methods, one object per ID. The
		// two maps are never synchronised with each other.
		this.fernkampfwaffenMap = new HashMap<String, Fernkampfwaffe>();
		
		this.kulturen = new HashMap<String, Kultur>();
		this.kulturenMap = new HashMap<String, Kultur>();
		
		this.nahkampfwaffen = new HashMap<String, Nahkampfwaffe>();
		this.nahkampfwaffenMap = new HashMap<String, Nahkampfwaffe>();
		
		this.nameFactorys = new HashMap<String, NameFactory>();
		this.nameFactorysMap = new HashMap<String, NameFactory>();
		
		this.namenlisten = new HashMap<String, Namenliste>();
		this.namenlistenMap = new HashMap<String, Namenliste>();
		
		// Only the initial capacity differs from the other maps. More entries still fit, since the
		// map grows as needed.
		this.rassen = new HashMap<String, Rasse>(6);
		this.rassenMap = new HashMap<String, Rasse>();
		
		this.professionen = new HashMap<String, Profession>();
		this.professionenMap = new HashMap<String, Profession>();
		
		this.ruestungen = new HashMap<String, Ruestung>();
		this.ruestungenMap = new HashMap<String, Ruestung>();
		
		this.schilde = new HashMap<String, Schild>();
		this.schildeMap = new HashMap<String, Schild>();
	}

	
	// //////////////////////////////////////////////////////////////////////////
	//
	// Anfragen an den Datenspeicher
	//
	// //////////////////////////////////////////////////////////////////////////
	
	/**
	 * Fuegt eine Fernkampfwaffe ein, wenn sie noch nicht enthalten ist. Anderenfalls 
	 * wird die bisherige Fernkampfwaffe ersetzt.
	 */
	public final void einfuegen(Fernkampfwaffe fernkampfwaffe) {
		this.fernkampfwaffen.put(fernkampfwaffe.getId(), fernkampfwaffe);
		
		setChanged();
		notifyObservers(FERNKAMPFWAFFEN);
	}
	
	/**
	 * Fuegt eine Kultur ein, wenn sie noch nicht enthalten ist. Anderenfalls wird die 
	 * bisherige Kultur ersetzt.
	 */
	public final void einfuegen(Kultur kultur) {
		// An element is keyed by getId(), and an element with an ID already present replaces the
		// old one. The element is not put into kulturenMap, so a later getKultur with the same ID
		// returns it only if it came from getKultur in the first place. Otherwise a different,
		// newly created object is returned.
		this.kulturen.put(kultur.getId(), kultur);
		
		// setChanged is required here, because Observable.notifyObservers informs nobody unless
		// the changed flag is set. Observers receive the type constant as argument and can tell
		// the category by identity, since each constant is a distinct plain Object.
		setChanged();
		notifyObservers(KULTUREN);
	}
	
	/**
	 * Fuegt eine Nahkampfwaffe ein, wenn sie noch nicht enthalten ist. Anderenfalls 
	 * wird die bisherige Nahkampfwaffe ersetzt.
	 */
	public final void einfuegen(Nahkampfwaffe nahkampfwaffe) {
		this.nahkampfwaffen.put(nahkampfwaffe.getId(), nahkampfwaffe);
		
		setChanged();
		notifyObservers(NAHKAMPFWAFFEN);
	}

	/**
	 * Fuegt eine NameFactory ein, wenn sie noch nicht enthalten ist. Anderenfalls wird 
	 * die bisherige NameFactory ersetzt.
	 */
	public final void einfuegen(NameFactory nameFactory) {
		this.nameFactorys.put(nameFactory.getId(), nameFactory);
		
		setChanged();
		notifyObservers(NAMEFACTORYS);
	}

	/**
	 * Fuegt eine Namenliste ein, wenn sie noch nicht enthalten ist. Anderenfalls wird die bisherige 
	 * Namenliste mit der gleichen ID ersetzt.
	 */
	public final void einfuegen(Namenliste namenliste) {
		this.namenlisten.put(namenliste.getId(), namenliste);
		
		setChanged();
		notifyObservers(NAMENLISTEN);
	}

	/**
	 * Fuegt eine Profession ein, wenn sie noch nicht enthalten ist. Anderenfalls wird die 
	 * bisherige Profession ersetzt.
	 */
	public final void einfuegen(Profession profession) {
		this.professionen.put(profession.getId(), profession);
		
		setChanged();
		notifyObservers(PROFESSIONEN);
	}
	
	/**
	 * Fuegt eine Rasse ein, wenn sie noch nicht enthalten ist. Anderenfalls wird die bisherige 
	 * Rasse ersetzt.
	 */
	public final void einfuegen(Rasse rasse) {
		this.rassen.put(rasse.getId(), rasse);
		
		setChanged();
		notifyObservers(RASSEN);
	}
	
	/**
	 * Fuegt eine Ruestung ein, wenn sie noch nicht enthalten ist. Anderenfalls wird die 
	 * bisherige Ruestung ersetzt.
	 */
	public final void einfuegen(Ruestung ruestung) {
		this.ruestungen.put(ruestung.getId(), ruestung);
		
		setChanged();
		notifyObservers(RUESTUNGEN);
	}

	/**
	 * Fuegt einen Schild ein, wenn er noch nicht enthalten ist. Anderenfalls wird 
	 * der bisherige Schild ersetzt.
	 */
	public final void einfuegen(Schild schild) {
		this.schilde.put(schild.getId(), schild);
		
		setChanged();
		notifyObservers(SCHILDE);
	}
	
	/**
	 * Entfernt eine Fernkampfwaffe.
	 */
	public final void entfernen(Fernkampfwaffe fernkampfwaffe) {
		// Only the registered map is changed. The instance stays in fernkampfwaffenMap, so
		// getFernkampfwaffe with this ID still returns the same object afterwards.
		this.fernkampfwaffen.remove(fernkampfwaffe.getId());
		
		setChanged();
		notifyObservers(FERNKAMPFWAFFEN);
	}
	
	/**
	 * Entfernt eine Nahkampfwaffe.
	 */
	public final void entfernen(Nahkampfwaffe nahkampfwaffe) {
		this.nahkampfwaffen.remove(nahkampfwaffe.getId());
		
		setChanged();
		notifyObservers(NAHKAMPFWAFFEN);
	}

	/**
	 * Entfernt eine NameFactory.
	 */
	public final void entfernen(NameFactory nameFactory) {
		this.nameFactorys.remove(nameFactory.getId());
		
		setChanged();
		notifyObservers(NAMEFACTORYS);
	}

	/**
	 * Entfernt eine Namenliste.
	 */
	public final void entfernen(Namenliste namenliste) {
		this.namenlisten.remove(namenliste.getId());
		
		setChanged();
		notifyObservers(NAMENLISTEN);
	}
	
	/**
	 * Entfernt eine Ruestung.
	 */
	public final void entfernen(Ruestung ruestung) {
		this.ruestungen.remove(ruestung.getId());
		
		setChanged();
		notifyObservers(RUESTUNGEN);
	}

	/**
	 * Entfernt einen Schild aus dem Speicher.
	 */
	public final void entfernen(Schild schild) {
		this.schilde.remove(schild.getId());
		
		setChanged();
		notifyObservers(SCHILDE);
	}
	
	/**
	 * Prueft ob der Speicher eine Ruestung mit der ID enthaelt.
	 * @return
	 */
	public final boolean enthaeltRuestung(String nativeID) {
		return this.ruestungen.containsKey(nativeID);
	}
	
	/**
	 * Holt eine Fernkampfwaffe aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 */
	public final Fernkampfwaffe getFernkampfwaffe(String nativeID) {
		// This never returns null for an unknown ID. A new element is created with only the ID,
		// cached and returned on every later call. It is not registered, so it does not appear in
		// getFernkampfwaffen until it is inserted.
		if (!this.fernkampfwaffenMap.containsKey(nativeID)) {
			this.fernkampfwaffenMap.put(nativeID, new Fernkampfwaffe(nativeID));
		}
			
		return this.fernkampfwaffenMap.get(nativeID);			
	}

	/**
	 * Holt alle im Datenspeicher enthaltenen Fernkampfwaffen.
	 * @return bekannte Fernkampfwaffen
	 */
	public final List<Fernkampfwaffe> getFernkampfwaffen() {
		// Each call builds a new sorted list. Changing the list does not change the store. Every
		// ID appears at most once, since the source map is keyed by ID.
		ArrayList<Fernkampfwaffe> fernkampfwaffenListe = 
			new ArrayList<Fernkampfwaffe>(this.fernkampfwaffen.values());
		Collections.sort(fernkampfwaffenListe, Fernkampfwaffe.NAME_COMPARATOR);
		return fernkampfwaffenListe;
	}

	/**
	 * Holt eine Kultur aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 * @param nativeID Identifikation der Kultur
	 * @return die Kultur
	 */
	public final Kultur getKultur(String nativeID) {
		if (!this.kulturenMap.containsKey(nativeID)) {
			this.kulturenMap.put(nativeID, new Kultur(nativeID));
		}
			
		return this.kulturenMap.get(nativeID);			
	}

	/**
	 * Holt alle im Datenspeicher enthaltenen Kulturen.
	 * @return bekannte Kulturen
	 */
	public final List<Kultur> getKulturen() {
		ArrayList<Kultur> kulturenListe = new ArrayList<Kultur>(this.kulturen.values());
		Collections.sort(kulturenListe, Kultur.NAME_COMPARATOR);
		return kulturenListe;
	}

	/**
	 * Holt eine Nahkampfwaffe aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 */
	public final Nahkampfwaffe getNahkampfwaffe(String nativeID) {
		if (!this.nahkampfwaffenMap.containsKey(nativeID)) {
			this.nahkampfwaffenMap.put(nativeID, new Nahkampfwaffe(nativeID));
		}
			
		return this.nahkampfwaffenMap.get(nativeID);			
	}

	/**
	 * Holt alle im Datenspeicher enthaltenen Nahkampfwaffen.
	 * @return bekannte Nahkampfwaffen
	 */
	public final List<Nahkampfwaffe> getNahkampfwaffen() {
		ArrayList<Nahkampfwaffe> nahkampfwaffenListe = 
			new ArrayList<Nahkampfwaffe>(this.nahkampfwaffen.values());
		Collections.sort(nahkampfwaffenListe, Nahkampfwaffe.NAME_COMPARATOR);
		return nahkampfwaffenListe;
	}

	/**
	 * Holt eine NameFactory aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 */
	public final NameFactory getNameFactory(String nativeID) {
		if (!this.nameFactorysMap.containsKey(nativeID)) {
			this.nameFactorysMap.put(nativeID, new NameFactory(nativeID));
		}
			
		return this.nameFactorysMap.get(nativeID);			
	}
	
	/**
	 * Holt alle im Datenspeicher enthaltenen NameFactorys.
	 * @return bekannte NameFactorys
	 */
	public final List<NameFactory> getNameFactorys() {
		ArrayList<NameFactory> nameFactoryListe = 
			new ArrayList<NameFactory>(this.nameFactorys.values());
		// NameFactorys and Namenlisten are sorted by BEZEICHNUNG_COMPARATOR, the other types by
		// NAME_COMPARATOR.
		Collections.sort(nameFactoryListe, NameFactory.BEZEICHNUNG_COMPARATOR);
		return nameFactoryListe;
	}
	
	/**
	 * Gibt die Namenliste mit übergebener ID zurueck. Ist die Namenliste noch nicht vorhanden, 
	 * so wird sie erzeugt.
	 * @param nativeID Identifikation der Namenliste.
	 * @return Namenliste
	 */
	public final Namenliste getNamenliste(String nativeID) {
		if (!this.namenlistenMap.containsKey(nativeID)) {
			this.namenlistenMap.put(nativeID, new Namenliste(nativeID));
		}
			
		return this.namenlistenMap.get(nativeID);			
	}

	/**
	 * Holt alle im Datenspeicher enthaltenen Namenlisten.
	 * @return bekannte Namenlisten
	 */
	public final List<Namenliste> getNamenlisten() {
		ArrayList<Namenliste> namenlistenListe = 
			new ArrayList<Namenliste>(this.namenlisten.values());
		Collections.sort(namenlistenListe, Namenliste.BEZEICHNUNG_COMPARATOR);
		return namenlistenListe;
	}

	/**
	 * Holt eine Profession aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 * @param nativeID Identifikation der Profession
	 * @return die Profession
	 */
	public final Profession getProfession(String nativeID) {
		if (!this.professionenMap.containsKey(nativeID)) {
			this.professionenMap.put(nativeID, new Profession(nativeID));
		}
			
		return this.professionenMap.get(nativeID);			
	}
	
	/**
	 * Holt alle im Datenspeicher enthaltenen Professionen.
	 * @return bekannte Professionen
	 */
	public final List<Profession> getProfessionen() {
		ArrayList<Profession> professionenListe = new ArrayList<Profession>(this.professionen.values());
		Collections.sort(professionenListe, Profession.NAME_COMPARATOR);
		return professionenListe;
	}
	
	/**
	 * Holt eine Rasse aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 * @param nativeID Identifikation der Rasse
	 * @return die Rasse
	 */
	public final Rasse getRasse(String nativeID) {
		if (!this.rassenMap.containsKey(nativeID)) {
			this.rassenMap.put(nativeID, new Rasse(nativeID));
		}
			
		return this.rassenMap.get(nativeID);			
	}
	
	/**
	 * Holt alle im Datenspeicher enthaltenen Rassen.
	 * @return bekannte Rassen
	 */
	public final List<Rasse> getRassen() {
		ArrayList<Rasse> rassenListe = new ArrayList<Rasse>(this.rassen.values());
		Collections.sort(rassenListe, Rasse.NAME_COMPARATOR);
		return rassenListe;
	}

	/**
	 * Holt eine Ruestung aus dem Speicher; ist sie noch nicht vorhanden, wird sie erzeugt.
	 */
	public final Ruestung getRuestung(String nativeID) {
		if (!this.ruestungenMap.containsKey(nativeID)) {
			this.ruestungenMap.put(nativeID, new Ruestung(nativeID));
		}
			
		return this.ruestungenMap.get(nativeID);			
	}

	/**
	 * Holt alle im Datenspeicher enthaltenen Ruestungen.
	 * @return bekannte Ruestungen
	 */
	public final List<Ruestung> getRuestungen() {
		ArrayList<Ruestung> ruestungenListe = 
			new ArrayList<Ruestung>(this.ruestungen.values());
		Collections.sort(ruestungenListe, Ruestung.NAME_COMPARATOR);
		return ruestungenListe;
	}

	/**
	 * Holt einen Schild aus dem Speicher; ist er noch nicht vorhanden, wird er erzeugt.
	 */
	public final Schild getSchild(String nativeID) {
		if (!this.schildeMap.containsKey(nativeID)) {
			this.schildeMap.put(nativeID, new Schild(nativeID));
		}
			
		return this.schildeMap.get(nativeID);			
	}

	/**
	 * Holt alle im Datenspeicher enthaltenen Schilde.
	 * @return bekannte Schilde
	 */
	public final List<Schild> getSchilde() {
		ArrayList<Schild> schildeListe = new ArrayList<Schild>(this.schilde.values());
		Collections.sort(schildeListe, Schild.NAME_COMPARATOR);
		return schildeListe;
	}
	
	/**
	 * Datenlader fills the instance from getInstanz through the set methods. All registered
	 * categories are replaced, with one notification per category.
	 */
	public final void ladeDaten() throws Exception {
		Datenlader.ladeDaten();
	}
	
	/**
	 * Setzt die Fernkampfwaffen im Datenspeicher auf die Übergebenen.
	 */
	final void setFernwaffen(Collection<Fernkampfwaffe> fernkampfwaffen) {
		// The map is cleared first, so elements missing from the new collection are dropped, and
		// an empty collection leaves the category empty. If the collection holds several elements
		// with the same ID, the last one wins. fernkampfwaffenMap is not cleared, so objects
		// handed out earlier by getFernkampfwaffe keep their identity across a reload.
		this.fernkampfwaffen.clear();

		for (Fernkampfwaffe fernkampfwaffe : fernkampfwaffen) {
			this.fernkampfwaffen.put(fernkampfwaffe.getId(), fernkampfwaffe);
		}

		// Observers are notified once after the whole collection is in place, not once per
		// element.
		setChanged();
		notifyObservers(FERNKAMPFWAFFEN);
	}
	
	/**
	 * Setzt die Kulturen im Datenspeicher auf die Übergebenen.
	 */
	final void setKulturen(Collection<Kultur> kulturen) {
		this.kulturen.clear();

		for (Kultur kultur : kulturen) {
			this.kulturen.put(kultur.getId(), kultur);
		}

		setChanged();
		notifyObservers(KULTUREN);
	}
	
	/**
	 * Setzt die Nahkampfwaffen im Datenspeicher auf die Übergebenen.
	 */
	final void setNahkampfwaffen(Collection<Nahkampfwaffe> nahkampfwaffen) {
		this.nahkampfwaffen.clear();

		for (Nahkampfwaffe nahkampfwaffe : nahkampfwaffen) {
			this.nahkampfwaffen.put(nahkampfwaffe.getId(), nahkampfwaffe);
		}

		setChanged();
		notifyObservers(NAHKAMPFWAFFEN);
	}
	
	/**
	 * Ersetzt die NameFactorys im Speicher durch eine Sammlung von NameFactorys.
	 */
	final void setNameFactorys(Collection<NameFactory> nameFactorys) {
		this.nameFactorys.clear();

		for (NameFactory nameFactory : nameFactorys) {
			this.nameFactorys.put(nameFactory.getId(), nameFactory);
		}

		setChanged();
		notifyObservers(NAMEFACTORYS);
	}
	
	/**
	 * Ersetzt die Namenlisten im Speicher durch eine Sammlung von Namenlisten.
	 */
	final void setNamenlisten(Collection<Namenliste> namenlisten) {
		this.namenlisten.clear();

		for (Namenliste namenliste : namenlisten) {
			this.namenlisten.put(namenliste.getId(), namenliste);
		}

		setChanged();
		notifyObservers(NAMENLISTEN);
	}
	
	/**
	 * Setzt die Professionen im Datenspeicher auf die Übergebenen.
	 */
	final void setProfessionen(Collection<Profession> professionen) {
		this.professionen.clear();

		for (Profession profession : professionen) {
			this.professionen.put(profession.getId(), profession);
		}

		setChanged();
		notifyObservers(PROFESSIONEN);
	}
	
	/**
	 * Setzt die Rassen im Datenspeicher auf die Übergebenen.
	 */
	final void setRassen(Collection<Rasse> rassen) {
		this.rassen.clear();

		for (Rasse rasse : rassen) {
			this.rassen.put(rasse.getId(), rasse);
		}

		setChanged();
		notifyObservers(RASSEN);
	}

	/**
	 * Ersetzt die Ruestungen im Speicher durch eine Sammlung von Ruestungen.
	 */
	final void setRuestungen(Collection<Ruestung> ruestungen) {
		this.ruestungen.clear();

		for (Ruestung ruestung : ruestungen) {
			this.ruestungen.put(ruestung.getId(), ruestung);
		}

		setChanged();
		notifyObservers(RUESTUNGEN);
	}

	/**
	 * Ersetzt die Schilde im Speicher durch eine Sammlung von Schilden.
	 */
	final void setSchilde(Collection<Schild> schilde) {
		this.schilde.clear();

		for (Schild schild : schilde) {
			this.schilde.put(schild.getId(), schild);
		}

		setChanged();
		notifyObservers(SCHILDE);
	}

	/**
	 * This delegates to Datenspeicherer with the given directory. The store itself is not changed.
	 */
	public final void speichereDaten(File datenverzeichnis) {
		Datenspeicherer.speichereDaten(datenverzeichnis);
	}
}
