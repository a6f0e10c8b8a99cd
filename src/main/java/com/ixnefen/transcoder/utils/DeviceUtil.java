/*
 * Static device profile built from three values: a capability bitmask, an audio latency and a
 * screencast rotation. setNdSelect loads the values from SharedPreferences if they were saved
 * within 24 hours. Otherwise it starts a native probe on a background thread, and the probe saves
 * any valid result. Feature queries test single bits through hasCapabilityBit on getCapabilities.
 * getCapabilities falls back to DEFAULT_CAPABILITIES while the mask is unknown or white-box data
 * is off. The class also has helpers for log directories, IP network type, system properties and
 * encoder checks.
 */
package com.ixnefen.transcoder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.BuildConfig;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.encoder.EncoderCapabilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Replaces the whole mask. A negative value makes getCapabilities use the default mask.
     */
    public static void setDeviceCapabilitiesForDebug(int capabilities) {
        deviceCapabilities = capabilities;
    }

    /**
     * A value of 0 clears bit offsetBit. Any other value is shifted to offsetBit and ORed in:
     * offsetBit 3 with value 1 adds 8.
     */
    public static void setDeviceCapabilitiesForDebug(int offsetBit, int value) {
        if (value == 0) {
            deviceCapabilities &= ~(1 << offsetBit);
        } else {
            deviceCapabilities |= value << offsetBit;
        }
    }

    /**
     * When false, getCapabilities ignores probed or cached data and every query sees
     * DEFAULT_CAPABILITIES.
     */
    public static void setWbEnable(boolean wbEnable) {
        wbEnabled = wbEnable;
    }

    public static String getDeviceId() {
        // Joins manufacturer, model, "Android" and the release, then adds the build id and
        // incremental in parentheses.
        return String
                .format(Locale.ENGLISH, "%s %s Android %s (%s %s)",
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                        Build.ID, Build.VERSION.INCREMENTAL);
    }

    public static void setNdSelect(Context context, int ndSelect) {
        // Integer.MIN_VALUE marks "unknown". Once both values are non-negative, later calls return
        // at once.
        if (DeviceUtil.audioLatency >= 0 && DeviceUtil.deviceCapabilities >= 0) {
            return;
        }
        final SharedPreferences pref = context
                .getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        final long ts = pref.getLong(PREF_KEY_LAST_TS, 0);
        // A missing timestamp reads as 0, which is always older than the 24-hour TTL. A save made
        // 25 hours ago also fails this check, so a new probe runs.
        if (System.currentTimeMillis() - ts < CONFIG_TTL_MS) {
            DeviceUtil.audioLatency = pref.getInt(PREF_KEY_AUDIO_LATENCY, Integer.MIN_VALUE);
            DeviceUtil.deviceCapabilities = pref
                    .getInt(PREF_KEY_CAPABILITIES, Integer.MIN_VALUE);
            DeviceUtil.screencastRotation = pref.getInt(PREF_KEY_SCREENCAST_ROTATION, 0);
            // If either cached value is missing or negative, the code falls through to the probe.
            if (DeviceUtil.audioLatency >= 0 && DeviceUtil.deviceCapabilities >= 0) {
                return;
            }
        }
        // The application context is passed on for the later preference write.
        startLatencyProbe(context.getApplicationContext(), ndSelect);
    }

    private static void startLatencyProbe(Context context, int ndSelect) {
        // Each call starts a new thread, so setNdSelect returns before any result arrives. Until
        // then, queries see whatever was loaded before, or the defaults.
        new Thread(() -> probeAudioDelay(ndSelect, context)).start();
    }

    private static void probeAudioDelay(int ndSelect, Context context) {
        final int[] res = PIiLiveBaseJNI.PI_get_audio_delay(ndSelect, 8000);
        // At least three entries are needed: latency, capabilities and rotation, in that order. A
        // null or shorter result leaves all fields as they were.
        if (res != null && res.length >= 3) {
            DeviceUtil.audioLatency = res[0];
            DeviceUtil.deviceCapabilities = res[1];
            DeviceUtil.screencastRotation = res[2];
            PSLog.s(TAG, "PIS result: " + audioLatency + " " + deviceCapabilities + " " + screencastRotation);
            // A rotation that is not a multiple of 90 is reset to 0. For example, 45 becomes 0,
            // while 270 is kept.
            if (DeviceUtil.screencastRotation % 90 != 0) {
                DeviceUtil.screencastRotation = 0;
            }
            // Only a result with non-negative latency and capabilities is saved, with the current
            // time as the start of the TTL. apply writes the values asynchronously.
            if (DeviceUtil.audioLatency >= 0 && DeviceUtil.deviceCapabilities >= 0) {
                final SharedPreferences pref = context
                        .getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                pref.edit()
                        .putInt(PREF_KEY_CAPABILITIES, DeviceUtil.deviceCapabilities)
                        .putInt(PREF_KEY_SCREENCAST_ROTATION, DeviceUtil.screencastRotation)
                        .putInt(PREF_KEY_AUDIO_LATENCY, DeviceUtil.audioLatency)
                        .putLong(PREF_KEY_LAST_TS, System.currentTimeMillis())
                        .apply();
            }
        }
    }

    /**
     * @param preferInternal true to use internal log dir, which is accessible even when there is no External
     *                       Storage Permission; false to use external log dir
     */
    @Deprecated
    public static String getLogDir(Context context, boolean preferInternal, String path) {
        // true maps to priority 1 (the internal files dir). false maps to 3, which takes the
        // default shared-storage branch.
        return getLogDir(
                context,
                preferInternal ? 1 : 3,
                path);
    }

    /**
     * @param priority 1 for the internal files dir, 2 for the app-specific external files dir,
     *                 anything else for the shared external storage
     */
    public static String getLogDir(Context context, int priority, String path) {
        String res;
        switch (priority) {
            case 1:
                // Without a context, the internal choice falls back to shared external storage.
                res = context != null
                        ? context.getFilesDir().getAbsolutePath()
                        : Environment.getExternalStorageDirectory().getAbsolutePath();
                break;
            case 2:
                // getExternalFilesDir returns null when external storage is unavailable, so the
                // code checks for null before using the result.
                res = context != null && context.getExternalFilesDir(null) != null
                        ? context.getExternalFilesDir(null).getAbsolutePath()
                        : Environment.getExternalStorageDirectory().getAbsolutePath();
                break;
            default:
                res = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // A null or empty path returns the base directory itself. Otherwise the path is appended,
        // so "logs" gives base/logs.
        if (!TextUtils.isEmpty(path)) {
            res += "/" + path;
        }
        final File file = new File(res);
        file.mkdirs();
        return res;
    }

    /**
     * The context is not used. The value is Integer.MIN_VALUE until the cache or the probe sets
     * it.
     */
    public static int getAudioLatency(Context context) {
        return audioLatency;
    }

    public static boolean supportGroupChat(Context context) {
        return hasCapabilityBit(getCapabilities(), WB_BIT_GROUP_CHAT);
    }

    public static boolean supportModifyAudioSetting(Context context) {
        // Inverted check: changing audio settings is allowed unless bit 1 is set.
        return !hasCapabilityBit(getCapabilities(), WB_BIT_NOT_MODIFY_AUDIO_SETTING);
    }

    public static boolean use16KAudioRecord(Context context) {
        return hasCapabilityBit(getCapabilities(), WB_BIT_USE_16K_AUDIO_CAPTURE);
    }

    public static int codecApiLevel(Context context) {
        // Forced down to the Jelly Bean level by bit 3, by noGL(), or by the TEST_FORCE_V16 build
        // flag.
        final boolean forceApi16 = hasCapabilityBit(getCapabilities(), WB_BIT_USE_V16_PREVIEW)
                || noGL() || BuildConfig.TEST_FORCE_V16;
        final boolean codecMore600 = hasCapabilityBit(getCapabilities(), WB_BIT_USE_V19_PREVIEW);
        // Example on API 23 with mask 0 and build flags off: minApi is KitKat and codecMore600 is
        // false, so Lollipop is returned. With bit 7 set, the result stays at KitKat. With bit 3
        // set, minApi becomes Jelly Bean and is returned.
        final int minApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !forceApi16
                ? Build.VERSION_CODES.KITKAT : Build.VERSION_CODES.JELLY_BEAN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && minApi >= Build.VERSION_CODES.KITKAT
                && !codecMore600) {
            return Build.VERSION_CODES.LOLLIPOP;
        }
        return minApi;
    }

    public static boolean supportPushStream(Context context) {
        return !hasCapabilityBit(getCapabilities(), WB_BIT_NOT_PUSH_STREAM);
    }

    public static boolean supportAudioPushStream(Context context) {
        return hasCapabilityBit(getCapabilities(), WB_BIT_AUDIO_PUSH_STREAM);
    }

    public static boolean supportAudioGroupChat(Context context) {
        return hasCapabilityBit(getCapabilities(), WB_BIT_AUDIO_GROUP_CHAT);
    }

    public static boolean supportAecSwitchRestartAudioCapture() {
        // Needs capability bit 8 clear and the TEST_AEC_NO_AC_RESTART build flag off.
        return !hasCapabilityBit(getCapabilities(), WB_BIT_DISABLE_AEC_SWITCH_RESTART_AUDIO_CAPTURE)
                && !BuildConfig.TEST_AEC_NO_AC_RESTART;
    }

    public static boolean disableCbr() {
        return hasCapabilityBit(getCapabilities(), WB_BIT_DISABLE_CBR) || BuildConfig.TEST_FORCE_VBR;
    }

    public static boolean noGL() {
        return hasCapabilityBit(getCapabilities(), WB_BIT_NO_GL) || BuildConfig.TEST_FORCE_NGL;
    }

    public static boolean codecReverseNv21Nv12() {
        return hasCapabilityBit(getCapabilities(), WB_BIT_CODEC_REVERSE_NV21_NV12);
    }

    public static boolean codecLimitMinResolution256x192() {
        return hasCapabilityBit(getCapabilities(), WB_BIT_CODEC_LIMIT_MIN_RESOLUTION_256x192);
    }

    public static boolean disableMultipleVencSimultaneously() {
        // True for an encoder from vendor 1, for a codec level below KitKat, or when bit 14 is
        // set. codecApiLevel ignores its context, so null is passed.
        return isIntelEncoder() || (codecApiLevel(null) < Build.VERSION_CODES.KITKAT)
                || hasCapabilityBit(getCapabilities(), WB_BIT_DISABLE_MULTIPLE_VENC_SIMULTANEOUSLY);
    }

    public static boolean disableStereoAudioCapture() {
        return hasCapabilityBit(getCapabilities(), WB_BIT_DISABLE_STEREO_AUDIO_CAPTURE);
    }

    public static int screencastRotation() {
        return screencastRotation;
    }

    public static boolean supportBeautify(Context context) {
        // Needs both the OS and the computed codec level at KitKat or above. Bit 3 or no-GL
        // therefore turns it off even on newer systems.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && codecApiLevel(context) >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isMiUI() {
        // Any one of the three properties being non-empty is enough. A failed getprop returns
        // null, which TextUtils.isEmpty treats as empty.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code"))
                || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || !TextUtils.isEmpty(getSystemProperty("ro.miui.internal.storage"));
    }

    public static boolean isIntelEncoder() {
        // Memoized: MIN_VALUE means "not checked yet". After that, 1 or 0 holds the
        // EncoderCapabilities answer for the rest of the process.
        if (DeviceUtil.intelEncoderState != Integer.MIN_VALUE) {
            return DeviceUtil.intelEncoderState == 1;
        }
        DeviceUtil.intelEncoderState = EncoderCapabilities.isEncoderVendor(1)
                ? 1
                : 0;
        return DeviceUtil.intelEncoderState != 0;
    }

    public static boolean supportHEVC() {
        return EncoderCapabilities.isCodecSupported(2);
    }

    public static boolean supportVP9() {
        return EncoderCapabilities.isCodecSupported(3);
    }

    /**
     * @return 1 for IPv4 only, 2 for IPv6 only, 3 for both IPv4 and IPv6
     */
    public static int getNetworkType() {
        // The TEST_FORCE_IPV6 build flag skips detection entirely.
        if (BuildConfig.TEST_FORCE_IPV6) {
            return 2;
        }
        boolean hasIpv4 = false;
        boolean hasIpv6 = false;
        try {
            for (final Enumeration<NetworkInterface> ni = NetworkInterface.getNetworkInterfaces(); ni
                    .hasMoreElements(); ) {
                for (final Enumeration<InetAddress> e = ni
                        .nextElement()
                        .getInetAddresses(); e.hasMoreElements(); ) {
                    final InetAddress addr = e.nextElement();
                    PSLog.s(TAG, "Network: " + addr.toString());
                    if (addr instanceof Inet4Address) {
                        // Any IPv4 address except loopback counts. IPv6 also excludes site-local
                        // and link-local addresses, so an fe80:: address does not count.
                        hasIpv4 |= isNonLoopbackIpv4((Inet4Address) addr);
                    } else if (addr instanceof Inet6Address) {
                        hasIpv6 |= isGlobalIpv6((Inet6Address) addr);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Exceptions during enumeration are ignored, and the flags found so far decide the result.
        // If neither kind was found, 1 is returned.
        if (hasIpv4 && hasIpv6) {
            return 3;
        }
        if (hasIpv4) {
            return 1;
        }
        if (hasIpv6) {
            return 2;
        }
        return 1;
    }

    private static boolean isNonLoopbackIpv4(Inet4Address addr) {
        return !addr.isLoopbackAddress();
    }

    private static boolean isGlobalIpv6(Inet6Address addr) {
        return !addr.isLoopbackAddress() && !addr.isSiteLocalAddress() && !addr.isLinkLocalAddress();
    }

    private static int getCapabilities() {
        // The probed mask is used only when wbEnabled is true and the mask is non-negative;
        // otherwise DEFAULT_CAPABILITIES is used.
        return wbEnabled && DeviceUtil.deviceCapabilities >= 0 ? DeviceUtil.deviceCapabilities : DEFAULT_CAPABILITIES;
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Runs the getprop command and keeps only the first output line. An IOException
            // returns null, and the finally block destroys the process in every case.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"), 1024);
            line = input.readLine();
            input.close();
        } catch (final IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }


    private static boolean hasCapabilityBit(int capabilities, int offsetBit) {
        // Example: offset 3 gives mask 8, so capabilities 9 has the bit and 4 does not. A negative
        // mask, such as the MIN_VALUE marker, reports no bits at all.
        final int wbBit = (0x1 << offsetBit);
        return capabilities >= 0 && (capabilities & wbBit) == wbBit;
    }

    private static final String PREF_FILE_NAME = "transcoder-sdk-pref";

    private static final String PREF_KEY_LAST_TS = "PREF_KEY_CONFIG_LAST_TS";

    private static final String PREF_KEY_CAPABILITIES = "PREF_KEY_DEVICE_CAPABILITIES";

    private static final String PREF_KEY_AUDIO_LATENCY = "PREF_KEY_AUDIO_LATENCY";

    private static final String PREF_KEY_SCREENCAST_ROTATION = "PREF_KEY_SCREENCAST_ROTATION";

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, one day, computed as a long.
     */
    private static final long CONFIG_TTL_MS = 24 * 3600 * 1000L;

    public static final int LATENCY_NOT_RECORDED = 0;

    public static final int LATENCY_NOT_RETRIEVED = -1;

    public static final int LATENCY_RETRIEVING = -2;

    public static final int FALLBACK_LATENCY = 150;

    /**
     * volatile because the probe thread writes this value while other threads read it. MIN_VALUE
     * means not yet known.
     */
    private static volatile int audioLatency = Integer.MIN_VALUE;

    private static volatile int screencastRotation = 0;

    /**
     * Capability bit set when the device supports group chat.
     */
    public static final int WB_BIT_GROUP_CHAT = 0;

    /**
     * Capability bit set when the SDK must not modify the phone's audio settings.
     */
    public static final int WB_BIT_NOT_MODIFY_AUDIO_SETTING = 1;

    /**
     * Capability bit set when audio should be captured with a 16k sampling rate.
     */
    public static final int WB_BIT_USE_16K_AUDIO_CAPTURE = 2;

    /**
     * Capability bit that limits the codec API level to 16.
     */
    public static final int WB_BIT_USE_V16_PREVIEW = 3;

    /**
     * Capability bit set when the device cannot push streams.
     */
    public static final int WB_BIT_NOT_PUSH_STREAM = 4;

    /**
     * Capability bit set when the device can push audio streams.
     */
    public static final int WB_BIT_AUDIO_PUSH_STREAM = 5;

    /**
     * Capability bit set when the device supports audio group chat.
     */
    public static final int WB_BIT_AUDIO_GROUP_CHAT = 6;

    /**
     * Capability bit that limits the codec API level to at most 19.
     */
    public static final int WB_BIT_USE_V19_PREVIEW = 7;

    /**
     * Capability bit set when toggling AEC must not restart the audio capture.
     */
    public static final int WB_BIT_DISABLE_AEC_SWITCH_RESTART_AUDIO_CAPTURE = 8;

    @Deprecated
    public static final int WB_BIT_USE_CBR = 9;

    /**
     * Capability bit set when the phone does not support CBR, so VBR is used.
     */
    public static final int WB_BIT_DISABLE_CBR = 10;

    /**
     * Capability bit set when GL must not be used.
     */
    public static final int WB_BIT_NO_GL = 11;

    /**
     * Capability bit set when NV21 and NV12 must be swapped for the encoder.
     */
    public static final int WB_BIT_CODEC_REVERSE_NV21_NV12 = 12;

    /**
     * Capability bit set when the phone's encoder has a minimum resolution of 256x192.
     */
    public static final int WB_BIT_CODEC_LIMIT_MIN_RESOLUTION_256x192 = 13;

    /**
     * Capability bit set when the phone's encoder does not support multiple venc simultaneously.
     */
    public static final int WB_BIT_DISABLE_MULTIPLE_VENC_SIMULTANEOUSLY = 14;

    /**
     * Capability bit set to use mono audio capture.
     */
    public static final int WB_BIT_DISABLE_STEREO_AUDIO_CAPTURE = 15;

    /**
     * Capabilities used when white box data is disabled or not available.
     */
    private static final int DEFAULT_CAPABILITIES = 97;

    /**
     * White box capabilities are ignored when {@code wbEnabled == false}.
     */
    private static boolean wbEnabled = true;

    /**
     * Integer.MIN_VALUE until the cache or the probe fills it. Any negative value makes
     * getCapabilities use the default mask.
     */
    private static volatile int deviceCapabilities = Integer.MIN_VALUE;

    private static final String TAG = "DeviceUtil";

    private static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";

    private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    private static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";

    /**
     * Three states for isIntelEncoder: MIN_VALUE means unchecked, 1 means yes, 0 means no.
     */
    private static int intelEncoderState = Integer.MIN_VALUE;

}
