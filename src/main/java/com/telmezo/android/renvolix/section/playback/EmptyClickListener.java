/*
 * Shared listener whose onClick does nothing, used to overwrite a view's earlier click listener.
 */
package com.telmezo.android.renvolix.section.playback;

import android.view.View;

// Click listener that ignores clicks.
final class EmptyClickListener implements View.OnClickListener {
    static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {

    }
}
