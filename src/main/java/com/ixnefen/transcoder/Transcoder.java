/*
 * Public front end of a live media transcoder. Static entry points initialize the native layers
 * once per process and create an instance. Instance methods pass capture, encoding, preview,
 * screenshot and sink commands on to a StreamController. Many setters return at once and queue
 * their work on the shared TranscoderCore executor, which reads the controller's sources, encoders
 * and active sinks. The newest instance is kept in a static field so that static methods called
 * from native code, such as onError and createAudioEncoder, can reach it. Push status arrives per
 * pslId through updatePushStatus, and a one-second poll on the executor compares it with the last
 * seen value to fire status and delay callbacks.
 */
package com.ixnefen.transcoder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.opengl.EGLContext;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.libaec.LibAecNative;
import com.ixnefen.libaec.Logging;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.consumer.PrimaryConsumerFactory;
import com.ixnefen.transcoder.consumer.SecondaryConsumerFactory;
import com.ixnefen.transcoder.encoder.EncoderCapabilities;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.ScalableVideoEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;
import com.ixnefen.transcoder.producer.FrameProducerFactory;
import com.ixnefen.transcoder.source.AecAudioSource;
import com.ixnefen.transcoder.source.AudioCaptureSource;
import com.ixnefen.transcoder.source.CameraSource;
import com.ixnefen.transcoder.source.ExternalPreviewConfig;
import com.ixnefen.transcoder.source.ExternalVideoSource;
import com.ixnefen.transcoder.source.MediaSource;
import com.ixnefen.transcoder.source.MicAudioSource;
import com.ixnefen.transcoder.source.ScreencastSource;
import com.ixnefen.transcoder.source.SourceLogTags;
import com.ixnefen.transcoder.source.VideoSource;
import com.ixnefen.transcoder.utils.DeviceUtil;
import com.ixnefen.transcoder.utils.EglContextHolder;
import com.ixnefen.transcoder.utils.ErrorCallbackRegistry;
import com.ixnefen.transcoder.utils.ExceptionUtils;
import com.ixnefen.transcoder.utils.LogUtil;
import com.ixnefen.transcoder.utils.MonotonicClock;
import com.ixnefen.transcoder.utils.PslId;
import com.ixnefen.transcoder.utils.ScreenshotTask;
import com.ixnefen.transcoder.utils.StatusCallbackRegistry;
import com.ixnefen.transcoder.utils.ThreadedCallbacks;
import com.ixnefen.transcoder.utils.ThrottleLogger;
import com.ixnefen.transcoder.utils.TranscoderCore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Final class with a private constructor, so instances come only from the getTranscoder factories,
 * which all go through createTranscoder.
 */
public final class Transcoder {
  static final String TAG = "Transcoder";
  /**
   * Written to the log by globalInit and by each constructor, and passed as the app version by the
   * two-argument globalInit overload.
   */
  public final static String VERSION_CODES = "1.8.0.1-20190122-1100R";
  public final static int DEFAULT_I_FRAME_INTERVAL = 2;
  public final static int DEFAULT_VIDEO_RATIO_WIDTH = 1;
  public final static int DEFAULT_VIDEO_RATIO_HEIGHT = 1;
  public final static int DEFAULT_AUDIO_BIT_RATE = 48 * 1000;
  public final static int DEFAULT_AUDIO_SAMPLE_RATE = 48 * 1000;
  public final static int DEFAULT_AUDIO_CHANNEL_NUM = 1;
  public final static int DEFAULT_AUDIO_ELEMENT_SIZE = 2;
  public final static long AUDIO_OP_TIMEOUT_MS = 8000;
  public final static long VIDEO_OP_TIMEOUT_MS = 8000;
  /**
   * Scale types are handed unchanged to the encoders' setLayout by setPreviewScaleType,
   * setStreamingScaleType and setScreencastCustomCrop. Both the preview and the streaming scale
   * field start at SCALE_TYPE_CENTER_CROP.
   */
  public final static int SCALE_TYPE_FIT_XY = 1001;
  public final static int SCALE_TYPE_CENTER_CROP = 1002;
  public final static int SCALE_TYPE_CENTER_INSIDE = 1003;
  public final static int SCALE_TYPE_TOP_CROP = 1004;
  public final static int SCALE_TYPE_BOTTOM_CROP = 1005;
  public final static int SCALE_TYPE_CUSTOM_VERTICAL_CROP = 1006;
  /**
   * Mode values are stored as previewMode and passed on in each PendingSink and to
   * StreamController.reconfigure. MODE_A_ONLY and MODE_AUDIO_ONLY share the value 0x8, so either
   * name selects the same mode.
   */
  public final static int MODE_NORMAL = 1;
  public final static int MODE_VIDEO_ONLY = 0x2;
  public final static int MODE_A_ENCODE_ONLY = 0x4;
  public final static int MODE_A_ENCODE_V_SEND = 0x5;
  public final static int MODE_AV_ENCODE_ONLY_TEX = 0x6;
  public final static int MODE_AV_ENCODE_ONLY_YUV = 0x7;
  @Deprecated
  public final static int MODE_A_ONLY = 0x8;
  public final static int MODE_AUDIO_ONLY = 0x8;
  public final static int MODE_V_ENCODE_ONLY_TEX = 0x9;
  public final static int MODE_V_ENCODE_ONLY_YUV = 0xa;
  // camera constants
  public final static int CAMERA_FACE_BACK = 0;
  public final static int CAMERA_FACE_FRONT = 1;
  @Deprecated
  public final static int CAMERA_FACE_NONE = 2;
  // stop action flags
  public final static int STOP_ACTION_STOP_STREAMING = 0x0;
  public final static int STOP_ACTION_KEEP_AUDIO = 0x1;
  public final static int STOP_ACTION_KEEP_ALL = 0x2;
  // log constants
  // directory location choices.
  public final static int LOG_DIR_LOC_INTERNAL_PRIVATE = 0x1;
  public final static int LOG_DIR_LOC_EXTERNAL_PRIVATE = 0x2;
  public final static int LOG_DIR_LOC_EXTERNAL_PUBLIC = 0x3;


  /**
   * Snapshot built by getStatus(int). The data and network rates, delay, total sent bytes and loss
   * come from native getters at call time. Frame rate, expected bitrate and sent-frame count are
   * copied from the static volatile fields, and pushStatus comes from the pslId map.
   */
  public static class Status {
    public final int dataBr;
    public final int netBr;
    public final int delayMs;
    public final int pushStatus;
    public final double measuredFrameRate;
    public final int expectBr;
    public final int totalSendFrames;
    public final long totalSentBytes;
    public final double plr;

    public Status(int dataBr,
                  int netBr,
                  int delayMs,
                  int pushStatus,
                  double measuredFrameRate,
                  int expectBr,
                  int totalSendFrames,
                  long totalSentBytes,
                  double plr) {
      this.dataBr = dataBr;
      this.netBr = netBr;
      this.delayMs = delayMs;
      this.pushStatus = pushStatus;
      this.measuredFrameRate = measuredFrameRate;
      this.expectBr = expectBr;
      this.totalSendFrames = totalSendFrames;
      this.totalSentBytes = totalSentBytes;
      this.plr = plr;
    }

    /**
     * Set to 0 by its initializer; no constructor argument changes it.
     */
    public final int droppedFrames = 0;
  }

  /**
   * Set at the end of globalInit. If an earlier step throws, it stays false and a later call
   * repeats every step. Once true, later calls return early even when their arguments differ.
   */
  private static volatile boolean initialized;
  /**
   * Read and written only inside static synchronized methods, so it shares the Transcoder.class
   * monitor with instance. A pslId with no entry reads as -1.
   */
  private static final SparseIntArray pushStatuses = new SparseIntArray(1); // pslId -> status
  /**
   * Because the status update is based on polling, the change of status between two checks
   * may be skipped. This map records the last checked state of each pslId.
   */
  private static final SparseIntArray lastPushStatuses = new SparseIntArray(1); // pslId -> status
  /**
   * Holds the last over-threshold flag per pslId, so onDelayTooLarge fires only when a sink's
   * delay crosses the threshold in either direction.
   */
  private static final SparseBooleanArray delayTooLarge = new SparseBooleanArray(1); // pslId -> isTooLarge
  /**
   * The active Transcoder. setActiveInstance writes it under the class lock, and onError and the
   * audio encoder helpers read it under the same lock.
   */
  private volatile static Transcoder instance;

  /**
   * Every constructor resets these to 0. addStreaming overwrites sExpectBr with the sink bitrate,
   * and each Status copies all three, so all streams report the same values.
   */
  public static volatile double sMeasuredFrameRate;
  public static volatile int sExpectBr;
  public static volatile int sTotalSendFrames;

  @Deprecated
  public static void globalInit(String deviceId, int channelId) {
    globalInit(deviceId, VERSION_CODES, channelId);
  }

  /**
   * Passes an empty appName and 0 as the log location; 0 is not one of the LOG_DIR_LOC_* values.
   */
  @Deprecated
  public static void globalInit(String deviceId, String appVersion, int channelId) {
    globalInit(deviceId, appVersion, channelId, "", 0);
  }

  /**
   * Passes a null context, so globalInit skips both the logger bridge and LibAecNative.initialize.
   */
  @Deprecated
  public static void globalInit(String deviceId, String appVersion, int channelId, String appName, int logDirLocChoice) {
    globalInit(null, deviceId, channelId, appVersion, appName, false, logDirLocChoice);
  }

  /**
   * @param channelId   app's channel id
   * @param appVersion  (optional) app version
   * @param appName
   * @param verboseLog
   * @param logDirInfo  selection of log location
   */
  @Deprecated
  public static void globalInit(Context context, String deviceId, int channelId, String appVersion, String appName, boolean verboseLog, int logDirInfo) {
    // true maps to level 1 and false maps to 3, the two levels named in the docs of the int
    // overload.
    globalInit(context, deviceId, channelId, appVersion, appName, verboseLog ? 1 : 3, logDirInfo);
  }

  /**
   * init core info for encoding and sending jni
   *
   * @param context
   * @param deviceId
   * @param channelId
   * @param appVersion
   * @param appName      used to compose log file name
   * @param verboseLog   1 -> devel , 3 -> cli
   * @param logDirInfo   int flag. use LOG_DIR_LOC_* constants
   */
  public static void globalInit(Context context, String deviceId, int channelId, String appVersion, String appName, int verboseLog, int logDirInfo) {
    // The flag is static, so this guard holds for the life of the process. It does not reset when
    // a Transcoder is created or destroyed.
    if (initialized) {
      PSLog.s(TAG, "globalInit has been called before, return now.");
      return;
    }

    // The caller's deviceId, written to the log below as groupId, is passed twice, and
    // DeviceUtil.getDeviceId() supplies a separate identifier. The log directory is resolved from
    // context, logDirInfo and appName before the native call.
    PSJNILib.GlobalInit(
            16 * 1024,
            deviceId,
            DeviceUtil.getLogDir(context, logDirInfo, appName),
            2,
            DeviceUtil.getDeviceId(),
            deviceId,
            appVersion,
            verboseLog);

    // Registers the same identifiers with the base JNI layer, with DeviceUtil's id first and the
    // caller's deviceId second.
    PIiLiveBaseJNI.PI_set_device_info(DeviceUtil.getDeviceId(),
            deviceId,
            appVersion);

    // The logger bridge and AEC initialization need a Context. Both are skipped on the paths from
    // the deprecated overloads that pass null.
    if (context != null) {
      // Routes libaec's severe messages to PSLog.s and its errors to PSLog.e, so both libraries
      // write to one log.
      Logging.setLogger(new Logging.Logger() {
        @Override
        public void severe(String tag, String message) {
          PSLog.s(tag, message);
        }

        @Override
        public void error(String tag, String message) {
          PSLog.e(tag, message);
        }
      });
      LibAecNative.initialize(context);
    }

    // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be loaded. In that case
    // initialized stays false.
    System.loadLibrary("transcoder_jni");

    EncoderCapabilities.initialize();

    initialized = true;

    PSLog.s(TAG, "transcoder version: " + VERSION_CODES + ", device id: " + DeviceUtil.getDeviceId() + ", groupId: " + deviceId);
  }

  /**
   * Only the latest value per pslId is kept. runStatusCheck reads it once a second, so changes
   * between two polls collapse into the value present at the poll.
   */
  public static synchronized void updatePushStatus(int pslId, int status) {
    pushStatuses.put(pslId, status);
  }

  /**
   * Returns -1 for a pslId with no entry. dispatchStatusChange treats -1 as a capture status and
   * routes it to onCaptureStatusChanged.
   */
  public static synchronized int getPushStatus(int pslId) {
    return pushStatuses.get(pslId, -1);
  }

  /**
   * Clears all three per-pslId maps. setActiveInstance calls this so a new instance starts without
   * statuses or delay flags left by the previous one.
   */
  public static synchronized void clearPushStatus() {
    pushStatuses.clear();
    lastPushStatuses.clear();
    delayTooLarge.clear();
  }

  /**
   * addStreaming calls this with the controller's app context each time a stream is added.
   */
  public static void globalSetAndroidFeature(Context ctx) {
    PSJNILib.GlobalSetAndroidFeature(ctx);
  }

  /**
   * Create transcoder with preview surface
   *
   * @param container    surface parent
   * @param mode
   * @param sourceFormat
   * @return
   */
  public static Transcoder getTranscoder(ViewGroup container, int mode, TranscoderConfigV2.SourceFormat sourceFormat) {
    // Uses a new IdlePreprocessor and no external source, so createTranscoder builds its own
    // full-size preview FrameLayout inside the container.
    FramePreprocessor preprocessor = new IdlePreprocessor();
    return createTranscoder(container, mode, sourceFormat, null, preprocessor);
  }

  /**
   * With an external source, its preview wrapper becomes the view container and nothing new is
   * added to the container.
   */
  public static Transcoder getTranscoder(ViewGroup container, int mode, TranscoderConfigV2.SourceFormat sourceFormat, ExternalVideoSource externalSource) {
    FramePreprocessor preprocessor = new IdlePreprocessor();
    return createTranscoder(container, mode, sourceFormat, externalSource, preprocessor);
  }

  /**
   * Create transcoder with preview and frame preprocessor
   *
   * @param container    surface parent
   * @param mode
   * @param sourceFormat
   * @param preprocessor
   * @return
   */
  public static Transcoder getTranscoder(ViewGroup container, int mode, TranscoderConfigV2.SourceFormat sourceFormat,
                                         FramePreprocessor preprocessor) {
    return createTranscoder(container, mode, sourceFormat, null, preprocessor);
  }

  /**
   * Builds through the preprocessor overload using the config's mode and source format, and takes
   * the preprocessor from primaryConsumerFactory.
   */
  @Deprecated
  public static Transcoder getTranscoder(int instancesNum,
                                         ViewGroup container,
                                         TranscoderConfigV2 currentConfig,
                                         FrameProducerFactory producerFactory,
                                         PrimaryConsumerFactory primaryConsumerFactory,
                                         SecondaryConsumerFactory secondaryConsumerFactory) {
    Transcoder ret = getTranscoder(container,
        currentConfig.mode(),
        currentConfig.sourceFormat(),
        primaryConsumerFactory.getPreprocessor());
    // NOTE: only the first sink format is used.
    if (!currentConfig.sinkFormats().isEmpty()) {
      // Saved for the deprecated startStreaming, which adds the push URL to it. An empty
      // sinkFormats list leaves legacySinkFormat null.
      ret.legacySinkFormat = currentConfig.sinkFormats().get(0);
    }
    return ret;
  }

  /**
   * Builds the clock, the executor and the StreamController and passes them into the new
   * Transcoder. It then sets the back-references core.owner and preprocessor.setTranscoder and
   * makes the new object the active instance. The controller gets the caller's container and the
   * application context, while the Transcoder keeps only the preview container returned by
   * getViewContainer.
   */
  private static Transcoder createTranscoder(ViewGroup container, int mode, TranscoderConfigV2.SourceFormat sourceFormat, ExternalVideoSource externalSource, FramePreprocessor preprocessor) {
    PSLog.s(TAG, "getTranscoder: " + LogUtil.tcsMode(mode) + ", " + sourceFormat);
    FrameLayout previewContainer;
    // Without an external source, a MATCH_PARENT FrameLayout is added to the caller's container.
    // With one, its wrapper is used and the container is left unchanged here.
    if (externalSource == null) {
      previewContainer = new FrameLayout(container.getContext());
      container.addView(previewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      previewContainer = externalSource.getPreviewWrapper();
    }
    // The same clock and executor go to both the controller and the Transcoder. The clock's ticks
    // supply the base timestamp in encodeAudioFrame.
    final MonotonicClock clock = new MonotonicClock(1);
    final TranscoderCore executor = new TranscoderCore(1);
    StreamController core = new StreamController(container.getContext().getApplicationContext(),
        container,
        externalSource,
        preprocessor,
        executor,
        clock,
        sourceFormat.orientation());
    Transcoder transcoder = new Transcoder(
        previewContainer,
        core,
        clock,
        executor
    );
    // The constructor does not set previewMode and sourceFormat. This call sets them before the
    // instance is returned, because setExternalPreview, addSink and the deprecated stream calls
    // read them.
    transcoder.setPreviewConfig(mode, sourceFormat);
    // The controller is built before the Transcoder, so its owner link can only be set afterwards.
    core.owner = transcoder;
    preprocessor.setTranscoder(transcoder);

    // Replaces any earlier active instance, so onError and the audio encoder helpers act only on
    // this one from now on. The static push statuses are cleared first.
    setActiveInstance(transcoder);

    // Shows a warning dialog on the container's context when any test flag in this library's
    // BuildConfig is on.
    if (BuildConfig.TEST_AUDIO_CAP_STUCK
            || BuildConfig.TEST_FORCE_V16
            || BuildConfig.TEST_FORCE_NGL
            || BuildConfig.TEST_FORCE_VBR
            || BuildConfig.TEST_DUMP_YUV
            || BuildConfig.TEST_DUMP_H264
            || BuildConfig.TEST_DUMP_PCM
            || BuildConfig.TEST_AEC_NO_AC_RESTART
            || BuildConfig.TEST_FORCE_RESTART_VE
            || BuildConfig.TEST_FORCE_IPV6) {
      new AlertDialog.Builder(container.getContext())
          .setMessage("This is a test version of transcoder.")
          .setTitle("WARNING")
          .setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
          })
          .show();
    }

    // Shows the same kind of warning for the test flag of the AEC library's own BuildConfig.
    if (com.ixnefen.libaec.BuildConfig.TEST_DUMP_PCM) {
      new AlertDialog.Builder(container.getContext())
              .setMessage("This is a test version of libAEC.")
              .setTitle("WARNING")
              .setPositiveButton("OK", (dialog, which) -> {
                dialog.dismiss();
              })
              .show();
    }

    return transcoder;
  }

  /**
   * Reports a fatal sdk error
   *
   * @param t
   * @param errorCode
   */
  public static void onError(Throwable t, int errorCode) {
    // Always logs the error. If an instance exists, it then queues removal of all sinks on the
    // executor and notifies both the error and status registries. It holds the class lock while
    // doing this, so setActiveInstance cannot swap the instance in between.
    PSLog.e(TAG, "fatal error " + errorCode + ": " + t.getMessage());
    PSLog.e(TAG, ExceptionUtils.getStackTrace(t));
    synchronized (Transcoder.class) {
      if (instance == null) return;
      instance.stopAllSinksAsync();
      instance.errorCallbacks.onFatalError2(errorCode);
      instance.statusCallbacks.onFatalError(errorCode);
    }
  }

  /**
   * The instance is read under the class lock, and the native init then runs outside it. The
   * returned handle is the key under which onAudioFrameEncoded finds this listener for the frames
   * of that encoder.
   */
  public static long createAudioEncoder(PslStreamingCallback.Cmd.AEConfig aeConfig, final MediaEncoder.VideoSink listener) {
    final Transcoder transcoder;
    synchronized (Transcoder.class) {
      if (instance == null) return 0;
      transcoder = instance;
    }

    final long handle = PSJNILib.audioEncoderInit(transcoder,
        aeConfig.getFormat(),
        aeConfig.getBitrate(),
        aeConfig.getChannel(),
        aeConfig.getSamplerate(),
        aeConfig.getElementsize());
    PSLog.s(TAG, "PSJNILib.audioEncoderInit handle=" + handle);
    // A handle of 0 means native init failed. The method then raises onError with code 1005, stops
    // all sinks and returns 0, so callers must treat 0 as no encoder.
    if (handle == 0) {
      onError(new RuntimeException("start audio encoder fail"), 1005);
      return 0;
    }
    synchronized (transcoder.audioEncoderListeners) {
      transcoder.audioEncoderListeners.put(handle, listener);
    }
    return handle;
  }

  /**
   * Skips handle 0, the value returned on failure. Otherwise it closes the native encoder first
   * and then drops its listener under the map's lock.
   */
  public static void destroyAudioEncoder(long handle) {
    final Transcoder transcoder;
    synchronized (Transcoder.class) {
      if (instance == null) return;
      transcoder = instance;
    }
    if (handle != 0) {
      PSJNILib.audioEncoderClose(handle);
      synchronized (transcoder.audioEncoderListeners) {
        transcoder.audioEncoderListeners.remove(handle);
      }
    }
  }

  /**
   * clearPushStatus is static synchronized, so it and the swap both take the Transcoder.class
   * monitor, in two separate holds.
   */
  static void setActiveInstance(Transcoder tcs) {
    clearPushStatus();
    synchronized (Transcoder.class) {
      instance = tcs;
    }
  }

  /**
   * Public and shared with StreamController. Queued setters, screenshot tasks, legacy sink adds
   * and the status poll all run on it.
   */
  public final ScheduledExecutorService executor;
  private final StreamController core;
  private final MonotonicClock clock;

  final FrameLayout viewContainer;

  /**
   * Set in setMscStatusCallback, already wrapped through ThreadedCallbacks.create like the other
   * callbacks registered here.
   */
  volatile TranscoderCallbacks.MscStatusCallback mscStatusCallback;

  /**
   * Set by setPreviewConfig and partly by the deprecated reconfigure. Read when building
   * ExternalPreviewConfig, in addSink and in the deprecated stream calls.
   */
  volatile int previewMode;
  volatile TranscoderConfigV2.SourceFormat sourceFormat;
  /**
   * Starts false. applyAec returns early when the requested value equals it, so repeated toggles
   * with the same value do not call native AEC again.
   */
  volatile boolean aecEnabled;
  volatile boolean muted;
  /**
   * Set to 0 by setStreamingScaleType and to the caller's value by setScreencastCustomCrop.
   */
  int customCropMode;
  long joinRoomId;
  final StatusCallbackRegistry statusCallbacks = new StatusCallbackRegistry();
  final List<PendingSink> pendingSinks = new ArrayList<>();
  int previewScaleType = SCALE_TYPE_CENTER_CROP;
  int streamingScaleType = SCALE_TYPE_CENTER_CROP;
  private final ErrorCallbackRegistry errorCallbacks = new ErrorCallbackRegistry();
  // Throttles the audio encoder log to avoid log burst.
  private final ThrottleLogger audioLogThrottle = new ThrottleLogger(SourceLogTags.THROTTLE_INTERVAL);
  /**
   * Maps task id to pending screenshot. A task runs only while its id is present, and that is how
   * cancelScheduledScreenshot stops it. Access goes through methods synchronized on the instance.
   */
  private final SparseArray<ScreenshotTask> screenshotTasks = new SparseArray<>();

  /**
   * Guarded by its own monitor, separate from the instance lock, in createAudioEncoder,
   * destroyAudioEncoder and onAudioFrameEncoded.
   */
  private final LongSparseArray<MediaEncoder.VideoSink> audioEncoderListeners = new LongSparseArray<>(1); // handle -> listener
  /**
   * Holds the strings of pslId 0 events that arrive before the SDK is ready. Only the strings are
   * kept, so a flushed event is posted with timestamp 0, not its original one.
   */
  final private List<String> pendingInstantEvents = new ArrayList<>();
  /**
   * Starts at Integer.MAX_VALUE, so only a delay equal to that value counts as too large until
   * setLargeDelayNotificationThreshold lowers it.
   */
  private int largeDelayThreshold = Integer.MAX_VALUE;

  /**
   * Non-null while the poll is scheduled. startStatusCheck checks it so it does not schedule a
   * second poll, and stopStatusCheck clears it.
   */
  private ScheduledFuture statusCheckFuture;

  // Used for initialize adapters based on legacy API
  @Deprecated
  private TranscoderConfigV2.SinkFormat legacySinkFormat;
  /**
   * The single stream started by the deprecated startStreaming. While it is unset, the deprecated
   * setTargetDelay, getStatus and stopStreamingSync do nothing or return null.
   */
  @Deprecated
  private volatile Future<Integer> legacyStreamingFuture;

  /**
   * Resets the static counters, so figures from a previous instance do not appear in this one's
   * Status.
   */
  private Transcoder(
          FrameLayout previewContainer,
          StreamController core,
          MonotonicClock clock,
          ScheduledExecutorService executor) {
    this.viewContainer = previewContainer;
    this.core = core;
    this.clock = clock;
    this.executor = executor;

    sMeasuredFrameRate = 0;
    sExpectBr = 0;
    sTotalSendFrames = 0;
    PSLog.s(TAG, "transcoder create " + this.hashCode() + ", ver " + VERSION_CODES);
  }

  /**
   * Only logs the hash code, matching the creation log, so the log shows when an instance is
   * collected.
   */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    PSLog.s(TAG, "transcoder finalize " + this.hashCode());
  }

  // -------------- APIs ----------------------------------------------------------------------

  /**
   * Reconfigure the stream of the given sink.
   *
   * @param callback     to provide futurePslId to streaming sinks
   * @param mode
   * @param sourceFormat
   * @param sinkFormat
   */
  public void reconfigure(
          Future<Integer> callback,
          int mode,
          TranscoderConfigV2.SourceFormat sourceFormat,
          TranscoderConfigV2.SinkFormat sinkFormat) {
    // Forwards straight to the controller and leaves this object's previewMode and sourceFormat
    // unchanged.
    core.reconfigure(callback, mode, sourceFormat, sinkFormat);
  }

  /**
   * Only stores the values; sinks that are already running are not reconfigured.
   */
  public void setPreviewConfig(int mode, TranscoderConfigV2.SourceFormat sourceFormat) {
    this.previewMode = mode;
    this.sourceFormat = sourceFormat;
  }

  public void start() {
    core.start();
  }

  /**
   * @param mode
   * @param sourceFormat
   * @param sinkFormat   built as encoder sink
   * @return futurePslId which will be eventually set to the psl id of this sink
   */
  public Future<Integer> addStreaming(int mode, final TranscoderConfigV2.SourceFormat sourceFormat, final TranscoderConfigV2.SinkFormat sinkFormat) {
    // Resets the audio log throttle only when nothing is streaming yet, so the frame count starts
    // fresh for each streaming session.
    if (!streaming())
      audioLogThrottle.reset();
    // This is a static field, so every Status reports the bitrate of the stream added last.
    sExpectBr = sinkFormat.bitRate();
    globalSetAndroidFeature(core.appContext);
    // The controller creates and completes the returned future, which yields the new sink's pslId.
    return core.addStreamingSink(new PendingSink(mode, sourceFormat, sinkFormat));
  }

  public Future<Integer> addRecording(int mode, final TranscoderConfigV2.SourceFormat sourceFormat, final TranscoderConfigV2.SinkFormat sinkFormat) {
    PSLog.s(TAG, "addRecording " + sinkFormat);
    // Runs on the executor. The future yields the id returned by addSinkWithId, which receives -1
    // in the slot where addSink passes a preassigned id.
    return executor.submit(
            () -> addRecordingInternal(mode, sourceFormat, sinkFormat));
  }

  private Integer addRecordingInternal(int mode, TranscoderConfigV2.SourceFormat sourceFormat, TranscoderConfigV2.SinkFormat sinkFormat) throws Exception {
    Integer pslId = core.addSinkWithId(1,
            -1,
            new PendingSink(mode, sourceFormat, sinkFormat));
    return pslId;
  }

  public void removeRecording(Future<Integer> futurePslId) {
    PSLog.s(TAG, "removeRecording");
    // Recordings are removed through the same path as streams, with the literal stop action 1.
    removeStreaming(futurePslId, 1);
  }

  public boolean streaming() {
    // True only when at least one streaming sink exists and the controller is not suspended. This
    // gates the status poll, the AEC fan-out, getStatus(Future) and the throttle reset.
    return streamingCount() > 0 && !core.suspended;
  }

  public int streamingCount() {
    return core.streamingCount();
  }

  public void setTargetDelay(Future<Integer> futurePslId, final int delayMs) {
    // Queued so that the blocking get on the future runs on the executor, not on the caller's
    // thread.
    executor.execute(() -> applyTargetDelay(futurePslId, delayMs));
  }

  /**
   * Blocks until the pslId is known. A failed or interrupted future is logged and the delay is not
   * applied.
   */
  private static void applyTargetDelay(Future futurePslId, final int delayMs) {
    try {
      final Integer pslId = (Integer) futurePslId.get();
      if (pslId != null) {
        // Note: the target delay is not set per stream.
        PSLog.e(TAG, "setTargetDelay " + delayMs + " @ " + pslId);
        PSJNILib.setTargetDelay(delayMs);
      } else {
        PSLog.e(TAG, "setTargetDelay null pslId");
      }
    } catch (Exception e) {
      PSLog.e(TAG, "setTargetDelay get futurePslId fail: " + ExceptionUtils.getStackTrace(e));
    }
  }

  public void postIAEvent(final int pslId, final String es, final long ts) {
    executor.execute(() -> postInstantEvent(pslId, es, ts));
  }

  /**
   * Events for pslId 0 wait while the controller's sdkReady is false. Events for any other id go
   * to native at once, whatever the SDK state.
   */
  private void postInstantEvent(int pslId, String es, long ts) {
    if (pslId == 0) {
      if (core.sdkReady) {
        PSJNILib.postIAEvent(pslId, es, ts);
      } else {
        pendingInstantEvents.add(es);
      }
    } else {
      PSJNILib.postIAEvent(pslId, es, ts);
    }
  }

  /**
   * When sdkReady is false the queue is dropped, not kept. Example: with two queued events, a call
   * with true posts both as pslId 0 with timestamp 0 and then empties the list.
   */
  synchronized void flushPendingInstantEvents(boolean sdkReady) {
    PSLog.s(TAG, "flushPendingInstantStreamEvents " + pendingInstantEvents.size() + " events");
    if (sdkReady) {
      for (String es : pendingInstantEvents) {
        PSJNILib.postIAEvent(0, es, 0);
      }
    }
    pendingInstantEvents.clear();
  }

  /**
   * Called by native code to report encoded audio data
   */
  public void onAudioFrameEncoded(long encoder, long ptr, int len, long flag, long pts, long dts) {
    if (audioLogThrottle.log()) {
      PSLog.s(TAG, encoder + " AudioEncoder encode " + audioLogThrottle.occurs() + " frames, ts " + flag + ", current time " + System.currentTimeMillis());
    }
    synchronized (audioEncoderListeners) {
      for (int i = 0, size = audioEncoderListeners.size(); i < size; i++) {
        if (audioEncoderListeners.keyAt(i) == encoder) {
          audioEncoderListeners.valueAt(i).onTexture(encoder, ptr, len, flag, pts, dts);
        }
      }
    }
  }

  /**
   * Does nothing when the recorder or the controller's audio capture is null. Otherwise the
   * capture receives the recorder's session id.
   */
  public void onAudioCaptureStarted(final AudioRecord audioRecord) {
    PSLog.s(TAG, "onAudioCaptureStarted " + audioRecord);
    AudioCaptureSource audioCapture = core.audioCapture;
    if (audioRecord != null && audioCapture != null) {
      audioCapture.setAudioSessionId(audioRecord.getAudioSessionId());
    }
  }

  public void encodeAudioFrame(final byte[] data, final int size) {
    // Delegates with timestamp -1.
    encodeAudioFrame(data, size, -1);
  }

  /**
   * Feed external audio frames.
   *
   * @param data
   * @param size
   * @param timestamp
   */
  public void encodeAudioFrame(final byte[] data, final int size, final long timestamp) {
    // The base timestamp is the clock's ticks multiplied by 10000; for example, 250 ticks give
    // 2,500,000.
    encodeAudioFrame(data, size, clock.getTicks() * 10000L, timestamp);
  }

  public void encodeAudioFrame(final byte[] data, final int size, long baseTs, final long timestamp) {
    // Frames are dropped silently when the controller has no audio capture.
    AudioCaptureSource audioCapture = core.audioCapture;
    if (audioCapture != null) {
      audioCapture.pushFrame(data, size, baseTs, timestamp, false);
    }
  }

  /**
   * Raw frame with separate Y and UV strides. It is dropped when the controller has no video
   * encoder.
   */
  public void encodeVideoFrame(final byte[] data, final int width, final int height, final int strideY, final int strideUv, final long timestamp) {
    VideoEncoder adapter = core.videoEncoder;
    if (adapter != null) {
      adapter.onRawFrame(data, width, height, strideY, strideUv, timestamp);
    }
  }

  /**
   * Configure encoder of feed external video frames
   */
  public void onVideoCaptureStarted(final EGLContext eglContext, final int width, final int height) {
    PSLog.s(TAG, "onVideoCaptureStarted " + width + "x" + height + " " + eglContext);
    // Logs on the caller's thread, then applies the context and size on the executor.
    executor.execute(() -> handleVideoCaptureStarted(eglContext, width, height));
  }

  /**
   * Stores the context and size on the controller even when no encoder exists yet. It then starts
   * the current encoder with them and gives an external source its input size.
   */
  private void handleVideoCaptureStarted(EGLContext eglContext, int width, int height) {
    core.eglContext = new EglContextHolder(eglContext, width, height);
    VideoEncoder adapter = core.videoEncoder;
    if (adapter != null) {
      adapter.startWithEglContext(eglContext, width, height);
    }
    ExternalVideoSource externalSource = core.externalSource;
    if (externalSource != null) {
      externalSource.setInputVideoSize(width, height);
    }
  }

  /**
   * Texture input path. Frames are dropped when no video encoder exists.
   */
  public void encodeVideoFrame(int textureId, int stride, final long timestamp) {
    VideoEncoder adapter = core.videoEncoder;
    if (adapter != null) {
      adapter.onTextureFrame(textureId, stride, timestamp);
    }
  }

  public void setVideoEncoderEvents(TranscoderCallbacks.VideoEncoderEvents events) {
    executor.execute(() -> handleVideoEncoderEvents(events));
  }

  /**
   * Stores the events on the controller and also applies them to the encoder that exists now, if
   * any.
   */
  private void handleVideoEncoderEvents(TranscoderCallbacks.VideoEncoderEvents events) {
    core.encoderEvents = events;
    VideoEncoder adapter = core.videoEncoder;
    if (adapter != null) {
      adapter.setEventListener(events);
    }
  }

  public void setExternalPreview(View externalPreview, int previewWidth, int previewHeight) {
    // previewMode, sourceFormat and viewContainer are captured on the caller's thread before the
    // task is queued.
    ExternalPreviewConfig config = new ExternalPreviewConfig(this.previewMode, sourceFormat, previewWidth, previewHeight, viewContainer, externalPreview);
    executor.execute(() -> handleExternalPreview(config));
  }

  private void handleExternalPreview(ExternalPreviewConfig externalPreviewBuilder) {
    core.setExternalPreview(externalPreviewBuilder);
  }

  public void setAudioCaptureCallback(TranscoderCallbacks.AudioCaptureCallback audioCaptureCallback) {
    executor.execute(() -> handleAudioCaptureCallback(audioCaptureCallback));
  }

  /**
   * Stores the callback on the controller and applies it to every AecAudioSource among the current
   * sources.
   */
  private void handleAudioCaptureCallback(TranscoderCallbacks.AudioCaptureCallback audioCaptureCallback) {
    core.audioCallback = audioCaptureCallback;
    int sourcesSize = core.sources.size();
    for (int i = 0; i < sourcesSize; i++) {
      MediaSource mediaSource = core.sources.valueAt(i);
      if (mediaSource instanceof AecAudioSource) {
        ((AecAudioSource) mediaSource).setCaptureCallback(audioCaptureCallback);
      }
    }
  }

  /**
   * Inject video frames from byte array to bypass the encoding.
   *
   * @param data
   * @param width
   * @param height
   * @param time
   * @param datatimestamp
   */
  public void sendVideoFrame(final byte[] data, final int width, final int height, final long time, final long datatimestamp) {
    // Already-encoded data skips encoding. The base JNI's current pzvt value is passed alongside
    // the caller's times.
    VideoEncoder encoder = core.videoEncoder;
    if (encoder != null) {
      encoder.onEncodedPacket(data, width, height, time, PIiLiveBaseJNI.getPzvt(), datatimestamp);
    }
  }

  public void toggleMute(final boolean bMute) {
    executor.execute(() -> applyMute(bMute));
  }

  /**
   * muted is recorded before the loop, so it reflects the request even when no MicAudioSource
   * exists.
   */
  private void applyMute(boolean bMute) {
    muted = bMute;
    int sourcesSize = core.sources.size();
    for (int i = 0; i < sourcesSize; i++) {
      MediaSource mediaSource = core.sources.valueAt(i);
      if (mediaSource instanceof MicAudioSource) {
        ((MicAudioSource) mediaSource).setMute(bMute);
      }
    }
  }

  public void setFixedGain(float gain) {
    executor.execute(() -> applyFixedGain(gain));
  }

  /**
   * Applied only to the MicAudioSource instances present now; the gain is not stored for sources
   * added later.
   */
  private void applyFixedGain(float gain) {
    int sourcesSize = core.sources.size();
    for (int i = 0; i < sourcesSize; i++) {
      MediaSource mediaSource = core.sources.valueAt(i);
      if (mediaSource instanceof MicAudioSource) {
        ((MicAudioSource) mediaSource).setFixedGain(gain);
      }
    }
  }

  public void setScreencastPauseUpdating(boolean pause) {
    executor.execute(() -> applyScreencastPause(pause));
  }

  /**
   * Applied only to the ScreencastSource instances present now; the flag is not stored for later
   * sources.
   */
  private void applyScreencastPause(boolean pause) {
    int sourcesSize = core.sources.size();
    for (int i = 0; i < sourcesSize; i++) {
      MediaSource mediaSource = core.sources.valueAt(i);
      if (mediaSource instanceof ScreencastSource) {
        ((ScreencastSource) mediaSource).setPauseUpdating(pause);
      }
    }
  }

  public void toggleAec(final boolean bAec) {
    PSLog.s(TAG, "toggleAec: " + bAec);
    executor.execute(() -> applyAec(bAec));
  }

  /**
   * Native AEC parameters change whenever the value changes. AecAudioSource instances are updated
   * only while streaming() is true.
   */
  private void applyAec(boolean enabled) {
    if (enabled == this.aecEnabled) return;
    this.aecEnabled = enabled;
    // update aec parameters
    LibAecNative.APMToggleAec(enabled);

    // apply to all aec audio sources while streaming
    if (streaming()) {
      int sourcesSize = core.sources.size();
      for (int i = 0; i < sourcesSize; i++) {
        MediaSource mediaSource = core.sources.valueAt(i);
        if (mediaSource instanceof AecAudioSource) {
          ((AecAudioSource) mediaSource).setAecEnabled(enabled);
        }
      }
    }
  }

  public boolean getToggleAecStatus() {
    return this.aecEnabled;
  }

  /**
   * Returns the amplitude of the first MicAudioSource in source order. Returns -1 if there is none
   * or if the lookup throws.
   */
  public int getAudioRecordAmplitude() {
    int amp;
    try {
      for (int i = 0; i < core.sources.size(); i++) {
        MediaSource mediaSource = core.sources.valueAt(i);
        if (mediaSource instanceof MicAudioSource) {
          return ((MicAudioSource) mediaSource).getAmplitude();
        }
      }
      amp = -1;
    } catch (Exception e) {
      amp = -1;
    }
    return amp;
  }

  public void removeStreaming(Future<Integer> futurePslId, int stopAction) {
    // Both the future and the stop action are passed to the controller, which finds the sink once
    // the id is known.
    core.removeSink(futurePslId, stopAction);
  }

  /**
   * Stop current transcoder.
   * Stop actions:
   *   STOP_ACTION_STOP_STREAMING - default action.
   *   STOP_ACTION_KEEP_AUDIO
   *   STOP_ACTION_KEEP_ALL
   */
  public void stop(int pslId) {
    stop(pslId, STOP_ACTION_STOP_STREAMING);
  }

  public void stop(int pslId, int stopAction) {
    core.stopStreaming(stopAction);
  }

  /**
   * Synchronized like the screenshot methods, so clearing screenshotTasks cannot interleave with a
   * running doScreenshot. afterjob is handed to the controller's destroy.
   */
  public synchronized void destroy(Action0 afterjob) {
    core.destroy(afterjob);
    // cleanup registries
    statusCallbacks.clear();
    errorCallbacks.clear();
    screenshotTasks.clear();
  }

  /**
   * Switches camera.
   *
   * @param cameraFace
   * @return true if command is sent into queue.
   */
  public boolean switchCamera(final int cameraFace) {
    // Returns true as soon as the task is queued. The camera switch itself happens later on the
    // executor.
    PSLog.s(TAG, "switchCamera to " + LogUtil.cameraFace(cameraFace));
    executor.execute(() -> applySwitchCamera(cameraFace));
    return true;
  }

  /**
   * Both a camera source and an external source are switched when present. Each switch is followed
   * by restartSource(1) and refreshSources.
   */
  private void applySwitchCamera(int cameraFace) {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) {
      cameraSource.switchCamera(cameraFace);
      core.restartSource(1);
      core.refreshSources();
    }
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) {
      externalSource.switchCamera(cameraFace);
      core.restartSource(1);
      core.refreshSources();
    }
  }

  /**
   * The field is stored on the caller's thread. Only ScalableVideoEncoder instances receive the
   * layout, with crop mode 0.
   */
  public void setPreviewScaleType(int mode) {
    previewScaleType = mode;
    executor.execute(() -> applyPreviewScaleType(mode));
  }

  private void applyPreviewScaleType(int mode) {
    final int encodersSize = core.encoders.size();
    for (int i = 0; i < encodersSize; i++) {
      MediaEncoder encoder = core.encoders.valueAt(i);
      if (encoder instanceof ScalableVideoEncoder) {
        ((ScalableVideoEncoder) encoder).setLayout(mode, 0);
      }
    }
  }

  /**
   * Resets the custom crop mode, then gives every VideoEncoder the layout with crop mode 0.
   */
  public void setStreamingScaleType(int mode) {
    streamingScaleType = mode;
    customCropMode = 0;
    executor.execute(() -> applyStreamingScaleType(mode));
  }

  private void applyStreamingScaleType(int mode) {
    final int encodersSize = core.encoders.size();
    for (int i = 0; i < encodersSize; i++) {
      MediaEncoder encoder = core.encoders.valueAt(i);
      if (encoder instanceof VideoEncoder) {
        ((VideoEncoder) encoder).setLayout(mode, 0);
      }
    }
  }

  /**
   * Same fan-out as setStreamingScaleType, but passes the given crop mode instead of 0.
   */
  public void setScreencastCustomCrop(int mode, int cropMode) {
    streamingScaleType = mode;
    customCropMode = cropMode;
    executor.execute(() -> applyScreencastCrop(mode, cropMode));
  }

  private void applyScreencastCrop(int mode, int cropMode) {
    final int encodersSize = core.encoders.size();
    for (int i = 0; i < encodersSize; i++) {
      MediaEncoder encoder = core.encoders.valueAt(i);
      if (encoder instanceof VideoEncoder) {
        ((VideoEncoder) encoder).setLayout(mode, cropMode);
      }
    }
  }

  /**
   * Get current camera facing direction. Please refer to CAMERA_FACE_FRONT, CAMERA_FACE_BACK
   *
   * @return CAMERA_FACE_FRONT or CAMERA_FACE_BACK
   */
  public int currentCameraFace() {
    VideoSource cameraSource = core.cameraSource;
    // Any camera source that is not a CameraSource also gives CAMERA_FACE_FRONT.
    if (cameraSource instanceof CameraSource) {
      return ((CameraSource) cameraSource).getCameraFace();
    }
    return CAMERA_FACE_FRONT;
  }

  /**
   * Get the camera sensor's orientation in degrees, or 0 without a camera source.
   */
  public int getCameraSensorDegree() {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource instanceof CameraSource) {
      return ((CameraSource) cameraSource).getSensorDegree();
    }
    return 0;
  }

  /**
   * Reads only the camera source, so these return 0 when only an external source exists.
   */
  public int currentPreviewWidth() {
    VideoSource cameraSource = core.cameraSource;
    return cameraSource == null ? 0 : cameraSource.getVideoInputWidth();
  }

  public int currentPreviewHeight() {
    VideoSource cameraSource = core.cameraSource;
    return cameraSource == null ? 0 : cameraSource.getVideoInputHeight();
  }

  /**
   * The camera source takes precedence. The external source is used only when there is no camera
   * source, and false is returned when neither exists.
   */
  public boolean toggleTorch(boolean onoff) {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) return cameraSource.toggleTorch(onoff);
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) return externalSource.toggleTorch(onoff);
    return false;
  }

  /**
   * Set exposure
   *
   * @param step it depends on the platform.
   */
  public void setExposure(final int step) {
    // Unlike the getters, which stop at the first source found, the step is sent to both sources
    // when both exist.
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) {
      cameraSource.setExposure(step);
    }
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) {
      externalSource.setExposure(step);
    }
  }

  /**
   * Get max exposure. Return the number of steps depending on the platform
   */
  public int getMaxExposure() {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) return cameraSource.getMaxExposure();
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) return externalSource.getMaxExposure();
    return 0;
  }

  /**
   * Get min exposure. Return the number of steps depending on the platform
   */
  public int getMinExposure() {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) return cameraSource.getMinExposure();
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) return externalSource.getMinExposure();
    return 0;
  }

  public float getExposureStep() {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) return cameraSource.getExposureStep();
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) return externalSource.getExposureStep();
    return 0f;
  }

  /**
   * Set focus
   *
   * @param x
   * @param y
   */
  public void setFocus(final float x, final float y) {
    // The coordinates are sent to both the camera source and the external source when both exist.
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) {
      cameraSource.setFocus(x, y);
    }
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) {
      externalSource.setFocus(x, y);
    }
  }

  public void setZoomIn(boolean in) {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) {
      cameraSource.setZoomIn(in);
    }
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) {
      externalSource.setZoomIn(in);
    }
  }

  /**
   * Returns the preview TextureView of the camera source, else of the external source, else null.
   * saveFrame and the screenshot tasks read pixels from it.
   */
  public TextureView getView() {
    VideoSource cameraSource = core.cameraSource;
    if (cameraSource != null) {
      return cameraSource.getPreview();
    }
    VideoSource externalSource = core.externalSource;
    if (externalSource != null) {
      return externalSource.getPreview();
    }
    return null;
  }

  public FrameLayout getViewContainer() {
    return viewContainer;
  }

  /**
   * Return status of the given stream, or null if not streaming or the pslId is not ready.
   *
   * @param futurePslId
   * @return
   */
  public Status getStatus(Future<Integer> futurePslId) {
    // Does not block: returns null until the future is done instead of waiting. A failed future
    // also gives null.
    if (!streaming() || !futurePslId.isDone()) return null;
    try {
      Integer pslId = futurePslId.get();
      if (pslId != null) return getStatus(pslId.intValue());
    } catch (Exception ignore) {
    }
    return null;
  }

  /**
   * Return status of current transcoder.
   *
   * @param pslId
   * @return null if pslId is invalid
   */
  public Status getStatus(int pslId) {
    // Any pslId of 0 or more returns a Status, even one with no push status, whose pushStatus is
    // then -1. The native getters take no id, so every pslId gets the same rates, delay and loss.
    if (pslId < 0) {
      return null;
    }
    return new Status(PSJNILib.getdatabr(),
            PSJNILib.getnetbr(),
            PSJNILib.getdelayms(),
            getPushStatus(pslId),
            sMeasuredFrameRate,
            sExpectBr,
            sTotalSendFrames,
            PSJNILib.getTotalSent(),
            PSJNILib.getPLR());
  }

  /**
   * Copies the current TextureView pixels on the calling thread. Returns null when there is no
   * preview.
   */
  public Bitmap saveFrame() {
    TextureView view = getView();
    return view == null ? null : view.getBitmap();
  }

  /**
   * Take a screenshot at the specific time in milliseconds and save it to disk at the given path.
   * Screenshots are taken asynchronously. The returned value is the id of the task,
   * or -1 if the path is empty or not a png file.
   * The caller can use the id to cancel this task.
   *
   * @param timestamp ms
   * @param path      image path
   * @param callback
   */
  public synchronized int scheduleScreenshot(long timestamp, String path, TranscoderCallbacks.ScheduledScreenshotCallback callback) {
    PSLog.s(TAG, "scheduleScreenshot " + timestamp + " " + path + ", cur pzvt " + PIiLiveBaseJNI.getPzvt());

    if (TextUtils.isEmpty(path) || !path.endsWith(".png")) {
      return -1;
    }

    // The callback is wrapped through ThreadedCallbacks. The task is registered before it is
    // queued, so doScreenshot finds its id.
    ScreenshotTask task = new ScreenshotTask(timestamp, path, ThreadedCallbacks.create(TranscoderCallbacks.ScheduledScreenshotCallback.class, callback));
    screenshotTasks.put(task.getId(), task);
    final Runnable taskRunner = (() -> runScheduledScreenshot(task));
    // The delay is measured against pzvt. For example, timestamp 5000 with current 4200 runs after
    // 800 ms. A timestamp at or before the current value runs as soon as the executor reaches it.
    long cur = PIiLiveBaseJNI.getPzvt();
    if (timestamp <= cur) {
      executor.execute(taskRunner);
    } else {
      executor.schedule(taskRunner, timestamp - cur, TimeUnit.MILLISECONDS);
    }
    return task.getId();
  }

  private void runScheduledScreenshot(ScreenshotTask task) {
    doScreenshot(task);
  }

  public synchronized void cancelScheduledScreenshot(int taskId) {
    PSLog.s(TAG, "cancelScheduledScreenshot " + taskId);
    ScreenshotTask task = screenshotTasks.get(taskId);
    if (task == null) {
      PSLog.s(TAG, "cancelScheduledScreenshot fail, task not exist " + taskId);
      return;
    }
    // Removing the id is what makes a pending doScreenshot return early. task.cancel() is also
    // called on the task itself.
    screenshotTasks.delete(taskId);
    task.cancel();
  }

  private synchronized void doScreenshot(ScreenshotTask task) {
    PSLog.s(TAG, "doScreenshot " + task.getId() + " " + task.getPath() + " " + PIiLiveBaseJNI.getPzvt());
    // A cancel that takes the lock before this check stops the task here. A cancel that comes
    // later finds no entry and only logs.
    if (screenshotTasks.indexOfKey(task.getId()) < 0) {
      PSLog.s(TAG, "doScreenshot canceled " + task.getId());
      return;
    }

    FileOutputStream os = null;
    try {
      Bitmap bitmap = saveFrame();
      // A null bitmap returns without markDone or fail, and the finally block still removes the
      // task.
      if (bitmap == null) {
        PSLog.e(TAG, "doScreenshot bitmap is null");
        return;
      }
      os = new FileOutputStream(task.getPath());
      // PNG is lossless, and Bitmap.compress ignores the quality value for it.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
      task.markDone();
    } catch (IOException e) {
      PSLog.e(TAG, "doScreenshot compress fail " + ExceptionUtils.getStackTrace(e));
      task.fail(e);
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
        }
      }
      // the task is finished either way
      screenshotTasks.delete(task.getId());
    }
  }

  public void addStatusCallback(TranscoderCallbacks.StatusCallback cb) {
    // Each callback is wrapped through ThreadedCallbacks before it is added, like the error,
    // preview and MSC callbacks.
    statusCallbacks.addCallback(ThreadedCallbacks.create(TranscoderCallbacks.StatusCallback.class, cb));
  }

  public void addErrorCallback(TranscoderCallbacks.ErrorCallback cb) {
    errorCallbacks.addCallback(ThreadedCallbacks.create(TranscoderCallbacks.ErrorCallback.class, cb));
  }

  public void addPreviewCallback(TranscoderCallbacks.PreviewCallback cb) {
    PSLog.s(TAG, "addPreviewCallback " + cb);
    // Kept in the controller's registry; this object's destroy does not clear it directly.
    core.previewCallbacks.addCallback(ThreadedCallbacks.create(TranscoderCallbacks.PreviewCallback.class, cb));
  }

  public void setMscStatusCallback(TranscoderCallbacks.MscStatusCallback mscStatusCallback) {
    this.mscStatusCallback = ThreadedCallbacks.create(TranscoderCallbacks.MscStatusCallback.class, mscStatusCallback);
  }

  public void setLargeDelayNotificationThreshold(int threshold) {
    this.largeDelayThreshold = threshold;
  }

  public void reportJoinRoom(long roomId) {
    joinRoomId = roomId;
  }

  private void stopAllSinksAsync() {
    // Queued, so onError removes sinks after it releases the class lock, not inline.
    executor.execute(() -> stopAllSinks());
  }

  /**
   * Removes every active sink with stop action 1. Copying the ids first keeps the loop independent
   * of activeSinks changing as sinks are removed.
   */
  private void stopAllSinks() {
    // remove all active sinks
    List<Integer> sinks = new ArrayList<>();
    for (int i = 0, size = core.activeSinks.size(); i < size; i++) sinks.add(core.activeSinks.keyAt(i));
    for (int pslId : sinks)
      core.removeSinkById(pslId, 1);
  }

  /**
   * scheduled to executor
   *
   * @param sink
   * @return a pseudo pslId for the given sink
   */
  @Deprecated
  public int addSink(final TranscoderConfigV2.SinkFormat sink) {
    // Returns a preassigned id at once. The sink is added later on the executor under that id,
    // using the previewMode and sourceFormat stored at that time.
    PSLog.s(TAG, "addSink " + sink);
    int pslId = Sinks.EncoderSink.nextId();
    executor.submit(() -> submitSink(pslId, sink));
    return pslId;
  }

  private Integer submitSink(int taskId, TranscoderConfigV2.SinkFormat sink) throws Exception {
    return core.addSinkWithId(1,
            taskId,
            new PendingSink(previewMode, sourceFormat, sink));
  }

  @Deprecated
  public void removeSink(int pslId) {
    // Wraps the id in PslId, which removeRecording accepts as its Future<Integer>.
    removeRecording(new PslId(pslId));
  }

  @Deprecated
  public void setScaleType(int previewScaleType, int streamingScaleType) {
  }

  @Deprecated
  public void changeStreamingSinkFormat(TranscoderConfigV2.SinkFormat sink) {
  }

  @Deprecated
  public void resumeStreaming(boolean resume) {
  }

  @Deprecated
  public void reconfigure(final TranscoderConfigV2 config) {
    // Uses only the first sink format and ignores an empty list. Before startStreaming has run, it
    // stores the source and sink formats for it instead of reconfiguring.
    if (config.sinkFormats().isEmpty())
      return;
    if (legacyStreamingFuture != null) {
      reconfigure(legacyStreamingFuture,
              config.mode(),
              config.sourceFormat(),
              config.sinkFormats().get(0));
    } else {
      this.sourceFormat = config.sourceFormat();
      this.legacySinkFormat = config.sinkFormats().get(0);
    }
  }

  @Deprecated
  public void startStreaming(String pushUrl) {
    // Requires legacySinkFormat to be set first, through the deprecated factory, reconfigure or
    // setLegacySinkFormat. Each call starts a new stream and overwrites the previous future.
    this.legacySinkFormat = legacySinkFormat.toBuilder().pushUrl(pushUrl).build();
    this.legacyStreamingFuture = addStreaming(this.previewMode, this.sourceFormat, this.legacySinkFormat);
  }

  @Deprecated
  public void setTargetDelay(final int targetLatency) {
    if (legacyStreamingFuture != null) {
      setTargetDelay(legacyStreamingFuture, targetLatency);
    }
  }

  @Deprecated
  public Status getStatus() {
    if (legacyStreamingFuture != null) {
      return getStatus(legacyStreamingFuture);
    }
    return null;
  }

  @Deprecated
  public void stopStreaming(int mode) {
    removeStreaming(legacyStreamingFuture, mode);
  }

  @Deprecated
  public void stopStreamingSync(int mode) {
    // Blocks the caller until the pslId is known, then removes the sink directly instead of going
    // through removeSink.
    if (legacyStreamingFuture == null) return;
    try {
      Integer pslId = legacyStreamingFuture.get();
      if (pslId != null) {
        core.removeSinkById(pslId, mode);
      }
    } catch (Exception e) {
      PSLog.e(TAG, "get futurePslId fail: " + ExceptionUtils.getStackTrace(e));
    }
  }

  @Deprecated
  public void setEGLContext(EGLContext eglContext) {
    // Uses the source format's preview size as the capture size.
    this.onVideoCaptureStarted(eglContext, sourceFormat.previewWidth(), sourceFormat.previewHeight());
  }

  @Deprecated
  public void setExternalPreview(View externalPreview) {
    this.setExternalPreview(externalPreview, sourceFormat.previewWidth(), sourceFormat.previewHeight());
  }

  @Deprecated
  public void setLegacySinkFormat(TranscoderConfigV2.SinkFormat sinkFormat) {
    this.legacySinkFormat = sinkFormat;
  }

  /**
   * Polls the push status of all active sinks once a second.
   */
  void startStatusCheck() {
    PSLog.s(TAG, "startStatusCheck");
    if (statusCheckFuture != null) return;
    // The first poll runs after one second, and each later poll one second after the previous one
    // ends. A call while a poll is scheduled returns early.
    statusCheckFuture = executor.scheduleWithFixedDelay(() -> runStatusCheck(), 1, 1, TimeUnit.SECONDS);
  }

  private void runStatusCheck() {
    // Skipped completely while not streaming, so during that time statuses are neither compared
    // nor recorded.
    if (!streaming()) return;
    for (int i = 0, size = core.activeSinks.size(); i < size; i++) {
      int pslId = core.activeSinks.keyAt(i);
      int currentStatus = getPushStatus(pslId);
      // Ids not seen before default to 0 here. So a first reading of 0 fires nothing, while a
      // first reading of -1 fires a capture change.
      int lastStatus = lastPushStatuses.get(pslId, 0);
      lastPushStatuses.put(pslId, currentStatus);

      dispatchStatusChange(pslId, currentStatus, lastStatus, statusCallbacks);
      // Every non-zero status is logged at each poll, not only when it changes.
      if (currentStatus != 0) {
        PSLog.e(TAG, "statusCheckTask bad status of sink " + pslId + ": " + currentStatus);
      }
    }
  }

  /**
   * Status callbacks are sent only when the push status has changed, while the delay check at the
   * end of this method runs on every poll. Codes -1, 31 and 32 go to the capture callback and 12
   * goes to the network callback. Any other code is not dispatched.
   */
  private void dispatchStatusChange(int pslId, int currentStatus, int lastStatus, TranscoderCallbacks.StatusCallback emitter) {
    // status callbacks are sent only on a status change
    if (lastStatus != currentStatus) {
    // Example: a sink going from 12 to 0 gives onNetworkStatusChanged with 12 and then with 0.
    // Going from 31 to 0 gives two capture calls. Going from 12 to 31 gives a network call and
    // then a capture call.
    switch (currentStatus) {
      case -1:
      case 31:
      case 32:
        emitter.onCaptureStatusChanged(pslId, currentStatus);
        break;
      // A return to 0 is reported through the callback that matches the status being left. Leaving
      // any other code reports nothing.
      case 0:
        switch (lastStatus) {
          case 12:
            emitter.onNetworkStatusChanged(pslId, currentStatus);
            break;
          case 31:
          case 32:
          case -1:
            emitter.onCaptureStatusChanged(pslId, currentStatus);
            break;
        }
        break;
      case 12:
        emitter.onNetworkStatusChanged(pslId, currentStatus);
        break;
    }
    }

    // The native delay is read once per sink at each poll. Example with threshold 500: delays 300,
    // 600, 700 and 400 fire onDelayTooLarge at 600 and again at 400.
    final int currentDelay = PSJNILib.getdelayms();
    boolean currentDelayTooLarge = currentDelay >= largeDelayThreshold;
    boolean lastDelayTooLarge = delayTooLarge.get(pslId, false);
    delayTooLarge.put(pslId, currentDelayTooLarge);
    if (currentDelayTooLarge != lastDelayTooLarge) {
      statusCallbacks.onDelayTooLarge(pslId, currentDelay);
    }
  }

  void stopStatusCheck() {
    PSLog.s(TAG, "stopStatusCheck");
    if (statusCheckFuture != null) {
      // cancel(false) lets a poll that is already running finish. Clearing the field lets
      // startStatusCheck schedule a new poll later.
      statusCheckFuture.cancel(false);
      statusCheckFuture = null;
    }
  }

}
