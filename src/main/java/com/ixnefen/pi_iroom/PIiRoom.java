/*
 * Performs one-time, process-wide setup of the native base library, the transcoder and the IJK
 * player, and defines the layout settings that callers build for a room view. Group id, stream
 * type, RS timeout and retry count are written into static fields inherited from PIiRoomShared,
 * where other code reads them. Both initialize overloads are synchronized on the class and share
 * one flag, so a second call returns -1 without touching the native layers again. RS_CACHE_MANAGER
 * is a single static instance that every peer receives and that initialize uses to preload RS
 * config.
 */
package com.ixnefen.pi_iroom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ixnefen.pi_iroom.core.InitRequest;
import com.ixnefen.pi_iroom.core.RsCacheManager;
import com.ixnefen.pi_iroom.impl.AndroidJsonConverter;
import com.ixnefen.pi_iroom.impl.AndroidLogger;
import com.ixnefen.pi_iroom.impl.ApiFactory;
import com.ixnefen.pi_iroom.impl.ClientFactory;
import com.ixnefen.pi_iroom.utils.PlatformInitializer;
import com.ixnefen.pi_iroom.utils.UserWindowFactory;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.UserWindowUpdateListener;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.utils.DeviceUtil;

import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PIiRoom extends PIiRoomShared {
    /**
     * Read and written only inside the synchronized initialize methods; it is set after every
     * native setup call has returned.
     */
    private static boolean initialized = false;

    /**
     * Built when the class loads, before initialize runs, so the cache exists even if initialize
     * is never called.
     */
    public static final RsCacheManager RS_CACHE_MANAGER = new RsCacheManager(ApiFactory.create(),
            ClientFactory.create(),
            AndroidJsonConverter.getInstance(),
            AndroidLogger.getInstance(),
            DeviceUtil.getDeviceId(),
            "1.8.0.1-20190128-1230R");


    public static abstract class LayoutConfig {
        public static Builder builder() {
            // Defaults: draggable, a 15 drag threshold, the system long-press timeout as press
            // threshold, and the factory's default windows; activity, rootLayout and the listener
            // get no default and must be set by the caller.
            return new LayoutConfigImpl.BuilderImpl().draggable(true).dragDistanceThreshold(15).pressTimeThreshold(ViewConfiguration.getLongPressTimeout())
                    .initWindows(UserWindowFactory.defaultWindows());
        }

        public abstract Activity activity();

        public abstract boolean draggable();

        public abstract int dragDistanceThreshold();

        public abstract ViewGroup rootLayout();

        public abstract UserWindowUpdateListener userWindowUpdateListener();

        public abstract long pressTimeThreshold();

        public abstract List<UserWindow> initWindows();

        public static abstract class Builder {
            public abstract Builder activity(Activity activity);

            public abstract Builder draggable(boolean draggable);

            public abstract Builder pressTimeThreshold(long threshold);

            public abstract Builder dragDistanceThreshold(int threshold);

            public abstract Builder rootLayout(ViewGroup viewGroup);

            public abstract Builder userWindowUpdateListener(UserWindowUpdateListener l);

            public abstract Builder initWindows(List<UserWindow> list);

            public abstract LayoutConfig build();
        }
    }

    /**
     * @param context        An android {@link Context}.
     * @param groupId        Service group id.
     * @param ndSelect       Indicates which type of stream to send.
     * @param rsPort         Port to communicate with remote server.
     * @param pisPort        PIS port.
     * @param domain         Domain passed to the native base library.
     * @param rxTimeout      RS timeout threshold, applied only when positive.
     * @param logDirName     Name of the local log directory.
     * @param logDirLocation The location of the log directory.
     * @param loadLibrary    Passed to the native global init.
     * @return 0 on success, -1 if already initialized.
     */
    public synchronized static int initialize(Context context, String groupId, int ndSelect, int rsPort, int pisPort, String domain,
                                              int rxTimeout, String logDirName, int logDirLocation, boolean loadLibrary) {
        // Returning early keeps the native global init calls below to a single run while this
        // class stays loaded.
        if (initialized) {
            AndroidLogger.warn("PIiRoom", "iRoom initialize: already initialized!");
            return -1;
        }
        PlatformInitializer.init("Android");
        PIiRoom.groupId = groupId;
        PIiRoom.ndSelect = ndSelect;

        // A zero or negative value keeps whatever rxTimeout already holds, yet the log line below
        // still prints the passed value, e.g. 0.
        if (rxTimeout > 0) {
            PIiRoom.rxTimeout = rxTimeout;
        }

        // The base library's globalInit runs before the calls that set its domain, its RS domain
        // and its network type.
        PIiLiveBaseJNI.globalInit(loadLibrary, ndSelect, rsPort, pisPort);
        PIiLiveBaseJNI.Base_Set_Domain(domain);
        Transcoder.globalInit(context, groupId, ndSelect, "1.8.0.1-20190128-1230R", logDirName, logDirLocation, 0);
        DeviceUtil.setNdSelect(context, ndSelect);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        IjkMediaPlayer.psglobal_init(DeviceUtil.getLogDir(context, logDirLocation, logDirName));
        IjkMediaPlayer.psglobal_pdpinit(0L);
        PIiLiveBaseJNI.initPzvt(ndSelect);

        PIiLiveBaseJNI.Add_RS_Domain(ndSelect);

        PIiLiveBaseJNI.setNetworkIpvx(DeviceUtil.getNetworkType());

        AndroidLogger.info("PIiRoom", "iRoom initialize:" +
                " version " + "1.8.0.1-20190128-1230R" +
                ", ndSelect " + ndSelect +
                ", groupId " + groupId +
                ", rsPort " + rsPort +
                ", pisPort " + pisPort +
                ", domain " + domain +
                ", rsTimeoutThreshold " + rxTimeout +
                ", logDirName " + logDirName +
                ", logDirLocation " + logDirLocationName(logDirLocation) +
                ", loadLibrary " + loadLibrary);

        // Set before the preload, so a repeat call is refused even while the first config request
        // is still in progress.
        initialized = true;

        // preload RS config
        getRxConfig(groupId, new InitRequest("1.8.0.1-20190128-1230R", DeviceUtil.getDeviceId(),
                RS_CACHE_MANAGER, AndroidJsonConverter.getInstance(), AndroidLogger.getInstance(), "iRoomInitializer"));

        return 0;
    }

    @Deprecated
    public static synchronized int initialize(Context context, String groupId, int ndSelect, int rsPort, int pisPort, String domain,
                                              int rxTimeout, String logDirName, boolean loadLibrary) {
        // Maps the boolean onto a log location: true becomes 1 (INTERNAL_PRIVATE) and false
        // becomes 3, which logDirLocationName reports as EXTERNAL_PUBLIC; the native loadLibrary
        // flag is always passed as true.
        return initialize(context, groupId, ndSelect, rsPort, pisPort, domain, rxTimeout,
                logDirName, loadLibrary ? 1 : 3, true);
    }

    /**
     * Unlike initialize, this accepts any value, including zero or a negative one, and it works
     * whether or not initialize has run.
     */
    public static void setRSTimeout(int timeoutThreshold) {
        AndroidLogger.info("PIiRoom", "timeoutThreshold : " + timeoutThreshold);
        PIiRoom.rxTimeout = timeoutThreshold;
    }

    public static void setRsPostMaxTimes(int rsPostMaxTimes) {
        AndroidLogger.info("PIiRoom", "rsPostMaxTimes : " + rsPostMaxTimes);
        PIiRoom.rxRetry = rsPostMaxTimes;
    }

    /**
     * Used only for the log line. Codes 1 and 2 have their own names, and any other value, such as
     * 3 or 0, falls to the default.
     */
    private static String logDirLocationName(int logDirLocation) {
        switch (logDirLocation) {
            default:
                return "EXTERNAL_PUBLIC";
            case 1:
                return "INTERNAL_PRIVATE";
            case 2:
                return "EXTERNAL_PRIVATE";
        }
    }
}
