/*
 * Singleton zero-argument callback whose invocation does nothing and returns Unit.
 */
package com.telmezo.android.renvolix.live.fragment

internal object EmptyUnitAction : Function0<Unit> {
	override fun invoke() {
		// no-op
	}

}
