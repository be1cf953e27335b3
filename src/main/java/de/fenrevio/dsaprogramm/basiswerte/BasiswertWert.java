/*
 * Holds one hero's state for one Basiswert: purchased points, preset points, bonus, a per-point
 * price history and the special-experience flag. The Basiswert supplies the rules and derived
 * numbers. This class adds zukauf and bonus to get the stage and books AP on the hero. Raising
 * zukauf charges each new point, and lowering it refunds the recorded price. Each actual change
 * notifies the hero's observers with the Basiswert.
 */
package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BasiswertWert implements Cloneable {

    /**
     * Clones each value so each copy has its own price list; Held and Basiswert references stay
     * shared.
     */
    public static ArrayList<BasiswertWert> deepCopy(Collection<BasiswertWert> basiswertWerte) {
        ArrayList<BasiswertWert> result = new ArrayList<BasiswertWert>(basiswertWerte.size());
        for (BasiswertWert basiswertWert : basiswertWerte)
            result.add(basiswertWert.clone());
        return result;        
    }

	private final Basiswert basiswert;

    private int bonus;

    private final Held held;

    /**
     * Entry i is the price paid for the i-th point, and slot 0 is a placeholder; every method
     * keeps the size at zukauf + 1.
     */
    private List<Integer> kosten;

    private boolean spezielleErfahrung;

    private int zukauf;

    /**
     * Points below this count are free in setZukauf.
     */
    private int zukaufVorgegeben;

    public BasiswertWert(Held held, Basiswert basiswert) {
        if (null == held || null == basiswert) {
            throw new IllegalArgumentException("Es wurde null als Argument uebergeben.");
        }
        this.basiswert = basiswert;
        bonus = 0;
        this.held = held;
        kosten = new ArrayList<Integer>();
        kosten.add(Integer.valueOf(0));
        spezielleErfahrung = false;
        zukauf = 0;
        zukaufVorgegeben = 0;
    }

    /** Setzt den Bonus auf den aktuellen Wert plus den uebergebenen Wert, 
    * falls die uebergebene Zahl nicht 0 ist.
    * @param value Eine Zahl.
     */
    public final void addiereBonuspunkte(int value) {
    	// A zero value changes nothing and notifies no one.
    	if (value != 0) {
	    	bonus += value;
	    	held.notifyObservers(basiswert);
    	}    	
    }

    /** Erstellt eine Kopie dieses Werts mit eigener Kostenliste.
     */
    @Override    
    protected BasiswertWert clone() {
        BasiswertWert result = null;
        try {
			result = (BasiswertWert) super.clone();        	
            // super.clone copies fields shallowly; a fresh kosten list keeps the two price
            // histories apart.
            result.kosten = new ArrayList<Integer>(kosten);                        
        } catch (CloneNotSupportedException e) {
        	// On failure the dialog is shown and null is returned.
        	DialogFehlermeldung.zeigeDialog(e);
        }
        return result;
    }
    
    @Override
    public boolean equals(Object otherObject) {
        if (null == otherObject) return false;
        
        // Requires the exact same class; the hero is not among the compared fields.
        if (!otherObject.getClass().equals(this.getClass())) return false;
        
        final BasiswertWert otherBasiswertWert = (BasiswertWert) otherObject; 
        
        return Util.equals(
        		basiswert, otherBasiswertWert.basiswert,
        		Integer.valueOf(bonus), Integer.valueOf(otherBasiswertWert.bonus),
        		kosten, otherBasiswertWert.kosten,
        		Boolean.valueOf(spezielleErfahrung), Boolean.valueOf(otherBasiswertWert.spezielleErfahrung),
        		Integer.valueOf(zukauf), Integer.valueOf(otherBasiswertWert.zukauf),
        		Integer.valueOf(zukaufVorgegeben), Integer.valueOf(otherBasiswertWert.zukaufVorgegeben)
        );
    }
    
    public final int getBasisstufe() {
        return basiswert.getBasisstufe(held);
    }

    public final Basiswert getBasiswert() {
        return basiswert;
    }

    public final int getBonus() {
        return bonus;
    }

    public final Held getHeld() {
        return held;
    }    

    public final String getName() {
        return basiswert.getName();
    }

    public final int getMaxZukauf() {
        return basiswert.getMaxZukauf(held);
    }

    public final int getModifikation() {
        return basiswert.getModifikation(held);
    }

    public final int getSteigerungskosten(Lernmethode lernmethode) {
        // FREI costs nothing. Otherwise SKT prices the step to zukauf + 1 in the Basiswert's
        // column, or in the column given by SPEZIELLE_ERFAHRUNG while the flag is set.
        if (lernmethode == Lernmethode.FREI) return 0;        	
        
        int steigerungsspalte = basiswert.getSteigerungsspalte();
        if (spezielleErfahrung) {
            steigerungsspalte = Lernmethode.SPEZIELLE_ERFAHRUNG.bestimmeSteigerungsfaktor(basiswert);
        }
        return SKT.getKosten(1 + zukauf, steigerungsspalte);
    }

    public final int getStufe() {
        // Computes the sum directly from the Basiswert's parts rather than through
        // Basiswert.getStufe(BasiswertWert).
        return basiswert.getBasisstufe(held) + basiswert.getModifikation(held)+ zukauf + bonus;
    }

    public final int getZukauf() {
        return zukauf;
    }

    public final boolean hatSpezielleErfahrung() {
        return spezielleErfahrung;
    }
        
    public final KonfliktBeschreibung pruefen() {
        return basiswert.pruefen(this);
    }

    public final void setBonus(int value) {
    	if (value != bonus) {
	    	bonus = value;
	    	held.notifyObservers(basiswert);
    	}    	
    }
    
    public final void setSpezielleErfahrung(boolean value) {
    	if (value != spezielleErfahrung) {
	        spezielleErfahrung = value;
	        held.notifyObservers(basiswert);
    	}
    }

    /**
     * Works one point at a time. For example, with zukaufVorgegeben 2 and zukauf 1, raising to 4
     * makes point 2 free and charges SKT for steps 3 and 4.
     */
    public final void setZukauf(int value, Lernmethode lernmethode) {
        if (value > zukauf) {
        	/*
        	 *  Der Preis ist 0, solange der Zukauf unter dem vorgegebenen Zukauf liegt.
        	 */
        	int apSum = 0;
            while (zukauf < value) {
                int preis;
                if (zukauf < zukaufVorgegeben) 
                	preis = 0;
                else {
                	preis = getSteigerungskosten(lernmethode);
                } 
                // Cleared once the first point is bought, so later points in the same call use the
                // normal column.
                spezielleErfahrung = false;
                kosten.add(Integer.valueOf(preis));
                apSum += preis;
                zukauf++;
            }
            // The hero's spent AP changes once per call by the total.
            held.addiereApEingesetzt(apSum);
        	held.notifyObservers(basiswert);
        	
        } else if (value < zukauf) {
            int apSum = 0;
            while (zukauf > value) {
                // remove(int) removes by index, here the last recorded price, so lowering refunds
                // exactly what each point cost, including 0 for free ones.
                apSum += kosten.remove(zukauf);
                zukauf--;
            }            
            held.addiereApEingesetzt(-apSum);            
            held.notifyObservers(basiswert);
        }
    }

    /**
     * Raising adds free points without charging AP, and lowering refunds like setZukauf. When
     * value equals zukauf, nothing changes, not even zukaufVorgegeben.
     */
    public final void setZukaufVorgegeben(int value) {
        if (value > zukauf) {
            while (zukauf < value) {
                // Price 0 is recorded so a later reduction refunds nothing for these points.
                kosten.add(Integer.valueOf(0));
                zukauf++;               
            }
                
            zukaufVorgegeben = value;
            held.notifyObservers(basiswert); 
        } else if (value < zukauf) {
            int apSum = 0;
            while (zukauf > value) {
                apSum += kosten.remove(zukauf);
                zukauf--;                                
            }
                
            held.addiereApEingesetzt(-apSum);
            zukaufVorgegeben = value;
            held.notifyObservers(basiswert);
        }
    }

}
