/*
 * Stand-in for the host program's main window, which plug-ins get as the owner of their dialogs.
 * The host is not rebuilt; this is a plain JFrame.
 */
package cin.dsadesktop.desktop.view;

import javax.swing.JFrame;

public class View extends JFrame {
}
