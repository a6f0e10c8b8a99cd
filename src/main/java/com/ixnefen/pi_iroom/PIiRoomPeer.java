/*
 * Represents one room participant: it plugs Android implementations of logging, JSON, platform and
 * context into PIiRoomCore and builds the session, controller and transcoder graph when
 * configured. When it is constructed on the main thread, it installs itself as that thread's
 * uncaught-exception handler, so a crash forces a shutdown before the earlier handler runs;
 * onPeerStop puts the earlier handler back. The intended order is construction, then configure,
 * then start. A start requested before configure is held in startPending and run once
 * configureInternal has handed everything to the engine.
 */
package com.ixnefen.pi_iroom;

import android.content.Context;
import android.os.Looper;

import com.ixnefen.pi_iroom.api.ApiProvider;
import com.ixnefen.pi_iroom.api.JsonConverter;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.RoomConnection;
import com.ixnefen.pi_iroom.impl.AndroidJsonConverter;
import com.ixnefen.pi_iroom.impl.AndroidLogger;
import com.ixnefen.pi_iroom.impl.AndroidPlatform;
import com.ixnefen.pi_iroom.impl.ApiFactory;
import com.ixnefen.pi_iroom.impl.ContextBridge;
import com.ixnefen.pi_iroom.impl.PeerRoomListener;
import com.ixnefen.pi_iroom.impl.RoomController;
import com.ixnefen.pi_iroom.impl.RoomSession;
import com.ixnefen.pi_iroom.impl.RsRequestFactory;
import com.ixnefen.pi_iroom.impl.SignalingController;
import com.ixnefen.pi_iroom.impl.TranscoderBuilder;
import com.ixnefen.pi_iroom.utils.PeerRoleNames;
import com.ixnefen.pi_iroom.utils.ThrowableFormatter;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;
import com.ixnefen.transcoder.source.ExternalVideoSource;
import com.ixnefen.transcoder.utils.DeviceUtil;
import com.ixnefen.transcoder.utils.LogUtil;

public class PIiRoomPeer extends PIiRoomCore implements Thread.UncaughtExceptionHandler {

    /**
     * Null until configure runs; each configure replaces it with a new session.
     */
    private RoomSession roomSession;
    /**
     * Holds the RoomConnection argument, not the ApiProvider, which only the super constructor
     * receives.
     */
    private final RoomConnection api;
    private final Context context;
    private final Logger logger;
    /**
     * May be null when the UI thread had no handler of its own.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;
    /**
     * Stays null when the peer is built off the main thread, which makes
     * restoreUncaughtExceptionHandler do nothing.
     */
    private Thread uiThread;

    /**
     * Creates a peer with role 4.
     */
    public PIiRoomPeer(Context context, String roomId, boolean preview, PIiRoomShared.PeerCallback callback) {
        // Every peer made through the public constructor has role 4.
        this(context, roomId, 4, preview, callback);
    }

    private PIiRoomPeer(Context context,
                        String roomId,
                        int role,
                        boolean preview,
                        PIiRoomShared.PeerCallback callback) {
        // RsRequestFactory is the RoomConnection that the peer keeps in its api field.
        this(ApiFactory.create(), AndroidJsonConverter.getInstance(), new RsRequestFactory(), AndroidLogger.getInstance(),
                context, roomId, role, preview, callback);
    }

    private PIiRoomPeer(ApiProvider api,
                        JsonConverter jsonConverter,
                        RoomConnection roomConnection,
                        Logger logger,
                        Context context,
                        String roomId,
                        int role,
                        boolean preview,
                        PIiRoomShared.PeerCallback callback) {
        super(new ContextBridge(context, logger),
                new AndroidPlatform(context.getApplicationContext(), logger),
                api, jsonConverter, roomConnection, logger, PIiRoom.RS_CACHE_MANAGER, "1.8.0.1-20190128-1230R",
                DeviceUtil.getDeviceId(), roomId, role, preview, callback);
        // Runs for every new peer, right after the core is built with the shared RS cache manager.
        PIiLiveBaseJNI.loadNativeLibraries();
        this.context = context;
        this.api = roomConnection;
        this.logger = logger;
        // Only has an effect on the main thread; elsewhere it logs an error and returns.
        initUncaughtExceptionHandler();
        AndroidLogger.info("PIiRoomPeer", "new PIiRoomPeer " + roomId + " " + PeerRoleNames.nameOf(role) + " " + (
                preview ? "previewAtStart" : "not previewAtStart ") + " " + hashCode());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        PSLog.s("PIiRoomPeer", "peer finalize " + hashCode());
    }

    private void initUncaughtExceptionHandler() {
        // Checks for the main thread by comparing loopers; off the main thread, no handler is
        // captured or replaced.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            PSLog.e("PIiRoomPeer", "initUncaughtExceptionHandler called on non-ui thread");
            return;
        }
        uiThread = Thread.currentThread();
        previousExceptionHandler = uiThread.getUncaughtExceptionHandler();
        uiThread.setUncaughtExceptionHandler(this);
    }

    private void restoreUncaughtExceptionHandler() {
        // Restores only when this peer is still the installed handler, so a handler set later by
        // other code is left in place.
        if (uiThread != null && uiThread.getUncaughtExceptionHandler() == this) {
            uiThread.setUncaughtExceptionHandler(previousExceptionHandler);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Shuts down first and then hands the crash to the earlier handler, so its normal crash
        // handling still happens; with no earlier handler, only the log and the shutdown take
        // place.
        PSLog.e("PIiRoomPeer", "uncaughtException " + ThrowableFormatter.format(e));
        forceShutdown();
        if (null != previousExceptionHandler) {
            previousExceptionHandler.uncaughtException(t, e);
        }
    }

    private void configureInternal(PIiRoomShared.Config config,
                                   PIiRoom.LayoutConfig layoutConfig,
                                   int mode,
                                   TranscoderConfigV2.SourceFormat sourceFormat,
                                   TranscoderConfigV2.SinkFormat sinkFormat,
                                   TranscoderCallbacks.PreviewCallback previewCallback,
                                   ExternalVideoSource source,
                                   FramePreprocessor framePreprocessor) {
        // Once the peer is stopped, configure does nothing: roomSession and the engine stay
        // unchanged.
        if (isStopped("configure")) {
            return;
        }

        logger.log("PIiRoomPeer", "configure:\n"
                + config
                + "\n" + LogUtil.tcsMode(mode) + " " + sourceFormat
                + "\n" + layoutConfig);

        // refresh the network type on each configure
        PIiLiveBaseJNI.setNetworkIpvx(DeviceUtil.getNetworkType());

        TranscoderBuilder transcoderBuilder = TranscoderBuilder.builder()
                .previewCallback(previewCallback)
                .mode(mode)
                .sourceFormat(sourceFormat)
                .sinkFormat(sinkFormat)
                .externalVideoSource(source)
                .framePreprocessor(framePreprocessor == null ? new IdlePreprocessor() : framePreprocessor)
                .build();

        // The session, controller and signaling controller all share this config, and the engine
        // receives all of them together.
        roomSession = new RoomSession(api, config, transcoderBuilder, logger);
        RoomController roomController = new RoomController(logger, config,
                layoutConfig, roomSession, windowCallback);
        signalingController = new SignalingController(logger, roomSession);

        engine.configure(config, roomSession, roomController, signalingController, new PeerRoomListener(context, api, config));

        // Honors a start that was requested before configure, now that the engine has its
        // collaborators.
        if (startPending) {
            engine.start();
        }
    }

    /**
     * Null if configure() has not been called.
     */
    public Transcoder getTranscoder() {
        // Also null when configure returned early because the peer was already stopped.
        return roomSession == null ? null : roomSession.getTranscoder();
    }

    @Override
    protected void onPeerStop() {
        // Called when the core stops the peer, so a finished peer no longer receives crashes on
        // the UI thread.
        restoreUncaughtExceptionHandler();
    }

    @Deprecated
    public void configure(PIiRoomShared.Config config,
                          PIiRoom.LayoutConfig layoutConfig,
                          TranscoderConfigV2 transcoderConfig,
                          TranscoderCallbacks.PreviewCallback previewCallback) {
        // Uses only the first sink format, so an empty list throws IndexOutOfBoundsException; no
        // external video source is passed.
        configureInternal(config, layoutConfig,
                transcoderConfig.mode(),
                transcoderConfig.sourceFormat(),
                transcoderConfig.sinkFormats().get(0), previewCallback, null, new IdlePreprocessor());
    }
}
