package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchildTyp
{
	/**
	 * alle Schildtypen in Erzeugungsreihenfolge
	 */
	private static final List<SchildTyp> TYPEN = new ArrayList<>();

	/**
	 * properties-gesicherte IDs der SchildTypen auf die SchildTyp-Objekte
	 */
	private static final Map<String, SchildTyp> TYPEN_MAP = new HashMap<>();

	public static final SchildTyp GROSS;

	/**
	 * Static initialisers run in textual order, so this block must stay below TYPEN and TYPEN_MAP.
	 * The order of the calls fixes the order returned by getTypen.
	 */
	static
	{
		erzeugeTyp("SchildTyp.klein");
		GROSS = erzeugeTyp("SchildTyp.gross");
		erzeugeTyp("SchildTyp.sehrGross");
	}

	/**
	 * Erzeugt einen Typ und registriert ihn.
	 *
	 * @param id die properties-gesicherte Id des zu erzeugenden Typs
	 * @return der erzeugte Typ
	 */
	private static SchildTyp erzeugeTyp(String id)
	{
		SchildTyp erg = new SchildTyp(id);
		TYPEN.add(erg);
		TYPEN_MAP.put(id, erg);
		return erg;
	}

	public static SchildTyp getTyp(String id)
	{
		// Returns null for an unknown id.
		return TYPEN_MAP.get(id);
	}

	public static List<SchildTyp> getTypen()
	{
		// A copy is returned, so callers cannot change the registered types.
		return new ArrayList<>(TYPEN);
	}

	private final String id;

	private SchildTyp(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	@Override
	public String toString()
	{
		return I18n.i18n(id);
	}

}
