/*
 * Shows a GetLuckyBagDialog for a received lucky bag message on the given activity.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.liveroom.GetLuckyBagDialog
import com.telmezo.android.renvolix.liveroom.LuckyBagMessage

internal class ShowLuckyBagDialog(private val activity: FragmentActivity) :
        (LuckyBagMessage?) -> Unit {
    override fun invoke(message: LuckyBagMessage?) {
        // A null message shows nothing.
        message?.let {
            GetLuckyBagDialog(it).apply {
                // The dialog is shown through the activity's fragment manager under the tag
                // "GetLuckyBagDialog".
                show(this@ShowLuckyBagDialog.activity.supportFragmentManager, "GetLuckyBagDialog")
            }
        }
    }
}
