/*
 * Single-method stop callback that is handed a non-null RefreshConfig.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.refresh.RefreshConfig;

public interface OnStopListener {

    void onStop(@NonNull RefreshConfig refreshConfig);
}
