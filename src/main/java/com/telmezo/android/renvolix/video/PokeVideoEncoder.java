/*
 * Puts two video encoders behind one object, a Surface-based MediaCodec encoder and an FFmpeg
 * encoder, and picks between them by the current mode. Calls must run in order: initVideoEncoder,
 * then startEncodeVideo, then frames through setVideoPreviewData, then stopEncodeVideo. Each step
 * switches on the mode and does nothing if that mode's encoder was never created. The static
 * helpers check the device for an H.264 codec and hand muxing straight to VideoAudioMuxer.
 */
package com.telmezo.android.renvolix.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.telmezo.android.renvolix.media.mediaparam.InitVideoParam;

import videoencoder.SurfaceVideoEncoder;

import fileutils.FileUtils2;

public class PokeVideoEncoder {

    private final InitVideoParam videoParam;

    private SurfaceVideoEncoder videoSurfaceEncoder;
    /**
     * initVideoEncoder sets only one of these two fields, the one matching the mode at that
     * moment; the other stays null.
     */
    private FFmpegVideoEncoder fFmpegVideoEncoder;

    /**
     * The constructor always overwrites this default with the mode from videoParam.
     */
    private EncodeMode encodeMode = EncodeMode.MEDIA_CODEC_SURFACE;

    public enum EncodeMode {
        MEDIA_CODEC_SURFACE,//Use MediaCodec Surface encode mode
        FFMPEG_ENCODE,//Use FFmpeg encode mode
    }

    public PokeVideoEncoder(InitVideoParam videoParam) {
        this.videoParam = videoParam;
        encodeMode = videoParam.getEncodeMode();
    }


    /**
     * Changing the mode after initVideoEncoder points later calls at the other field, which is
     * null, so start, stop and frame calls then do nothing.
     */
    public void setEncodeMode(EncodeMode encodeMode) {
        this.encodeMode = encodeMode;
    }

    public EncodeMode getEncodeMode() {
        return encodeMode;
    }

    /**
     * Returns true as soon as any listed codec names the "video/avc" MIME type, and false if none
     * does or the list is empty.
     */
    public static boolean isSupportCodec() {
        int codecCount = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo;
        boolean isSupport = false;
        for (int i = 0; i < codecCount; i++) {
            codecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equals("video/avc")) {
                    isSupport = true;
                    // This break leaves only the inner loop; the flag check below ends the outer
                    // scan.
                    break;
                }
            }
            if (isSupport) {
                break;
            }
        }
        return isSupport;

    }

    public SurfaceVideoEncoder getVideoSurfaceEncoder() {
        return videoSurfaceEncoder;
    }

    /**
     * Only drops the references, so an encoder that is still running is not stopped here.
     */
    public void destroy() {
        videoSurfaceEncoder = null;
        fFmpegVideoEncoder = null;
    }

    /**
     * Calling this again builds a new encoder and replaces the old one without stopping it.
     */
    public void initVideoEncoder(VideoEncodeListener encodeListener) {
        switch (encodeMode) {
            case MEDIA_CODEC_SURFACE:
                videoSurfaceEncoder = new SurfaceVideoEncoder(videoParam);
                videoSurfaceEncoder.init(encodeListener);
                break;
            case FFMPEG_ENCODE:
                fFmpegVideoEncoder = new FFmpegVideoEncoder();
                fFmpegVideoEncoder.setVideoEncoderListener(encodeListener);
                // Only the FFmpeg path is handed both the preview size and the encode size here.
                fFmpegVideoEncoder.initEncoder(videoParam.getPreviewWidth(), videoParam.getPreviewHeight(),
                        videoParam.getEncodeWidth(), videoParam.getEncodeHeight());
                break;
            default:
                break;
        }
    }

    /**
     * Only FFmpeg mode uses the raw bytes and pts; in surface mode they are ignored, and before
     * init they are dropped.
     */
    public void setVideoPreviewData(byte[] data, long pts) {
        switch (encodeMode) {
            case MEDIA_CODEC_SURFACE:
                //use surface encode, unuse this yet.
                break;
            case FFMPEG_ENCODE:
                //use ffmpeg encode
                if (fFmpegVideoEncoder != null) {
                    fFmpegVideoEncoder.addPreviewFrame(data, pts);
                }
                break;
            default:
                break;
        }
    }

    /**
     * frameRate is passed on only in FFmpeg mode.
     */
    public void startEncodeVideo(int frameRate) {
        // The output file is prepared before the mode switch, so this runs even when no encoder
        // was created.
        FileUtils2.prepareFile(videoParam.getPreviewVideoPath());
        switch (encodeMode) {
            case MEDIA_CODEC_SURFACE:
                if (videoSurfaceEncoder != null) {
                    videoSurfaceEncoder.start(videoParam.getPreviewVideoPath());
                }
                break;
            case FFMPEG_ENCODE:
                if (fFmpegVideoEncoder != null) {
                    fFmpegVideoEncoder.startEncode(videoParam.getPreviewVideoPath(), frameRate);
                }
                break;
            default:
                break;
        }
    }

    public void stopEncodeVideo() {
        switch (encodeMode) {
            case MEDIA_CODEC_SURFACE:
                if (videoSurfaceEncoder != null) {
                    videoSurfaceEncoder.stop();
                }
                break;
            case FFMPEG_ENCODE:
                if (fFmpegVideoEncoder != null) {
                    fFmpegVideoEncoder.stopEncode();
                }
                break;
            default:
                break;
        }

    }

    public static void muxVideoAudio(String inputVideoPath, String inputAudioPath, String outPath, int audioStartTime,
                                     boolean mute, VideoAudioMuxer.OnProgressListener listener,
                                     boolean keepPreviewTime, boolean keepAudioTime) {

        VideoAudioMuxer.mux(inputVideoPath, inputAudioPath, outPath, audioStartTime, mute, listener, keepPreviewTime, keepAudioTime);
    }

    /**
     * Differs from the overload above by passing netTime in place of audioStartTime, and by adding
     * the video and audio durations.
     */
    public static void muxVideoAudio(String inputVideoPath, String inputAudioPath, String outPath, int netTime,
                                     boolean mute, long videoDuration, long audioDuration,
                                     VideoAudioMuxer.OnProgressListener listener, boolean keepPreviewTime, boolean keepAudioTime) {

        VideoAudioMuxer.mux(inputVideoPath, inputAudioPath, outPath, netTime, mute, videoDuration, audioDuration, listener, keepPreviewTime, keepAudioTime);

    }

    static {
        // Runs when the class is first initialized; if loading fails, Java throws
        // UnsatisfiedLinkError, and the class cannot be used, static methods included.
        System.loadLibrary("pokemedia");
    }

}
