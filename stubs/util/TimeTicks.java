// Stand-in for the face-effect SDK's frame clock: the time base frame timestamps count from.
package util;

import android.content.Context;
import android.os.SystemClock;

public final class TimeTicks {
    private static long baseNanos;

    private TimeTicks() {
    }

    public static void init(Context context) {
        baseNanos = SystemClock.elapsedRealtimeNanos();
    }

    /** Nanoseconds since init. */
    public static long now() {
        return SystemClock.elapsedRealtimeNanos() - baseNanos;
    }
}
