/*
 * Exposes one fixed ASN.1 object identifier as a shared constant.
 */
package app.oid;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface PolicyOids {
    ASN1ObjectIdentifier policyOid = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
