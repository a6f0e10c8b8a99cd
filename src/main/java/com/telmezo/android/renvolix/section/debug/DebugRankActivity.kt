/*
 * A debug screen with four buttons that each open a live ranking view. Three buttons show dialog
 * fragments built with the same fixed id string. The fourth adds LiveBoxFragment directly on top
 * of the activity's content view. Every tap creates a new fragment instance, so repeated taps
 * stack copies.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugRankBinding
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxFragment
import com.telmezo.android.renvolix.live.fragment.rank.RankOnlineFragment
import com.telmezo.android.renvolix.live.fragment.rank.RankingGiftFragment
import com.telmezo.android.renvolix.live.fragment.rank.RankingHotFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets Hilt inject this activity and attach any Hilt-annotated fragments it hosts.
 */
@AndroidEntryPoint
class DebugRankActivity : KaraActivity<ActivityDebugRankBinding>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, DebugRankActivity::class.java))
        }
    }
    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityDebugRankBinding {
        return ActivityDebugRankBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    private fun initView() {

        with(mViewBinding.rankHot) {
            setOnClickListener {
                // Every dialog here uses the literal tag "javaClass", so findFragmentByTag cannot
                // tell these fragments apart.
                RankingHotFragment.newInstance("1174578668916379648").show(this@DebugRankActivity.supportFragmentManager, "javaClass")
            }
        }

        with(mViewBinding.rankGift) {
            setOnClickListener {
                RankingGiftFragment.newInstance("1174578668916379648").show(this@DebugRankActivity.supportFragmentManager, "javaClass")
            }
        }
        with(mViewBinding.rankOnline) {
            setOnClickListener {
                RankOnlineFragment.newInstance("1174578668916379648").show(this@DebugRankActivity.supportFragmentManager, "javaClass")
            }
        }
        with(mViewBinding.liveBox) {
            setOnClickListener {
                // add rather than replace keeps the activity's buttons underneath. With no
                // addToBackStack, pressing back finishes the activity instead of removing this
                // fragment.
                this@DebugRankActivity.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveBoxFragment.newInstance(), "javaClass").commit()
            }
        }
    }
}
