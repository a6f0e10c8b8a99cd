// Stand-in for FaceUnity's beauty SDK (com.faceunity.core, not on Maven Central; a native renderer), under the
// obfuscated name the files use: the AI tracking settings (one a process): the most faces (m) and the most people
// (n) to track. Nothing is tracked here; it only keeps the numbers.
package com.faceunity.core.faceunity;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private int maxFaces = 1;
    private int maxHumans = 1;

    private a_2() {
    }

    public static a_2 e() {
        return INSTANCE;
    }

    public void m(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public void n(int maxHumans) {
        this.maxHumans = maxHumans;
    }

    public int getMaxFaces() {
        return maxFaces;
    }

    public int getMaxHumans() {
        return maxHumans;
    }
}
