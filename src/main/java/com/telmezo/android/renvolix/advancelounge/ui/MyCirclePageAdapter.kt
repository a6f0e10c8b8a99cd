/*
 * Supplies the fragments behind MyCircleActivity's tabs. Position 0 builds a
 * LoungeMineListFragment for the current user, and any other position builds a
 * FamilySquareFragment. Both are created in "mine" mode.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.family.ui.FamilySquareFragment

class MyCirclePageAdapter(fg: FragmentActivity) : FragmentStateAdapter(fg) {
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        return if (position == 0) {
            LoungeMineListFragment.newInstance("mine",
                    AccountManager.instance.getCurrentUidOrFallback())
        } else {
            FamilySquareFragment.newInstance("mine")
        }
    }

    override fun getItemCount(): Int {
        // Fixed at two to match the two tab titles in MyCircleActivity.
        return 2
    }
}
