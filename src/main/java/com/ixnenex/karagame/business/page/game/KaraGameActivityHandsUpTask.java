/*
 * A stateless Runnable, shared through INSTANCE, that records the kg_hands_up event with
 * PerformanceStats each time it runs.
 */
package com.ixnenex.karagame.business.page.game;

import com.ixnenex.karagame.business.stats.PerformanceStats;

final class KaraGameActivityHandsUpTask implements Runnable {
    public static final KaraGameActivityHandsUpTask INSTANCE = new KaraGameActivityHandsUpTask();

    @Override
    public final void run() {
        PerformanceStats.INSTANCE.record("kg_hands_up");
    }
}
