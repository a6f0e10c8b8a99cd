/*
 * Opens the avatar gift panel when the dialog action's data is a Pair whose first element is a
 * list of users. The panel also gets a parameter map built from the view model's refer map and
 * room state.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.utils.toPair

internal class AvatarGiftPanelAction(private val dialogAction: CheckResAndInitDialogAction, private val fragment: BaseAvFragment<*>) : Function0<Unit> {
    override fun invoke() {
        (dialogAction.data as? Pair<*, *>)?.let {
            // Refer entries are copied first, so the three room keys below overwrite any refer
            // entries with the same names.
            val map = HashMap<String, String>().apply {
                fragment.viewModel.referMap?.let { referMap -> putAll(referMap) }
                // With no liveInfo the value becomes the text "null", because toString on a null
                // value gives that string.
                put("live_id_long", fragment.viewModel.liveInfo?.roomNid.toString())
                put("live_id", fragment.viewModel.roomIdData.value ?: "")
                put("gone_user_select", (if (fragment.viewModel.isAudience) 1 else 0).toString())
            }
            // If the first element is not a List, the cast yields null and return@let leaves
            // without showing the panel; element types are not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            fragment.showAvatarGiftPanelWithParam(toPair(it.first as? List<User> ?: return@let, map))
        }
    }
}
