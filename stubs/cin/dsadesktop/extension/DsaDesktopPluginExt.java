/*
 * Stand-in for the plug-in interface of the host program that loads this program as a plug-in.
 * The host is not rebuilt; this holds the methods DsaDesktopPluginImpl implements, no more.
 */
package cin.dsadesktop.extension;

import cin.dsadesktop.desktop.view.View;
import cin.dsadesktop.desktop.view.internalframes.BasicDesktopFrame;

import javax.swing.ImageIcon;

public interface DsaDesktopPluginExt {

	String getAuthor();

	String getGroup();

	ImageIcon getIconImage();

	String getIcon();

	String getMail();

	String getName();

	BasicDesktopFrame getPluginFrame(View frame);

	String getTooltip();
}
