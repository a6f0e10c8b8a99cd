package start

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.avatarself.fragment.AbsAvatarMenuFragment
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.avatar.fragment.AvatarEquipmentSettingFragment
import com.telmezo.android.renvolix.avatar.fragment.AvatarHomeFragment
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.section.billing.CoinCreditNewFragment
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.MineFragment
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.member.refactoring.NewVipMemberFragment
import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipMemberListAdapter
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// A walk of the start (README; not a test: it asserts nothing): coins, the avatar mall, gifts, membership and the game
// hub on the server stand-in, as a user taps through them from the app's start. Mika (whose wallet holds 1200 coins in
// the stand-in's data file) signs in on the phone pages, sees her balance on the coin page, buys a stage jacket in her
// avatar's dress-up panel and saves it (the server's own avatar then wears it), sends a rose from her gift rank page
// (as the page's script asks the app to) and sees her balance drop, sees the member products and gets the unpaid
// answer on buying, and opens the game hub with its entries; she signs out, and a new user with no coins is refused by
// the mall. A picture of each screen and each result line go to target/start/wallet/.
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-night")
class WalletWalk {

    companion object {
        private lateinit var walk: Walk

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            walk = Walk("wallet")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = walk.server.stop()
    }

    private val server get() = walk.server
    private fun <T> onMain(block: () -> T): T = walk.onMain(block)
    private fun waitFor(seconds: Int, done: () -> Boolean = { false }) = walk.waitFor(seconds, done)
    private fun log(line: String) = server.log(line)
    private fun coins(uid: String?) = server.store.section("wallet").getAsJsonObject("wallets").getAsJsonObject(uid ?: "")
        ?.get("coin_amount")?.asLong ?: 0L
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun wallet() {
        val main = walk.startApp() ?: return
        if (!walk.signIn(main, "9011110001", "Mika", "mika-pass")) return log("Mika is not signed in")
        val mine = onMain { main.supportFragmentManager.findFragmentByTag("mine") as MineFragment }
        waitFor(5)
        walk.picture(main, "1-mine-mika")
        balance(main, mine, "2-coin-page")
        avatar(main, mine, "mika", 200)
        gift(main, mine)
        balance(main, mine, "11-coin-page-after")
        membership(main, mine)
        games(main, mine)
        signOut(main, mine)
        if (!walk.signIn(main, "9055550009", "Rin")) return log("the new user is not signed in")
        waitFor(5)
        walk.picture(main, "17-mine-new-user")
        avatar(main, mine, "new-user", 200)
    }

    // the mine tab's coin entry: the coin page with the wallet's balance and the coin products; buying ends unpaid
    private fun balance(main: MainActivity, mine: MineFragment, name: String) {
        onMain { mine.mViewBinding.goldencoinEnterPanel.performClick() }
        val page = walk.opened(main, name) as? GoldenCoinActivity ?: return
        val credit = { page.supportFragmentManager.fragments.filterIsInstance<CoinCreditNewFragment>().firstOrNull() }
        val balance = { credit()?.mViewBinding?.goldencoinNumber?.text?.toString() }
        waitFor(20) { balance() == coins(AccountManager.currentUser?.uid).toString() && credit()?.billingAdapter?.list.orEmpty().isNotEmpty() }
        walk.picture(page, name)
        log("$name: the balance shows ${balance()} (the server's wallet: ${coins(AccountManager.currentUser?.uid)}), " +
            "${credit()?.billingAdapter?.list?.size ?: 0} product rows")
        onMain { page.finish() }
    }

    // the mine tab's top background: the avatar page; its dress-up panel, a straw hat put on, bought and saved
    private fun avatar(main: MainActivity, mine: MineFragment, who: String, price: Int) {
        val step = if (who == "mika") 3 else 18
        onMain { mine.mViewBinding.itemProfileTopBackground.performClick() }
        waitFor(3)
        val choice = onMain { ShadowDialog.getLatestDialog() as? AlertDialog } ?: return log("the top background asks nothing")
        onMain { choice.listView.performItemClick(choice.listView.getChildAt(1), 1, 1) }
        val page = walk.opened(main, "$step-avatar-$who") as? AvatarHomeActivity ?: return
        val home = onMain { page.supportFragmentManager.fragments.filterIsInstance<AvatarHomeFragment>().firstOrNull() }
            ?: return log("the avatar page holds no home")
        onMain { home.mViewBinding.btnMakeUp.performClick() }
        val panel = { home.childFragmentManager.fragments.filterIsInstance<AvatarEquipmentSettingFragment>().firstOrNull() }
        val face = { panel()?.mAvatarFaceFragment }
        val items = { face()?.view?.findViewById<RecyclerView>(R.id.rvAvatarStyle) }
        waitFor(20) { (items()?.childCount ?: 0) >= 2 }
        walk.picture(page, "${step + 1}-dress-up-$who")
        val cells = onMain { items()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
        log("the dress-up panel shows ${cells.size} items, prices " +
            onMain { cells.map { it.findViewById<TextView>(R.id.price).let { p -> if (p.isShown) p.text.toString() else "-" } } })
        if (cells.size < 2) return
        // the stage jacket (its price on its lock)
        onMain { cells[1].performClick() }
        val buy = { face()?.mViewBinding?.btnBuy }
        waitFor(20) { cells[1].findViewById<View>(R.id.selectMark).isShown }
        log("the stage jacket put on: the engine's stand-in wears ${onMain { homeCharacter(page) }}, the buy button " +
            if (buy()?.isShown == true) "shows" else "stays hidden")
        // the user looks at the shoes and back at the jackets: the panel's buttons follow the jacket worn
        val parts = { face()?.childFragmentManager?.fragments?.filterIsInstance<AbsAvatarMenuFragment>()?.firstOrNull()?.mViewBinding?.rvMenu }
        onMain { parts()?.getChildAt(1)?.performClick() }
        waitFor(2)
        onMain { parts()?.getChildAt(0)?.performClick() }
        waitFor(10) { buy()?.isShown == true }
        walk.picture(page, "${step + 2}-stage-jacket-$who")
        log("back at the jackets: the buy button ${if (buy()?.isShown == true) "shows \"${buy()?.text}\"" else "stays hidden"}")
        val before = coins(AccountManager.currentUser?.uid)
        ShadowToast.reset()
        onMain { buy()?.performClick() }
        waitFor(10) { coins(AccountManager.currentUser?.uid) != before || face()?.mViewBinding?.btnSave?.isShown == true }
        waitFor(3)
        val next = onMain { shadowOf(page).nextStartedActivity }
        log("buying it ($price coins): the server's wallet ${before} -> ${coins(AccountManager.currentUser?.uid)}" +
            (next?.component?.className?.let { ", the app opens ${it.substringAfterLast('.')}" } ?: "") +
            (ShadowToast.getTextOfLatestToast()?.let { ", the page says \"$it\"" } ?: ""))
        walk.picture(page, "${step + 3}-bought-$who")
        val save = { face()?.mViewBinding?.btnSave }
        if (save()?.isShown != true) return log("the save button stays hidden")
        onMain { save()?.performClick() }
        // the avatar's pictures are made first: the page waits 1.5 s on its clock for the camera
        waitFor(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val saved = { server.store.section("wallet").getAsJsonObject("avatar").getAsJsonObject("saved")
            .getAsJsonObject(AccountManager.currentUser?.uid ?: "") }
        waitFor(20) { saved() != null }
        walk.picture(page, "${step + 4}-saved-$who")
        log("saving: the server's avatar of ${AccountManager.currentUser?.uid} wears ${saved()?.get("selected")}")
        onMain { page.finish() }
    }

    // the packages that the avatar page's character wears, by slot (its avatar dictionary)
    private fun homeCharacter(page: AvatarHomeActivity) =
        ViewModelProvider(page)[AvatarHomeViewModel::class.java].mCharacterHelper?.avatarDict?.optJSONObject("package")

    // the mine tab's gift rank page; its page script asks the app for the gift panel to a user of its list (100002)
    private fun gift(main: MainActivity, mine: MineFragment) {
        onMain { mine.mViewBinding.itemProfileGiftLayout.performClick() }
        val page = walk.opened(main, "8-gift-rank") as? GiftRankActivity ?: return
        onMain { page.showGiftFragment("100002", null) }
        val panel = { page.supportFragmentManager.fragments.filterIsInstance<LiveRoomGiftFragment>().firstOrNull() }
        val gifts = { panel()?.view?.findViewById<RecyclerView>(R.id.gift_rv) }
        waitFor(20) { (gifts()?.childCount ?: 0) > 0 }
        waitFor(2)
        // the panel is a dialog: its own window, over the page
        val window = { panel()?.dialog?.window?.decorView ?: page.window.decorView }
        walk.picture(window(), "9-gift-panel")
        val cells = onMain { gifts()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty() }
        log("the gift panel lists " + onMain { cells.map { "${it.findViewById<TextView>(R.id.tv_title).text} ${it.findViewById<TextView>(R.id.tv_gold).text}" } })
        if (cells.isEmpty()) return
        val uid = AccountManager.currentUser?.uid
        val before = coins(uid)
        onMain { cells[0].performClick() }
        onMain { panel()?.mViewBinding?.sendGift?.performClick() }
        waitFor(10) { coins(uid) != before && AccountManager.instance.walletLiveData.value?.coinAmount == coins(uid) }
        walk.picture(window(), "10-gift-sent")
        log("a rose sent: the server's wallet $before -> ${coins(uid)}, the app's balance ${AccountManager.instance.walletLiveData.value?.coinAmount}")
        onMain { page.finish() }
    }

    // the mine tab's member entry: the member page's products; buying ends at the billing stand-in, unpaid
    private fun membership(main: MainActivity, mine: MineFragment) {
        onMain { mine.mViewBinding.vipEnterPanel.performClick() }
        val page = walk.opened(main, "12-member-page") as? VipMemberActivity ?: return
        val member = onMain { page.supportFragmentManager.fragments.filterIsInstance<NewVipMemberFragment>().firstOrNull() } ?: return
        val rows = member.mViewBinding.rvMember
        val recharge = {
            (rows.adapter as? VipMemberListAdapter)?.data
                ?.indexOfFirst { it.itemType == 12 }?.takeIf { it >= 0 }?.let { rows.scrollToPosition(it) }
            rows.findViewById<RecyclerView>(R.id.rechargeListRecView)
        }
        waitFor(20) { (recharge()?.adapter?.itemCount ?: 0) > 0 }
        walk.picture(page, "13-member-products")
        val list = onMain { recharge()?.let { texts(it) }.orEmpty() }
        log("the member page offers ${onMain { recharge()?.adapter?.itemCount ?: 0 }} products: $list")
        ShadowToast.reset()
        onMain { rows.findViewById<View>(R.id.btn_become)?.performClick() }
        waitFor(10) { ShadowToast.getTextOfLatestToast() != null }
        walk.picture(page, "14-member-buy")
        log("buying membership: the page says \"${ShadowToast.getTextOfLatestToast()}\", a member: ${AccountManager.isMember()}")
        onMain { page.finish() }
    }

    // the mine tab's game entry: the hub with its games and headline
    private fun games(main: MainActivity, mine: MineFragment) {
        onMain { mine.mViewBinding.itemProfileGame.performClick() }
        val hub = walk.opened(main, "15-game-hub") as? GameActivity ?: return
        val panel = { hub.supportFragmentManager.fragments.filterIsInstance<GameDialogFragment>().firstOrNull() }
        waitFor(20) { (panel()?.mViewBinding?.gameRecycler?.childCount ?: 0) > 0 }
        walk.picture(hub, "15-game-hub")
        val games = onMain { panel()?.mViewBinding?.gameRecycler?.let { r -> (0 until r.childCount)
            .mapNotNull { r.getChildAt(it).findViewById<TextView>(R.id.game_holder_tv)?.text?.toString() } }.orEmpty() }
        log("the game hub lists $games; the headline: " +
            onMain { panel()?.mViewBinding?.headLineSetView?.findViewById<TextView>(R.id.content)?.text })
        onMain { hub.finish() }
    }

    // the settings' sign-out, as AppStart does
    private fun signOut(main: MainActivity, mine: MineFragment) {
        onMain { mine.mViewBinding.itemProfileSettingLayout.performClick() }
        val settings = walk.opened(main, "16-settings") as? SettingActivity ?: return
        onMain { settings.mViewBinding.settingLogout.performClick() }
        waitFor(3)
        onMain { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitFor(10) { !AccountManager.isLoggedIn() }
        log("signed out: ${!AccountManager.isLoggedIn()}")
        onMain { settings.finish() }
    }
}
