/*
 * Passes 45f with App.appContext to DisplayUtils.dpToPxWithContext on each invoke, returning its
 * Float.
 */
package com.telmezo.android.renvolix.app

import com.telmezo.android.renvolix.utils.DisplayUtils

private object Dp45Provider : Function0<Float> {
    override fun invoke(): Float {
        return DisplayUtils.dpToPxWithContext(App.appContext, 45f)
    }
}
