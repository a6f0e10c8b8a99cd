/*
 * Loads audio effect parameters from resources into the shared effect controller, using the view
 * model's app object.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController

class LoadEffectParamCoroutine internal constructor(
    private val viewModel: SingMainViewModel
) {
    operator fun invoke() {
        AudioEffectParamController.getInstance().loadParamFromResource(viewModel.app)
    }
}
