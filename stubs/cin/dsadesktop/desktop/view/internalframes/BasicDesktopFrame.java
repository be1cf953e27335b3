/*
 * Stand-in for the host program's internal frame class that a plug-in returns to the host.
 * The host is not rebuilt; this is a plain JInternalFrame.
 */
package cin.dsadesktop.desktop.view.internalframes;

import javax.swing.JInternalFrame;

public abstract class BasicDesktopFrame extends JInternalFrame {

	public BasicDesktopFrame(final String title, final boolean resizable, final boolean closable,
			final boolean maximizable, final boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
	}
}
