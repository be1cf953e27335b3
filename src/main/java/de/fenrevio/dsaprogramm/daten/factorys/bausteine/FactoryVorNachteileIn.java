/*
 * Builds bonus lists for advantages or disadvantages from a group element whose tag name is fixed
 * when the instance is constructed. erzeugen takes the first child with that name and passes each
 * of its children to erzeugeBonus. erzeugeBonus reads VarianteAenderbar once for the whole bonus.
 * It then turns every child of the bonus into a VorNachteilWertBonus, using ermittleVariante to
 * turn the Variante attribute into a talent group, a talent, a localized text or the raw string. A
 * missing group gives an empty list.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilWertBonus;
import de.fenrevio.dsaprogramm.daten.xml.HeldenbausteinXmlTags;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryVorNachteileIn {
	/**
	 * Tag name searched for by erzeugen. Because it is set per instance, the same class can read
	 * differently named bonus groups.
	 */
	private final String xmlElement;

	public FactoryVorNachteileIn(String xmlElement){
		this.xmlElement = xmlElement;
	}

	/** Ermittelt zum übergebenen XML-Element ggf. die parametrierte Variante
	 * eines Bonus. */
	private Object ermittleVariante(IXMLElement elZweitBonus){
		String varStr = elZweitBonus.getAttribute(HeldenbausteinXmlTags.ATTR_VARIANTE);
		if(null == varStr){
			return null;
		}else{
			// Talentgruppe.getTalentgruppe and Talent.getTalent each receive the whole string,
			// prefix included. For example, a Variante of "Talent.X" is passed on as "Talent.X".
			if(varStr.startsWith("Talentgruppe.")){
				// TODO fehlerbehandlung falls NULL
				return Talentgruppe.getTalentgruppe(varStr);
			}else if(varStr.startsWith("Talent.")){
				// TODO fehlerbehandlung falls NULL
				return Talent.getTalent(varStr);	
			}else if(I18n.hatLokalisierungstext(varStr)){
				return I18n.i18n(varStr);
			}else{
				return varStr;	
			}
		}
	}
	
	/** Erzeugt einen Nachteilsbonus zum übergebenen XML-Element. */
	private VorNachteilBonus erzeugeBonus(IXMLElement elBonus){
		boolean varianteAenderbar; List<VorNachteilWertBonus> zweitBoni;
		zweitBoni = new ArrayList<>();
		String varAenderbarStr = elBonus.getAttribute(HeldenbausteinXmlTags.ATTR_VARIANTE_AENDERBAR);
		// An absent attribute means false. Otherwise Boolean.valueOf gives true only for "true" in
		// any letter case. The flag applies to this bonus and to every secondary bonus built
		// below.
		if(null == varAenderbarStr){
			varianteAenderbar = false;
		}else{
			varianteAenderbar = Boolean.valueOf(varAenderbarStr);
		}
		for(IXMLElement elZweitBonus: (Vector<IXMLElement>)elBonus.getChildren()){
			// TODO schematauglich machen
			VorNachteil nachteil = VorNachteil.getVorNachteil(
					elZweitBonus.getAttribute(HeldenbausteinXmlTags.ATTR_VORNACHTEIL));
			
			// The resolved variant decides which constructors are used. If it is null, the
			// one-argument forms are used and varianteAenderbar is not passed to the value.
			Object variante = ermittleVariante(elZweitBonus);
			
			VorNachteilWert vorNachteilWert; VorNachteilWertBonus zweitBonus;
			
			if(null == variante){
				vorNachteilWert = new VorNachteilWert(nachteil);
				zweitBonus = new VorNachteilWertBonus(vorNachteilWert);
			}else{
				vorNachteilWert = new VorNachteilWert(nachteil, variante, varianteAenderbar);
				// The bonus gets the raw attribute text, while the value gets the resolved object.
				// For "Talent.X", the value holds the Talent object and the bonus holds the string
				// "Talent.X".
				zweitBonus = new VorNachteilWertBonus(vorNachteilWert, elZweitBonus.getAttribute(HeldenbausteinXmlTags.ATTR_VARIANTE));
			}

			String zweitStufe = elZweitBonus.getAttribute(
					HeldenbausteinXmlTags.ATTR_STUFE);
			// Stufe is optional. A value that is present but not an integer makes Integer.valueOf
			// throw NumberFormatException, which aborts the whole erzeugen call.
			if(null != zweitStufe){
				vorNachteilWert.setStufe(Integer.valueOf(zweitStufe));
			}
			zweitBoni.add(zweitBonus);
		}
		return new VorNachteilBonus(zweitBoni, varianteAenderbar);
	}

	public final List<VorNachteilBonus> erzeugen(IXMLElement bausteinXml){
		List<VorNachteilBonus> boni = new ArrayList<>();
		// Only the first child with this name is read, and later elements with the same name are
		// ignored.
		IXMLElement grp = bausteinXml.getFirstChildNamed(xmlElement);
		
		if(null != grp){
			for(IXMLElement el: (Vector<IXMLElement>)grp.getChildren()){
				boni.add(erzeugeBonus(el));
			}
		}
		
		return boni;
	}
}
