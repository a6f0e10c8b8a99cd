/*
 * A FragmentPagerAdapter whose list of fragments can be swapped. updateData replaces the list and
 * calls notifyDataSetChanged. The pager then asks getItemPosition about each fragment. Fragments
 * that are no longer listed get POSITION_NONE, and destroyItem removes them from the
 * FragmentManager. instantiateItem attaches the listed fragment whenever the one cached for that
 * position differs.
 */
package com.telmezo.android.renvolix.section.me.collection.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class MineCollectionPagerAdapter(
    private var fm: FragmentManager,
    private var fragments: List<Fragment>
) :
    FragmentPagerAdapter(fm) {

    fun updateData(fgs: List<Fragment>) {
        fragments = fgs
        notifyDataSetChanged()
    }
    /**
     * For example, going from [A, B] to [B], B reports index 0 and A gets POSITION_NONE.
     */
    override fun getItemPosition(obj: Any): Int {
        (obj as Fragment).apply {
            if (isAdded) {
                if (fragments.contains(this)) {
                    return fragments.indexOf(this)
                }
            }
        }
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment that the FragmentManager had already attached for this
        // position before the list changed.
        var fragment = super.instantiateItem(container, position) as Fragment
        val pos = fragments[position]

        if (fragment != pos) {
            fragment = pos
            // Committed right away so the fragment is attached before the pager uses it.
            fm.beginTransaction()
                .add(container.id, fragment)
                .commitNowAllowingStateLoss()
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Unlisted fragments are removed outright, while listed ones go through super, which only
        // detaches them.
        if (!fragments.contains(fragment)) {
            fm.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        } else {
            super.destroyItem(container, position, obj)
        }
    }

    /**
     * No pager state is saved, so nothing is handed back on restore.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

}
