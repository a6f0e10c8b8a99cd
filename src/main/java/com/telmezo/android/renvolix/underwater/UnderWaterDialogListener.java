/*
 * Callback interface that receives the UnderWaterDialog instance whenever that dialog changes.
 */
package com.telmezo.android.renvolix.underwater;

public interface UnderWaterDialogListener {
    void onDialogChanged(UnderWaterDialog dialog);
}
