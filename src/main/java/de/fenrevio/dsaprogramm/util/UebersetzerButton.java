/*
 * Keeps an AbstractButton's text, tooltip and mnemonic in the current language by storing their
 * translation keys and reapplying I18n lookups on each neuUebersetzen call; Uebersetzer makes one
 * per button it builds.
 */
package de.fenrevio.dsaprogramm.util;

import de.fenrevio.dsaprogramm.i18n.I18n;

import javax.swing.AbstractButton;

/**
 * Uebersetzbar, das Text, ToolTip und Mnemonic eines AbstractButton (z.B. JButton und JCheckBox) mit der Methode
 * {@link UebersetzerButton#neuUebersetzen()} setzen kann.
 * 
 */
class UebersetzerButton implements Uebersetzbar {
	
	private final AbstractButton button;
	private final String l10nschluesselText;
	private final String l10nschluesselToolTip;
	private final String l10nschluesselMnemonic;
	
	public UebersetzerButton(final AbstractButton button, final String l10nschluesselText, final String l10nschluesselToolTip, final String l10nschluesselMnemonic) {
		this.button = button;
		this.l10nschluesselText = l10nschluesselText;
		this.l10nschluesselToolTip = l10nschluesselToolTip;
		this.l10nschluesselMnemonic = l10nschluesselMnemonic;
		// Translating here means the button shows its labels right away, before any language
		// change.
		neuUebersetzen();
	}
	
	@Override
	public void neuUebersetzen() {
		// A null key leaves that property alone, so erzeugeButton(text) sets only the text.
		if (null != l10nschluesselText) {
			button.setText(I18n.i18n(l10nschluesselText));
		}
		if (null != l10nschluesselToolTip) {
			button.setToolTipText(I18n.i18n(l10nschluesselToolTip));
		}
		if (null != l10nschluesselMnemonic) {
			button.setMnemonic(Util.getKeyCode(I18n.i18n(l10nschluesselMnemonic)));
		}
	}
	
}
