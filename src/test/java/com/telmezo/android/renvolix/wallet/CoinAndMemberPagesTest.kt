package com.telmezo.android.renvolix.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.section.billing.CoinCreditNewFragment
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.member.refactoring.NewVipMemberFragment
import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipMemberListAdapter
import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipRechargeAdapter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer

// The app starts (App) on the server stand-in. A user whose wallet holds coins (the data file's) sees the balance and
// the coin products, then the member products and state; buying either ends at Play's stand-in, unpaid, and each
// page says so as its code does. The wallet and the member state stay as they were.
// It runs in the sandbox of the job tests on the stand-in (its graphics mode sets it apart), as in a fresh process:
// after the tests of single parts in the first sandbox the coin page's products never arrive.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinAndMemberPagesTest {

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

    private fun coins(uid: String) = server.store.section("wallet").getAsJsonObject("wallets").getAsJsonObject(uid).get("coin_amount").asLong

    @Test
    fun theCoinAndMemberPagesListTheProductsAndBuyingEndsUnpaid() {
        signIn(MIKA_PHONE, MIKA_PASSWORD)
        val coinPage = Robolectric.buildActivity(GoldenCoinActivity::class.java).setup().get()
        val credit = { coinPage.supportFragmentManager.fragments.filterIsInstance<CoinCreditNewFragment>().firstOrNull() }
        val products = { credit()?.billingAdapter?.list.orEmpty().mapNotNull { (it.data as? Consumable)?.productId } }
        idleUntil(1000) { products().isNotEmpty() && credit()?.mViewBinding?.goldencoinNumber?.text.toString() == "1200" }
        assertEquals("1200", credit()!!.mViewBinding.goldencoinNumber.text.toString())
        assertEquals(listOf("coins_60", "coins_300", "coins_1000"), products())

        // Play never described the product: the page tells the user that its billing data could not load
        credit()!!.mViewBinding.btnPay.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialogTexts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(true, dialogTexts.contains(RuntimeEnvironment.getApplication().getString(R.string.init_data_failed)))
        assertEquals(1200L, coins("100001"))

        val memberPage = Robolectric.buildActivity(VipMemberActivity::class.java).setup().get()
        val member = memberPage.supportFragmentManager.fragments.filterIsInstance<NewVipMemberFragment>().single()
        // the recharge row stands below the member's other rows: the list is scrolled to it, as a user does
        val rows = member.mViewBinding.rvMember
        val recharge = {
            (rows.adapter as VipMemberListAdapter).data.indexOfFirst { it.itemType == 12 }.takeIf { it >= 0 }?.let { rows.scrollToPosition(it) }
            rows.findViewById<RecyclerView>(R.id.rechargeListRecView)
        }
        idleUntil { (recharge()?.adapter?.itemCount ?: 0) > 0 }
        val offered = (recharge()!!.adapter as VipRechargeAdapter).data.map(BillingProduct::id)
        assertEquals(listOf("1month", "3month", "1year"), offered)
        rows.scrollToPosition(0)
        idleUntil { rows.findViewById<TextView>(R.id.headerDescTv) != null }
        assertEquals("Not a member", rows.findViewById<TextView>(R.id.headerDescTv).text.toString())

        idleUntil { recharge() != null }
        rows.findViewById<View>(R.id.btn_become).performClick()
        val refused = RuntimeEnvironment.getApplication().getString(R.string.toast_buy_product_error)
        idleUntil { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.isMember())
        signOut()
    }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
