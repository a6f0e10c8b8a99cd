/*
 * Describes a capture-and-encode session as value objects. A SourceFormat covers camera or screen
 * capture and audio input, and one or more SinkFormat entries cover streaming or recording output;
 * the deprecated top-level config gathers them. Each type is made through a builder that its
 * static builder() method seeds with defaults. SourceFormat.Builder.build() adjusts the camera
 * choice, preview size and channel count to the device before building. A SinkFormat becomes a
 * PushConfig through toPushConfig, which merges its own encoder settings with the audio and
 * frame-rate fields of the SourceFormat passed in, and resolves codec, bitrate mode and output
 * size against device limits.
 */
package com.ixnefen.transcoder;

import android.content.Intent;
import androidx.annotation.Nullable;

import com.ixnefen.third_party.CameraHelper;
import com.ixnefen.transcoder.encoder.EncoderCapabilities;
import com.ixnefen.transcoder.utils.DeviceUtil;
import com.ixnefen.transcoder.utils.FrameSize;

import java.util.List;

public abstract class TranscoderConfigV2 {

    public static final int SINK_TYPE_STREAMING = 0;
    public static final int SINK_TYPE_RECORDING = 1;

    public static final int VIDEO_TYPE_CAMERA = 1;
    public static final int VIDEO_TYPE_SCREEN = 2;
    public static final int VIDEO_TYPE_SCREEN_WITH_CAMERA_PREVIEW = 3;

    public static final int VIDEO_CODEC_AVC = 1;
    public static final int VIDEO_CODEC_HEVC = 2;
    public static final int VIDEO_CODEC_VP9 = 3;

    public static final int AUDIO_CAPTURE_MODE_NORMAL = 1;
    public static final int AUDIO_CAPTURE_MODE_HP = 2;

    public static final int BITRATE_MODE_VBR = 1;
    public static final int BITRATE_MODE_CBR = 2;

    public static final int OUTPUT_WIDTH_MAX_V16 = 640;
    public static final int OUTPUT_HEIGHT_MAX_V16 = 368;

    public static final int OUTPUT_WIDTH_MIN_INTEL = 256;
    public static final int OUTPUT_HEIGHT_MIN_INTEL = 192;

    public static final int PREVIEW_WIDTH_MAX_V16 = 640;
    public static final int PREVIEW_HEIGHT_MAX_V16 = 480;

    @Deprecated
    public static Builder builder() {
        // Every config starts in mode 1; callers then add the source and sink formats before
        // build().
        return new TranscoderConfigV2Impl.Builder().mode(1);
    }

    @Deprecated
    public abstract int mode();

    @Deprecated
    public abstract SourceFormat sourceFormat();

    @Deprecated
    public abstract List<SinkFormat> sinkFormats();

    @Deprecated
    public abstract static class Builder {
        public abstract Builder mode(int s);
        public abstract Builder sourceFormat(SourceFormat s);
        public abstract Builder sinkFormats(List<SinkFormat> sinkFormatList);
        public abstract TranscoderConfigV2 build();
    }

    public abstract static class SourceFormat {
        /**
         * Defaults are camera 1 and a 1280x720 preview at 25 fps, with a 40 percent minimum frame
         * rate and an I-frame interval of 2. Audio is one channel at 48000 with element size 2,
         * amplitude reporting off, zero fixed gain and AGC off. Orientation, the projection result
         * and the nested preview format get no default here.
         */
        public static SourceFormat.Builder builder() {
            return new SourceFormatImpl.Builder()
                    .videoType(VIDEO_TYPE_CAMERA)
                    .defaultCamera(1)
                    .previewWidth(1280)
                    .previewHeight(720)
                    .fps(25)
                    .fpsMinPercent(40)
                    .iFrameInterval(2)
                    .pzvtAsStamp(false)
                    .audioCaptureMode(AUDIO_CAPTURE_MODE_NORMAL)
                    .audioSampleRate(48000)
                    .audioChannelNum(1)
                    .audioElementSize(2)
                    .enableAudioAmplitude(false)
                    .fixedGain(0)
                    .enableAgc(false);
        }

        public static SourceFormat.Builder builder(SourceFormat source) {
            // Starts a builder from an existing format through toBuilder(); building it again runs
            // the device adjustments in build() once more.
            return source.toBuilder();
        }

        abstract Builder toBuilder();

        public abstract int videoType();
        public abstract int defaultCamera();
        public abstract int previewWidth();
        public abstract int previewHeight();
        public abstract int fps();
        public abstract int fpsMinPercent();
        public abstract int iFrameInterval();
        public abstract boolean pzvtAsStamp();
        public abstract int orientation();

        public abstract int audioCaptureMode();
        public abstract int audioSampleRate();
        public abstract int audioChannelNum();
        public abstract int audioElementSize();
        public abstract boolean enableAudioAmplitude();
        public abstract float fixedGain();

        @Deprecated
        public abstract boolean enableAgc();

        @Nullable
        public abstract Intent mediaProjectionPermissionResultData();

        @Nullable
        public abstract SourceFormat screencastWithCameraPreviewFormat();

        public abstract static class Builder {
            public abstract Builder videoType(int s);
            public abstract Builder defaultCamera(int s);
            public abstract Builder previewWidth(int s);
            public abstract Builder previewHeight(int s);
            public abstract Builder fps(int s);
            public abstract Builder fpsMinPercent(int s);
            public abstract Builder iFrameInterval(int s);
            public abstract Builder pzvtAsStamp(boolean ns);
            public abstract Builder orientation(int ori);
            public abstract Builder audioCaptureMode(int b);
            public abstract Builder audioSampleRate(int b);
            public abstract Builder audioChannelNum(int b);
            public abstract Builder audioElementSize(int b);
            public abstract Builder enableAudioAmplitude(boolean b);
            public abstract Builder fixedGain(float mgain);
            @Deprecated public abstract Builder enableAgc(boolean b);

            /**
             * Reads back the values set so far, rewrites the camera, preview size and channel
             * count for this device, then builds with autoBuild(). Calling autoBuild() directly
             * would skip every one of these adjustments.
             */
            public SourceFormat build() {
                int defaultCamera = defaultCamera();
                String cameraName = CameraHelper.getCameraName(defaultCamera);
                // fall back to the other camera when the requested one is not available
                if (cameraName == null) {
                    // Camera 1 falls back to 0, and any other index, including 0, falls back to 1.
                    defaultCamera = defaultCamera == 1 ? 0 : 1;
                }
                // On codec API level 16 each preview side is capped on its own, so the default
                // 1280x720 becomes 640x480 and the aspect ratio changes; on other levels the size
                // passes through unchanged. When the device disables stereo capture, the channel
                // count is forced to 1 whatever was requested.
                return defaultCamera(defaultCamera)
                        .previewWidth(DeviceUtil.codecApiLevel(null) == 16
                                ? Math.min(PREVIEW_WIDTH_MAX_V16, previewWidth()) : previewWidth())
                        .previewHeight(DeviceUtil.codecApiLevel(null) == 16
                                ? Math.min(PREVIEW_HEIGHT_MAX_V16, previewHeight()) : previewHeight())
                        .audioChannelNum(!DeviceUtil.disableStereoAudioCapture() ? audioChannelNum() : 1)
                        .autoBuild();
            }

            public abstract Builder mediaProjectionPermissionResultData(Intent s);

            public abstract Builder screencastWithCameraPreviewFormat(SourceFormat s);

            /** Use {@link #build()} instead. */
            abstract SourceFormat autoBuild();

            /**
             * These builder-side getters let build() read the values set so far before it adjusts
             * them.
             */
            abstract int defaultCamera();

            abstract int previewWidth();

            abstract int previewHeight();

            abstract int audioChannelNum();
        }
    }

    public abstract static class SinkFormat {

        public static SinkFormat.Builder builder() {
            // Defaults are a streaming sink at 800x448 using AVC in VBR mode at bitrate 800,
            // allowed between 50 and 120 percent. They also set delay threshold 3000, fps reports
            // every 1000, audio encoder type 11 at 48000 on the Java encoder, automatic
            // transformation on and high profile off.
            return new SinkFormatImpl.Builder()
                .type(SINK_TYPE_STREAMING)
                .outputWidth(800)
                .outputHeight(448)
                    .inputYuvFormat(1)
                .autoTransformation(true)
                .enableAvcHighProfile(false)
                .videoEncoderType(VIDEO_CODEC_AVC)
                .bitrateMode(BITRATE_MODE_VBR)
                .bitRate(800)
                .bitRateMaxPercent(120)
                .bitRateMinPercent(50)
                .maxDelayThreshold(3000)
                .fpsReportInterval(1000)
                .audioEncodeBitrate(48000)
                .audioEncoderType(11)
                .useJavaAudioEncoder(true)
                .pushUrl("")
                .localRecordPath("")
                .localRecordResetSize(0);
        }

        public abstract SinkFormat.Builder toBuilder();

        public abstract int type(); // streaming or recording
        public abstract int outputWidth();
        public abstract int outputHeight();

        public abstract boolean autoTransformation();

        public abstract int inputYuvFormat();

        public abstract int videoEncoderType(); // avc, hevc, vp9
        public abstract int bitrateMode(); // vbr/cbr
        public abstract int bitRate();
        public abstract int bitRateMaxPercent();
        public abstract int bitRateMinPercent();

        public abstract int maxDelayThreshold();
        public abstract long fpsReportInterval();

        public abstract boolean enableAvcHighProfile();

        public abstract int audioEncoderType();
        public abstract int audioEncodeBitrate();
        public abstract boolean useJavaAudioEncoder();

        public abstract String pushUrl();

        public abstract String localRecordPath();

        public abstract int localRecordResetSize();

        public abstract static class Builder {
            public abstract Builder type(int s);
            public abstract Builder outputWidth(int w);
            public abstract Builder outputHeight(int h);
            public abstract Builder autoTransformation(boolean autoTrans);
            public abstract Builder inputYuvFormat(int s);
            public abstract Builder videoEncoderType(int s);
            public abstract Builder bitrateMode(int br);
            public abstract Builder bitRate(int br);
            public abstract Builder bitRateMaxPercent(int maxPercent);
            public abstract Builder bitRateMinPercent(int minPercent);
            public abstract Builder maxDelayThreshold(int s);
            public abstract Builder fpsReportInterval(long i);
            public abstract Builder enableAvcHighProfile(boolean enableHp);
            public abstract Builder audioEncoderType(int t);
            public abstract Builder audioEncodeBitrate(int br);
            public abstract Builder useJavaAudioEncoder(boolean useJavaAudioEncoder);
            public abstract Builder pushUrl(String pushUrl);
            public abstract Builder localRecordPath(String localRecordPath);
            public abstract Builder localRecordResetSize(int resetSize);
            public abstract SinkFormat build();
        }

        /**
         * Each output side is passed through EncoderCapabilities.align with 16, and for display
         * sources each aligned side is then capped at 640 by 368. With clampToIntelMin each side
         * is raised to at least 256 by 192, so an aligned 160x120 becomes 256x192 while 640x368 is
         * kept.
         */
        public static FrameSize getOutputSize(
                int cameraWidth, int cameraHeight, int outputWidth, int outputHeight,
                boolean isDisplay, boolean clampToIntelMin) {
            FrameSize actualSize;
            if (isDisplay) {
                actualSize = new FrameSize(
                        Math.min(OUTPUT_WIDTH_MAX_V16, EncoderCapabilities.align(outputWidth, 16)),
                        Math.min(OUTPUT_HEIGHT_MAX_V16, EncoderCapabilities.align(outputHeight, 16)));
            } else {
                actualSize = new FrameSize(EncoderCapabilities.align(outputWidth, 16),
                        EncoderCapabilities.align(outputHeight, 16));
            }

            if (!clampToIntelMin) {
                return actualSize;
            } else {
                return new FrameSize(Math.max(OUTPUT_WIDTH_MIN_INTEL, actualSize.getWidth()),
                        Math.max(OUTPUT_HEIGHT_MIN_INTEL, actualSize.getHeight()));
            }
        }

        /**
         * Builds the PushConfig for this sink. Audio format, fps, fps floor and I-frame interval
         * come from source; output size, codec, bitrates, delay threshold and push URL come from
         * this sink.
         */
        public PushConfig toPushConfig(int sourceMode, int cameraWidth, int cameraHeight,
                                       boolean isDisplay, SourceFormat source) {
            // Audio encoder types 12 and 13 use 2048, type 14 uses 240 and every other type keeps
            // 1024; the result is passed on as opusBitRate.
            int opusBitRate = 1024;
            switch (audioEncoderType()) {
                case 12:
                case 13:
                    opusBitRate = 2048;
                    break;
                case 14:
                    opusBitRate = 240;
                    break;
            }

            // unknown modes, or CBR disabled on this device, fall back to VBR
            int bitrateMode = bitrateMode();
            if ((bitrateMode != BITRATE_MODE_VBR && bitrateMode != BITRATE_MODE_CBR)
                    || DeviceUtil.disableCbr()) {
                bitrateMode = BITRATE_MODE_VBR;
            }

            // Codec id 1 is the default, so AVC and any unknown encoder type map to 1. HEVC and
            // VP9 map to 2 and 3 only when EncoderCapabilities reports support, otherwise they
            // stay at 1. Source modes 4 and 8 set the id to 0 without looking at the encoder type.
            int videoCodecId = 1;
            if (sourceMode != 4 && sourceMode != 8) {
                switch (videoEncoderType()) {
                    case VIDEO_CODEC_HEVC:
                        if (EncoderCapabilities.isCodecSupported(VIDEO_CODEC_HEVC)) {
                            videoCodecId = 2;
                        } else {
                            videoCodecId = 1;
                        }
                        break;
                    case VIDEO_CODEC_VP9:
                        if (EncoderCapabilities.isCodecSupported(VIDEO_CODEC_VP9)) {
                            videoCodecId = 3;
                        } else {
                            videoCodecId = 1;
                        }
                        break;
                }
            } else {
                videoCodecId = 0;
            }

            // Either device flag turns on the 256x192 floor in getOutputSize.
            boolean forceResolution256x192 = DeviceUtil.isIntelEncoder() || DeviceUtil.codecLimitMinResolution256x192();
            FrameSize outputSize = getOutputSize(cameraWidth, cameraHeight, outputWidth(), outputHeight(), isDisplay, forceResolution256x192);
            // A nonzero source orientation swaps the sides, so 640x368 becomes 368x640;
            // orientation 0 keeps them as they are.
            int outputWidth = source.orientation() == 0 ? outputSize.getWidth() : outputSize.getHeight();
            int outputHeight = source.orientation() == 0 ? outputSize.getHeight() : outputSize.getWidth();
            // The argument order must match the PushConfig constructor exactly, since most
            // parameters are ints and a swapped pair would still compile.
            return new PushConfig(type(), 0, videoCodecId, maxDelayThreshold(),
                    source.audioSampleRate(), source.audioChannelNum(), source.audioElementSize(),
                    audioEncoderType(), audioEncodeBitrate(),
                    opusBitRate, outputWidth, outputHeight, 1, 1,
                    bitRate(), bitRateMinPercent(), bitRateMaxPercent(),
                    source.fps(), source.fpsMinPercent(), source.iFrameInterval(),
                    0f, 0, 0, bitrateMode, 0, 0, pushUrl(), "");
        }
    }
}
