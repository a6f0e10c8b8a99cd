// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk, a build with the PS extensions; not on Maven Central, and
// native code that cannot load on this JVM): the player's options and features are kept, and the global native
// set-up calls (profiler, PS global and PDP init) have no native library to set up here.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer {
    private final Map<String, Object> mOptions = new HashMap<>();
    private final Map<Enum<?>, Boolean> mFeatures = new HashMap<>();

    public static void native_profileBegin(String libName) {
    }

    public static void psglobal_init(String logDir) {
    }

    public static void psglobal_pdpinit(long param) {
    }

    public void setOption(int category, String name, String value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        mOptions.put(category + ":" + name, value);
    }

    public void setFeature(Enum<?> feature, Boolean enable) {
        mFeatures.put(feature, enable);
    }
}
