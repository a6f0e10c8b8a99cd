package app.crypto.oid;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

import curves.CurveOids;

/**
 * Object identifiers under the 1.3.132.0 and 1.3.132.1 arcs.
 */
public interface SecgOids {

    /**
     * Has no modifiers but is still a public static final constant, as every interface field is;
     * the numbered constants below branch from it.
     */
    ASN1ObjectIdentifier secgRoot = new ASN1ObjectIdentifier("1.3.132.0");

    /**
     * branch appends one arc to the root, so this gives 1.3.132.0.1 and secgArc39 gives
     * 1.3.132.0.39; each field name carries its appended arc number.
     */
    public static final ASN1ObjectIdentifier secgArc1 = secgRoot.branch("1");
    public static final ASN1ObjectIdentifier secgArc2 = secgRoot.branch("2");
    public static final ASN1ObjectIdentifier secgArc3 = secgRoot.branch("3");
    public static final ASN1ObjectIdentifier secgArc4 = secgRoot.branch("4");
    public static final ASN1ObjectIdentifier secgArc5 = secgRoot.branch("5");
    public static final ASN1ObjectIdentifier secgArc6 = secgRoot.branch("6");
    public static final ASN1ObjectIdentifier secgArc7 = secgRoot.branch("7");
    public static final ASN1ObjectIdentifier secgArc8 = secgRoot.branch("8");
    public static final ASN1ObjectIdentifier secgArc9 = secgRoot.branch("9");
    public static final ASN1ObjectIdentifier secgArc10 = secgRoot.branch("10");
    public static final ASN1ObjectIdentifier secgArc15 = secgRoot.branch("15");
    public static final ASN1ObjectIdentifier secgArc16 = secgRoot.branch("16");
    public static final ASN1ObjectIdentifier secgArc17 = secgRoot.branch("17");
    public static final ASN1ObjectIdentifier secgArc22 = secgRoot.branch("22");
    public static final ASN1ObjectIdentifier secgArc23 = secgRoot.branch("23");
    public static final ASN1ObjectIdentifier secgArc24 = secgRoot.branch("24");
    public static final ASN1ObjectIdentifier secgArc25 = secgRoot.branch("25");
    public static final ASN1ObjectIdentifier secgArc26 = secgRoot.branch("26");
    public static final ASN1ObjectIdentifier secgArc27 = secgRoot.branch("27");
    public static final ASN1ObjectIdentifier secgArc28 = secgRoot.branch("28");
    public static final ASN1ObjectIdentifier secgArc29 = secgRoot.branch("29");
    public static final ASN1ObjectIdentifier secgArc30 = secgRoot.branch("30");
    public static final ASN1ObjectIdentifier secgArc31 = secgRoot.branch("31");
    public static final ASN1ObjectIdentifier secgArc32 = secgRoot.branch("32");
    public static final ASN1ObjectIdentifier secgArc33 = secgRoot.branch("33");
    public static final ASN1ObjectIdentifier secgArc34 = secgRoot.branch("34");
    public static final ASN1ObjectIdentifier secgArc35 = secgRoot.branch("35");
    public static final ASN1ObjectIdentifier secgArc36 = secgRoot.branch("36");
    public static final ASN1ObjectIdentifier secgArc37 = secgRoot.branch("37");
    public static final ASN1ObjectIdentifier secgArc38 = secgRoot.branch("38");
    public static final ASN1ObjectIdentifier secgArc39 = secgRoot.branch("39");
    // these two reuse identifiers defined elsewhere
    public static final ASN1ObjectIdentifier secgAliasG = CurveOids.firstSharedCurve;
    /**
     * Like secgAliasG, this holds the same object reference as the CurveOids field, so reading it
     * initializes CurveOids first.
     */
    public static final ASN1ObjectIdentifier secgAliasH = CurveOids.secondSharedCurve;


    /**
     * Second root, also implicitly public static final; it must stay above its branches, since a
     * forward reference in an interface field initializer does not compile.
     */
    ASN1ObjectIdentifier secgRoot1 = new ASN1ObjectIdentifier("1.3.132.1");

    /**
     * The branch string holds two arcs, so this yields 1.3.132.1.11.0; the part after the
     * underscore in each name is the last arc.
     */
    public static final ASN1ObjectIdentifier secgRoot1Arc11_0 = secgRoot1.branch("11.0");
    public static final ASN1ObjectIdentifier secgRoot1Arc11_1 = secgRoot1.branch("11.1");
    public static final ASN1ObjectIdentifier secgRoot1Arc11_2 = secgRoot1.branch("11.2");
    public static final ASN1ObjectIdentifier secgRoot1Arc11_3 = secgRoot1.branch("11.3");
    public static final ASN1ObjectIdentifier secgRoot1Arc14_0 = secgRoot1.branch("14.0");
    public static final ASN1ObjectIdentifier secgRoot1Arc14_1 = secgRoot1.branch("14.1");
    public static final ASN1ObjectIdentifier secgRoot1Arc14_2 = secgRoot1.branch("14.2");
    public static final ASN1ObjectIdentifier secgRoot1Arc14_3 = secgRoot1.branch("14.3");
    public static final ASN1ObjectIdentifier secgRoot1Arc15_0 = secgRoot1.branch("15.0");
    public static final ASN1ObjectIdentifier secgRoot1Arc15_1 = secgRoot1.branch("15.1");
    public static final ASN1ObjectIdentifier secgRoot1Arc15_2 = secgRoot1.branch("15.2");
    public static final ASN1ObjectIdentifier secgRoot1Arc15_3 = secgRoot1.branch("15.3");
    public static final ASN1ObjectIdentifier secgRoot1Arc16_0 = secgRoot1.branch("16.0");
    public static final ASN1ObjectIdentifier secgRoot1Arc16_1 = secgRoot1.branch("16.1");
    public static final ASN1ObjectIdentifier secgRoot1Arc16_2 = secgRoot1.branch("16.2");

    /**
     * Last of the four 16.x identifiers, 1.3.132.1.16.3.
     */
    public static final ASN1ObjectIdentifier secgRoot1Arc16_3 = secgRoot1.branch("16.3");
}
