/*
 * Serves a swappable list of fragments to a ViewPager. After updateData replaces the list,
 * getItemPosition sends dropped fragments to destroyItem, which removes them outright, and
 * instantiateItem adds the new fragment in place of a stale one.
 */
package com.telmezo.android.renvolix.section.chorus

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class ChorusHomePagerAdapter(
    private val fm: FragmentManager,
    private var fragments: List<Fragment>
) :FragmentPagerAdapter(fm) {
    
    /**
     * Returning null means the pager saves no page state of its own.
     */
    override fun saveState(): Parcelable? {
        return null
    }
    
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Fragments still listed are only detached by the base class; dropped ones are removed
        // from the FragmentManager.
        if (fragments.contains(obj as Fragment)) {
            super.destroyItem(container, position, obj)
        } else {
            val ft = fm.beginTransaction()
            ft.remove(obj)
            ft.commitNowAllowingStateLoss()
        }
    }
    
    override fun getCount(): Int {
        return fragments.size
    }
    
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
    
    override fun getItemPosition(obj: Any): Int {
        // Unadded or dropped fragments report POSITION_NONE, so after notifyDataSetChanged the
        // pager destroys and recreates their pages.
        return if (!(obj as Fragment).isAdded || !fragments.contains(obj)) {
            PagerAdapter.POSITION_NONE
        } else fragments.indexOf(obj)
    }
    
    // The fragment restored by the base class may be stale after updateData; add the current one instead.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val parentFg = super.instantiateItem(container, position) as Fragment
        val me = fragments[position]
        return if (parentFg != me) {
            val ft = fm.beginTransaction()
            ft.add(container.id, me)
            ft.commitNowAllowingStateLoss()
            me
        } else parentFg
    }
    
    fun updateData(fgs: List<Fragment>) {
        fragments = fgs
        notifyDataSetChanged()
    }
}
