// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// an audio source that the recognizer reads from.
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PullAudioInputStreamCallback {
    /** Fills the buffer and answers the bytes read; 0 at the end of the stream. */
    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
