/*
 * Opens the singing-practice screen and hosts the fragment that does the work. start writes a file
 * path, song id, lyric start and end indexes, mode ints and a refer string into Intent extras.
 * onCreate reads them back under the same keys and passes them, in newInstance's parameter order,
 * to SingPractiseFragment, which it places in R.id.fragmentContainer. The key strings in start and
 * onCreate must stay identical, or the fragment gets the fallback values instead.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivitySingPractiseBinding
import com.telmezo.android.renvolix.utils.addFragment

class SingPractiseActivity : KaraActivity<ActivitySingPractiseBinding>() {
    override fun bindingView(): ActivitySingPractiseBinding {
        return ActivitySingPractiseBinding.inflate(layoutInflater)
    }

    override fun getPathId(): String {
        return "lyric_select"
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PATH is the only extra the screen cannot do without; every other value falls back to a
        // default when missing.
        val filePath = intent.getStringExtra("PATH")
        if (filePath != null) {
            // The defaults differ per extra: SONG_ID, START, END and song_aim_mix_type fall back
            // to -1, request_action and mv_type to 0, and play_type to 2. A caller that skips one
            // of them therefore gets that fallback value, not zero.
            addFragment(
                this, SingPractiseFragment.newInstance(
                    filePath,
                    intent.getLongExtra("SONG_ID", -1L),
                    intent.getIntExtra("START", -1),
                    intent.getIntExtra("END", -1),
                    intent.getIntExtra("request_action", 0),
                    intent.getIntExtra("mv_type", 0),
                    intent.getIntExtra("play_type", 2),
                    intent.getIntExtra("song_aim_mix_type", -1),
                    intent.getStringExtra("REFER")
                ), R.id.fragmentContainer, false, null
            )
        } else {
            // With no path there is nothing to practise, so the activity closes before any
            // fragment is added.
            finish()
        }
    }

    companion object {
        /**
         * requestAction and refer have defaults, and refer defaults to an empty string. An
         * explicit null refer is still stored and comes back as null from getStringExtra in
         * onCreate.
         */
        fun start(
            ctx: Context, path: String,
            songId: Long,
            startIndex: Int,
            endIndex: Int,
            requestAction: Int = 0,
            mvType: Int, playType: Int,
            aimMixType: Int, refer: String? = ""
        ) {
            val intent = Intent(ctx, SingPractiseActivity::class.java)
            intent.putExtra("SONG_ID", songId)
            intent.putExtra("PATH", path)
            intent.putExtra("START", startIndex)
            intent.putExtra("END", endIndex)
            intent.putExtra("request_action", requestAction)
            intent.putExtra("mv_type", mvType)
            intent.putExtra("play_type", playType)
            intent.putExtra("song_aim_mix_type", aimMixType)
            intent.putExtra("REFER", refer)
            ctx.startActivity(intent)
        }
    }

}
