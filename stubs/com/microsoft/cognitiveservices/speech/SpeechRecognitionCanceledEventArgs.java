// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// the argument of a canceled event.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionCanceledEventArgs {
    private final CancellationReason reason;
    private final String errorDetails;

    SpeechRecognitionCanceledEventArgs(CancellationReason reason, String errorDetails) {
        this.reason = reason;
        this.errorDetails = errorDetails;
    }

    public CancellationReason getReason() {
        return reason;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
