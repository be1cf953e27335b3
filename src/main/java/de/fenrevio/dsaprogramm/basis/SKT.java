package de.fenrevio.dsaprogramm.basis;

/**
 * Die Steigerungskostentabelle (SKT) der Basisregeln. Die Spalten A* bis H tragen die Indizes 0
 * bis 8; eine Spalte ausserhalb davon (etwa nach Verschiebungen durch Lernmethode oder Vor- und
 * Nachteile) wird auf die naechste gueltige Spalte gesetzt.
 */
public final class SKT {

	private static final String[] SPALTEN = {"A*", "A", "B", "C", "D", "E", "F", "G", "H"};

	/** Steigerungsfaktor je Spalte. */
	private static final int[] FAKTOR = {1, 1, 2, 3, 4, 5, 8, 10, 20};

	/** Aktivierungskosten je Spalte nach der Erschaffung. */
	private static final int[] AKTIVIERUNG = {5, 5, 10, 15, 20, 25, 40, 50, 100};

	/** Kosten, um auf den Wert (Zeilenindex + 1) zu steigern, je Spalte. */
	private static final int[][] KOSTEN = {
		{1, 1, 2, 2, 3, 4, 6, 8, 16},
		{1, 2, 4, 6, 7, 9, 14, 18, 35},
		{1, 3, 6, 9, 12, 15, 22, 30, 60},
		{2, 4, 8, 13, 17, 21, 32, 42, 85},
		{2, 6, 11, 17, 22, 28, 41, 55, 110},
		{3, 7, 14, 21, 27, 34, 50, 70, 140},
		{3, 8, 17, 25, 33, 41, 60, 85, 165},
		{3, 10, 19, 29, 39, 48, 75, 95, 195},
		{4, 11, 22, 34, 45, 55, 85, 110, 220},
		{4, 13, 25, 38, 50, 65, 95, 125, 250},
		{5, 14, 28, 43, 55, 70, 105, 140, 280},
		{5, 16, 32, 47, 65, 80, 120, 160, 320},
		{6, 17, 35, 51, 70, 85, 130, 175, 350},
		{6, 19, 38, 55, 75, 95, 140, 190, 380},
		{7, 21, 41, 60, 85, 105, 155, 210, 410},
		{7, 22, 45, 65, 90, 110, 165, 220, 450},
		{8, 24, 48, 70, 95, 120, 180, 240, 480},
		{8, 26, 51, 75, 105, 130, 195, 260, 510},
		{9, 27, 55, 80, 110, 135, 210, 270, 550},
		{9, 29, 58, 85, 115, 145, 220, 290, 580},
		{10, 31, 62, 95, 125, 155, 230, 310, 620},
		{10, 33, 65, 100, 130, 165, 250, 330, 650},
		{11, 35, 69, 105, 140, 170, 260, 350, 690},
		{11, 36, 73, 110, 145, 180, 270, 360, 730},
		{12, 38, 76, 115, 155, 190, 290, 380, 760},
		{12, 40, 80, 120, 160, 200, 300, 400, 800},
		{13, 42, 84, 125, 165, 210, 310, 420, 830},
		{13, 44, 87, 130, 175, 220, 330, 440, 870},
		{14, 46, 91, 135, 180, 230, 340, 460, 910},
		{14, 48, 95, 140, 190, 240, 360, 480, 950},
		{15, 50, 99, 145, 195, 250, 370, 500, 990}};

	private SKT() {
	}

	private static int spalte(final int spalte) {
		return Math.max(0, Math.min(SPALTEN.length - 1, spalte));
	}

	/**
	 * Kosten, um in Spalte <code>spalte</code> auf den Wert <code>stufe</code> zu steigern. Eine
	 * Stufe von 0 oder darunter kostet die Aktivierung; ueber dem Tabellenende gilt die letzte Zeile.
	 */
	public static int getKosten(final int stufe, final int spalte) {
		if (stufe <= 0) {
			return getAktivierungskosten(spalte);
		}
		return KOSTEN[Math.min(stufe, KOSTEN.length) - 1][spalte(spalte)];
	}

	public static int getAktivierungskosten(final int spalte) {
		return AKTIVIERUNG[spalte(spalte)];
	}

	/** Bei der Erschaffung kostet die Aktivierung den Steigerungsfaktor. */
	public static int getAktivierungskostenErschaffung(final int spalte) {
		return getSteigerungsfaktor(spalte);
	}

	public static int getSteigerungsfaktor(final int spalte) {
		return FAKTOR[spalte(spalte)];
	}

	public static String toString(final int spalte) {
		return SPALTEN[spalte(spalte)];
	}
}
