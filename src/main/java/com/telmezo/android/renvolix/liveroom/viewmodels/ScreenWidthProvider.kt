/*
 * Supplies the real screen width as a Float, read from the application context afresh on every
 * call.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.UIUtils

internal object ScreenWidthProvider : ()->Float {

    override fun invoke(): Float {
        return UIUtils.getScreenRealWidth(App.appContext).toFloat()
    }

}
