/*
 * Holds a JLabel with its translation key and sets the label's text from I18n on every
 * neuUebersetzen call, including once during construction.
 */
package de.fenrevio.dsaprogramm.util;

import de.fenrevio.dsaprogramm.i18n.I18n;

import javax.swing.JLabel;

/**
 * Uebersetzbar, das den Text eines JLabels setzen kann.
 * 
 */
class UebersetzerLabel implements Uebersetzbar {
	
	private final JLabel label;
	private final String l10nschluessel;
	
	public UebersetzerLabel(final JLabel comp, final String l10nschluessel) {
		label = comp;
		this.l10nschluessel = l10nschluessel;
		neuUebersetzen();
	}
	
	@Override
	public void neuUebersetzen() {
		label.setText(I18n.i18n(l10nschluessel));
	}
	
}
