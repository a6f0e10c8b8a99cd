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
}
