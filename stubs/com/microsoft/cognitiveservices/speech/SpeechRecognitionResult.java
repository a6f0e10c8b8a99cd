// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// a (partial) recognition result.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionResult {
    private final String text;

    SpeechRecognitionResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
