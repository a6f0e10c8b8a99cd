/*
 * Callable that shows a short toast with the sing_proibition_of string through the application
 * context.
 */
package com.telmezo.android.renvolix.liveroom

import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App

/**
 * @function: 显示Toast动作
 */
class ShowToastAction : () -> Unit {
    override fun invoke() {
        Toast.makeText(App.getAppContext(), R.string.sing_proibition_of, Toast.LENGTH_SHORT)
            .show()
    }
}
