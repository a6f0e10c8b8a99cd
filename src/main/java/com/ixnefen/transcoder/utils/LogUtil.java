/*
 * Turns integer codes into readable names for log output. Each method is a single switch with a
 * fallback name. Most fall back to UNKNOWN, but stopReason falls back to OTHER, scaleType to
 * FIT_XY, flip to NONE and stopAction to STOP_STREAMING. A log line can therefore show a
 * real-looking name for a code that is not listed. string formats a float to a chosen number of
 * decimals.
 */
package com.ixnefen.transcoder.utils;

import android.hardware.Camera;
import android.media.MediaCodecInfo;
import android.media.MediaRecorder;

import java.util.Locale;

public final class LogUtil {
    private LogUtil() {
    }

    /**
     * Only codes 1, 2, 4 to 7 and 9 have names. Every other code, including 3 and 8, prints
     * UNKNOWN.
     */
    public static String pslEvent(int eventName) {
        switch (eventName) {
            case 1:
                return "CONNECT_SUCCEED";
            case 5:
                return "CHANGE_ENCODE_PARAM";
            case 2:
                return "PUSH_SUCCEED";
            case 4:
                return "ENCODE_KEY_FRAME";
            case 7:
                return "EXT";
            case 6:
                return "FOUND_KEY_FRAME";
            case 9:
                return "MSC_STATUS";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Only code 1 is EOS; every other code prints OTHER.
     */
    public static String stopReason(int code) {
        switch (code) {
            case 1:
                return "EOS";
            default:
                return "OTHER";
        }
    }

    /**
     * Matches the platform MediaRecorder.AudioSource constants, so only MIC and
     * VOICE_COMMUNICATION get names.
     */
    public static String audioSource(int source) {
        switch (source) {
            case MediaRecorder.AudioSource.MIC:
                return "MIC";
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                return "VOICE_COMMUNICATION";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * These are the same codes MediaSource keeps in mType. ExternalVideoSource passes 1, which
     * prints VIDEO_CAMERA.
     */
    public static String mediaType(int type) {
        switch (type) {
            case 2:
                return "AUDIO";
            case 1:
                return "VIDEO_CAMERA";
            case 3:
                return "VIDEO_SCREEN";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Codes 1, 2 and 4 to 10 are named. Code 3 and any code outside that range print UNKNOWN.
     */
    public static String tcsMode(int mode) {
        switch (mode) {
            case 1:
                return "NORMAL";
            case 4:
                return "A_ENCODE_ONLY";
            case 9:
                return "V_ENCODE_ONLY_TEX";
            case 6:
                return "AV_ENCODE_ONLY_TEX";
            case 5:
                return "A_ENCODE_V_SEND";
            case 2:
                return "VIDEO_ONLY";
            case 10:
                return "V_ENCODE_ONLY_YUV";
            case 7:
                return "AV_ENCODE_ONLY_YUV";
            case 8:
                return "AUDIO_ONLY";
            default:
                return "UNKNOWN";
        }
    }

    public static String sinkType(int type) {
        switch (type) {
            case 0:
                return "STREAMING";
            case 1:
                return "RECORDING";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Any code outside 1002 to 1006 falls back to FIT_XY, not UNKNOWN.
     */
    public static String scaleType(int type) {
        switch (type) {
            case 1003:
                return "CENTER_INSIDE";
            case 1006:
                return "CUSTOM_VERTICAL_CROP";
            case 1002:
                return "CENTER_CROP";
            case 1004:
                return "TOP_CROP";
            case 1005:
                return "BOTTOM_CROP";
            default:
                return "FIT_XY";
        }
    }

    /**
     * Any code other than 2002, 2003 or 2004 prints NONE.
     */
    public static String flip(int flipMode) {
        switch (flipMode) {
            case 2002:
                return "HORIZONTAL";
            case 2003:
                return "VERTICAL";
            case 2004:
                return "HORIZONTAL_VERTICAL";
            default:
                return "NONE";
        }
    }

    /**
     * Matches the MediaCodecInfo bitrate-mode constants. Any other mode, such as CQ, prints
     * UNKNOWN.
     */
    public static String bitrateMode(int mode) {
        switch (mode) {
            case MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR:
                return "CBR";
            case MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR:
                return "VBR";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Uses the legacy Camera.CameraInfo facing constants.
     */
    public static String cameraFace(int facing) {
        switch (facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                return "BACK";
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                return "FRONT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Any code other than 1 or 2 is logged as STOP_STREAMING.
     */
    public static String stopAction(int action) {
        switch (action) {
            case 1:
                return "KEEP_AUDIO";
            case 2:
                return "KEEP_ALL";
            default:
                return "STOP_STREAMING";
        }
    }

    public static String string(float v, int decimals) {
        // The pattern is built at run time: decimals 2 gives "%.2f", which prints 3.14159 as 3.14.
        // Locale.ENGLISH keeps a dot as the decimal separator. A negative decimals value makes a
        // malformed pattern, and String.format throws.
        return String.format(Locale.ENGLISH, "%." + decimals + "f", v);
    }
}
