/*
 * Example of the host's part, beside the stand-in of the host's API: it does what the host program
 * does with the plug-in and no more. It makes a View, asks DsaDesktopPluginImpl for its frame, puts
 * the frame into a JDesktopPane in the view and shows it.
 */
package cin.dsadesktop;

import cin.dsadesktop.desktop.view.View;
import cin.dsadesktop.desktop.view.internalframes.BasicDesktopFrame;

import de.fenrevio.dsaprogramm.DsaDesktopPluginImpl;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class HostBeispiel {

	private HostBeispiel() {
	}

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				final View view = new View();
				view.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
				final JDesktopPane desktop = new JDesktopPane();
				view.setContentPane(desktop);
				view.setSize(1024, 768);

				final BasicDesktopFrame frame = new DsaDesktopPluginImpl().getPluginFrame(view);
				frame.pack();
				desktop.add(frame);
				frame.setVisible(true);
				view.setVisible(true);
			}
		});
	}
}
