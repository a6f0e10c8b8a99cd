/*
 * Hosts the rank history screen: on creation it slides in from the bottom, places a
 * RankHistoryFragment into the content container, and closes itself when its root view is tapped.
 * Callers open it through start, which adds the new-task flag when the context is not an Activity
 * and passes the intent to safeStartActivity.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityRankHistoryBinding
import com.telmezo.android.renvolix.utils.replaceFragment
import com.safedk.android.utils.Logger

class RankHistoryActivity : KaraActivity<ActivityRankHistoryBinding>() {

    override fun bindingView(): ActivityRankHistoryBinding {
        return ActivityRankHistoryBinding.inflate(layoutInflater)
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onPause() {
        overridePendingTransition(2130772061, 2130772057)
        super.onPause()
    }

    override fun getStatusBarView(): View? = null

    override fun getPathId(): String = "popularity_7days"

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter transition is set before super.onCreate so that it applies to this activity's
        // opening.
        overridePendingTransition(R.anim.pg_anim_activity_bottom_in, 0)
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        replaceFragment(
            containerViewId = R.id.layout_content,
            fragment = RankHistoryFragment.newInstance(),
            addToBack = false,
            tag = "RankHistoryFragment"
        )

        // Tapping the root view closes the screen, with the same result as the back press handled
        // above.
        mViewBinding.rankHistoryRoot.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(ctx: Context) {
            val intent = Intent(ctx, RankHistoryActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, so the flag is set only in that case. An Activity context
            // keeps the current task.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            safeStartActivity(ctx, intent)
        }

        // Logs the call before starting the activity; a null intent is ignored
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
