/*
 * Lets the user choose a profession and shows an HTML summary of the highlighted one. List entries
 * that the current MoeglicheProfessionen rule rejects are drawn in the error colour with a
 * tooltip. The rule starts as a MoeglicheProfessionenAlleAusser over an empty list. PanelKultur
 * replaces it through setMoeglicheProfessionen whenever a culture is chosen or cleared. Choosing a
 * profession writes it into the hero, and LEERE_PROFESSION is used when nothing is selected.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Panel für die Auswahl der Profession und Anzeige der Informationen zur
 * Profession.
 */
class PanelProfession extends PanelHeldenbaustein<Profession> {

	private final static String NICHT_MOEGLICH = "PanelProfession.NichtKombinierbar"; //$NON-NLS-1$

	private final static String ZEITAUFWENDIG = "PanelProfession.Zeitaufwendig"; //$NON-NLS-1$

	private final static String BESONDERER_BESITZ = "PanelProfession.BesondererBesitz"; //$NON-NLS-1$

	/**
	 * Never null. It is replaced as a whole by setMoeglicheProfessionen, and the renderer asks it
	 * about each cell it paints.
	 */
	private MoeglicheProfessionen moeglicheProfessionen = new MoeglicheProfessionenAlleAusser(
			Collections.EMPTY_LIST);

	PanelProfession() {
		super();
		setListCellRenderer(new ProfessionListCellRenderer());
	}

	@Override
	boolean bausteineGeaendert(final Object arg) {
		return Datenspeicher.PROFESSIONEN.equals(arg);
	}

	@Override
	Profession[] getBausteine() {
		final List<Profession> result = Datenspeicher.getInstanz().getProfessionen();
		// Builds a new array from the store's list on every call.
		return result.toArray(new Profession[result.size()]);
	}

	@Override
	final String getInformationen(final Profession baustein) {
		final StringBuilder sb = new StringBuilder("<html><body>"); //$NON-NLS-1$

		// Name & Gp-Kosten anzeigen
		sb.append("<p><b>"); //$NON-NLS-1$
		final String name = baustein.getName();
		final String weiblich = baustein.getNameWeiblich();
		sb.append(name);
		// The female form follows after a slash only when it differs. getName must not return
		// null, since equals is called on it.
		if (!name.equals(weiblich))
			sb.append(" / ").append(weiblich); //$NON-NLS-1$
		sb.append(" ("); //$NON-NLS-1$
		sb.append(baustein.getGpKosten(held));
		sb.append(" "); //$NON-NLS-1$
		sb.append(I18n.i18n("PanelHeldenbaustein.Gp")); //$NON-NLS-1$
		// The time-consuming note sits inside the parentheses after the cost, in the form name
		// (cost Gp, note).
		if (baustein.istZeitaufwaendig())
			sb.append(", ").append(I18n.i18n(ZEITAUFWENDIG)); //$NON-NLS-1$
		sb.append(")</b></p>"); //$NON-NLS-1$

		// Voraussetzungen
		appendVoraussetzungen(sb, baustein.getVoraussetzungen());
		appendModifikationen(sb, baustein.getModifikationen(), baustein);
		appendAutomatischeVorNachteile(sb, baustein.getVorteile(), baustein.getNachteile(), baustein.getVerbindungen());

		// Talentboni
		for (final Talentgruppe tg : Talentgruppe.getTalentgruppenAlle()) {
			final List boni = baustein.getTalentboni(tg);
			// Gaben nie, Ritualkenntnisse nur mit Boni anzeigen
			if (Talentgruppe.GABEN.equals(tg) || (Talentgruppe.RITUALKENNTNIS.equals(tg) && 0 == boni.size()))
				continue;
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(tg.getKuerzel()).append(":</b> "); //$NON-NLS-1$
			if (0 < boni.size())
				sb.append(Strings.erzeugeAufzaehlung(boni));
			else
				sb.append("-"); //$NON-NLS-1$
			sb.append("</p>"); //$NON-NLS-1$
		}

		appendSonderfertigkeiten(sb, baustein.getSonderfertigkeiten());
		appendVerbilligteSonderfertigkeiten(sb, baustein.getVerbilligteSonderfertigkeiten(),
				baustein.getVerbilligteVarianten());

		// Zauberboni
		appendZauber(sb, baustein.getZauberboni());

		appendEmpfohleneVorNachteile(sb, baustein.getEmpfohleneVorteile(), baustein.getEmpfohleneNachteile());
		appendUngeeigneteVorNachteile(sb, baustein.getUngeeigneteVorteile(), baustein.getUngeeigneteNachteile());

		// Besonderer Besitz
		sb.append("<p><b>").append(I18n.i18n(BESONDERER_BESITZ)).append(":</b> "); //$NON-NLS-1$ //$NON-NLS-2$
		final List bb = baustein.getBesondererBesitz();
		// The special possessions are alternatives and are joined with "or"; an empty list shows
		// "-".
		if (0 != bb.size())
			sb.append(Strings.erzeugeAufzaehlungMitOder(bb));
		else
			sb.append("-"); //$NON-NLS-1$
		sb.append("</p>"); //$NON-NLS-1$

		sb.append("</body></html>"); //$NON-NLS-1$
		return sb.toString();
	}

	@Override
	final void setGewaehlterBaustein(final Profession baustein) {
		// Unlike the culture panel, this passes nothing on to another panel.
		if (null != baustein)
			held.setProfession(baustein);
		else
			held.setProfession(Profession.LEERE_PROFESSION);
	}

	/**
	 * Only the rule changes here. No repaint is triggered, so the marks update on the list's next
	 * repaint.
	 */
	void setMoeglicheProfessionen(final MoeglicheProfessionen moeglicheProfessionen) {
		this.moeglicheProfessionen = moeglicheProfessionen;
	}

	private class ProfessionListCellRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(final JList liste, final Object wert, final int index,
				final boolean isSelected, final boolean cellHasFocus) {
			final JLabel label = (JLabel) super.getListCellRendererComponent(liste, wert, index, isSelected,
					cellHasFocus);
			// Each value in the list is cast to Profession. Allowed entries clear the tooltip
			// because the renderer is reused for every cell, while the super call has already
			// reset the foreground.
			if (moeglicheProfessionen.istMoeglich((Profession) wert)) {
				label.setToolTipText(null);
			} else {
				label.setForeground(Util.FEHLERFARBE);
				label.setToolTipText(I18n.i18n(NICHT_MOEGLICH));
			}
			return label;
		}

	}

}
