/*
 * Pages a ViewPager from a caller-supplied fragment list and makes the pager always show the
 * list's own instances. instantiateItem swaps in the list's fragment when the one the
 * FragmentManager restored differs from it. getItemPosition returns POSITION_NONE for fragments no
 * longer in the list, so after updateData and notifyDataSetChanged the pager drops those pages.
 * destroyItem then removes them outright, while current pages are handled by the superclass.
 */
package com.telmezo.android.renvolix.section.teaching

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TeachSingDetailPagerAdapter(private var fm: FragmentManager, private var fragments: List<Fragment>) : FragmentPagerAdapter(fm) {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Fragments still in the list go through the superclass. Ones dropped by updateData are
        // removed from the FragmentManager immediately.
        if (fragments.contains(obj)) {
            super.destroyItem(container, position, obj)
        } else {
            fm.beginTransaction().remove(obj as Fragment).commitNowAllowingStateLoss()
        }
    }

    override fun getCount(): Int = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getItemPosition(obj: Any): Int {
        // Example: after updateData turns [A, B] into [B], A yields POSITION_NONE and is
        // destroyed, while B yields 0.
        return if ((obj as Fragment).isAdded && fragments.contains(obj)) {
            fragments.indexOf(obj)
        } else {
            POSITION_NONE
        }
    }

    /**
     * instantiateItem: 取fragment时，如果adapter中记录的fragment与fragmentManager中
     *                  是用一个对象，就复用，否则，使用adapter记录的，因为这样可以保证
     *                  拿到的就是取到的fragment是用当前数据集中的实例。
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var fragment: Fragment = super.instantiateItem(container, position) as Fragment
        val newFragment = fragments[position]
        if (fragment != newFragment) {
            // The commit is synchronous, so the fragment is in the FragmentManager before the
            // pager uses it, even if state was already saved.
            fm.beginTransaction().add(container.id, newFragment).commitNowAllowingStateLoss()
            fragment = newFragment
        }
        return fragment
    }

    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * The list reference is stored as given, and notifyDataSetChanged makes the pager re-check
     * each page through getItemPosition.
     */
    fun updateData(fgs: List<Fragment>) {
        this.fragments = fgs
        notifyDataSetChanged()
    }

}
