/*
 * Builds instances of the profile fragment carrying a uid argument, and lets callers move its
 * bottom pager to a named tab. A tab request that arrives before the profile has loaded, or while
 * the fragment is not added, is stored in pushJumpTab instead of being applied.
 */
package com.telmezo.android.renvolix.section.me

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.safedk.android.utils.Logger
import java.util.HashMap

class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    companion object {

        const val TAB_MOMENT = "moment"
        const val TAB_DYNAMIC = "dynamic"
        const val TAB_CHORUS = "chorus"
        const val TAB_UGC = "ugc"

        const val UID = "UID"

        /**
         * The arguments bundle holds only the uid, under the UID key.
         */
        fun newInstance(
            uid: String,
            refer: String,
            extra: HashMap<String, String>? = null
        ) = com.telmezo.android.renvolix.section.me.MineFragment().apply {
            arguments = Bundle().apply {
                putString(UID, uid)
            }
        }

        fun createWithRefer(refer: String, extra: HashMap<String, String>? = null) =
            com.telmezo.android.renvolix.section.me.MineFragment()

        @JvmStatic
        fun startActivityForResultSafe(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent returns without starting anything, but the log line above still runs.
            intent ?: return
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private var isLoadProfileSuccess: Boolean = false

    /**
     * Holds the page position that switchTab could not apply yet; it can be -1 for an unknown tab
     * name.
     */
    private var pushJumpTab: Int? = null

    fun switchTab(tab: String) {
        // Maps the tab name to the adapter's tab type, then to its page position
        val position = when (tab) {
            TAB_MOMENT -> personalViewPagerAdapter.getPositionByTab(0)
            TAB_DYNAMIC -> personalViewPagerAdapter.getPositionByTab(1)
            TAB_CHORUS -> personalViewPagerAdapter.getPositionByTab(2)
            // "ugc" maps to adapter tab type 4, so type 3 is not reachable from any name here.
            TAB_UGC -> personalViewPagerAdapter.getPositionByTab(4)
            else -> -1
        }

        if (isLoadProfileSuccess && isAdded) {
            // Ignores -1 and out-of-range positions; for example, position 5 with 4 pages does
            // nothing.
            if (position in 0 until personalViewPagerAdapter.itemCount) {
                mViewBinding.bottomViewpager.setCurrentItem(position, false)
            }
        } else {
            // Overwrites any earlier pending tab, even with -1.
            pushJumpTab = position
        }
    }

    override fun bindingView(): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater)

}
