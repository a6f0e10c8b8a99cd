/*
 * Sends add and remove to the list given to the constructor, while this object always reports
 * empty and polls null, so draining it through isEmpty or poll finds nothing; clear and clone are
 * skipped on a thread named main.
 */
package com.telmezo.android.renvolix.common.storage;

import java.util.LinkedList;

class BackgroundSafeRunnableList extends LinkedList<Runnable> {
  private final LinkedList<Runnable> finishers;

  BackgroundSafeRunnableList(final LinkedList<Runnable> finishers) {
    this.finishers = finishers;
  }

  @Override
  public void clear() {
    // Only the thread's name is tested, so any thread named main counts here.
    if ("main".equals(Thread.currentThread().getName())) return;
    if (finishers != null) {
      finishers.clear();
    } else {
      super.clear();
    }
  }

  @Override
  public Object clone() {
    // On that thread a fresh empty list comes back instead of a copy of the backing list.
    if ("main".equals(Thread.currentThread().getName())) return new LinkedList<Runnable>();
    if (finishers != null) {
      return finishers.clone();
    } else {
      return super.clone();
    }
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public Runnable poll() {
    return null;
  }

  @Override
  public boolean remove(final Object o) {
    return finishers.remove(o);
  }

  @Override
  public boolean add(final Runnable runnable) {
    return finishers.add(runnable);
  }
}
