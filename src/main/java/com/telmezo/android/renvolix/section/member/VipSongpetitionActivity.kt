package com.telmezo.android.renvolix.section.member

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.VipSongpetitionMainactivityBinding

/**
 * The VIP song request (petition) page on its layout vip_songpetition_mainactivity: the petition
 * rank list (VipPetitionListFragment) in the pager; the back button closes the page. Only that
 * one list is known, so the tab strip stays hidden.
 */
class VipSongpetitionActivity : KaraActivity<VipSongpetitionMainactivityBinding>() {

    override fun bindingView(): VipSongpetitionMainactivityBinding =
        VipSongpetitionMainactivityBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun getPathId(): String = "song_petition"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        mViewBinding.tabLayout.visibility = View.GONE
        mViewBinding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = 1
            override fun getItem(position: Int): Fragment = VipPetitionListFragment.newInstance()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipSongpetitionActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
