package de.fenrevio.dsaprogramm.util;

import java.io.File;

/**
 * Dateifilter fuer Dateiauswahldialoge: zeigt Verzeichnisse und Dateien mit der angegebenen Endung
 * (etwa ".dcg"), ohne Ruecksicht auf Gross- und Kleinschreibung.
 */
public class FileFilter extends javax.swing.filechooser.FileFilter {

	private final String endung;

	public FileFilter(final String dieEndung) {
		endung = dieEndung.toLowerCase();
	}

	@Override
	public boolean accept(final File datei) {
		return datei.isDirectory() || datei.getName().toLowerCase().endsWith(endung);
	}

	@Override
	public String getDescription() {
		return "*" + endung;
	}
}
