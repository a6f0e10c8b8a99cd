/*
 * Joins FusableQueue with a Reactive Streams Subscription, adding nothing.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public interface FusableSubscription<T> extends FusableQueue<T>, Subscription {
}
