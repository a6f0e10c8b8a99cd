/*
 * Opens the gift panel for the user in each emitted triple, with the second and third elements as
 * optional gift id and tab index, then closes the detail dialog. A gift sent from the panel is
 * reported through the avatar repository.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class GiftPanelCollector(private val fragment: KtvUserRoomDetailFragment): FlowCollector<Triple<User?, Int?, Int?>>{
    override suspend fun emit(value: Triple<User?, Int?, Int?>) {
        // The panel needs a KaraBaseActivity's fragment manager, so any other activity, a missing
        // activity or a null user skips the panel.
        val activity: FragmentActivity? = ActivityUtils.getActivity(fragment.context)
        (activity as? KaraBaseActivity)?.let { act ->
            value.first?.let { user ->
                LiveRoomGiftFragment.newInstance(
                    "live_room",
                    listOf(user),
                    giftId = value.second,
                    tabIndex = value.third,
                    fromKtv = true,
                    onSendGift = { users, extra ->
                        fragment.viewModel.roomUser?.user?.let {
                            // Reports only while the view model still holds a room user, passing
                            // the sent users and the extra as a pair with refer click_capsule.
                            fragment.apply {
                                viewModel.avatarRepository.request(
                                    104,
                                    false,
                                    (users to extra),
                                    mapOf("refer" to "click_capsule")
                                )
                            }
                        }
                    }
                ).show(act.supportFragmentManager, "LiveRoomGiftFragment")
            }

        }
        // Runs for every emission, even when no panel was shown.
        fragment.dismissDialog()
    }
}
