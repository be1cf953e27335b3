/*
 * Reads culture definitions from XML with XOM and turns each document into a Kultur, either from
 * the fixed list of bundled resources or from every .xml file in a directory. Each root element
 * goes through erzeugeKultur, which fills in the name, the mother tongue, the second languages and
 * the allowed professions through Kultur's package-private setters. Because setMuttersprache and
 * setZweitsprachen reject a second assignment, the same Kultur instance must not reach
 * erzeugeKultur twice. Errors are shown through DialogFehlermeldung, and the affected file is left
 * out of the result.
 */
package de.fenrevio.dsaprogramm.kulturen;

import de.fenrevio.dsaprogramm.basis.HeldenbausteinLader;
import de.fenrevio.dsaprogramm.basis.factories.FactoryName;
import de.fenrevio.dsaprogramm.basis.professionen.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.basis.professionen.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.basis.professionen.MoeglicheProfessionenAlleVon;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.professionen.Profession;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Elements;

public class KulturenLader extends HeldenbausteinLader<Kultur> {

    /** Liste der Kulturdateien im JAR. */
    private static final String[] KULTUR_DATEIEN = //
    {"Ambosszwerge.xml", "AndergastNostria.xml",  //$NON-NLS-1$//$NON-NLS-2$
                    "Auelfen.xml", "AuelfenHalbelf.xml",                      //$NON-NLS-1$//$NON-NLS-2$
                    "Bornland.xml",                                           //$NON-NLS-1$
                    "Horasreich.xml",                                         //$NON-NLS-1$
                    "MittellaendischeStaedte.xml",                            //$NON-NLS-1$
                    "NovadisFrauen.xml", "NovadisMaenner.xml",                //$NON-NLS-1$//$NON-NLS-2$
                    "Suedaventurien.xml",                                     //$NON-NLS-1$
                    "Thorwal.xml",                                            //$NON-NLS-1$
                    "TulamidischeStadtstaaten.xml"};                          //$NON-NLS-1$

    /** Tag fuer ein Element, das nur diese Professionen umfassen kann. */
    private static final String TAG_ALLE_VON = "AlleVon";

    /** Tag fuer das Muttersprache-Element. */
    private static final String TAG_MUTTERSPRACHE = "Muttersprache";

    /** Tag fuer das Professionen-Element. */
    private static final String TAG_PROFESSIONEN = "Professionen";

    /** Tag fuer das Zweitsprache-Element. */
    private static final String TAG_ZWEITSPRACHEN = "Zweitsprachen";

    /**
     * A single parser, shared by both ladeKultur overloads.
     */
    private final Builder builder = new Builder();

    /**
     * Called in erzeugeKultur with the root element and the culture's ID.
     */
    private final FactoryName name = new FactoryName();

    /** Konstruktor. */
    KulturenLader() {
    }

    private final Kultur erzeugeKultur(Element wurzelElement) {
        Kultur k = erzeugeBaustein(wurzelElement);

        k.setName(name.erzeugen(wurzelElement, k.getId()));

        // The Muttersprache child is required: if it is missing, getFirstChildElement returns null
        // and this line throws a NullPointerException. If the talent found is not a Sprache, the
        // cast throws a ClassCastException. In ladeAusJar both are caught and shown as a dialog.
        String mutterspracheId = wurzelElement.getFirstChildElement(TAG_MUTTERSPRACHE).getValue();
        Sprache muttersprache = (Sprache) Talent.getTalent(mutterspracheId);
        k.setMuttersprache(muttersprache);

        // Zweitsprachen is optional. Without it an empty list is passed on, which adds nothing,
        // and a later setZweitsprachen call is still accepted because that check only looks for a
        // non-empty list.
        Element zweitsprachenElement = wurzelElement.getFirstChildElement(TAG_ZWEITSPRACHEN);
        List<Sprache> zweitsprachen = new ArrayList<Sprache>(2);
        if (zweitsprachenElement != null) {
            for (Element e : zweitsprachenElement.getChildElements()) {
                zweitsprachen.add((Sprache) Talent.getTalent(e.getValue()));
            }
        }
        k.setZweitsprachen(zweitsprachen);

        MoeglicheProfessionen professionen = erzeugeMoeglicheProfessionen(wurzelElement);
        k.setMoeglicheProfessionen(professionen);

        return k;
    }

    private MoeglicheProfessionen erzeugeMoeglicheProfessionen(Element wurzelElement) {
        Element professionenElt = wurzelElement.getFirstChildElement(TAG_PROFESSIONEN);
        // Only the first child of Professionen is read. Its tag selects the kind of list, and its
        // children hold profession IDs. For example, an AlleVon element with two children gives
        // MoeglicheProfessionenAlleVon over those two professions. Any other tag gives
        // MoeglicheProfessionenAlleAusser over its children.
        Element alleElt = professionenElt.getChildElements().get(0);
        Elements professionElemente = alleElt.getChildElements();
        List<Profession> professionen = new ArrayList<Profession>(professionElemente.size());
        for (Element professionElt : alleElt.getChildElements()) {
            String professionId = professionElt.getValue();
            professionen.add(Profession.getProfession(professionId));
        }

        MoeglicheProfessionen moegliche;
        // The local name is compared, so a namespace prefix does not change the result.
        if (alleElt.getLocalName().equals(TAG_ALLE_VON)) {
            moegliche = new MoeglicheProfessionenAlleVon(professionen);
        } else {
            moegliche = new MoeglicheProfessionenAlleAusser(professionen);
        }

        return moegliche;
    }

    @Override
    protected Kultur getBaustein(String id) {
        // Looks up the instance in Kultur's ID registry, which creates and stores it on first
        // request.
        return Kultur.getKultur(id);
    }

    /**
     * Liest die Kulturen aus dem JAR ein.
     * 
     * @return Liste der Kulturen
     */
    public final List<Kultur> ladeAusJar() {
        List<Kultur> kulturen = new ArrayList<Kultur>(KULTUR_DATEIEN.length);
        for (String datei : KULTUR_DATEIEN) {
            String pfad = new StringBuilder("daten/").append(datei).toString(); //$NON-NLS-1$
            InputStream in = KulturenLader.class.getResourceAsStream(pfad);

            // A missing resource is only reported, so the returned list can hold fewer cultures
            // than KULTUR_DATEIEN.
            if (in == null) {
                DialogFehlermeldung.zeigeDialog(String.format("Die Kultur %1$s konnte nicht gefunden werden.", pfad));
            } else {
                // This form closes the stream once parsing ends, whether parsing succeeds or
                // throws.
                try (in) {
                    Kultur kultur = ladeKultur(in);
                    kulturen.add(kultur);
                } catch (Exception e) {
                    DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.", datei), e);
                }
            }
        }
        return kulturen;
    }

    /**
     * Unlike the stream variant, this overload handles its own errors and returns null, which
     * laden filters out.
     */
    private final Kultur ladeKultur(File datei) {
        try {
            final Document dokument = builder.build(datei);
            return erzeugeKultur(dokument.getRootElement());
        } catch (Exception e) {
            DialogFehlermeldung.zeigeDialog(String.format("Die Kultur in %1$s konnte nicht geladen werden.", datei.getAbsolutePath()), e);
            return null;
        }
    }

    private final Kultur ladeKultur(InputStream in) throws Exception {
        final Document dokument = builder.build(in);
        return erzeugeKultur(dokument.getRootElement());
    }

    final List<Kultur> laden(File verzeichnis) {
        List<Kultur> kulturen = new ArrayList<Kultur>();
        // File.listFiles returns null when the path is not a readable directory, and the loop
        // would then throw. Lowercasing makes the extension check case-insensitive, so
        // "Thorwal.XML" is also read.
        for (File datei : verzeichnis.listFiles()) {
            final String name = datei.getName().toLowerCase();
            if (name.endsWith(".xml")) { //$NON-NLS-1$

                Kultur kultur = ladeKultur(datei);
                if (kultur != null) {
                    kulturen.add(kultur);
                }
            }
        }
        return kulturen;
    }

}
