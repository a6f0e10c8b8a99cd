/*
 * Shows the user's collections in a pager. start returns silently on a null context and adds
 * FLAG_ACTIVITY_NEW_TASK outside an Activity. onCreate gives the pager a single
 * CommonCollectionFragment of the default type 0.
 */
package com.telmezo.android.renvolix.section.me.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityMineCollectionBinding
import com.telmezo.android.renvolix.section.me.collection.adapter.MineCollectionPagerAdapter

/**
 * The user's collections: the pager holds the favourite MVs (CommonCollectionFragment).
 */
class MineCollectionActivity : KaraActivity<ActivityMineCollectionBinding>() {

    companion object {
        private const val REFER = "refer"

        fun start(context: Context?, refer: String? = null) {
            context ?: return
            val intent = Intent(context, MineCollectionActivity::class.java)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra(REFER, refer)
            context.startActivity(intent)
        }
    }

    override fun bindingView(): ActivityMineCollectionBinding = ActivityMineCollectionBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun getPathId(): String = "collection"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.btnBack.setOnClickListener { finish() }
        // The list holds one page, built with newInstance's default type 0.
        mViewBinding.mineCollectionViewPager.adapter =
            MineCollectionPagerAdapter(supportFragmentManager, listOf(CommonCollectionFragment.newInstance()))
    }
}
