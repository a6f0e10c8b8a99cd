/*
 * Muxes the video track of one file with the audio track of another into a single MPEG-4 file
 * through MediaMuxer. The static mux methods build an instance on ServiceExecutors.cachedExecutor
 * and run either innerMux or innerMuxBaseOnAudio. innerMux trims to a start/end window and rebases
 * timestamps to start at zero. It copies video samples as they are, or re-encodes them smaller
 * through decode and encode threads when compression is asked for and the source is over the size
 * or bitrate limits. innerMuxBaseOnAudio writes all of the audio, then video up to the audio
 * length, and pads with empty samples. Trim bounds and per-track timestamp fields are never reset,
 * so a second run on the same instance starts with the previous run's state.
 */
package com.telmezo.android.renvolix.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.telmezo.android.renvolix.video.gles.VideoDecodeThread;
import com.telmezo.android.renvolix.video.gles.VideoEncodeThread;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.executor.ServiceExecutors;

import fileutils.FileUtils2;

public class VideoAudioMuxer {

  private final String mVideoPath;
  private final String mAudioPath;
  private final String mDestPath;
  private final int mOrientation;
  private boolean mNeedCompressVideo;
  private boolean mediaCodecCompatibleMode;
  private OnProgressListener mListener;
  /**
   * Fallback read-buffer capacity in bytes (1920 * 1080 * 3 = 6,220,800), used when a track
   * reports a KEY_MAX_INPUT_SIZE of zero or less.
   */
  private final int DEFAULT_BUFFER_SIZE = 1920 * 1080 * 3;
  public static final int TIMEOUT_USEC = 2500;
  // 进行编辑的裁剪的开始和结束时间
  private long startTimeUs;
  private long endTimeUs;
  /**
   * Timestamp of the first video sample written, subtracted from every later sample; 0 doubles as
   * the "not yet set" marker.
   */
  private long startVideoPts = 0;
  /**
   * Largest rebased video timestamp written so far, so written timestamps never go backwards.
   */
  private long lastVideoPts = 0;
  /**
   * Audio counterparts of the two video timestamp fields above, used the same way by writeAudio.
   */
  private long startAudioPts = 0;
  private long lastAudioPts = 0;

  /**
   * Per-stage progress as a fraction from 0 to 1; innerMux maps each stage onto one half of the
   * overall range.
   */
  public interface ProgressListener {

    void onProgress(float progress);
  }

  /**
   * Caller-facing callbacks: a run ends with onError, or with onProgress(1.0f) followed by
   * onFinish with the output path.
   */
  public interface OnProgressListener {

    /**
     * No-op by default; only innerMux calls it, handing over the string map of source and output
     * details it collected.
     */
    default void onStart(HashMap<String, String> params) {
    }

    void onProgress(float progress);

    void onError(Exception e);

    void onFinish(String path);
  }

  /**
   * Delegates with -1 for both trim bounds, so innerMux's clamping picks the range.
   */
  public VideoAudioMuxer(String videoPath, String audioPath, String destPath, int orientation,
      boolean needCompressVideo,
      boolean mediaCodecCompatibleMode) {
    this(videoPath, audioPath, destPath, orientation, needCompressVideo, -1, -1, mediaCodecCompatibleMode);
  }

  public VideoAudioMuxer(String videoPath, String audioPath, String destPath, int orientation,
      boolean needCompressVideo, long startTimeMs, long endTimeMs, boolean mediaCodecCompatibleMode) {
    mVideoPath = videoPath;
    mAudioPath = audioPath;
    mDestPath = destPath;
    mOrientation = orientation;
    mNeedCompressVideo = needCompressVideo;
    // Millisecond bounds are kept in microseconds, e.g. 1500 ms becomes 1,500,000 us.
    startTimeUs = startTimeMs * 1000;
    endTimeUs = endTimeMs * 1000;
    this.mediaCodecCompatibleMode = mediaCodecCompatibleMode;
  }

  /**
   * 判断是否需要压缩
   *
   * @param outSize，压缩后的输出的大小
   * @param params，输出参数
   * @return true：当前的视频文件需要压缩。否则不压缩
   */
  private boolean checkWhetherNeedCompress(int[] outSize, HashMap<String, String> params) {
    int width = 0;  //视频宽度
    int height = 0; //视频高度
    int bitRate = 0;
    // Limits are applied to the long and short sides, so portrait and landscape sources are capped
    // alike, with the other side scaled to keep the aspect ratio.
    final int MAX_LONG_SIDE = 960;  // 长边最大值
    final int MAX_SHORT_SIDE = 540; // 短边最大值
    final int MAX_BITRATE = 1600000; // 最大码率：1.6Mbps
    try {
      MediaMetadataRetriever mc = new MediaMetadataRetriever();
      mc.setDataSource(mVideoPath);
      // A missing metadata value makes parseInt throw NumberFormatException, a subclass of
      // IllegalArgumentException, so the catch below returns false and no compression happens.
      width = Integer.parseInt(mc.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      height = Integer.parseInt(mc.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
      bitRate = Integer.parseInt(mc.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
      // 将参数传递给外部
      params.put("video_width", width + "");
      params.put("video_height", height + "");
      params.put("bitrate", bitRate + "");

      // A square frame counts as landscape.
      boolean isPortrait = width < height ? true : false;        // 是否是竖屏
      if (isPortrait) {
        if (height > MAX_LONG_SIDE) {
          // Example: 1080x1920 has height 1920 > 960, so width = 1080 * 960 / 1920 = 540, giving
          // 540x960.
          outSize[0] = width * MAX_LONG_SIDE / height;
          // Drops an odd remainder so the width is even, e.g. 541 becomes 540.
          outSize[0] -= outSize[0] % 2;
          outSize[1] = MAX_LONG_SIDE;
          return true;
        } else if (width > MAX_SHORT_SIDE) {
          outSize[0] = MAX_SHORT_SIDE;
          outSize[1] = height * MAX_SHORT_SIDE / width;
          outSize[1] -= outSize[1] % 2;
          return true;
        }
      } else {
        // landscape
        if (width > MAX_LONG_SIDE) {
          outSize[0] = MAX_LONG_SIDE;
          outSize[1] = height * MAX_LONG_SIDE / width;
          outSize[1] -= outSize[1] % 2;
          return true;
        } else if (height > MAX_SHORT_SIDE) {
          outSize[0] = width * MAX_SHORT_SIDE / height;
          outSize[0] -= outSize[0] % 2;
          outSize[1] = MAX_SHORT_SIDE;
          return true;
        }
      }

      // 当前的比特率太大，需要压缩
      if (bitRate > MAX_BITRATE) {
        // 设置压缩的输出大小
        outSize[0] = width;
        outSize[1] = height;
        return true;
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    // On false, outSize is left as the caller passed it.
    return false;
  }

  /**
   * 压缩视频，同时进行合成。
   *
   * @param videoExtractor，解压使用的视频Extractor
   * @param videoTrackIndex，视频轨道
   * @param muxer，合成使用的muxer
   * @param outSize，输出大小
   * @param destFPS，输出的帧率
   */
  private void compressVideo(MediaExtractor videoExtractor, int videoTrackIndex,
      MediaMuxer muxer, int[] outSize, int destFPS, final ProgressListener progressListener)
      throws Exception {
    // The track must stay selected while both threads read from the extractor; it is unselected
    // only after both have joined.
    videoExtractor.selectTrack(videoTrackIndex);
    if (startTimeUs > 0) {
      // SEEK_TO_CLOSEST_SYNC lands on the nearest sync sample, which may lie before or after
      // startTimeUs; the decode thread also receives the window bounds.
      videoExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }
    // Flag shared by the decode and encode threads.
    final AtomicBoolean isFinish = new AtomicBoolean(false);

    CountDownLatch countDownLatch = new CountDownLatch(1);
    VideoEncodeThread encodeThread = new VideoEncodeThread(videoExtractor, muxer,
        1324000,
        outSize[0],
        outSize[1],
        2,
        20,
        videoTrackIndex,
        isFinish,
        countDownLatch,
        mediaCodecCompatibleMode); // 视频编码线程
    // Wraps the stage listener so the encode thread can report progress against the trim window.
    VideoProgressAve videoProgressAve = new VideoProgressAve(progressListener);
    videoProgressAve.setStartTimeUs((int) startTimeUs);
    videoProgressAve.setEndTimeUs((int) endTimeUs);
    encodeThread.setProgressAve(videoProgressAve);
    // innerMux passes -1 when the source format has no frame rate; the rate then falls back to the
    // rounded-up value of VideoUtil.getAveFrameRate().
    if (destFPS <= 0) {
      destFPS = (int) Math.ceil(VideoUtil.getAveFrameRate());
    }
    VideoDecodeThread decodeThread = new VideoDecodeThread(encodeThread,
        videoExtractor,
        startTimeUs,
        endTimeUs,
        destFPS,
        20,
        true,
        videoTrackIndex,
        isFinish);

    // Both threads are joined before unselecting the track, so the extractor is not changed while
    // they still run.
    decodeThread.start();
    encodeThread.start();
    decodeThread.join();
    encodeThread.join();
    videoExtractor.unselectTrack(videoTrackIndex);
    // The encoder's exception is checked first, so if both threads failed, only the encoder's is
    // rethrown.
    if (encodeThread.getException() != null) {
      throw encodeThread.getException();
    }
    if (decodeThread.getException() != null) {
      throw decodeThread.getException();
    }
  }

  public void setProgressListener(OnProgressListener listener) {
    mListener = listener;
  }

  /**
   * Returns at once; the mux runs on the executor thread, and the listener is called there.
   */
  public static void mux(final String videoPath, final String audioPath, final String destPath,
      int orientation,
      boolean needCompressVideo,
      final VideoAudioMuxer.OnProgressListener listener,
      boolean mediaCodecCompatibleMode, boolean baseOnAudio) {
    ServiceExecutors.cachedExecutor
        .execute(() -> {
          final VideoAudioMuxer muxer = new VideoAudioMuxer(videoPath, audioPath, destPath,
              orientation,
              needCompressVideo,
              mediaCodecCompatibleMode);
          muxer.setProgressListener(listener);
          if (baseOnAudio) {
            muxer.innerMuxBaseOnAudio();
          } else {
            muxer.innerMux();
          }
        });
  }

  /**
   * Same as the other overload but with trim bounds in milliseconds.
   */
  public static void mux(final String videoPath, final String audioPath, final String destPath,
      int orientation,
      boolean needCompressVideo,
      long startTimeMs,
      long endTimeMs,
      final VideoAudioMuxer.OnProgressListener listener,
      boolean mediaCodecCompatibleMode, boolean baseOnAudio) {
    ServiceExecutors.cachedExecutor
        .execute(() -> {
          final VideoAudioMuxer muxer = new VideoAudioMuxer(videoPath, audioPath, destPath,
              orientation,
              needCompressVideo,
              startTimeMs, endTimeMs,
              mediaCodecCompatibleMode);
          muxer.setProgressListener(listener);
          if (baseOnAudio) {
            muxer.innerMuxBaseOnAudio();
          } else {
            muxer.innerMux();
          }
        });
  }

  /**
   * Sets up audio and video tracks, decides on compression, resolves orientation and the trim
   * window, then writes in two progress halves; the listener is called in the finally block on
   * both success and failure.
   */
  public void innerMux() {

    MediaExtractor audioExtractor = new MediaExtractor();
    MediaExtractor videoExtractor = new MediaExtractor();
    final HashMap<String, String> params = new HashMap<>();
    MediaMuxer muxer = null;
    Exception error = null;
    try {
      FileUtils2.prepareFile(mDestPath);
      muxer = new MediaMuxer(mDestPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      audioExtractor.setDataSource(mAudioPath);

      int numTracks = audioExtractor.getTrackCount();
      int audioTrackIndex = -1;
      int dstAudioTrackIndex = -1;
      int audioMaxInputSize = 0;
      // 添加输出audio track
      for (int j = 0; j < numTracks; j++) {
        MediaFormat format = audioExtractor.getTrackFormat(j);
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime.startsWith("audio/")) {
          audioTrackIndex = j;
          // 所需要的音频Track索引
          dstAudioTrackIndex = muxer.addTrack(format);
          int maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
          audioMaxInputSize = maxInputSize <= 0 ? DEFAULT_BUFFER_SIZE : maxInputSize;
          params.put("audio_mime_type", mime);
          break;
        }
      }

      final int[] outSize = new int[2];
      if (mNeedCompressVideo) {
        // 检测是否需要压缩
        mNeedCompressVideo = checkWhetherNeedCompress(outSize, params);
      }

      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      retriever.setDataSource(mVideoPath);
      String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

      videoExtractor.setDataSource(mVideoPath);
      numTracks = videoExtractor.getTrackCount();
      int videoTrackIndex = -1;
      int dstVideoTrackIndex = -1;
      int srcFPS = -1;
      long videoDuration = 0;
      int videoMaxInputSize = 0;
      for (int j = 0; j < numTracks; j++) {
        MediaFormat format = videoExtractor.getTrackFormat(j);
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime.startsWith("video/")) {
          videoTrackIndex = j;
          // 压缩时视频轨道由编码线程添加
          dstVideoTrackIndex = !mNeedCompressVideo ? muxer.addTrack(format) : -1;
          // -1 marks an unknown frame rate; compressVideo then substitutes its fallback.
          srcFPS = format.containsKey(MediaFormat.KEY_FRAME_RATE)
              ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : -1;
          int maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
          videoDuration = format.getLong(MediaFormat.KEY_DURATION);
          videoMaxInputSize = maxInputSize <= 0 ? DEFAULT_BUFFER_SIZE : maxInputSize;
          params.put("video_mime_type", mime);
          break;
        }
      }

      int orientation;
      int srcRotation = Integer.parseInt(rotation);
      if (!mNeedCompressVideo) {
        // Copying keeps the stored frames, so the source rotation is combined with the requested
        // one, e.g. 90 + 270 = 360, which becomes 0.
        orientation = (srcRotation + mOrientation) % 360;
      } else {
        // 重新编码时，旋转过的视频需要交换输出的宽高
        if (srcRotation == 90 || srcRotation == 270) {
          int temp = outSize[1];
          outSize[1] = outSize[0];
          outSize[0] = temp;
        }
        orientation = mOrientation % 360;
      }
      muxer.setOrientationHint(orientation);

      // 将裁剪区间限制在视频时长之内
      if (startTimeUs == -1) {
        startTimeUs = 0;
      }
      if (endTimeUs == -1 || endTimeUs > videoDuration) {
        endTimeUs = videoDuration;
      }
      if (startTimeUs >= videoDuration) {
        startTimeUs = 0;
      }
      if (endTimeUs <= startTimeUs) {
        endTimeUs = videoDuration;
      }
      // Length of the output window; it is both the cut-off for audio sample times and the
      // progress denominator for both stages.
      long destDuration = endTimeUs - startTimeUs;

      // The params map is only filled and sent when a listener is set.
      if (mListener != null) {
        params.put("is_compress", mNeedCompressVideo + "");
        params.put("start_time_us", startTimeUs + "");
        params.put("end_time_us", endTimeUs + "");
        params.put("dest_duration_us", destDuration + "");
        params.put("audio_extractor_track_index", audioTrackIndex + "");
        params.put("audio_muxer_track_index", dstAudioTrackIndex + "");
        params.put("video_extractor_track_index", videoTrackIndex + "");
        params.put("video_muxer_track_index", dstVideoTrackIndex + "");
        params.put("audio_path", mAudioPath + "");
        params.put("video_path", mVideoPath + "");
        params.put("dest_path", mDestPath + "");
        params.put("video_orientation", orientation + "");
        params.put("video_src_framerate", srcFPS + "");
        params.put("audio_max_buffer_size", audioMaxInputSize + "");
        params.put("video_max_buffer_size", videoMaxInputSize + "");
        mListener.onStart(params);
      }

      // Re-encode path: video goes first through the threads, then audio; muxer.start() is not
      // called in this branch, which hands the unstarted muxer to compressVideo.
      if (mNeedCompressVideo) {
        compressVideo(videoExtractor, videoTrackIndex, muxer, outSize, srcFPS, new ProgressListener() {
          @Override
          public void onProgress(float progress) {
            if (mListener != null) {
              mListener.onProgress(progress / 2.0f);
            }
          }
        });
        writeAudio(audioExtractor, audioTrackIndex, dstAudioTrackIndex, audioMaxInputSize,
            destDuration, muxer, new ProgressListener() {
              @Override
              public void onProgress(float progress) {
                if (mListener != null) {
                  mListener.onProgress(progress / 2.0f + 0.5f);
                }
              }
            });
      } else {
        // Copy path: both tracks are already added, so the muxer can start before any sample is
        // written.
        muxer.start();
        writeAudio(audioExtractor, audioTrackIndex, dstAudioTrackIndex, audioMaxInputSize,
            destDuration, muxer, new ProgressListener() {
              @Override
              public void onProgress(float progress) {
                if (mListener != null) {
                  mListener.onProgress(progress / 2.0f);
                }
              }
            });
        // 将视频文件写入到目标输出路径
        writeVideo(videoExtractor, videoTrackIndex, dstVideoTrackIndex, videoMaxInputSize,
            destDuration, muxer, new ProgressListener() {
              @Override
              public void onProgress(float progress) {
                if (mListener != null) {
                  mListener.onProgress(progress / 2.0f + 0.5f);
                }
              }
            });
      }
      muxer.stop();
      try {
        retriever.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (final Exception e) {
      e.printStackTrace();
      error = e;
    } finally {
      try {
        audioExtractor.release();
        videoExtractor.release();
        if (muxer != null) {
          muxer.release();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (mListener != null) {
        if (error != null) {
          mListener.onError(error);
        } else {
          mListener.onProgress(1.0f);
          mListener.onFinish(mDestPath);
        }
      }
    }
  }

  /**
   * 开始进行配音，并以配音的时长为基准，进行最终视频时长的合成
   */
  public void innerMuxBaseOnAudio() {
    // Output length follows the audio: full audio, video clipped to the audio duration, then
    // padded if the video is shorter. Trim bounds and timestamp rebasing are not used here.
    MediaExtractor audioExtractor = new MediaExtractor();
    MediaExtractor videoExtractor = new MediaExtractor();
    final HashMap<String, String> params = new HashMap<>();
    MediaMuxer muxer = null;
    IOException error = null;

    try {
      FileUtils2.prepareFile(mDestPath);
      muxer = new MediaMuxer(mDestPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

      audioExtractor.setDataSource(mAudioPath);
      int numTracks = audioExtractor.getTrackCount();
      // 添加输出audio track
      int dstAudioTrackIndex = -1;
      // 获取音频的原始时长
      long audioRealDuration = 0;
      int audioMaxInputSize = 0;
      for (int j = 0; j < numTracks; j++) {
        MediaFormat format = audioExtractor.getTrackFormat(j);
        String mime = format.getString(MediaFormat.KEY_MIME);
        if (mime.startsWith("audio/")) {
          // Tracks are selected as they are found, since no later seek or reselection happens.
          audioExtractor.selectTrack(j);
          // 所需要的音频Track索引
          dstAudioTrackIndex = muxer.addTrack(format);
          audioRealDuration = format.getLong(MediaFormat.KEY_DURATION);
          audioMaxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
          if (audioMaxInputSize <= 0) {
            audioMaxInputSize = DEFAULT_BUFFER_SIZE;
          }
          params.put("audio_mime_type", mime);
          break;
        }
      }

      videoExtractor.setDataSource(mVideoPath);
      numTracks = videoExtractor.getTrackCount();

      //视频的轨道
      int dstVideoTrackIndex = -1;
      int videoMaxInputSize = 0;
      // Defaults to 30 fps when the format has no frame rate; this sets the padding step below.
      int frameRate = -1;
      for (int j = 0; j < numTracks; j++) {
        MediaFormat format = videoExtractor.getTrackFormat(j);
        if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
          videoExtractor.selectTrack(j);
          dstVideoTrackIndex = muxer.addTrack(format);
          format.getLong(MediaFormat.KEY_DURATION);
          videoMaxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
          frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE)
              ? format.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;
          break;
        }
      }

      // Both tracks are added by now, so the muxer can start.
      muxer.start();

      // 先写入完整的音频
      ByteBuffer buffer = ByteBuffer.allocate(audioMaxInputSize);
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      int sampleSize;
      // Writes audio with its original timestamps until readSampleData returns a negative size at
      // the end of the track.
      while ((sampleSize = audioExtractor.readSampleData(buffer, 0)) >= 0) {
        info.size = sampleSize;
        info.offset = 0;
        info.presentationTimeUs = audioExtractor.getSampleTime();
        info.flags = audioExtractor.getSampleFlags();
        muxer.writeSampleData(dstAudioTrackIndex, buffer, info);
        audioExtractor.advance();
        // First half of progress, e.g. a sample at 2,000,000 of 8,000,000 reports 0.125.
        if (mListener != null && audioRealDuration > 0) {
          mListener.onProgress((float) info.presentationTimeUs / audioRealDuration * 0.5f);
        }
      }

      // 再写入不超过音频时长的视频帧
      ByteBuffer videoBuffer = ByteBuffer.allocate(videoMaxInputSize);
      MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
      ByteBuffer emptyBuffer = ByteBuffer.allocate(videoMaxInputSize);
      long lastVideoTime = 0;
      while (true) {
        int videoSampleSize = videoExtractor.readSampleData(videoBuffer, 0);
        // Stops at end of track or at the first sample at or past the audio duration, so video
        // never runs longer than the audio except through padding.
        if (videoSampleSize < 0 || videoExtractor.getSampleTime() >= audioRealDuration) {
          break;
        }
        videoInfo.size = videoSampleSize;
        videoInfo.offset = 0;
        videoInfo.presentationTimeUs = videoExtractor.getSampleTime();
        videoInfo.flags = videoExtractor.getSampleFlags();
        lastVideoTime = videoInfo.presentationTimeUs;
        muxer.writeSampleData(dstVideoTrackIndex, videoBuffer, videoInfo);
        videoExtractor.advance();
        if (mListener != null && audioRealDuration > 0) {
          mListener.onProgress((float) videoInfo.presentationTimeUs / audioRealDuration * 0.5f + 0.5f);
        }
      }

      // 视频比音频短时，用空的帧数据补齐到音频的时长
      while (lastVideoTime < audioRealDuration) {
        // Step is 1,000,000 / frameRate in integer division, capped at 50,000 us. At 30 fps it is
        // 33,333. Padding from 9,000,000 to 10,000,000 takes 31 steps and ends at 10,033,323. At
        // 10 fps the step is capped at 50,000.
        lastVideoTime += (long) Math.min(1000000 / frameRate, 50000);
        videoInfo.presentationTimeUs = lastVideoTime;
        // Writes the zero-filled buffer at each padded timestamp.
        muxer.writeSampleData(dstVideoTrackIndex, emptyBuffer, videoInfo);
        if (mListener != null && audioRealDuration > 0) {
          mListener.onProgress((float) lastVideoTime / audioRealDuration * 0.5f + 0.5f);
        }
      }
    } catch (final IOException e) {
      e.printStackTrace();
      error = e;
    } finally {
      // Stop and release errors are printed and swallowed, so the extractors are still released
      // and the listener is still called.
      if (muxer != null) {
        try {
          muxer.stop();
          muxer.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      audioExtractor.release();
      videoExtractor.release();

      if (mListener != null) {
        if (error != null) {
          mListener.onError(error);
        } else {
          mListener.onProgress(1.0f);
          mListener.onFinish(mDestPath);
        }
      }
    }
  }

  /**
   * Reads audio from the start of its file with no seek, writing each sample whose time is at or
   * below audioDuration. When trimming, the audio keeps its own beginning and is cut to the window
   * length.
   */
  private void writeAudio(MediaExtractor audioExtractor, int audioTrackIdx, int dstAudTrackIdx,
      int maxInputSize, long audioDuration, MediaMuxer muxer, ProgressListener progressListener) {
    audioExtractor.selectTrack(audioTrackIdx);
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    // 内存拷贝过程
    ByteBuffer muteBuffer = ByteBuffer.allocate(maxInputSize);
    int sampleSize;
    while ((sampleSize = audioExtractor.readSampleData(muteBuffer, 0)) >= 0) {
      long sampleTime = audioExtractor.getSampleTime();
      // Example: with audioDuration 5,000,000, a sample at 5,000,000 is written and the first one
      // past it ends the loop.
      if (sampleTime <= audioDuration) {
        // Skips progress for a zero-time sample and for a zero duration, which avoids dividing by
        // zero.
        if (progressListener != null && sampleTime > 0 && audioDuration > 0) {
          float progress = sampleTime * 1.0f / audioDuration;
          progressListener.onProgress(progress > 1 ? 1 : progress);
        }

        info.size = sampleSize;
        info.offset = 0;
        info.flags = audioExtractor.getSampleFlags();

        if (startAudioPts == 0) {
          // 采用第一帧的时间戳，当做整个写入音频的开始时间
          startAudioPts = sampleTime;
        }
        // 通过修正最终写入的时间戳
        // 确保了最终音频的时间戳是从0开始的，相对地简单，不用额外处理
        long delta = sampleTime - startAudioPts;
        // Keeps timestamps non-decreasing, e.g. deltas 0, 23,000 and 21,000 are written as 0,
        // 23,000 and 23,000.
        lastAudioPts = delta > lastAudioPts ? delta : lastAudioPts;
        info.presentationTimeUs = lastAudioPts;

        muxer.writeSampleData(dstAudTrackIdx, muteBuffer, info);
        audioExtractor.advance();
      } else {
        // 超出时长时直接结束，轨道保持选中
        return;
      }
    }
    audioExtractor.unselectTrack(audioTrackIdx);
  }

  /**
   * @param videoExtractor，The extractor to read video data
   * @param videoTrackIdx，The video track index
   * @param dstVideoTrackIdx，The muxer track index to write video data to
   * @param maxInputSize，maxInputSize to read video data
   * @param videoDuration，the duration used to compute progress，us
   * @param muxer，The output muxer
   * @param progressListener，The progress listener
   */
  private void writeVideo(MediaExtractor videoExtractor, int videoTrackIdx, int dstVideoTrackIdx,
      int maxInputSize, long videoDuration, MediaMuxer muxer, final ProgressListener
                              progressListener) {
    // Copies video samples without decoding, starting at the sync sample nearest startTimeUs and
    // stopping after endTimeUs.
    videoExtractor.selectTrack(videoTrackIdx);

    // 定位到对应的起始位置
    if (startTimeUs > 0) {
      videoExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }

    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    // 内存拷贝过程
    ByteBuffer muteBuffer = ByteBuffer.allocate(maxInputSize);
    int sampleSize;
    while ((sampleSize = videoExtractor.readSampleData(muteBuffer, 0)) >= 0) {
      long sampleTime = videoExtractor.getSampleTime();

      // The raw sample time is divided by the window length and clamped to 1, e.g. 4,000,000 /
      // 3,000,000 reports 1.
      if (progressListener != null && sampleTime > 0 && videoDuration > 0) {
        float progress = sampleTime * 1.0f / videoDuration;
        progressListener.onProgress(progress > 1 ? 1 : progress);
      }

      // Checked after progress is reported, so the first sample past the end still updates
      // progress but is not written; a non-positive end disables the cut-off.
      if (endTimeUs > 0 && sampleTime > endTimeUs) {
        break;
      }

      info.size = sampleSize;
      info.offset = 0;
      info.flags = videoExtractor.getSampleFlags();

      // Rebases to the first copied sample, e.g. a seek landing on 1,968,000 makes 2,001,333 into
      // 33,333.
      if (startVideoPts == 0) {
        // 采用第一帧的时间戳，当做整个写入视频的开始时间
        startVideoPts = sampleTime;
      }
      // 通过修正最终写入的时间戳
      // 确保了最终视频的时间戳是从0开始的，相对地简单，不用额外处理
      long delta = sampleTime - startVideoPts;
      lastVideoPts = delta > lastVideoPts ? delta : lastVideoPts;
      info.presentationTimeUs = lastVideoPts;
      muxer.writeSampleData(dstVideoTrackIdx, muteBuffer, info);
      videoExtractor.advance();
    }
    // Reached on both end of track and the end-time break, so the track is always unselected here.
    videoExtractor.unselectTrack(videoTrackIdx);
  }
}
