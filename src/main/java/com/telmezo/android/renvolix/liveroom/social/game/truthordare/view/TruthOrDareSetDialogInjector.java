/*
 * Declares the injection entry point for a TruthOrDareSetDialogFragment instance.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view;

public interface TruthOrDareSetDialogInjector {

    void inject(TruthOrDareSetDialogFragment fragment);

}
