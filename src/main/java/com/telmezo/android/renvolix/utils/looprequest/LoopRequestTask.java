/*
 * Base for periodic tasks polled by LoopRequestManager. isDue compares the time since lastRunTime
 * with intervalMillis, and tick here only records the run time, so subclasses override it to do
 * work.
 */
package com.telmezo.android.renvolix.utils.looprequest;

public abstract class LoopRequestTask {

  public long intervalMillis = 5000L;
  protected long lastRunTime = 0L;

  public LoopRequestTask() {
    // Runs before subclass field initializers, so init() must not rely on them.
    init();
  }

  public abstract void init();

  public int getDelayMillis() {
    return 3000;
  }

  public boolean isAlwaysRun() {
    return false;
  }

  public boolean isDue() {
    // A new task has lastRunTime 0, so it is due at the first check.
    return System.currentTimeMillis() - lastRunTime >= intervalMillis;
  }

  public void tick() {
    markRun();
  }

  // The interval is never allowed below getDelayMillis().
  public void setIntervalMillis(long intervalMillis) {
    this.intervalMillis = intervalMillis;
    if (this.intervalMillis < getDelayMillis()) {
      this.intervalMillis = getDelayMillis();
    }
  }

  public void register() {
    LoopRequestManager.getInstance().addTask(this);
  }

  public void unregister() {
    LoopRequestManager.getInstance().removeTask(this);
  }

  public void markRun() {
    lastRunTime = System.currentTimeMillis();
  }
}
