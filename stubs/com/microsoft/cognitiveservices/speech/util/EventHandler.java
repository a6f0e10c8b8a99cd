// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// a listener of a recognizer event.
package com.microsoft.cognitiveservices.speech.util;

public interface EventHandler<T> {
    void onEvent(Object sender, T e);
}
