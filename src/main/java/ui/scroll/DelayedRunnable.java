/*
 * Runs its task once: a finished task is cleared, but one that throws stays set and runs again on
 * the next call. A NoClassDefFoundError is swallowed silently, and any other Throwable is printed,
 * not rethrown.
 */
package ui.scroll;

public class DelayedRunnable implements Runnable{
    private Runnable task;
    public long delay;

    public DelayedRunnable(Runnable task, long delay) {
        this.task = task;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        }catch (Throwable t){
            if (!(t instanceof NoClassDefFoundError)) {
                t.printStackTrace();
            }
        }
    }
}
