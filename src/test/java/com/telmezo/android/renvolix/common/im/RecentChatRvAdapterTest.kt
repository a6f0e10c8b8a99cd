/*
 * Lays out a recent-chat list at a fixed size, scrolls to its end, appends a page of contacts and
 * scrolls again with no explicit new layout. The last visible position moving from 19 to 24 shows
 * that the adapter reports the appended range, so the new rows can be scrolled into.
 */
package com.telmezo.android.renvolix.common.im

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class RecentChatRvAdapterTest {

    @Test
    fun aNextPageOfContactsCanBeScrolledToBeforeTheListIsLaidOutAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layoutManager = LinearLayoutManager(activity)
        val list = RecyclerView(activity).also { it.layoutManager = layoutManager }
        activity.setContentView(list)
        val adapter = RecentChatRvAdapter(ArrayList((0 until 20).map { RecentContactsItem(uid = "$it", screenName = "User $it") }),
            object : RecentChatRvAdapter.ItemClickListener {
                override fun onClickRecentItem(view: View, item: RecentContactsItem) {}
            })
        list.adapter = adapter
        // Measuring and laying out by hand gives the list a size of 600 by 800. Without this it
        // has no size and lays out no rows to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 800)
        // A scroll far past the content stops at the last item, index 19 of the 20 contacts.
        list.scrollBy(0, 100_000)
        assertEquals(19, layoutManager.findLastVisibleItemPosition())

        // Five contacts, 20 to 24, are appended after the current 20.
        adapter.addData((20 until 25).map { RecentContactsItem(uid = "$it", screenName = "User $it") })
        list.scrollBy(0, 100_000) // the user keeps scrolling as the page arrives
        // 24 is the last of 25 items. It can only be reached if the list learned of the new items
        // before this scroll.
        assertEquals(24, layoutManager.findLastVisibleItemPosition())
    }
}
