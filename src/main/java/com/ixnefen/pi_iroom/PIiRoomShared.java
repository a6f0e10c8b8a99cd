/*
 * Holds process-wide settings as static fields, builds the immutable Config through its Builder,
 * and declares the PeerCallback event interface. getRxConfig starts a background thread that asks
 * an InitRequest for remote configuration; the answer may later replace rxTimeout and rxRetry,
 * which the static getters read. Config.builder() seeds every required property with a default,
 * and Builder.build() then checks that each boxed field is set before calling the package-private
 * constructor. PeerCallback mostly pairs a deprecated long-id method with a String-id method whose
 * name ends in 2.
 */
package com.ixnefen.pi_iroom;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.core.InitRequest;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.RxConfig;
import com.ixnefen.pi_iroom.utils.RsCallback;

/**
 * 调用库使用的共有的定义
 */
@ObjectiveCName("PIiRoomShared")
public class PIiRoomShared {
  /**
   * Starts at 5000 and keeps that value until a fetched config replaces it. It is volatile because
   * the thread started in getRxConfig writes it while other threads read it through getRxTimeout.
   */
  static volatile int rxTimeout = 5000;
  /**
   * Starts at 3 and is replaced together with rxTimeout when a fetched config has an rx section.
   * It is volatile for the same cross-thread reason.
   */
  static volatile int rxRetry = 3;
  /**
   * Package-private and not volatile, unlike the rx fields. It stays null until a class in this
   * package assigns it.
   */
  static String groupId;
  /**
   * Package-private and not volatile. It reads 0 until a class in this package assigns it.
   */
  static int ndSelect;

  /**
   * @return 当前是否设置为 debug 状态
   */
  public static boolean isDebug() {
    // Reads a plain static field, so a write made on another thread is not guaranteed to be seen
    // here.
    return debug;
  }

  public static String getGroupId() {
    return groupId;
  }

  public static int getNdSelect() {
    return ndSelect;
  }

  public static int getRxTimeout() {
    return rxTimeout;
  }

  public static int getRxRetry() {
    return rxRetry;
  }

  /**
   * A static boolean, so it is false until something assigns it.
   */
  private static boolean debug;

  /**
   * Returns at once. Each call starts a new thread and a new request, so overlapping calls run
   * concurrently and the last response to arrive decides rxTimeout and rxRetry. roomServer is
   * dereferenced on that thread, so a null value fails there rather than in the caller.
   */
  @ObjectiveCName("getRxConfig:roomServer:")
  public static void getRxConfig(String url, final InitRequest roomServer) {
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                // The request is made on the worker thread. The callback below runs on whatever
                // thread requestConfig chooses to deliver the result on.
                roomServer.requestConfig(
                    url,
                    new RsCallback() {
                      @Override
                      public void onResponse(Object t) {
                        // The cast assumes the response object is a ConfigResult; any other type
                        // throws ClassCastException inside the callback.
                        applyConfig((ConfigResult) t);
                      }

                      @Override
                      public void onFailure(int code) {}

                      public void applyConfig(ConfigResult result) {
                        RxConfig rx_config = result.getRx_config();
                        // A response without an rx section leaves both fields untouched, so such a
                        // response never resets them to zero.
                        if (rx_config == null) {
                          return;
                        }
                        // The two volatile writes are separate, so for a moment a reader on
                        // another thread can see the new timeout paired with the old retry count.
                        rxTimeout = rx_config.getRx_timeout();
                        rxRetry = rx_config.getRx_retry();
                      }
                    });
              }
            })
        .start();
  }

  /**
   * 设置视讯通讯的公共参数，iOS/Android 通用
   *
   * <p><b>Usage:</b> <code>
   * PIiRoom.Config config = PIiRoom.Config.builder()
   *    .pushVideo(true)
   *    .sdkPlayMode(0)
   *    .backgroundBehavior(0)
   *    .pushDelayThreshold(1000)
   *    .pushFailTimeout(20)
   *    .pushAndPlayIFrameInterval(10)
   *    .onlyPushIFrameInterval(2)
   *    .stopPlayOnPause(true)
   *    .disableAudioManager(false)
   *    .build();
   * </code>
   */
  public static final class Config {
    /**
     * Every field is final and set once by the constructor, so a Config never changes after
     * build(). The one exception is the ijkExtraOptions object, which is stored by reference.
     */
    private final boolean pushVideo;
    private final int sdkPlayMode;
    private final int backgroundBehavior;
    private final int pushDelayThreshold;
    private final int pushFailTimeout;
    private final int pushAndPlayIFrameInterval;
    private final int onlyPushIFrameInterval;
    /**
     * 设置推流混播 AVAudioSession 的参数，可以使音频支持耳机模式等，仅对 iOS 有效。默认值 0x0D
     */
    private final int pushAndPlayAVAudioSessionOption;
    /**
     * 单独推流时 AVAudioSession 的参数，可以使音频支持耳机模式等，仅对 iOS 有效。默认值 0x0D
     */
    private final int onlyPushAVAudioSessionOption;
    /**
     * Defaults to 0x0D through builder(), the same as the other two AVAudioSession options.
     */
    private final int onlyPlayAVAudioSessionOption;
    private final boolean stopPlayOnPause;
    private final boolean disableAudioManager;
    private final boolean enableDetectSpeakerAndVolume;
    private final boolean reportNoneFatalRsTimeout;
    private final int aecMode;
    private final String pushUrlParamsOverride;
    private final String linkUrlParamsOverride;
    private final String encUrlParamsOverride;
    /**
     * The only property that build() does not require. It may be null and is passed through
     * without being checked.
     */
    private final Object ijkExtraOptions;

    /**
     * Package-private, so code outside the package gets a Config only through Builder.build(),
     * which has already checked for missing values. The Objective-C selector lists the parameters
     * in order, so adding a parameter means editing both the selector and the signature.
     */
    @ObjectiveCName("init:sdkPlayMode:backgroundBehavior:pushDelayThreshold:pushFailTimeout:pushAndPlayIFrameInterval:onlyPushIFrameInterval:pushAndPlayAVAudioSessionOption:onlyPushAVAudioSessionOption:onlyPlayAVAudioSessionOption:stopPlayOnPause:disableAudioManager:enableDetectSpeakerAndVolume:reportNoneFatalRsTimeout:aecMode:pushUrlParamsOverride:linkUrlParamsOverride:encUrlParamsOverride:ijkExtraOptions:")
    Config(
        boolean pushVideo,
        int sdkPlayMode,
        int backgroundBehavior,
        int pushDelayThreshold,
        int pushFailTimeout,
        int pushAndPlayIFrameInterval,
        int onlyPushIFrameInterval,
        int pushAndPlayAVAudioSessionOption,
        int onlyPushAVAudioSessionOption,
        int onlyPlayAVAudioSessionOption,
        boolean stopPlayOnPause,
        boolean disableAudioManager,
        boolean enableDetectSpeakerAndVolume,
        boolean reportNoneFatalRsTimeout,
        int aecMode,
        String pushUrlParamsOverride,
        String linkUrlParamsOverride,
        String encUrlParamsOverride,
        Object ijkExtraOptions) {
      this.pushVideo = pushVideo;
      this.sdkPlayMode = sdkPlayMode;
      this.backgroundBehavior = backgroundBehavior;
      this.pushDelayThreshold = pushDelayThreshold;
      this.pushFailTimeout = pushFailTimeout;
      this.pushAndPlayIFrameInterval = pushAndPlayIFrameInterval;
      this.onlyPushIFrameInterval = onlyPushIFrameInterval;
      this.pushAndPlayAVAudioSessionOption = pushAndPlayAVAudioSessionOption;
      this.onlyPushAVAudioSessionOption = onlyPushAVAudioSessionOption;
      this.onlyPlayAVAudioSessionOption = onlyPlayAVAudioSessionOption;
      this.stopPlayOnPause = stopPlayOnPause;
      this.disableAudioManager = disableAudioManager;
      this.enableDetectSpeakerAndVolume = enableDetectSpeakerAndVolume;
      this.reportNoneFatalRsTimeout = reportNoneFatalRsTimeout;
      this.aecMode = aecMode;
      this.pushUrlParamsOverride = pushUrlParamsOverride;
      this.linkUrlParamsOverride = linkUrlParamsOverride;
      this.encUrlParamsOverride = encUrlParamsOverride;
      this.ijkExtraOptions = ijkExtraOptions;
    }

    /**
     * 是否推流
     *
     * @return 默认值 {@code true}
     */
    public boolean pushVideo() {
      return pushVideo;
    }

    /**
     * SDK 内部如何进行播放的策略的简单配置
     *
     * <br>UNKNOWN(0): 与播放服务同 Activity 销毁
     * <br>FOREGROUND(1): 与播放服务同进程销毁
     * <br>BACKGROUND(2): 无论进程是否存活都在，除非主动调用结束播放服务
     *
     * @return 默认值 SDK_PLAY_MODE_UNKNOWN (0)
     */
    public int sdkPlayMode() {
      return sdkPlayMode;
    }

    /**
     * SDK 提供的背景视频效果
     *
     * @return 默认值 PSPlayer.BackgroundBehavior.UNKNOWN (0)
     */
    public int backgroundBehavior() {
      return backgroundBehavior;
    }

    /**
     * 根据收发视频的通道选择进行调节的参数，单位为毫秒。
     *
     * <p># 目前作用范围，仅对 iOS 有效
     *
     * @return 默认值 1000
     */
    public int pushDelayThreshold() {
      return pushDelayThreshold;
    }

    /**
     * 多久无视频帧之后自动断开推流
     *
     * <p># 目前作用范围，仅对 iOS PSRoom 有效
     *
     * @return 默认值 20
     */
    public int pushFailTimeout() {
      return pushFailTimeout;
    }

    /**
     * 多少帧插个 I 帧 （推模式只有本端混流其他端达不到要求的时候才会有 I 帧）
     *
     * <p># 目前作用范围仅对 iOS 有效，便于不同设备的适配、测试
     *
     * @return 默认值 10
     */
    public int pushAndPlayIFrameInterval() {
      return pushAndPlayIFrameInterval;
    }

    /**
     * 多少帧插个 I 帧 （只推的时候也有个周期 I 帧，根据推流质量调整）
     *
     * <p># 目前作用范围仅对 iOS 有效，便于不同设备的适配、测试
     *
     * @return 默认值 2
     */
    public int onlyPushIFrameInterval() {
      return onlyPushIFrameInterval;
    }

    /**
     * 在有通话成功后，退到后台时是否自动停止播放。
     *
     * <p># 目前作用范围仅对 iOS 有效
     *
     * @return 默认值 true
     */
    public boolean stopPlayOnPause() {
      return stopPlayOnPause;
    }

    /**
     * 是否禁用 SDK 内部的 AudioManager，
     * 若是设置为 true，音频相关请交由其他模块管理。
     * 若是设置为 false，则相对而言不能有很高的灵活度，但会使得音频设备的切换变得简单。
     *
     * <p># 目前作用范围仅对 Android 有效
     *
     * @return 默认值 false
     */
    public boolean disableAudioManager() {
      return disableAudioManager;
    }

    /**
     * 是否自动检测 Speaker 和 Volume
     *
     * <p># 目前作用范围仅对 Android 有效
     *
     * @return 默认值 false
     */
    public boolean enableDetectSpeakerAndVolume() {
      return enableDetectSpeakerAndVolume;
    }

    /**
     * 是否直接上报到 {@link PeerCallback#onError},
     * 若是设置为 true，则 Room Server 非致命错误也会被上报，请注意处理。
     */
    public boolean reportNoneFatalRsTimeout() {
      return reportNoneFatalRsTimeout;
    }

    /**
     * AEC 模式，默认为 1
     */
    public int aecMode() {
      return aecMode;
    }

    /** 推流的管理信息，一般用于自动化测试，生产环境中不应该出现 */
    public String pushUrlParamsOverride() {
      // Defaults to an empty string through builder(), and the Builder rejects null, so this never
      // returns null.
      return pushUrlParamsOverride;
    }

    /** 连麦的管理信息，一般用于自动化测试，生产环境中不应该出现 */
    public String linkUrlParamsOverride() {
      return linkUrlParamsOverride;
    }

    /** 无推拉模式的管理信息，一般用于自动化测试，生产环境中不应该出现 */
    public String encUrlParamsOverride() {
      return encUrlParamsOverride;
    }

    /**
     * May return null, because builder() leaves this property unset and build() does not check it.
     */
    public Object ijkExtraOptions() {
      return ijkExtraOptions;
    }

    /**
     * Seeds 18 of the 19 properties, all except ijkExtraOptions, so build() succeeds without
     * further calls. For example, Config.builder().aecMode(0).build() gives aecMode 0 and keeps
     * every other default, such as pushDelayThreshold 1000.
     */
    public static Builder builder() {
      return new Builder()
              .pushVideo(true)
              .sdkPlayMode(0)
              .backgroundBehavior(0)
              .pushDelayThreshold(1000)
              .pushFailTimeout(20)
              .pushAndPlayIFrameInterval(10)
              .onlyPushIFrameInterval(2)
              .pushAndPlayAVAudioSessionOption(0x0D)
              .onlyPushAVAudioSessionOption(0x0D)
              .onlyPlayAVAudioSessionOption(0x0D)
              .stopPlayOnPause(true)
              .disableAudioManager(false)
              .enableDetectSpeakerAndVolume(false)
              .reportNoneFatalRsTimeout(false)
              .aecMode(1)
              .pushUrlParamsOverride("")
              .linkUrlParamsOverride("")
              .encUrlParamsOverride("");
    }

    @Override
    public String toString() {
      // Prints all 19 fields in declaration order. Strings are not quoted, so an empty override
      // shows as nothing after the equals sign, and a null ijkExtraOptions shows as null.
      return "Config{pushVideo=" + pushVideo + ", sdkPlayMode=" + sdkPlayMode + ", backgroundBehavior="
          + backgroundBehavior + ", pushDelayThreshold=" + pushDelayThreshold + ", pushFailTimeout="
          + pushFailTimeout + ", pushAndPlayIFrameInterval=" + pushAndPlayIFrameInterval
          + ", onlyPushIFrameInterval=" + onlyPushIFrameInterval + ", pushAndPlayAVAudioSessionOption="
          + pushAndPlayAVAudioSessionOption + ", onlyPushAVAudioSessionOption=" + onlyPushAVAudioSessionOption
          + ", onlyPlayAVAudioSessionOption=" + onlyPlayAVAudioSessionOption + ", stopPlayOnPause="
          + stopPlayOnPause + ", disableAudioManager=" + disableAudioManager
          + ", enableDetectSpeakerAndVolume=" + enableDetectSpeakerAndVolume + ", reportNoneFatalRsTimeout="
          + reportNoneFatalRsTimeout + ", aecMode=" + aecMode + ", pushUrlParamsOverride="
          + pushUrlParamsOverride + ", linkUrlParamsOverride=" + linkUrlParamsOverride
          + ", encUrlParamsOverride=" + encUrlParamsOverride + ", ijkExtraOptions=" + ijkExtraOptions + "}";
    }

    /**
     * Uses boxed types so that null can mean "never set", which build() relies on. The constructor
     * is package-private, so outside callers start from Config.builder() and its defaults.
     */
    public static final class Builder {
      private Integer aecMode;
      private Integer backgroundBehavior;
      private Boolean disableAudioManager;
      private Boolean enableDetectSpeakerAndVolume;
      private String encUrlParamsOverride;
      private Object ijkExtraOptions;
      private String linkUrlParamsOverride;
      private Integer onlyPlayAVAudioSessionOption;
      private Integer onlyPushAVAudioSessionOption;
      private Integer onlyPushIFrameInterval;
      private Integer pushAndPlayAVAudioSessionOption;
      private Integer pushAndPlayIFrameInterval;
      private Integer pushDelayThreshold;
      private Integer pushFailTimeout;
      private String pushUrlParamsOverride;
      private Boolean pushVideo;
      private Boolean reportNoneFatalRsTimeout;
      private Integer sdkPlayMode;
      private Boolean stopPlayOnPause;

      /**
       * A Builder created here has every field null. Calling build() on it at once throws, naming
       * all 18 required properties.
       */
      Builder() {}

      public Builder pushVideo(boolean pushVideo) {
        this.pushVideo = pushVideo;
        return this;
      }

      public Builder sdkPlayMode(int sdkPlayMode) {
        this.sdkPlayMode = sdkPlayMode;
        return this;
      }

      public Builder backgroundBehavior(int backgroundBehavior) {
        this.backgroundBehavior = backgroundBehavior;
        return this;
      }

      public Builder pushDelayThreshold(int pushDelayThreshold) {
        this.pushDelayThreshold = pushDelayThreshold;
        return this;
      }

      public Builder pushFailTimeout(int pushFailTimeout) {
        this.pushFailTimeout = pushFailTimeout;
        return this;
      }

      public Builder onlyPushIFrameInterval(int onlyPushIFrameInterval) {
        this.onlyPushIFrameInterval = onlyPushIFrameInterval;
        return this;
      }

      public Builder pushAndPlayAVAudioSessionOption(int pushAndPlayAVAudioSessionOption) {
        this.pushAndPlayAVAudioSessionOption = pushAndPlayAVAudioSessionOption;
        return this;
      }

      public Builder onlyPushAVAudioSessionOption(int onlyPushAVAudioSessionOption) {
        this.onlyPushAVAudioSessionOption = onlyPushAVAudioSessionOption;
        return this;
      }

      public Builder onlyPlayAVAudioSessionOption(int onlyPlayAVAudioSessionOption) {
        this.onlyPlayAVAudioSessionOption = onlyPlayAVAudioSessionOption;
        return this;
      }

      public Builder pushAndPlayIFrameInterval(int pushAndPlayIFrameInterval) {
        this.pushAndPlayIFrameInterval = pushAndPlayIFrameInterval;
        return this;
      }

      public Builder stopPlayOnPause(boolean stopPlayOnPause) {
        this.stopPlayOnPause = stopPlayOnPause;
        return this;
      }

      public Builder disableAudioManager(boolean disableAudioManager) {
        this.disableAudioManager = disableAudioManager;
        return this;
      }

      public Builder enableDetectSpeakerAndVolume(boolean enableDetectSpeakerAndVolume) {
        this.enableDetectSpeakerAndVolume = enableDetectSpeakerAndVolume;
        return this;
      }

      public Builder reportNoneFatalRsTimeout(boolean reportNoneFatalRsTimeout) {
        this.reportNoneFatalRsTimeout = reportNoneFatalRsTimeout;
        return this;
      }

      public Builder aecMode(int aecMode) {
        this.aecMode = aecMode;
        return this;
      }

      /**
       * Rejects null straight away with NullPointerException. An override that was never set is
       * reported only later, by build().
       */
      public Builder pushUrlParamsOverride(String pushUrlParamsOverride) {
        if (pushUrlParamsOverride == null) {
          throw new NullPointerException("Null pushUrlParamsOverride");
        }
        this.pushUrlParamsOverride = pushUrlParamsOverride;
        return this;
      }

      public Builder linkUrlParamsOverride(String linkUrlParamsOverride) {
        if (linkUrlParamsOverride == null) {
          throw new NullPointerException("Null linkUrlParamsOverride");
        }
        this.linkUrlParamsOverride = linkUrlParamsOverride;
        return this;
      }

      public Builder encUrlParamsOverride(String encUrlParamsOverride) {
        if (encUrlParamsOverride == null) {
          throw new NullPointerException("Null encUrlParamsOverride");
        }
        this.encUrlParamsOverride = encUrlParamsOverride;
        return this;
      }

      /**
       * Has no null check, so ijkExtraOptions may stay null.
       */
      public Builder ijkExtraOptions(Object ijkExtraOptions) {
        this.ijkExtraOptions = ijkExtraOptions;
        return this;
      }

      public Config build() {
        // Collects the name of each unset property, each prefixed with a space. For example, if
        // only pushVideo and aecMode are unset, the exception message reads "Missing required
        // properties: pushVideo aecMode".
        String missing = "";
        if (pushVideo == null) {
          missing += " pushVideo";
        }
        if (sdkPlayMode == null) {
          missing += " sdkPlayMode";
        }
        if (backgroundBehavior == null) {
          missing += " backgroundBehavior";
        }
        if (pushDelayThreshold == null) {
          missing += " pushDelayThreshold";
        }
        if (pushFailTimeout == null) {
          missing += " pushFailTimeout";
        }
        if (pushAndPlayIFrameInterval == null) {
          missing += " pushAndPlayIFrameInterval";
        }
        if (onlyPushIFrameInterval == null) {
          missing += " onlyPushIFrameInterval";
        }
        if (pushAndPlayAVAudioSessionOption == null) {
          missing += " pushAndPlayAVAudioSessionOption";
        }
        if (onlyPushAVAudioSessionOption == null) {
          missing += " onlyPushAVAudioSessionOption";
        }
        if (onlyPlayAVAudioSessionOption == null) {
          missing += " onlyPlayAVAudioSessionOption";
        }
        if (stopPlayOnPause == null) {
          missing += " stopPlayOnPause";
        }
        if (disableAudioManager == null) {
          missing += " disableAudioManager";
        }
        if (enableDetectSpeakerAndVolume == null) {
          missing += " enableDetectSpeakerAndVolume";
        }
        if (reportNoneFatalRsTimeout == null) {
          missing += " reportNoneFatalRsTimeout";
        }
        if (aecMode == null) {
          missing += " aecMode";
        }
        if (pushUrlParamsOverride == null) {
          missing += " pushUrlParamsOverride";
        }
        if (linkUrlParamsOverride == null) {
          missing += " linkUrlParamsOverride";
        }
        if (encUrlParamsOverride == null) {
          missing += " encUrlParamsOverride";
        }
        // Every missing property is reported in one exception instead of stopping at the first.
        if (!missing.isEmpty()) {
          throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Auto-unboxing cannot throw here, because every boxed field was checked for null above.
        // Only ijkExtraOptions may be passed as null.
        return new Config(
            pushVideo,
            sdkPlayMode,
            backgroundBehavior,
            pushDelayThreshold,
            pushFailTimeout,
            pushAndPlayIFrameInterval,
            onlyPushIFrameInterval,
            pushAndPlayAVAudioSessionOption,
            onlyPushAVAudioSessionOption,
            onlyPlayAVAudioSessionOption,
            stopPlayOnPause,
            disableAudioManager,
            enableDetectSpeakerAndVolume,
            reportNoneFatalRsTimeout,
            aecMode,
            pushUrlParamsOverride,
            linkUrlParamsOverride,
            encUrlParamsOverride,
            ijkExtraOptions);
      }
    }
  }

  /** 通话回调 */
  public interface PeerCallback {
    /**
     * AEC 是否生效的回调
     *
     * @param status true => 生效了 use aec */
    @ObjectiveCName("onAecStatusChanged:")
    void onAecStatusChanged(boolean status);

    /**
     * 加入指定 ID 的 iRoom/信道
     *
     * @param suggestRoomId 建议的 ID
     */
    @Deprecated
    @ObjectiveCName("onJoinediRoom:")
    void onJoinediRoom(long suggestRoomId);

    /**
     * 加入指定 ID 的 iRoom/信道
     *
     * @param suggestRoomId 建议的 ID
     */
    @ObjectiveCName("onJoinediRoom2:")
    void onJoinediRoom2(String suggestRoomId);

    /** 离开所有的 iRoom/信道 */
    void onLeftAlliRoom();

    /**
     * 对应 ID 的 iRoom 被销毁
     *
     * @param roomId 指定的 ID
     */
    @Deprecated
    @ObjectiveCName("oniRoomDestroyed:")
    void oniRoomDestroyed(long roomId);

    /**
     * 对应 ID 的 iRoom 被销毁
     *
     * @param roomId 指定的 ID
     */
    @ObjectiveCName("oniRoomDestroyed2:")
    void oniRoomDestroyed2(String roomId);

    /**
     * 离开指定 ID 的 iRoom/信道
     *
     * @param roomId 指定的 ID
     */
    @Deprecated
    @ObjectiveCName("onLeftiRoom:")
    void onLeftiRoom(long roomId);

    /**
     * 离开指定 ID 的 iRoom/信道
     *
     * @param roomId 指定的 ID
     */
    @ObjectiveCName("onLeftiRoom2:")
    void onLeftiRoom2(String roomId);

    /**
     * iRoom/信道内，某连麦者退出
     *
     * @param roomId 指定的 ID
     * @param uid 退出者的 Uid
     */
    @Deprecated
    @ObjectiveCName("onPeerLeft:andUid:")
    void onPeerLeft(long roomId, String uid);

    /**
     * iRoom/信道内，某连麦者退出
     *
     * @param roomId 指定的 ID
     * @param uid 退出者的 Uid
     */
    @ObjectiveCName("onPeerLeft2:andUid:")
    void onPeerLeft2(String roomId, String uid);

    /**
     * iRoom/信道内，收到音频
     *
     * @param roomId 指定的 ID
     * @param uid 参与者的 Uid
     */
    @Deprecated
    @ObjectiveCName("onReceivePeerAudioSuccess:andUid:")
    void onReceivePeerAudioSuccess(long roomId, String uid);

    /**
     * iRoom/信道内，收到音频
     *
     * @param roomId 指定的 ID
     * @param uid 参与者的 Uid
     */
    @ObjectiveCName("onReceivePeerAudioSuccess2:andUid:")
    void onReceivePeerAudioSuccess2(String roomId, String uid);

    /**
     * iRoom/信道内，收到视频
     *
     * @param roomId 指定的 ID
     * @param uid 参与者的 Uid
     */
    @Deprecated
    @ObjectiveCName("onReceivePeerVideoSuccess:andUid:")
    void onReceivePeerVideoSuccess(long roomId, String uid);

    /**
     * iRoom/信道内，收到视频
     *
     * @param roomId 指定的 ID
     * @param uid 参与者的 Uid
     */
    @ObjectiveCName("onReceivePeerVideoSuccess2:andUid:")
    void onReceivePeerVideoSuccess2(String roomId, String uid);

    /**
     * 转码器创建完成
     */
    void onTranscoderCreated();

    /**
     * 发生错误回调
     *
     * @param code 错误码
     * @param message 错误的信息
     */
    @ObjectiveCName("onError:andData:")
    void onError(int code, String message);

    /**
     * 音频设备变化的通知，以便 App 层更新自己的 UI 视图。（比如: 听筒切换到有线耳机 等操作）
     *
     * @param audioDevice 当前的音频设备
     */
    @ObjectiveCName("onAudioDeviceChanged:")
    void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice);

    /**
     * 远端直接透传的数据
     *
     * @param message 传递的消息
     */
    @ObjectiveCName("onReceiveAppPrivateData:")
    void onReceiveAppPrivateData(String message);

    /**
     * 接收到的消息输出，或者是当前 iRoom 中的聊天信息
     *
     * @param roomId 指定的通话 ID
     * @param uid 发送者 ID
     * @param message 接收到的消息字符串
     */
    @Deprecated
    @ObjectiveCName("onMessageOutput:withReceiveUid:withMessage:")
    void onMessageOutput(long roomId, String uid, String message);

    /**
     * 接收到的消息输出，或者是当前 iRoom 中的聊天信息
     *
     * @param roomId 指定的通话 ID
     * @param uid 发送者 ID
     * @param message 接收到的消息字符串
     */
    @ObjectiveCName("onMessageOutput2:withReceiveUid:withMessage:")
    void onMessageOutput2(String roomId, String uid, String message);

    /**
     * 互动事件
     *
     * @param roomId 指定的通话 ID
     * @param uid 用户 ID
     * @param content 事件内容
     */
    @Deprecated
    @ObjectiveCName("onIAEvent:andUid:andEventContent:")
    void onIAEvent(long roomId, String uid, String content);

    /**
     * 互动事件
     *
     * @param roomId 指定的通话 ID
     * @param uid 用户 ID
     * @param content 事件内容
     */
    @ObjectiveCName("onIAEvent2:andUid:andEventContent:")
    void onIAEvent2(String roomId, String uid, String content);
  }
}
