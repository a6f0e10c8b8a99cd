/*
 * Binds two entries into a horizontal RecyclerView and checks two things: only the entry keyed by
 * WISH_WALL_KEY shows an unread count after its name, and a count of zero removes that count
 * again. Each read scrolls, measures and lays out the row, so the entry has a bound view holder to
 * read from.
 */
package com.telmezo.android.renvolix.section.main

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SongHomeEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class SongHomeEntrySmallBtnAdapterTest {

    @Test
    fun onlyTheWishWallRowCarriesItsUnreadCountAndZeroClearsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = SongHomeEntrySmallBtnAdapter()
        val row = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        activity.setContentView(row)
        row.adapter = adapter
        // The second entry's last field is WISH_WALL_KEY; the first entry carries another key and
        // must stay unchanged.
        adapter.setNewInstance(mutableListOf(
            SongHomeEntry("History", null, "local://sing_history", "Common_History"),
            SongHomeEntry("Wishes", null, "local://wishwall", SongHomeEntrySmallBtnAdapter.WISH_WALL_KEY)))
        fun textAt(position: Int): String { // each entry fills the row's width: scroll it in, lay out, read its name
            row.scrollToPosition(position)
            row.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            row.layout(0, 0, 600, 200)
            return row.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<TextView>(R.id.song_home_top_entry_content).text.toString()
        }
        assertEquals("Wishes", textAt(1))

        // A count of 3 is appended in parentheses, giving "Wishes(3)", while the history entry
        // still reads "History".
        adapter.setWishWallUnread(3)
        assertEquals("Wishes(3)", textAt(1))
        assertEquals("History", textAt(0))

        adapter.setWishWallUnread(0)
        assertEquals("Wishes", textAt(1))
    }
}
