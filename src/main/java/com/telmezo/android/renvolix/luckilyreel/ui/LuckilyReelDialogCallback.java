/*
 * Declares a single-method callback that hands a LuckilyReelDialog to its implementer.
 */
package com.telmezo.android.renvolix.luckilyreel.ui;

public interface LuckilyReelDialogCallback {
    void onLuckilyReelDialog(LuckilyReelDialog dialog);
}
