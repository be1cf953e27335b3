/*
 * Base Swing action whose name, accelerator, mnemonic and icon come from localization keys. The
 * keys are kept in fields so neuUebersetzen can read the texts again after a language change. The
 * event entry point wraps the subclass's actionPerformed() in a wait cursor and restores the
 * standard cursor in a finally block.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

public abstract class CharGenAction extends AbstractAction
		implements
		Uebersetzbar {

	protected final Hauptpanel hauptpanel;

	/**
	 * A null key means the matching action property is never set.
	 */
	private final String l10nschluesselAccelerator;
	private final String l10nschluesselIcon;
	private final String l10nschluesselName;
	private final String l10nschluesselMnemonic;

	public CharGenAction(final Hauptpanel hauptpanel,
			final String l10nKeyName) {
		this(hauptpanel, l10nKeyName, null, null, null);
	}

	public CharGenAction(final Hauptpanel hauptpanel,
			final String l10nKeyName, final String l10nKeyIcon) {
		this(hauptpanel, l10nKeyName, l10nKeyIcon, null, null);
	}

	public CharGenAction(final Hauptpanel hauptpanel,
			final String l10nKeyName, final String l10nKeyAccelerator,
			final String l10nKeyMnemonic) {
		this(hauptpanel, l10nKeyName, null, l10nKeyAccelerator, l10nKeyMnemonic);
	}

	/**
	 * Only the name key is required; a null key skips its property. The accelerator text is parsed
	 * by KeyStroke.getKeyStroke, for example "ctrl S", and the mnemonic text is turned into a key
	 * code by Util.getKeyCode.
	 */
	public CharGenAction(final Hauptpanel hauptpanel,
			final String l10nKeyName, final String l10nKeyIcon,
			final String l10nKeyAccelerator, final String l10nKeyMnemonic) {
		this.hauptpanel = hauptpanel;
		l10nschluesselAccelerator = l10nKeyAccelerator;
		l10nschluesselIcon = l10nKeyIcon;
		l10nschluesselMnemonic = l10nKeyMnemonic;
		l10nschluesselName = l10nKeyName;

		putValue(NAME, I18n.i18n(l10nschluesselName));
		if (null != l10nschluesselAccelerator) {
			putValue(ACCELERATOR_KEY,
					KeyStroke.getKeyStroke(I18n.i18n(l10nschluesselAccelerator)));
		}
		if (null != l10nschluesselMnemonic) {
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n(l10nschluesselMnemonic)));
		}
		if (null != l10nschluesselIcon) {
			putValue(SMALL_ICON, Util.ladeIcon(l10nschluesselIcon));
		}
	}

	/**
	 * The subclass work, run from actionPerformed(ActionEvent) between the cursor changes.
	 */
	protected abstract void actionPerformed();

	@Override
	public void actionPerformed(final ActionEvent event) {
		try {
			// Because of the finally block, the standard cursor returns even if the action throws.
			hauptpanel.zeigeWartenMauszeiger();
			actionPerformed();
		} finally {
			hauptpanel.zeigeStandardMauszeiger();
		}
	}

	@Override
	public void neuUebersetzen() {
		// putValue notifies listening buttons and menus, so they show the new texts; properties
		// whose key is null stay untouched.
		putValue(NAME, I18n.i18n(l10nschluesselName));
		if (null != l10nschluesselAccelerator) {
			putValue(ACCELERATOR_KEY,
					KeyStroke.getKeyStroke(I18n.i18n(l10nschluesselAccelerator)));
		}
		if (null != l10nschluesselMnemonic) {
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n(l10nschluesselMnemonic)));
		}
		if (null != l10nschluesselIcon) {
			putValue(SMALL_ICON, Util.ladeIcon(l10nschluesselIcon));
		}
	}
}
