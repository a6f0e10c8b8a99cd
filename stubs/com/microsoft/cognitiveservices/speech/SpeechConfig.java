// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// the subscription, region and language of a recognizer.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {
    private final String subscriptionKey;
    private final String region;
    private String recognitionLanguage;

    private SpeechConfig(String subscriptionKey, String region) {
        this.subscriptionKey = subscriptionKey;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        if (subscriptionKey == null || region == null) {
            throw new NullPointerException("subscriptionKey and region must be given");
        }
        return new SpeechConfig(subscriptionKey, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        recognitionLanguage = language;
    }

    String getRegion() {
        return region;
    }
}
