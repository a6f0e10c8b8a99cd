// Stand-in for the face-effect SDK's resource setup (the engine is not rebuilt): remembers where its resources live.
package com.faceunity.data;

public final class g_2 {
    private static String resourceDir;
    private static Object factory; // the project's data factory (com.faceunity.data.c_2)
    private static boolean glReady;

    private g_2() {
    }

    /** Called once the GL surface exists. */
    public static void a() {
        glReady = true;
    }

    /** Sets the data factory and the directory the effect resources are kept in. */
    public static void b(Object dataFactory, String dir) {
        factory = dataFactory;
        resourceDir = dir;
    }
}
