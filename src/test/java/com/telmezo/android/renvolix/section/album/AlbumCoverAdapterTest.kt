/*
 * Checks that the album grid's check mark follows view recycling. After the first photo is tapped
 * and scrolled far off screen, no visible row may show a check, and tapping the last photo must
 * pick it and check it. The grid is measured and laid out by hand at 400 by 800 so the adapter
 * binds real rows.
 */
package com.telmezo.android.renvolix.section.album

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ImageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlbumCoverAdapterTest {

    @Test
    fun aCheckedPhotoScrolledOffScreenGivesWayToTheNextTap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val grid = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 4) }
        activity.setContentView(grid)
        val photos = MutableList(200) { ImageInfo(0, listOf("https://example.com/$it.jpg")) }
        val adapter = AlbumCoverAdapter(photos, activity, grid)
        var picked: ImageInfo? = null
        adapter.setOnItemClickListener(object : AlbumCoverAdapter.OnItemClickListener {
            override fun onItemClick(view: View, url: ImageInfo?) { picked = url }
        })
        grid.adapter = adapter
        // Four columns over 200 photos make 50 rows, so scrolling to 199 moves the first row's
        // views off screen and lets them be bound to other photos.
        fun rowAt(position: Int): AlbumCoverAdapter.AlbumViewHolder { // scroll it in, lay out, take its row
            grid.scrollToPosition(position)
            grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 400, 800)
            return grid.findViewHolderForLayoutPosition(position) as AlbumCoverAdapter.AlbumViewHolder
        }
        rowAt(0).itemView.performClick()
        assertSame(photos[0], picked)

        val last = rowAt(199) // the first photo's row is off screen, its view bound again to other photos
        // Every row attached after the scroll must have its check hidden, including views reused
        // from the first row.
        for (i in 0 until grid.childCount) {
            assertEquals(View.GONE, (grid.getChildViewHolder(grid.getChildAt(i)) as AlbumCoverAdapter.AlbumViewHolder).checkImage.visibility)
        }
        last.itemView.performClick()
        assertSame(photos[199], picked)
        assertEquals(View.VISIBLE, last.checkImage.visibility)
    }
}
