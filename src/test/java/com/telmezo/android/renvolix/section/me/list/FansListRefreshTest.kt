package com.telmezo.android.renvolix.section.me.list

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.FollowShip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

// The app starts (its screens need its components); night mode is the app's default theme. The list screen
// attaches the mini player, whose global player builds the native DSP (its library answers nothing here).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class FansListRefreshTest {

    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun pullingTheFansListToRefreshReloadsItThroughTheScreensHandler() {
        connectivity.setActiveNetworkInfo(null) // opened offline: the first load stops at the no-network view
        val intent = Intent(app, CommonListActivity::class.java)
            .putExtra("TYPE", CommonListActivity.PAGE_FANS).putExtra("UID", "1001")
        val screen = Robolectric.buildActivity(CommonListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fans = screen.supportFragmentManager.findFragmentById(R.id.list_container) as FansFragment
        val views = fans.mViewBinding
        val message = views.emptyView.findViewById<TextView>(R.id.empty_view_text)
        val offline = app.getString(R.string.empty_view_load_network_error)
        assertEquals(offline, message.text.toString())

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(views.refreshLayout.autoRefresh()) // the pull: the layout calls the screen's refresh handler
        // which asks for the first page again; the API host doesn't resolve, so the list ends in its load-failed view
        idleUntil { message.text.toString() != offline }
        assertEquals(View.VISIBLE, views.emptyView.visibility)
        assertEquals(app.getString(R.string.Tips_ServerError), message.text.toString())
        assertTrue(views.refreshLayout.autoRefresh()) // the handler finished the refresh, so a new pull starts again
    }

    // What an adapter tells its list: (kind, first position, row count).
    private fun told(adapter: RecyclerView.Adapter<*>) = mutableListOf<Triple<String, Int, Int>>().also { calls ->
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { calls += Triple("inserted", positionStart, itemCount) }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { calls += Triple("changed", positionStart, itemCount) }
        })
    }

    private fun ships(count: Int) = MutableList(count) { FollowShip(null, null) }

    @Test
    fun aFurtherPageOfFansIsAddedAsNewRows() {
        val adapter = FansRvAdapter(ships(20), isFans = true)
        val calls = told(adapter)
        adapter.addData(ships(10))
        assertEquals(listOf(Triple("inserted", 20, 10)), calls)
    }

    @Test
    fun aFurtherPageOfFansToPickFromIsAddedAsNewRows() {
        val adapter = SelectFansRvAdapter(ships(10), true, false, object : SelectFansRvAdapter.OnFansClickListener {
            override fun onClickFans(view: View, user: FollowShip) {}
        })
        val calls = told(adapter)
        adapter.addData(ships(5))
        assertEquals(listOf(Triple("inserted", 10, 5)), calls)
    }
}
