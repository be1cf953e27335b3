/*
 * Describes the level range of a VorNachteilWert: lowest and highest level, step width and whether
 * levels exist at all, some of them read from the hero. getAbhaengigkeiten lists what those
 * hero-dependent bounds read.
 */
package de.fenrevio.dsaprogramm.vornachteile.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

public interface Stufen {
	int getHoechststufe(Held held, VorNachteilWert vorNachteilWert);

	int getMindeststufe(Held held, VorNachteilWert vorNachteilWert);

	int getMindeststufe(VorNachteilWert vorNachteilWert);

	int getSchrittweite(VorNachteilWert vorNachteilWert);

	boolean hatStufen(VorNachteilWert vorNachteilWert);

	Collection<Object> getAbhaengigkeiten();

	Stufen AUSRUESTUNGSVORTEIL = new StufenAusruestungsvorteil();
	Stufen KEINE = new StufenKeine();
	/**
	 * Each StufenStandard is built as (minimum, maximum, step), so STUFE_6_BIS_12 has minimum 6,
	 * maximum 12 and step width 2.
	 */
	Stufen STUFE_1_BIS_3 = new StufenStandard(1, 3, 1);
	Stufen STUFE_1_BIS_5 = new StufenStandard(1, 5, 1);
	Stufen STUFE_1_BIS_6 = new StufenStandard(1, 6, 1);
	Stufen STUFE_3_BIS_12 = new StufenStandard(3, 12, 1);
	Stufen STUFE_5_BIS_12 = new StufenStandard(5, 12, 1);
	Stufen STUFE_6_BIS_12 = new StufenStandard(6, 12, 2);
	/**
	 * Integer.MAX_VALUE stands as the highest level here, so this range has no upper bound below
	 * the int limit.
	 */
	Stufen STUFE_1_BIS_MAX = new StufenStandard(1, Integer.MAX_VALUE, 1);
	Stufen STUFEN_VARIANTE = new StufenVariante();
	Stufen VERBINDUNGEN = new StufenVerbindungen();
}
