// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// a continuous recognizer. The service is out of reach here (no network, no native client), so a started
// recognition is canceled with an error, as a device offline would see it, and its session then stops.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SpeechRecognizer {
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "speech-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();

    private final SpeechConfig config;

    public SpeechRecognizer(SpeechConfig config, AudioConfig audioConfig) {
        this.config = config;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        Future<Void> started = sExecutor.submit(() -> null);
        sExecutor.execute(() -> {
            canceled.fireEvent(this, new SpeechRecognitionCanceledEventArgs(CancellationReason.Error,
                    "Connection failed: the speech service in region " + config.getRegion() + " cannot be reached"));
            sessionStopped.fireEvent(this, new SessionEventArgs());
        });
        return started;
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        return sExecutor.submit(() -> null);
    }
}
