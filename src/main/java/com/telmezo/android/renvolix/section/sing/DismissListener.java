/*
 * Shared, stateless click listener that just dismisses the dialog its button belongs to; callers
 * reuse the one INSTANCE.
 */
package com.telmezo.android.renvolix.section.sing;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    private DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
