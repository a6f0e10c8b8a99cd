/*
 * Bridges Java to the native base libraries by loading the shared libraries once, running a global
 * init, and exposing native calls for server posts, IP version selection, device info and the pzvt
 * service. The libraries must be loaded before any native method here is called, which globalInit
 * does unless it is told not to. initPzvt starts the native pzvt init on a background thread.
 * getPzvt returns -1 whenever the native side reports no data.
 */
package com.ixnefen.ps_native;

@SuppressWarnings("unused")
public final class PIiLiveBaseJNI {
    public static final int NETWORKTYPE_ONLY_IPV4 = 1;
    public static final int NETWORKTYPE_ONLY_IPV6 = 2;
    public static final int NETWORKTYPE_BOTH_IPV4_IPV6 = 3;

    public static final int PZVT_FREQ_HIGH = 0;
    public static final int PZVT_FREQ_LOW = 1;
    public static final int PZVT_FREQ_STOP = 2;

    public static final int PZBDATA_SOURCE_ROOMSERVER = 0;
    public static final int PZBDATA_SOURCE_LONGCONNECTION = 1;

    /**
     * The flag is read and written only inside the synchronized loader, so repeated or concurrent
     * calls load the libraries once.
     */
    private static boolean sNativeLibrariesLoaded = false;

    private PIiLiveBaseJNI(){}

    public static synchronized void loadNativeLibraries() {
        // If any System.loadLibrary throws UnsatisfiedLinkError, the flag stays false and a later
        // call starts again from the first library.
        if (!sNativeLibrariesLoaded) {
            System.loadLibrary("c++_shared");
            System.loadLibrary("FraunhoferAAC");
            System.loadLibrary("PI_iLiveBase");
            System.loadLibrary("PI_MediaCore");
            System.loadLibrary("AEC");
            System.loadLibrary("pslstreaming");
            System.loadLibrary("ijkffmpeg");
            System.loadLibrary("ijksdl");
            System.loadLibrary("ijkplayer");
            sNativeLibrariesLoaded = true;
        }
    }

    public static void initPzvt(final int ndSelect) {
        // The native init runs on a new thread, so this method returns at once and the long result
        // of PI_pzvtGlobalInit is discarded.
        new Thread() {
            public void run() {
                PIiLiveBaseJNI.PI_pzvtGlobalInit(ndSelect);
            }
        }.start();
    }

    /**
     * When loadLibraries is false, the caller must already have loaded the libraries, or the
     * native Base_Global_Init call fails to link.
     */
    public static void globalInit(boolean loadLibraries, int clientType, int clientVersion, int flag) {
        if (loadLibraries) {
            loadNativeLibraries();
        }
        PIiLiveBaseJNI.Base_Global_Init(clientType, clientVersion, flag);
    }

    public static void globalInit(int clientType, int clientVersion, int flag) {
        loadNativeLibraries();
        PIiLiveBaseJNI.Base_Global_Init(clientType, clientVersion, flag);
    }

    public static void togglePzvtFrequency(int freq) {
        PI_togglePzvtFrequency(freq);
    }

    public static long getPzvt() {
        double[] values = PI_getPzvtData();
        if (values == null) return -1;
        // Adds the sum of the two native values, taken as seconds, to the local clock in
        // milliseconds. For example, values {0.25, 0.5} at 1000000 ms give 1000750.
        return (long)((System.currentTimeMillis() + (values[0] + values[1]) * 1000));
    }

    public static native int Base_Global_Init(int client_type, int client_version, int flag);

    public static native void Base_Set_Domain(String pcDomain);
    public static native int Add_RS_Domain(int nType);

    public static native String Room_Server_Post(int nType, String strJson, String strUrlSuffix, int nTimeoutMs);
    public static native String Room_Server_Post_With_Header(
            int nType, String strJson, String strUrlSuffix, String strAuth, int nTimeoutMs);

    public static native void Base_Set_Foreground_Status(int nForegroundStatus);
    public static native void setNetworkIpvx(int ipvx);
    public static native String PI_get_device_info();
    public static native int PI_set_device_info(String model, String vendor, String version);

    public static native int[] PI_get_audio_delay(int params_under_test, int state);
    public static native void forceNetworkIpv6(int force);

    public static native double[] PI_getPzvtData();
    public static native long PI_pzvtGlobalInit(int ndSelect);
    public static native void PI_togglePzvtFrequency(int freq);
    public static native void PI_stopPzvt();
    public static native void PI_hibernatePzvt();
    public static native int PI_resumePzvt();
    public static native int checkPZBDataAvailability(String key, int source);
}
