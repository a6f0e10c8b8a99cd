/*
 * Exercises the recommended MV feed and nearby recommend cards: rows bound from MVs, a tap that
 * opens playback and sets the MV queue's current item, queue navigation after the playing MV is
 * removed, a work card's grade icon, and follow-button labels. Feed rows are built by calling
 * onCreateViewHolder and onBindViewHolder directly with a FrameLayout parent, so no RecyclerView
 * layout is needed. MvQueue.getInstance() is shared between tests, so the tap-outside test
 * compares against whatever current MV the queue already held.
 */
package com.telmezo.android.renvolix.section.feed

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserRecMultiItem
import com.telmezo.android.renvolix.data.bean.UserRecSingleItem
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.ItemRecommendUserMultiBinding
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.RecommendUserMultiViewHolder
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.playback.RecommendMvFeedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts: a tap logs to the app's trackers and fills its play queue.
@RunWith(RobolectricTestRunner::class)
class RecommendMvFeedTest {

    @Test
    fun recommendedMvsShowAsRowsAndATapOpensThatMvOnThePlaybackPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = MV(31L).apply { title = "first song"; viewCount = 120; user = User("a") }
        val second = MV(32L).apply { title = "second song"; viewCount = 7; user = User("b") }
        val feed = RecommendMvFeedAdapter(activity, arrayListOf(first, second))
        val parent = FrameLayout(activity)
        // Each position gets a holder of its own view type, bound at once; with two MVs this gives
        // two rows in feed order.
        val rows = (0 until feed.itemCount).map { i ->
            feed.onCreateViewHolder(parent, feed.getItemViewType(i)).also { feed.onBindViewHolder(it, i) }
        }

        // The count label shows the raw view count, so 120 and 7 appear as they are beside each
        // title.
        assertEquals(listOf("120" to "first song", "7" to "second song"), rows.map {
            it.getView<TextView>(R.id.tv_title_number).text.toString() to it.getView<TextView>(R.id.tv_content).text.toString()
        })
        assertEquals(View.GONE, rows[1].getView<View>(R.id.iv_free_trial_vip_tag).visibility) // no trial tag on a plain MV

        rows[1].itemPanel.performClick()
        // The shadow records the intent started from the activity passed to the adapter.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, opened.component?.className)
        assertEquals(second, MvQueue.getInstance().currentMv)
    }

    @Test
    fun aRowTappedOutsideAnyPageOpensNothingAndLeavesTheQueue() {
        val app = RuntimeEnvironment.getApplication()
        // Here the adapter gets the application rather than an activity as its context.
        val feed = RecommendMvFeedAdapter(app, arrayListOf(MV(41L).apply { title = "song"; user = User("a") }))
        val row = feed.onCreateViewHolder(FrameLayout(app), feed.getItemViewType(0)).also { feed.onBindViewHolder(it, 0) }
        val before = MvQueue.getInstance().currentMv
        row.itemPanel.performClick()
        // Nothing may be started on the application, and the shared queue's current MV must be the
        // one it held before the tap.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(before, MvQueue.getInstance().currentMv)
    }

    // The playing MV is deleted from the queue: next plays the MV after it, and previous the one before it.
    @Test
    fun afterThePlayingMvIsDeletedNextAndPreviousPlayItsNeighbours() {
        val mvs = (51L..53L).map { MV(it).apply { user = User("a") } }
        // Two separate queues get the same setup, start on the middle MV 52 of 51..53 and remove
        // it, so next and previous are each checked from a fresh state: next must give 53 and
        // previous 51.
        val queues = List(2) { MvQueue().apply { startPlayingMv(mvs[1], mvs, true, null); removeMv(mvs[1]) } }
        assertEquals(mvs[2] to mvs[0], queues[0].next(false) to queues[1].previous(false))
    }

    // A work card's grade icon follows its score rate's band: 0.75 is in the S band, below SS and SSS.
    @Test
    fun aWorkCardShowsTheGradeIconOfItsScoreBand() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val card = DynamicMVViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_viewholder_common_dynamic, parent, false), emptyList<Any>())
        parent.addView(card.itemView) // the title's spans are posted to the attached title
        card.bind(MV(61L).apply { title = "song"; user = User("a"); cumulateScoreRate = 0.75f }, null)
        // Idling runs the span work posted to the title, so the spans are in place before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val title = card.itemView.findViewById<TextView>(R.id.item_recommend_dynamic_mv_title).text as Spanned
        // single() requires exactly one image span in the title.
        val grade = title.getSpans(0, title.length, ImageSpan::class.java).single().drawable
        // createdFromResId is the drawable resource the span's image was loaded from, here the
        // icon expected for a rate of 0.75.
        assertEquals(R.drawable.icon_vocalr_a, shadowOf(grade).createdFromResId)
    }

    // On a recommended-users card, a followed user's button shows the followed label and another's the follow prompt.
    @Test
    fun aRecommendedUserButtonIsLabelledByWhetherTheUserIsFollowed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = RecommendUserMultiViewHolder(ItemRecommendUserMultiBinding.inflate(LayoutInflater.from(activity)))
        // The first user carries relation 1 and must get the followed label; the second keeps its
        // default relation and must get the follow prompt.
        card.bind(UserRecMultiItem(data = listOf(UserRecSingleItem(User("a").apply { relation = 1 }), UserRecSingleItem(User("b")))))
        assertEquals(activity.getString(R.string.follow_btn_done) to activity.getString(R.string.follow_btn),
            card.v.userRecMultiFollow1.text.toString() to card.v.userRecMultiFollow2.text.toString())
    }
}
