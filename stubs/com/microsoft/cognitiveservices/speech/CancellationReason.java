// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// why a recognition was canceled.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    Error,
    EndOfStream
}
