/*
 * A debug screen that builds one fixed LiveCreate sample and gives six buttons that each open
 * LiveInfoActivity with it. The buttons form two groups of three. The fourth argument is 0 for the
 * audio-named buttons and 1 for the video-named ones. The fifth argument is 0, 1 or 2 across each
 * group.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugEnterLiveInfoBinding
import com.telmezo.android.renvolix.live.LiveInfoActivity
import com.telmezo.android.renvolix.live.data.LiveCreate

class DebugEnterLiveInfoActivity : KaraActivity<ActivityDebugEnterLiveInfoBinding>() {

    companion object {
        /**
         * Returns without doing anything when the context is null, so callers can pass a nullable
         * context directly.
         */
        fun launch(context: Context?) {
            if (context == null) return

            context.startActivity(Intent(context, DebugEnterLiveInfoActivity::class.java))
        }
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityDebugEnterLiveInfoBinding {
        return ActivityDebugEnterLiveInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The sample is built once per onCreate, and all six click listeners capture it, so every
        // button passes this same instance to LiveInfoActivity.
        val live = LiveCreate(
            client_id = "",
            name = "测试直播1",
            background = "https://cdn.example/app/asset/image/ktv_bg_default@3x.png",
            notice = "测试直播和你促饿哦我还能飞UI欧文念佛热警方欧热跟进个人噢鞥弄个听",
            live_mode = 0,
            cover = null,
            roomTags = null
        )

        // Audio group: the fourth argument is 0, and the fifth counts 0, 1, 2 across audioCreator,
        // audioAnchorEdit and audioAudience.
        with(mViewBinding.audioCreator) {
            setOnClickListener {
                LiveInfoActivity.start(this@DebugEnterLiveInfoActivity, null, live, 0, 0)
            }
        }
        with(mViewBinding.audioAnchorEdit) {
            setOnClickListener {
                LiveInfoActivity.start(this@DebugEnterLiveInfoActivity, null, live, 0, 1)
            }
        }
        with(mViewBinding.audioAudience) {
            setOnClickListener {
                LiveInfoActivity.start(this@DebugEnterLiveInfoActivity, null, live, 0, 2)
            }
        }

        // Video group: the same fifth-argument sequence as the audio group, with 1 as the fourth
        // argument instead.
        with(mViewBinding.videoCreator) {
            setOnClickListener {
                LiveInfoActivity.start(this@DebugEnterLiveInfoActivity, null, live, 1, 0)
            }
        }
        with(mViewBinding.videoAnchorEdit) {
            setOnClickListener {
                LiveInfoActivity.start(this@DebugEnterLiveInfoActivity, null, live, 1, 1)
            }
        }
        with(mViewBinding.videoAudience) {
            setOnClickListener {
                LiveInfoActivity.start(this@DebugEnterLiveInfoActivity, null, live, 1, 2)
            }
        }
    }
}
