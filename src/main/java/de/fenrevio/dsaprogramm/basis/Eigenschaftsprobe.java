package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.ArrayList;
import java.util.List;

/**
 * Gemeinsame Behandlung von Eigenschaftsproben für Talente und Zauber.
 */
public class Eigenschaftsprobe {
	private final Eigenschaft eigenschaft1;

	private final Eigenschaft eigenschaft2;

	private final List<Eigenschaft> eigenschaften;

	/**
	 * The third and later properties are optional; with none, toString shows the third slot as
	 * "*".
	 */
	public Eigenschaftsprobe(final Eigenschaft eigenschaftPar1, final Eigenschaft eigenschaftPar2,
	        final Eigenschaft... weitereEigenschaften) {
		eigenschaft1 = eigenschaftPar1;
		eigenschaft2 = eigenschaftPar2;

		eigenschaften = new ArrayList<Eigenschaft>(weitereEigenschaften.length);
		for (final Eigenschaft eigenschaft : weitereEigenschaften) {
			eigenschaften.add(eigenschaft);
		}
	}

	/**
	 * Liefert eine Liste mit allen Eigenschaften, die bei dieser Eigenschaftsprobe betroffen sind.
	 * 
	 * @return eine Liste mit allen Eigenschaften, die bei dieser Eigenschaftsprobe betroffen sind.
	 */
	public final List<Eigenschaft> getEigenschaften() {
		// Order is first, second, then the rest. The first is always added; the second only if it
		// is not null.
		final List<Eigenschaft> eigenschaften = new ArrayList<Eigenschaft>(2 + this.eigenschaften.size());

		eigenschaften.add(eigenschaft1);
		if (null != eigenschaft2) {
			eigenschaften.add(eigenschaft2);
		}
		eigenschaften.addAll(this.eigenschaften);

		return eigenschaften;
	}

	@Override
	public final String toString() {
		if (null == eigenschaft2) {
			return "(*/*/*)";
		} else if (1 == eigenschaften.size()) {
			return String.format("(%1$s/%2$s/%3$s)", eigenschaft1.getKuerzel(),
			        eigenschaft2.getKuerzel(), eigenschaften.get(0).getKuerzel());
		} else {
			return String.format("(%1$s/%2$s/*)", eigenschaft1.getKuerzel(), eigenschaft2.getKuerzel());
		}
	}
}
