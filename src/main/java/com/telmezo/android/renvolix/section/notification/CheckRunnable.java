/*
 * A shared, stateless task that asks InnerNotificationManager to show its next queued push;
 * scheduleCheck hands it to the scheduler.
 */
package com.telmezo.android.renvolix.section.notification;

final class CheckRunnable implements Runnable {
    public static final CheckRunnable INSTANCE = new CheckRunnable();

    @Override
    public final void run() {
        InnerNotificationManager.INSTANCE.showNext();
    }

    CheckRunnable() {
    }
}
