/*
 * Forwards add and remove to the concurrent queue given to the constructor, while this queue
 * always reports empty and polls null, so anything draining it through isEmpty or poll finds
 * nothing and the runnables stay in the backing queue.
 */
package com.telmezo.android.renvolix.common.storage;

import java.util.concurrent.ConcurrentLinkedQueue;

class DeferredFinisherQueue extends ConcurrentLinkedQueue<Runnable> {
  private final ConcurrentLinkedQueue<Runnable> finishers;

  DeferredFinisherQueue(final ConcurrentLinkedQueue<Runnable> finishers) {
    this.finishers = finishers;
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
