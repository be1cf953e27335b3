/*
 * Reads an element's TalentBoni child into a list of talent bonuses of three kinds. Fest gives
 * fixed bonuses on a talent list, Frei gives a bonus with a list of possible talents, and
 * AlteSpracheBosparanoUrTulamidya gives the old-language bonus. erzeugen sends each kind to its
 * own private builder, and erzeugeBonusFest relies on erzeugeTalentListe to decide which talents a
 * fixed bonus covers.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFestAlteSprache;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFrei;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusTyp;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListe;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListeFest;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryTalentBoniIn
{
	public FactoryTalentBoniIn()
	{
		
	}
	
	public final List<Talentbonus> erzeugen(IXMLElement pElement)
	{
		final List<Talentbonus> boni;
		
		boni = new ArrayList<Talentbonus>();
		
		final IXMLElement talentBoni = pElement.getFirstChildNamed("TalentBoni");
		
		if(null != talentBoni)
		{
			// The kinds are read one after the other, so the list groups all Fest bonuses first,
			// then Frei, then old-language bonuses. A document with Frei before Fest still yields
			// Fest first. Other child tags are ignored.
			final Vector<IXMLElement> xmlBoni = talentBoni.getChildrenNamed("Fest");
			
			for(IXMLElement b : xmlBoni)
			{
				boni.add(erzeugeBonusFest(b));
			}
			
			final Vector<IXMLElement> xmlFreie = talentBoni.getChildrenNamed("Frei");
			
			for(IXMLElement f : xmlFreie)
			{
				boni.add(erzeugeBonusFrei(f));
			}
			
			final Vector<IXMLElement> xmlASPU = talentBoni.getChildrenNamed("AlteSpracheBosparanoUrTulamidya");
			
			for(IXMLElement aspu : xmlASPU)
			{
				boni.add(erzeugeBonusAlteSprache(aspu));
			}
		}
		
		return boni;
	}
	
	/**
	 * The text of each child is parsed as one integer, in document order. The capacity of 2 only
	 * sizes the list and does not limit it.
	 */
	private TalentbonusFestAlteSprache erzeugeBonusAlteSprache(IXMLElement pElement)
	{
		final List<Integer> boni = new ArrayList<Integer>(2);
		
		for(IXMLElement eintrag : (Vector<IXMLElement>)pElement.getChildren())
		{
			final int bonus = Integer.valueOf(eintrag.getContent());
			
			boni.add(bonus);
		}
		
		return new TalentbonusFestAlteSprache(boni);
	}
	
	private TalentbonusFest erzeugeBonusFest(IXMLElement pElement)
	{
		TalentbonusFest tbFest;
		
		final TalentListe talentListe;
		final List<Integer> boni;
		
		// The TalentListe child is required; without it, erzeugeTalentListe calls getChildren on
		// null and throws.
		talentListe = erzeugeTalentListe(pElement.getFirstChildNamed("TalentListe"));
		
		boni = new ArrayList<Integer>();
		
		for(IXMLElement xmlBonus : (Vector<IXMLElement>)pElement.getChildrenNamed("Bonus"))
		{
			final int bonus = Integer.valueOf(xmlBonus.getContent());
			
			boni.add(bonus);
		}
		
		tbFest = new TalentbonusFest(talentListe, boni);
		
		// TODO: diese Informationen erweitern TalentbonusFest!
		if(null != pElement.getAttribute("Typ"))
		{
			// Any Typ value, whatever its text, sets ENTDECKER; only a missing attribute leaves
			// the type as the constructor set it.
			tbFest.setTyp(TalentbonusTyp.ENTDECKER);
		}
		
		if(null != pElement.getAttribute("Leittalent"))
		{
			// Presence alone counts, so Leittalent="false" also marks the bonus as a lead talent.
			tbFest.setLeittalent(true);
		}
		// ende
		
		return tbFest;
	}
	
	private TalentbonusFrei erzeugeBonusFrei(IXMLElement pElement)
	{
		final List<Talent> moeglicheTalente;
		
		// All children are read as talent ids regardless of tag name. The Bonus attribute is
		// required, because null makes Integer.valueOf throw.
		moeglicheTalente = new ArrayList<Talent>(pElement.getChildrenCount());
		
		for(IXMLElement xmlTalent : (Vector<IXMLElement>)pElement.getChildren())
		{
			final Talent talent = Talent.getTalent(xmlTalent.getContent());
			
			moeglicheTalente.add(talent);
		}
		
		final int bonus = Integer.valueOf(pElement.getAttribute("Bonus"));
		
		return new TalentbonusFrei(bonus, moeglicheTalente);
	}
	
	private TalentListe erzeugeTalentListe(IXMLElement pElement)
	{
		final Vector<IXMLElement> xmlTalente = pElement.getChildren();
		final String liste;
		final TalentListe talentListe;
		
		// The first child's tag alone picks the list type. An empty TalentListe makes get(0) throw
		// ArrayIndexOutOfBoundsException.
		liste = xmlTalente.get(0).getName();
		
		if(liste.equals("Talent"))
		{
			// For a Talent list, every child is read as a talent id, even if later children carry
			// other tags.
			final List<Talent> talente = new ArrayList<Talent>(xmlTalente.size());
			
			for(IXMLElement e : xmlTalente)
			{
				talente.add(Talent.getTalent(e.getContent()));
			}
			
			talentListe = new TalentListeFest(talente);
		}
		else
		{
			if(liste.equals("Fremdsprachen"))
			{
				talentListe = TalentListe.FREMDSPRACHEN;
			}
			else
			{
				if(liste.equals("Muttersprache"))
				{
					talentListe = TalentListe.MUTTERSPRACHE;
				}
				else
				{
					if(liste.equals("NichtMuttersprache"))
					{
						talentListe = TalentListe.NICHT_MUTTERSPRACHE;
					}
					else
					{
						if(liste.equals("SchriftenMuttersprache"))
						{
							talentListe = TalentListe.SCHRIFTEN_MUTTERSPRACHE;
						}
						else
						{
							throw new IllegalArgumentException("Es existiert keine Talent-Liste vom Typ " + liste);
						}
					}
				}
			}
		}
		
		return talentListe;
	}
}
