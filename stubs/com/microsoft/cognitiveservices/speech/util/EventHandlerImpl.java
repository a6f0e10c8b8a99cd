// Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech:client-sdk: served, but native code that cannot load on this JVM, and a cloud service):
// an event of a recognizer that listeners are added to.
package com.microsoft.cognitiveservices.speech.util;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventHandlerImpl<T> {
    private final CopyOnWriteArrayList<EventHandler<T>> handlers = new CopyOnWriteArrayList<>();

    public void addEventListener(EventHandler<T> handler) {
        handlers.add(handler);
    }

    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> handler : handlers) {
            handler.onEvent(sender, e);
        }
    }
}
