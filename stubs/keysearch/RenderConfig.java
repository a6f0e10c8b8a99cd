// Stand-in for the face-effect SDK's render settings: level is the device grade the SDK picked (0 = none measured).
package keysearch;

public final class RenderConfig {
    public static int level = 0;

    private RenderConfig() {
    }
}
