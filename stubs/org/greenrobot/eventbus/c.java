// Stand-in for the short name under which the game's user panel calls EventBus (served): a() the default bus,
// a(subscriber) register, b(subscriber) unregister.
package org.greenrobot.eventbus;

public final class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus bus;

    private c(EventBus bus) {
        this.bus = bus;
    }

    public static c a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    public void b(Object subscriber) {
        bus.unregister(subscriber);
    }
}
