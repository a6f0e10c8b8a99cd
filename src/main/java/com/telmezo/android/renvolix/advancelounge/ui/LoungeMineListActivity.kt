/*
 * Hosts one LoungeMineListFragment in fragment_all_content, created with "mine" and the current
 * account's uid, below a back button that finishes the activity.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityLoungeMineListBinding

class LoungeMineListActivity : KaraActivity<ActivityLoungeMineListBinding>() {
    companion object {

    }

    override fun bindingView(): ActivityLoungeMineListBinding = ActivityLoungeMineListBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // initView runs before initData, which has an empty body.
        initData()
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
        // replace adds a new fragment on every onCreate; after recreation it swaps out any
        // fragment the manager restored into that container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_all_content,
                LoungeMineListFragment.newInstance("mine", AccountManager.getCurrentUidOrFallback()))
            .commit()
    }

    private fun initData() {

    }
}
