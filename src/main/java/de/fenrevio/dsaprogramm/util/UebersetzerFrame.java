package de.fenrevio.dsaprogramm.util;

import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.i18n.I18n;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * Uebersetzbar, das den Titel eines {@link SimpleInternalFrame} neu übersetzt und, falls der Inhalt des Frames
 * übersetzbar ist, auch diesen neu übersetzen lässt.
 * 
 */
class UebersetzerFrame implements Uebersetzbar {
	
	private final SimpleInternalFrame frame;
	private final Uebersetzbar inhalt;
	private final String l10nschluessel;
	
	/**
	 * Erzeuge ein neues Uebersetzbar für einen Frame, dessen Titel einen Text enthält, der vom übergebenen Schlüssel
	 * abhängt.
	 * 
	 * @param frame
	 *            Frame, dem über einen Schlüssel ein String zugeordnet wird
	 * @param l10nschluessel
	 *            Stringschlüssel der Übersetzung, welche im Titel steht
	 */
	public UebersetzerFrame(final SimpleInternalFrame frame, final String l10nschluessel) {
		this.frame = frame;
		this.l10nschluessel = l10nschluessel;
		
		// Liegt der Inhalt in einer JScrollPane?
		Component c = this.frame.getContent();
		if (c instanceof JScrollPane) {
			c = ((JScrollPane) c).getViewport().getView();
		}
		
		// Ist der Inhalt übersetzbar?
		if (c instanceof Uebersetzbar) {
			inhalt = (Uebersetzbar) c;
		} else {
			// Without translatable content only the title is updated.
			inhalt = null;
		}
	}
	
	@Override
	public void neuUebersetzen() {
		// Same "<html><b>" prefix as Uebersetzer.erzeugeFrame, so the title keeps its bold look
		// after retranslation.
		final String content = "<html><b>" + I18n.i18n(l10nschluessel); //$NON-NLS-1$
		frame.setTitle(content);
		if (null != inhalt) {
			inhalt.neuUebersetzen();
		}
	}
	
}
