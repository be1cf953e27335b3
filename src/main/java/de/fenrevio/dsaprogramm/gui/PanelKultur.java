/*
 * Lets the user pick a culture for the hero from the data store's culture list, shows an HTML
 * summary of the highlighted culture, and marks cultures that are not allowed in the current step.
 * The constructor fills the allowed set with every loaded culture, so nothing is marked until
 * setMoeglicheKulturen replaces it. The list renderer reads that set each time a cell is painted.
 * Choosing a culture writes it into the hero and hands its possible professions to the profession
 * panel passed in at construction, which uses them to mark its own entries.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Panel für die Auswahl der Kultur und Anzeige der Informationen zur Kultur.
 */
class PanelKultur extends PanelHeldenbaustein<Kultur> {

	/**
	 * Translation key for the tooltip on list entries that are missing from moeglicheKulturen.
	 */
	private final static String NICHT_MOEGLICH = "PanelKultur.KulturUndRasseNichtKombinierbar"; //$NON-NLS-1$

	private final static String MUTTERSPRACHE = "PanelKultur.Muttersprache"; //$NON-NLS-1$
	final static String ZWEITSPRACHE = "PanelKultur.Zweitsprache"; //$NON-NLS-1$

	private final static String PROFESSIONEN = "PanelKultur.Professionen"; //$NON-NLS-1$
	private final static String LEITZAUBER = "PanelKultur.Leitzauber"; //$NON-NLS-1$

	/**
	 * Cultures the renderer draws normally; any other entry gets the error colour and a tooltip.
	 * Lookups go through a HashSet, so they depend on Kultur's equals and hashCode.
	 */
	private final Collection<Kultur> moeglicheKulturen = new HashSet<Kultur>();

	private final PanelProfession panelProfession;

	PanelKultur(final PanelProfession panelProfession) {
		super();
		// getBausteine is safe to call here because it reads only the data store and no field of
		// this panel, which is not fully built yet.
		for (final Kultur kultur : getBausteine())
			moeglicheKulturen.add(kultur);
		this.panelProfession = panelProfession;
		setListCellRenderer(new KulturListCellRenderer());
	}

	@Override
	boolean bausteineGeaendert(final Object arg) {
		// Only the argument Datenspeicher.KULTUREN counts as a change to cultures; a null argument
		// yields false.
		return Datenspeicher.KULTUREN.equals(arg);
	}

	@Override
	final Kultur[] getBausteine() {
		// Builds a new array from the store's list on every call, so later changes to that list do
		// not alter the returned array.
		final List<Kultur> result = Datenspeicher.getInstanz().getKulturen();
		return result.toArray(new Kultur[result.size()]);
	}

	@Override
	final String getInformationen(final Kultur baustein) {
		// Assembles one HTML page in a fixed order: name and cost, requirements, modifications,
		// automatic, recommended and unsuitable advantages and disadvantages, professions, talent
		// bonuses per group, lead talents, spell bonuses, lead spells, then special abilities.
		final StringBuilder sb = new StringBuilder("<html><body>"); //$NON-NLS-1$

		// Name & Gp-Kosten anzeigen
		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(baustein.getName());
		sb.append("</b></p>"); //$NON-NLS-1$
		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n("PanelHeldenbaustein.Generierungskosten")); //$NON-NLS-1$
		sb.append(": </b>"); //$NON-NLS-1$
		// The cost is asked for the current hero, so the shown value can differ from one hero to
		// another.
		sb.append(baustein.getGpKosten(held));
		sb.append(" "); //$NON-NLS-1$
		sb.append(I18n.i18n("PanelHeldenbaustein.Gp")); //$NON-NLS-1$
		sb.append("</p>"); //$NON-NLS-1$

		// Voraussetzungen
		appendVoraussetzungen(sb, baustein.getVoraussetzungen());
		appendModifikationen(sb, baustein.getModifikationen(), baustein);
		appendAutomatischeVorNachteile(sb, baustein.getVorteile(), baustein.getNachteile(), baustein.getVerbindungen());
		appendEmpfohleneVorNachteile(sb, baustein.getEmpfohleneVorteile(), baustein.getEmpfohleneNachteile());
		appendUngeeigneteVorNachteile(sb, baustein.getUngeeigneteVorteile(), baustein.getUngeeigneteNachteile());

		// Professionen
		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n(PROFESSIONEN));
		sb.append(":</b> "); //$NON-NLS-1$
		// Appended through its toString, as StringBuilder.append(Object) does.
		sb.append(baustein.getMoeglicheProfessionen());
		sb.append("</p>"); //$NON-NLS-1$

		// Talentboni
		sb.append("<br><p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n("PanelHeldenbaustein.Talente")); //$NON-NLS-1$
		sb.append("</b></p>"); //$NON-NLS-1$
		for (final Talentgruppe tg : Talentgruppe.getTalentgruppen()) {
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(tg.getKuerzel());
			sb.append(": </b>"); //$NON-NLS-1$
			final List boni = baustein.getTalentboni(tg);

			// The language group always starts with the native language and a fixed KL-2 suffix,
			// then the second languages joined with "or". The "; " separator is added only when
			// further bonuses follow, so a culture with no second language and no bonuses shows
			// just the native-language entry.
			if (Talentgruppe.SPRACHEN == tg) {
				sb.append(I18n.i18n(MUTTERSPRACHE));
				sb.append(" "); //$NON-NLS-1$
				sb.append(baustein.getMuttersprache());
				sb.append(" ("); //$NON-NLS-1$
				sb.append(Eigenschaft.KL.getKuerzel());
				sb.append("-2)"); //$NON-NLS-1$
				if (baustein.hatZweitsprache()) {
					sb.append("; "); //$NON-NLS-1$
					sb.append(I18n.i18n(ZWEITSPRACHE));
					sb.append(" "); //$NON-NLS-1$
					sb.append(Strings.erzeugeAufzaehlungMitOder(baustein.getZweitsprachen()));
				}
				if (0 < boni.size())
					sb.append("; "); //$NON-NLS-1$
			}
			// An empty bonus list shows "-" for every group except languages, which already carry
			// the native-language text.
			if (0 < boni.size())
				sb.append(Strings.erzeugeAufzaehlung(boni));
			else if (Talentgruppe.SPRACHEN != tg)
				sb.append("-"); //$NON-NLS-1$
			sb.append("</p>"); //$NON-NLS-1$
		}
		if (baustein.hatLeittalente()) {
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(I18n.i18n("PanelHeldenbaustein.Leittalente"));
			sb.append(":</b> "); //$NON-NLS-1$
			sb.append(Strings.erzeugeAufzaehlung(baustein.getLeittalente()));
			sb.append("</p>"); //$NON-NLS-1$
		}

		// Zauberboni
		appendZauber(sb, baustein.getZauberboni());
		if (baustein.hatZusaetzlicheLeitzauber()) {
			sb.append("<p>"); //$NON-NLS-1$
			// The translated text is used as a format pattern with the number of lead spells as
			// its only argument.
			sb.append(String.format(I18n.i18n(LEITZAUBER), baustein.getAnzahlLeitzauber()));
			sb.append("</p>"); //$NON-NLS-1$
		}

		// Sonderfertigkeiten
		appendSonderfertigkeiten(sb, baustein.getSonderfertigkeiten());
		appendVerbilligteSonderfertigkeiten(sb, baustein.getVerbilligteSonderfertigkeiten(),
				baustein.getVerbilligteVarianten());

		sb.append("</body></html>"); //$NON-NLS-1$
		return sb.toString();
	}

	@Override
	final void setGewaehlterBaustein(final Kultur baustein) {
		// A null selection sets the placeholder culture LEERE_KULTUR and passes its professions
		// on. This keeps the profession panel from flagging entries against the previously chosen
		// culture.
		if (null != baustein) {
			held.setKultur(baustein);
			panelProfession.setMoeglicheProfessionen(baustein.getMoeglicheProfessionen());
		} else {
			held.setKultur(Kultur.LEERE_KULTUR);
			panelProfession.setMoeglicheProfessionen(Kultur.LEERE_KULTUR.getMoeglicheProfessionen());
		}
	}

	/**
	 * Setzt die Liste der möglichen Kulturen (im aktuellen Konfigurationsschritt)
	 * intern.
	 */
	public final void setMoeglicheKulturen(final Collection<Kultur> moeglicheKulturen) {
		// Clearing and refilling keeps the same set object that the renderer reads. No repaint is
		// triggered here, so the new marks appear on the list's next repaint.
		this.moeglicheKulturen.clear();
		this.moeglicheKulturen.addAll(moeglicheKulturen);
	}

	private class KulturListCellRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(final JList liste, final Object wert, final int index,
				final boolean isSelected, final boolean cellHasFocus) {
			final JLabel label = (JLabel) super.getListCellRendererComponent(liste, wert, index, isSelected,
					cellHasFocus);
			// The super call already resets the foreground for each cell, but the tooltip is not
			// reset. Allowed entries therefore clear it explicitly, because the renderer component
			// is reused for every cell.
			if (moeglicheKulturen.contains(wert)) {
				label.setToolTipText(null);
			} else {
				label.setForeground(Util.FEHLERFARBE);
				label.setToolTipText(I18n.i18n(NICHT_MOEGLICH));
			}
			return label;
		}

	}

}
