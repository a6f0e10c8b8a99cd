/*
 * Hosts a RankDetailFragment for a given timestamp: start() puts the timestamp into the intent
 * under "timestamp", and onCreate reads it back and adds the fragment into R.id.container.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityRankDayHistoryBinding
import com.telmezo.android.renvolix.utils.addFragment

class RankDayHistoryActivity: KaraActivity<ActivityRankDayHistoryBinding>() {
    override fun getStatusBarView(): View? = null
    companion object {
        fun start(ctx: Context, ts: Long) {
            val intent = Intent(ctx, RankDayHistoryActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // from an Activity, the new screen joins the caller's task.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("timestamp", ts)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            // A launch without this extra yields 0L, which the fragment receives unchanged.
            val ts = intent.getLongExtra("timestamp", 0L)
            addFragment(this, RankDetailFragment.newInstance(ts), R.id.container)
            // Returning here skips finish(), so the activity closes only when it has no intent.
            return
        }
        finish()
    }

    override fun bindingView(): ActivityRankDayHistoryBinding {
        return ActivityRankDayHistoryBinding.inflate(layoutInflater)
    }
}
