/*
 * Finds the capabilities of an installed encoder for a MIME type and fits a recording config to
 * them. checkSupportRecordConfigParam clamps width, height, frame rate and bit rate in place to
 * the encoder's reported ranges and returns 0, or a negative code when the encoder or the required
 * color format is missing. getSupportWebmAudioMimeType picks an audio encoder type, trying Opus
 * before Vorbis.
 */
package com.zego.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

public class AvatarRecordCapability {
    public final static String TAG = "AvatarRecordCapability";

    /**
     * Scans the codec list from the last entry to the first and returns the capabilities of the
     * first encoder found that lists mimeType, compared ignoring case, or null if none does.
     */
    public static MediaCodecInfo.CodecCapabilities getCodecEncodeCapabilities(String mimeType) {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = numCodecs - 1; i >= 0; i--) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] types = codecInfo.getSupportedTypes();
            if (!codecInfo.isEncoder()) {
                continue;
            }
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    return codecInfo.getCapabilitiesForType(mimeType);
                }
            }
        }
        return null;
    }

    public static MediaCodecInfo.CodecCapabilities getCodecAvcCapabilities() {
        return getCodecEncodeCapabilities(MediaFormat.MIMETYPE_VIDEO_AVC);
    }

    public static MediaCodecInfo.CodecCapabilities getCodecVp8Capabilities() {
        return getCodecEncodeCapabilities("video/x-vnd.on2.vp8");
    }
    /**
     * Returns -11 with no capabilities, -12 without video capabilities or with a non-positive
     * size, -17 when the encoder lacks YUV420 semi-planar input, else 0. The config is already
     * adjusted by the time -17 is returned.
     */
    public static int checkSupportRecordConfigParam(MediaCodecInfo.CodecCapabilities capabilities, AvatarRecordConfigInner config) {
        if (null == capabilities) {
            Log.e(TAG, "encoder not get CodecCapabilities");
            return -11;
        }
        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
        if (videoCapabilities == null || config.width <=0 || config. height <= 0) {
            Log.e(TAG, "encoder not get VideoCapabilities");
            return -12;
        }
        // The aspect ratio is taken once from the original size and reused for every recomputed
        // side; each recomputed side is floored to a multiple of 4.
        float ratio = (float) config.width / config.height;
        // With a scale width set, that value is what gets checked, and width follows it when
        // clamped.
        if (config.getScaleWidth() > 0) {
            if (!videoCapabilities.getSupportedWidths().contains(config.getScaleWidth())) {
                Log.e(TAG, "encoder not support getScaleWidth:" + config.width + "," + videoCapabilities.getSupportedWidths());
                // Out-of-range values go to the upper bound if at or above it, else to the lower
                // bound. Example: 1080x1920 with widths 64..720 gives width 720 and height
                // (int)(720/0.5625) = 1280, already a multiple of 4.
                int scaleWidth = config.getScaleWidth() >= videoCapabilities.getSupportedWidths().getUpper()
                        ? videoCapabilities.getSupportedWidths().getUpper() : videoCapabilities.getSupportedWidths().getLower();
                config.setScaleWidth(scaleWidth);
                config.width = scaleWidth;
                config.height = (int)(config.width / ratio) / 4 * 4;
            }
        } else {
            if (!videoCapabilities.getSupportedWidths().contains(config.width)) {
                Log.e(TAG, "encoder not support Width:" + config.width + "," + videoCapabilities.getSupportedWidths());
                config.width = config.width >= videoCapabilities.getSupportedWidths().getUpper() ?
                        videoCapabilities.getSupportedWidths().getUpper() : videoCapabilities.getSupportedWidths().getLower();
                // The clamped width is also stored as the scale width, even if none was set
                // before.
                config.setScaleWidth(config.width);
                config.height = (int)(config.width / ratio) / 4 * 4;
            }
        }

        // A height out of range is clamped the same way and width is rebuilt from the ratio.
        // Continuing the example with heights 64..1080: height 1080, width (int)(1080*0.5625) =
        // 607, floored to 604.
        if (!videoCapabilities.getSupportedHeights().contains(config.height)) {
            Log.e(TAG, "encoder not support Height:" + config.height + "," + videoCapabilities.getSupportedHeights());
            config.height = config.height >= videoCapabilities.getSupportedHeights().getUpper() ?
                    videoCapabilities.getSupportedHeights().getUpper() : videoCapabilities.getSupportedHeights().getLower();
            config.width = (int)(config.height * ratio) / 4 * 4;
            // The scale width is updated only if one is set, which the width step above may have
            // done.
            if (config.getScaleWidth() > 0) {
                config.setScaleWidth(config.width);
            }
        }

        // Frame rate and bit rate are each clamped to their own range without touching the size.
        if (!videoCapabilities.getSupportedFrameRates().contains(config.frameRate)) {
            Log.e(TAG, "encoder not support frameRate:" + config.frameRate + "," + videoCapabilities.getSupportedFrameRates());
            config.frameRate = config.frameRate >= videoCapabilities.getSupportedFrameRates().getUpper() ?
                    videoCapabilities.getSupportedFrameRates().getUpper() : videoCapabilities.getSupportedFrameRates().getLower();
        }

        if (!videoCapabilities.getBitrateRange().contains(config.bitRate)) {
            Log.e(TAG, "encoder not support bitRate:" + config.bitRate + "," + videoCapabilities.getBitrateRange());
            config.bitRate = config.bitRate >= videoCapabilities.getBitrateRange().getUpper() ?
                    videoCapabilities.getBitrateRange().getUpper() : videoCapabilities.getBitrateRange().getLower();
        }

        // The encoder must list YUV420 semi-planar among its color formats; a null list counts as
        // not supported.
        boolean isSupportedInputType = false;
        if (capabilities.colorFormats != null) {
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                if (capabilities.colorFormats[i] ==  MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    isSupportedInputType = true;
                    break;
                }
            }
        }

        if (!isSupportedInputType) {
            Log.e(TAG, "encoder not support COLOR_FormatYUV420SemiPlanar");
            return -17;
        }
        return 0;
    }

    /**
     * Returns the first of Opus and Vorbis that has an encoder, or null when neither does.
     */
    public static String getSupportWebmAudioMimeType() {
        if (getCodecEncodeCapabilities("audio/opus") != null) {
            return "audio/opus";
        } else if (getCodecEncodeCapabilities("audio/vorbis") != null) {
            return "audio/vorbis";
        }
        return null;
    }
}
