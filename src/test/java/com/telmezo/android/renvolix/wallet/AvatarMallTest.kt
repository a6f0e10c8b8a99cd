package com.telmezo.android.renvolix.wallet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.fragment.AvatarEquipmentSettingFragment
import com.telmezo.android.renvolix.avatar.fragment.AvatarHomeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

// The app starts (App) on the server stand-in. A user opens her avatar and its dress-up panel: the stand-in's catalogue
// shows in its menu, each part's items with what they cost her (the free cap open, the straw hat locked at 200 coins).
@RunWith(RobolectricTestRunner::class)
class AvatarMallTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    @Test
    fun theDressUpPanelListsTheCatalogueWithItsPrices() {
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        val intent = Intent(RuntimeEnvironment.getApplication(), AvatarHomeActivity::class.java).putExtra("UID", "100001")
        val page = Robolectric.buildActivity(AvatarHomeActivity::class.java, intent).setup().get()
        val home = page.supportFragmentManager.fragments.filterIsInstance<AvatarHomeFragment>().single()
        home.mViewBinding.btnMakeUp.performClick()
        val panel = home.childFragmentManager.fragments.filterIsInstance<AvatarEquipmentSettingFragment>().single()
        val items = { panel.mAvatarFaceFragment?.view?.findViewById<RecyclerView>(R.id.rvAvatarStyle) }
        idleUntil { (items()?.childCount ?: 0) == 2 }
        val cells = (0 until 2).map { items()!!.getChildAt(it) }
        assertEquals(listOf(View.GONE, View.VISIBLE), cells.map { it.findViewById<View>(R.id.lockContainer).visibility })
        assertEquals("200", cells[1].findViewById<TextView>(R.id.price).text.toString())
        signOut()
    }
}
