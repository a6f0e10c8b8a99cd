// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// the argument of a session event.
package com.microsoft.cognitiveservices.speech;

public class SessionEventArgs {
}
