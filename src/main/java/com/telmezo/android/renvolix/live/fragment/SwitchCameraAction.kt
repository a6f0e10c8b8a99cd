/*
 * Ignores its Boolean argument and asks the shared PokePlayer instance to switch camera on every
 * call.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.media.PokePlayer

internal object SwitchCameraAction : Function1<Boolean?, Unit> {
	override fun invoke(value: Boolean?) {
		PokePlayer.getInstance().switchCamera()
	}

}
