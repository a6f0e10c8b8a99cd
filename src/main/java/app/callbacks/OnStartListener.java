/*
 * Single-method start callback that is handed a non-null RefreshConfig.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import app.refresh.RefreshConfig;

public interface OnStartListener {

    void onStart(@NonNull RefreshConfig refreshConfig);
}
