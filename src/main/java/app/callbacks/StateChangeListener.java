package app.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.refresh.RefreshConfig;
import refreshstate.SpinnerStyle;

/**
 * Implementations get the old and new SpinnerStyle. The method is restricted to library and
 * subclass use.
 */
public interface StateChangeListener {

    /**
     * Called when the state changes from {@code oldState} to {@code newState}.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshConfig refreshConfig,
                        @NonNull SpinnerStyle oldState,
                        @NonNull SpinnerStyle newState);
}
