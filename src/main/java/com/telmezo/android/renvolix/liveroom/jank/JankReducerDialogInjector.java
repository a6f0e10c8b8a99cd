/*
 * Declares the injection entry point for a JankReducerDialogFragment instance.
 */
package com.telmezo.android.renvolix.liveroom.jank;

public interface JankReducerDialogInjector {

    void inject(JankReducerDialogFragment liveRoomJankReducerDialog);

}
