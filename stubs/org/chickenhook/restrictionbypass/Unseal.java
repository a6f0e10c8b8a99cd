// Stand-in for RestrictionBypass (org.chickenhook.restrictionbypass): its native library (libnrb) does not load here, so unseal() fails as a missing native library does.
package org.chickenhook.restrictionbypass;

public final class Unseal {
    private Unseal() {
    }

    /** Would lift the hidden-API restrictions; without the native library it throws UnsatisfiedLinkError. */
    public static boolean unseal() {
        throw new UnsatisfiedLinkError("nrb: native library not loaded");
    }
}
