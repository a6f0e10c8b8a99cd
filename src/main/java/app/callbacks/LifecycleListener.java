/*
 * Combines start, stop and state-change callbacks into one listener type.
 */
package app.callbacks;

public interface LifecycleListener extends StartStopListener, StateChangeListener {
}
