/*
 * Shows the screen for a finished live stream. start packs the live info and display options into
 * an Intent under string keys, and initIntent reads them back under the same keys to build a
 * LiveFinishFragment placed in R.id.content. The activity closes itself when no LiveInfo arrives,
 * so both sides must keep their keys in step.
 */
package com.telmezo.android.renvolix.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ActivityLiveFinishBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.fragment.LiveFinishFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveFinishViewModel
import com.telmezo.android.renvolix.utils.addFragment

class LiveFinishActivity : Hilt_LiveFinishActivity<ActivityLiveFinishBinding>() {
    private val viewModel: LiveFinishViewModel by viewModels()

    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityLiveFinishBinding {
        return ActivityLiveFinishBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the fragment is added only once the base activity has done
        // its own setup.
        initIntent()
    }

    /**
     * Missing strings become "" and missing booleans become false. Only a missing live_info ends
     * the activity through finish(). The activity's own class name goes to the fragment as the
     * last argument.
     */
    private fun initIntent() {
        intent?.let {
            it.getParcelableExtra<LiveInfo?>("live_info")
                    ?.let { liveInfo ->
                        addFragment(
                            LiveFinishFragment.newInstance(
                                liveInfo,
                                it.getStringExtra("TIPS")
                                    ?: "",
                                it.getBooleanExtra("is_owner", false),
                                it.getStringExtra("REFER")
                                    ?: "",
                                it.getBooleanExtra("live_room_is_immersive", false),
                                this::class.java.name
                            ),
                            R.id.content
                        )
                    } ?: finish()
        }
    }

    companion object {
        fun start(
            context: Context?,
            liveInfo: LiveInfo,
            tip: String,
            isOwner: Boolean,
            refer: String,
            isImmersive: Boolean,
        ) {
            // A null context makes the call do nothing, so no screen opens and no error is raised.
            if (context == null) return
            // These keys must match the ones read in initIntent exactly. A mismatch leaves the
            // value at its default there, or closes the screen if the key is live_info.
            val intent = Intent(context, LiveFinishActivity::class.java).apply {
                putExtra("live_info", liveInfo)
                putExtra("TIPS", tip)
                putExtra("is_owner", isOwner)
                putExtra("REFER", refer)
                putExtra("live_room_is_immersive", isImmersive)
            }
            context.startActivity(intent)
        }
    }
}
