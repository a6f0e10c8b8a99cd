package com.telmezo.android.renvolix.wallet

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.bean.AvatarProfile
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AbsAvatarMenuFragment
import com.telmezo.android.renvolix.avatar.fragment.AvatarEquipmentSettingFragment
import com.telmezo.android.renvolix.avatar.fragment.AvatarHomeFragment
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.avatar.manager.AvatarResourceManager
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

// The app starts (App) on the server stand-in. A user opens her avatar and its dress-up panel: the stand-in's catalogue
// shows in its menu, each part's items with what they cost her; an item put on is bought with coins and worn once
// saved, and a user with no coins is refused.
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

    private lateinit var page: AvatarHomeActivity
    private val face = { page.supportFragmentManager.fragments.filterIsInstance<AvatarHomeFragment>().single().childFragmentManager
        .fragments.filterIsInstance<AvatarEquipmentSettingFragment>().single().mAvatarFaceFragment!! }
    private val cells = { face().view?.findViewById<RecyclerView>(R.id.rvAvatarStyle)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
    private fun coins(uid: String) = server.store.section("wallet").getAsJsonObject("wallets").getAsJsonObject(uid)?.get("coin_amount")?.asLong ?: 0L
    private fun avatar(uid: String) = server.store.section("wallet").getAsJsonObject("avatar")

    /**
     * Puts the stage jacket on: the avatar engine's stand-in wears its package and reports it, and the jackets' list marks
     * it; the panel's buttons are worked out again as the user looks at the shoes and back at the jackets.
     */
    private fun putTheStageJacketOn() {
        val marked = { cells()[1].findViewById<View>(R.id.selectMark).isShown }
        // a moment after the panel opens (its items take no tap within 250 ms of another); as a user does, she taps
        // again while the jacket isn't marked, and looks again while no price shows
        idleUntil(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            cells()[1].performClick()
            idleUntil(500) { marked() }
            marked()
        }
        val parts = face().childFragmentManager.fragments.filterIsInstance<AbsAvatarMenuFragment>().first().mViewBinding.rvMenu
        idleUntil(10) {
            parts.getChildAt(1).performClick()
            idleUntil(25) { false }
            parts.getChildAt(0).performClick()
            idleUntil(500) { face().mViewBinding.btnBuy.isShown }
            face().mViewBinding.btnBuy.isShown
        }
    }

    /** The next test starts signed out, whether this one passed or not. */
    @After
    fun signOutAgain() = signOut()

    /**
     * Opens the user's avatar page and its dress-up panel, as the page's make-up button does, and waits for the items.
     * The app's start in this process may have run before (an earlier test, on another stand-in, or before its remote
     * config arrived): its remote config is fetched again and the avatar's packages loaded anew, as a fresh start's
     * launch work does.
     */
    private fun openTheDressUpPanel(uid: String) {
        runBlocking { ConfigManager.updateFromRemote(RuntimeEnvironment.getApplication(), this) }
        AvatarResourceManager.get().reset()
        AvatarManager.getInstance().loadAvatarResources()
        idleUntil { AvatarResourceManager.get().findPackage("502") != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), AvatarHomeActivity::class.java).putExtra("UID", uid)
        page = Robolectric.buildActivity(AvatarHomeActivity::class.java, intent).setup().get()
        val home = page.supportFragmentManager.fragments.filterIsInstance<AvatarHomeFragment>().single()
        // the page shows her avatar (its character made from her profile) before she opens the panel
        idleUntil(1000) { home.mAvatarViewModel.mCharacterHelper != null }
        home.mViewBinding.btnMakeUp.performClick()
        idleUntil { cells().size == 2 }
    }

    // The panel lists the catalogue with its prices (the free denim jacket open, the stage jacket locked at 200 coins).
    // The stage jacket is put on (the avatar engine's stand-in reports it worn): the panel offers it for its price; bought,
    // it leaves her wallet 200 coins and is hers, and saved, the server's avatar wears it.
    @Test
    fun anItemPutOnIsBoughtWithCoinsAndWornOnceSaved() {
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        openTheDressUpPanel("100001")
        assertEquals(listOf(View.GONE, View.VISIBLE), cells().map { it.findViewById<View>(R.id.lockContainer).visibility })
        assertEquals("200", cells()[1].findViewById<TextView>(R.id.price).text.toString())
        putTheStageJacketOn()
        assertEquals(true, face().mViewBinding.btnBuy.text.contains("200"))
        face().mViewBinding.btnBuy.performClick()
        idleUntil { face().mViewBinding.btnSave.isShown }
        assertEquals(1000L, coins("100001"))
        assertEquals(listOf("502"), avatar("100001").getAsJsonObject("owned").getAsJsonArray("100001").map { it.asString })
        face().mViewBinding.btnSave.performClick()
        // the avatar's pictures are made first (the page waits 1.5 s for the camera), then uploaded, then the avatar saved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { avatar("100001").getAsJsonObject("saved").has("100001") }
        assertEquals("502", avatar("100001").getAsJsonObject("saved").getAsJsonObject("100001").getAsJsonObject("selected").get("avatar_3d_jacket").asString)
        signOut()
    }

    // A profile as the stand-in sends it, with no default action: the avatar's default action is 28.
    @Test
    fun aProfileWithNoDefaultActionGetsActionTwentyEight() {
        val profile = GsonUtils.gson.fromJson("{\"is_allowed_photo\":true,\"actions\":[]}", AvatarProfile::class.java)
        assertEquals("28", profile.defaultActionId)
    }

    // A new user, who holds no coins, puts the stage jacket on and taps its price: the mall sends her to the coin page, and
    // nothing is bought.
    @Test
    fun aNewUserWithNoCoinsIsRefused() {
        signInNew(server, "+819055550002")
        val uid = AccountManager.currentUser!!.uid
        openTheDressUpPanel(uid)
        putTheStageJacketOn()
        face().mViewBinding.btnBuy.performClick()
        idleUntil(50) { false }
        assertEquals(GoldenCoinActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        assertEquals(0L, coins(uid))
        assertEquals(null, avatar(uid).getAsJsonObject("owned").getAsJsonArray(uid)?.takeIf { it.size() > 0 })
        signOut()
    }
}
