package tech.renlefen.mgp.core.view;

/**
 * Told when the game view is attached to and detached from its window.
 */
public interface SudGameViewLifecycleListener {

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
