// Stand-in for the ping library (short names z9.b_2): one timed reachability check over InetAddress.isReachable per call; it sends no ICMP packets of its own.
package z9;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class b_2 {
    private final String host;
    private int timeoutMs = 1000;
    private int count = 1;

    private b_2(String host) {
        this.host = host;
    }

    /** A check of the given host. */
    public static b_2 b(String host) {
        return new b_2(host);
    }

    /** The timeout of one check, in ms. */
    public b_2 e(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    /** The number of checks the caller runs (kept; one check is made per call). */
    public b_2 f(int count) {
        this.count = count;
        return this;
    }

    /** Resolves the host and checks it once; the time is in ms. */
    public Result a() throws UnknownHostException {
        InetAddress address = InetAddress.getByName(host);
        long start = System.nanoTime();
        boolean reachable;
        boolean error = false;
        try {
            reachable = address.isReachable(timeoutMs);
        } catch (java.io.IOException e) {
            reachable = false;
            error = true;
        }
        float rtt = (System.nanoTime() - start) / 1_000_000f;
        return new Result(address, reachable, error, reachable ? rtt : 0f);
    }

    public static class Result {
        /** The host answered. */
        public final boolean b;
        /** The round trip, in ms (0 when there was no answer). */
        public final float d;
        private final InetAddress address;
        private final boolean error;

        Result(InetAddress address, boolean reachable, boolean error, float rtt) {
            this.address = address;
            this.b = reachable;
            this.error = error;
            this.d = rtt;
        }

        /** The check failed with an error (not just no answer). */
        public boolean b() {
            return error;
        }

        /** The resolved address. */
        public InetAddress a() {
            return address;
        }
    }
}
