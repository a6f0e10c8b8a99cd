/*
 * Hosts the chorus list screen. On creation it logs an entry event and reads the REFER and UID
 * extras from the launching intent. It then sets the toolbar up as an action bar whose back arrow
 * finishes the activity, and places a MyStartChorusFragment built from those extras into the
 * container. The extras must be read before initView, because the fragment is created from them.
 */
package com.telmezo.android.renvolix.section.chorus

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityStartChorusBinding
import com.telmezo.android.renvolix.utils.replaceFragment

class MyStartChorusActivity : KaraActivity<ActivityStartChorusBinding>() {

    private var refer: String? = null
    private var uid: String? = null
    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    private fun initView() {
        setSupportActionBar(mViewBinding.startChorusToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        mViewBinding.startChorusToolbar.setNavigationOnClickListener { finish() }
        replaceFragment(MyStartChorusFragment.newInstance(uid, refer), R.id.start_chorus_fl,
                addToBack = false, tag = "my_start_chorus")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengLogger.logEvent("profile_chorus", "enter")
        // Either extra may be absent, which leaves null, and that null is handed to the fragment
        // unchanged.
        refer = intent.getStringExtra("REFER")
        uid = intent.getStringExtra("UID")
        initView()
    }

    override fun bindingView(): ActivityStartChorusBinding {
        return ActivityStartChorusBinding.inflate(layoutInflater)
    }

    companion object {

    }
}
