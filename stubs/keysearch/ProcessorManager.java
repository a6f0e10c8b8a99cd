// Stand-in for FaceUnity's AI processor loader (a native engine; not on Maven Central): remembers which processors
// were asked for. No model loads here.
package keysearch;

import java.util.EnumSet;
import java.util.Set;

import app.fu.config.ProcessorType;

public final class ProcessorManager {
    private static final ProcessorManager INSTANCE = new ProcessorManager();

    private final Set<ProcessorType> loaded = EnumSet.noneOf(ProcessorType.class);

    private ProcessorManager() {
    }

    public static ProcessorManager getInstance() {
        return INSTANCE;
    }

    public synchronized void loadProcessor(ProcessorType type) {
        loaded.add(type);
    }

    public synchronized boolean isLoaded(ProcessorType type) {
        return loaded.contains(type);
    }

    /** After a frame is drawn (PokePlayer.onDrawFrameAfter): the faces tracked in it; no engine runs here, so none. */
    public synchronized int i() {
        return 0;
    }

    /** Before a frame on a high-level device (PokePlayer.onRenderBefore): the face check; nothing is tracked here. */
    public synchronized void c() {
    }
}
