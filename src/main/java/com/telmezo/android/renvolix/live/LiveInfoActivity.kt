/*
 * Hosts the live-info screen. start packs the room id, creation data, live type and role into an
 * Intent. onCreate copies those extras into the shared LiveInfoViewModel, and an observer on
 * liveType then picks which fragment to add to the container. Type 0 gives an audio screen, split
 * into avatar or plain audio by editData's avatarOrigin, and any other type gives a video screen.
 */
package com.telmezo.android.renvolix.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.databinding.ActivityLiveInfoBinding
import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.fragment.AudioLiveInfoFragment
import com.telmezo.android.renvolix.live.fragment.AvatarLiveInfoFragment
import com.telmezo.android.renvolix.live.fragment.VideoLiveInfoFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveInfoViewModel
import com.telmezo.android.renvolix.utils.addFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveInfoActivity : Hilt_LiveInfoActivity<ActivityLiveInfoBinding>() {

    companion object {
        /**
         * Does nothing when context or data is null; a null roomId is sent as an empty string, so
         * the activity later reads "" rather than null.
         */
        fun start(
            context: Context?,
            roomId: String?,
            data: LiveCreate?,
            liveType: Int,
            roleType: Int,
        ) {
            context?.let {
                if (null != data) {
                    val intent = Intent(it, LiveInfoActivity::class.java)
                    intent.putExtra("live_type", liveType)
                    intent.putExtra("live_role", roleType)
                    intent.putExtra("live_create", data)
                    intent.putExtra("room_id", roomId ?: "")
                    it.startActivity(intent)
                }
            }
        }
    }

    private val viewModel: LiveInfoViewModel by viewModels()

    private fun initIntent() {
        // Bundle.getInt returns 0 for a missing key, so an absent live_type still reaches the
        // observer as 0 and selects the audio branch; only null extras leave these values null.
        viewModel.roomId = intent.extras?.getString("room_id")
        viewModel.roleType.value = intent.extras?.getInt("live_role")
        viewModel.editData.value = intent.extras?.getParcelable("live_create")
        viewModel.liveType.value = intent.extras?.getInt("live_type")
    }

    private fun initObserver() {
        // Runs once for each non-null liveType value it receives and adds a fragment each time;
        // editData is already set in initIntent, so the avatarOrigin check below sees the launch
        // data.
        viewModel.liveType.observe(this as LifecycleOwner) {
            if (null == it) return@observe
            if (it == 0) {
                // 音频
                // 判断是不是选的真人的中控
                val fragment =
                    if (viewModel.editData.value?.avatarOrigin == 2)
                        AvatarLiveInfoFragment.newInstance()
                    else
                        AudioLiveInfoFragment.newInstance()
                fragment.setLocalPathParent("com.telmezo.android.renvolix.live.LiveInfoActivity")
                fragment.setLocalPathId("audio")
                addFragment(fragment, R.id.fragment_container)
            } else {
                // 视频
                val fragment = VideoLiveInfoFragment.createInstance()
                fragment.setLocalPathParent("com.telmezo.android.renvolix.live.LiveInfoActivity")
                fragment.setLocalPathId("video")
                addFragment(fragment, R.id.fragment_container)
            }
        }
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityLiveInfoBinding {
        return ActivityLiveInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntent()
        initObserver()
    }

}
