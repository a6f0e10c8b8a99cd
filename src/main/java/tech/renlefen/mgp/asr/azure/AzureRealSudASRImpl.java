/*
 * Feeds audio pushed by the caller into the Azure Speech SDK for continuous recognition and passes
 * partial transcripts to the base class through onRecognizingResult. startASR builds a fresh
 * MicrophoneStream, wraps it in an AudioConfig, creates a SpeechRecognizer and subscribes to its
 * recognizing, canceled and sessionStopped events. While a session is open, pushAudio writes into
 * that stream. stopASR drops the stream, starts an asynchronous stop, and closes the recognizer
 * and audio config once the stop future finishes. The isRunning flag turns repeated start or stop
 * calls into no-ops, SDK futures are waited on by a cached thread pool, and event work is posted
 * through ThreadUtils.postUITask.
 */
package tech.renlefen.mgp.asr.azure;

import logging.AppLogger;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tech.renlefen.mgp.asr.base.BaseRealSudASRImpl;
import tech.renlefen.mgp.asr.base.model.InitASRParamModel;
import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.logger.SudLogger;

public class AzureRealSudASRImpl extends BaseRealSudASRImpl {

    private static final String FILE_TAG = "AzureRealSudASRImpl";

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private final String _TAG = "SudMGP " + this.getClass().getSimpleName();

    private SpeechRecognizer reco;
    private AudioConfig audioInput;
    private SpeechConfig speechConfig;
    private MicrophoneStream microphoneStream;
    /**
     * Set to true by startASR and reset by stopASR or by a failed start.
     */
    private boolean isRunning;

    /**
     * Used only to block on SDK futures off the caller's thread, with one pooled thread held per
     * pending future.
     */
    private final ExecutorService s_executorService = Executors.newCachedThreadPool();

    public AzureRealSudASRImpl(String speechSubscriptionKey, String serviceRegion, InitASRParamModel initASRParamModel) {
        super(initASRParamModel);

        try {
            AppLogger.log(FILE_TAG, "speechRegion:" + serviceRegion);
            SudLogger.d(_TAG, "speechRegion:" + serviceRegion);

            // If this throws, the message is only printed and speechConfig stays null, so the next
            // startASR fails inside its try block and resets its state.
            speechConfig = SpeechConfig.fromSubscription(speechSubscriptionKey, serviceRegion);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Closes any earlier stream first, so at most one stream is held in the field.
     */
    private MicrophoneStream createMicrophoneStream() {
        releaseMicrophoneStream();
        microphoneStream = new MicrophoneStream();
        return microphoneStream;
    }

    private void releaseMicrophoneStream() {
        if (microphoneStream != null) {
            microphoneStream.close();
            microphoneStream = null;
        }
    }

    public interface OnTaskCompletedListener<T> {
        void onCompleted(T result);
    }

    /**
     * The submitted job blocks on task.get() and then calls the listener; if the future fails or
     * the wait is interrupted, the error is logged and the listener is never called.
     */
    private <T> void setOnTaskCompletedListener(Future<T> task, OnTaskCompletedListener<T> listener) {
        s_executorService.submit(() -> {
            try {
                T val = task.get();
                listener.onCompleted(val);
            } catch (Exception ex) {
                AppLogger.log(FILE_TAG, "task failed:" + ex);
                SudLogger.d(_TAG, "task failed:" + ex);
            }
            return null;
        });
    }

    @Override
    public void pushAudio(ByteBuffer byteBuffer, int length) {
        // Audio is dropped before startASR has created a stream or after stopASR has released it.
        if (this.microphoneStream == null || byteBuffer == null || length <= 0) {
            return;
        }
        try {
            byte[] bytes = new byte[length];
            // Reads from the buffer's current position and advances it by length; if fewer bytes
            // remain, the read throws and the chunk is silently discarded.
            byteBuffer.get(bytes, 0, length);
            this.microphoneStream.write(bytes);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void startASR(String language) {
        // The base class is told of every call, even one that the running guard below then
        // ignores.
        super.startASR(language);

        AppLogger.log(FILE_TAG, "startASR:" + language + " :" + isRunning);
        SudLogger.d(_TAG, "startASR:" + language + " :" + isRunning);

        // A second start while running is ignored, and it does not switch the language.
        if (isRunning) {
            return;
        }
        isRunning = true;

        try {
            audioInput = AudioConfig.fromStreamInput(createMicrophoneStream());
            speechConfig.setSpeechRecognitionLanguage(language);

            // Creates a speech recognizer using microphone as audio input.
            reco = new SpeechRecognizer(speechConfig, audioInput);
            // Captures this session's recognizer so the handlers can tell whether the reco field
            // still points to it.
            final SpeechRecognizer recognizer = reco;

            // Subscribes to events.
            reco.recognizing.addEventListener((s, e) -> ThreadUtils.postUITask(() -> {
                if (e == null || e.getResult() == null) {
                    return;
                }
                String text = e.getResult().getText();
                AppLogger.log(FILE_TAG, "Intermediate result received:" + text);
                SudLogger.d(_TAG, "Intermediate result received: " + text);
                onRecognizingResult(text);
            }));

            // The completed start future only triggers a log entry; a failure is logged by the
            // helper.
            setOnTaskCompletedListener(reco.startContinuousRecognitionAsync(), result -> ThreadUtils.postUITask(() -> {
                AppLogger.log(FILE_TAG, "recognize success ");
                SudLogger.d(_TAG, "recognize success ");
            }));

            // Stops recognition on cancellation and logs the reason.
            reco.canceled.addEventListener((s, e) -> ThreadUtils.postUITask(() -> {
                // Only stops when this recognizer is still current; once stopASR clears reco or a
                // later start replaces it, late events from the old recognizer do not end the new
                // session.
                if (reco == recognizer) {
                    stopASR();
                }

                if (e == null) {
                    return;
                }
                AppLogger.log(FILE_TAG, "CANCELED: Reason=" + e.getReason());
                SudLogger.d(_TAG, "CANCELED: Reason=" + e.getReason());

                // An error code and details are only logged for the Error reason.
                if (e.getReason() == CancellationReason.Error) {
                    AppLogger.log(FILE_TAG, "CANCELED: ErrorCode=" + e.getErrorCode());
                    AppLogger.log(FILE_TAG, "CANCELED: ErrorDetails=" + e.getErrorDetails());
                    SudLogger.d(_TAG, "CANCELED: ErrorCode=" + e.getErrorCode());
                    SudLogger.d(_TAG, "CANCELED: ErrorDetails=" + e.getErrorDetails());
                }
            }));

            // Stops recognition when this recognizer's "session stopped" event is received.
            reco.sessionStopped.addEventListener((s, e) -> ThreadUtils.postUITask(() -> {
                if (reco == recognizer) {
                    stopASR();
                }

                AppLogger.log(FILE_TAG, "Session stopped event.");
                SudLogger.d(_TAG, "Session stopped event.");
            }));
        } catch (Exception e) {
            // Resets the flag and stream so that a later startASR can try again.
            isRunning = false;
            releaseMicrophoneStream();
            displayException(e);
        }
    }

    @Override
    public void stopASR() {
        super.stopASR();

        AppLogger.log(FILE_TAG, "stopASR：" + isRunning);
        SudLogger.d(_TAG, "stopASR：" + isRunning);

        if (!isRunning) {
            return;
        }
        isRunning = false;

        if (reco != null) {
            // Releasing the stream first makes pushAudio return early from now on.
            releaseMicrophoneStream();

            // Snapshots are taken because the fields are cleared right away, while the close
            // happens later on a pool thread after the stop completes.
            final SpeechRecognizer stoppedReco = reco;
            final AudioConfig stoppedAudio = audioInput;
            audioInput = null;
            Future<Void> future = reco.stopContinuousRecognitionAsync();
            setOnTaskCompletedListener(future, result -> {
                stoppedReco.close();
                if (stoppedAudio != null) {
                    stoppedAudio.close();
                }
                ThreadUtils.postUITask(() -> {
                    AppLogger.log(FILE_TAG, "Continuous recognition stopped.");
                    SudLogger.d(_TAG, "Continuous recognition stopped.");
                });
            });

            // Cleared at once, so this recognizer's canceled and sessionStopped events see reco !=
            // recognizer and do not call stopASR again.
            reco = null;
        }
    }
}
