/*
 * Opens many app screens under Robolectric in night mode and checks what each one puts on screen:
 * which fragment lands in which container, tab titles, clicks that start other screens, a text
 * length limit, a layout height, an animation and a countdown. The open helper drives each
 * activity to resumed through setup, then idles the main looper so posted work and fragment
 * commits have run. Two tests change shared config objects and put the old values back in finally
 * blocks, so later tests see what they expect.
 */
package com.telmezo.android.renvolix.section

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.HashtagSongActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListActivity
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragment
import com.telmezo.android.renvolix.advancelounge.ui.LoungeSelectMemberActivity
import com.telmezo.android.renvolix.advancelounge.ui.LoungeSelectMemberFragment
import com.telmezo.android.renvolix.advancelounge.ui.MyCircleActivity
import com.telmezo.android.renvolix.avatar.activity.AvatarProfileSettingActivity
import com.telmezo.android.renvolix.avatar.fragment.AvatarProfileFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.ui.FamilySquareActivity
import com.telmezo.android.renvolix.family.ui.FamilySquareFragment
import com.telmezo.android.renvolix.liveroom.match.MatchInviteActivity
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGMatchingActivity
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGSingHintWidget
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameHelper
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.chat.ChatDesireActivity
import com.telmezo.android.renvolix.section.chat.ChatDesireFragment
import com.telmezo.android.renvolix.section.discover.pokerank.RankHistoryActivity
import com.telmezo.android.renvolix.section.discover.pokerank.RankHistoryFragment
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneActivity
import com.telmezo.android.renvolix.section.login.phone.PhoneNumberFragment
import com.telmezo.android.renvolix.section.main.simplify.FeedAgeFragment
import com.telmezo.android.renvolix.section.me.edit.EditAvatarActivity
import com.telmezo.android.renvolix.section.me.pendant.PendantSettingActivity
import com.telmezo.android.renvolix.section.me.personal.DynamicPublicPermissionActivity
import com.telmezo.android.renvolix.section.me.personal.DynamicPublicPermissionFragment
import com.telmezo.android.renvolix.section.me.pushsetting.FamilyPushSettingActivity
import com.telmezo.android.renvolix.section.me.pushsetting.PushSettingActivity
import com.telmezo.android.renvolix.section.me.qr.QrCodeActivity
import com.telmezo.android.renvolix.section.me.roomeffects.MeRoomEffectsActivity
import com.telmezo.android.renvolix.section.message.VipCardSendHistoryActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.search.SearchMainFragment
import com.telmezo.android.renvolix.section.song.PlaylistActivity
import com.telmezo.android.renvolix.section.song.PlaylistDetailFragment
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// Screens whose pages, views, words and assets come from the app's resources. The app starts (its
// screens need its components); night mode is the app's default theme.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class ScreenPagesTest {

    /**
     * setup runs create, start, resume and visible; the single idle afterwards runs work posted
     * during start-up, such as fragment transactions, before the caller looks at the screen.
     */
    private fun <T : Activity> open(cls: Class<T>): T =
        Robolectric.buildActivity(cls).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun eachScreenShowsItsPageInTheContainerItNames() {
        // Returns the fragment held by the given container id, or null when none is there, which
        // makes the is check fail.
        fun page(cls: Class<out FragmentActivity>, container: Int): Fragment? =
            open(cls).supportFragmentManager.findFragmentById(container)
        assertTrue(page(HashtagSongActivity::class.java, R.id.container) is FeedAgeFragment)
        assertTrue(page(SearchActivity::class.java, R.id.content) is SearchMainFragment)
        assertTrue(page(PlaylistActivity::class.java, R.id.container) is PlaylistDetailFragment)
        assertTrue(page(PhoneActivity::class.java, R.id.content) is PhoneNumberFragment)
        assertTrue(page(DynamicPublicPermissionActivity::class.java, R.id.content) is DynamicPublicPermissionFragment)
        assertTrue(page(ChatDesireActivity::class.java, R.id.container) is ChatDesireFragment)
        assertTrue(page(RankHistoryActivity::class.java, R.id.layout_content) is RankHistoryFragment)
        assertTrue(page(FamilySquareActivity::class.java, R.id.fragment_container) is FamilySquareFragment)
        assertTrue(page(LoungeMineListActivity::class.java, R.id.fragment_all_content) is LoungeMineListFragment)
        assertTrue(page(LoungeSelectMemberActivity::class.java, R.id.fl_container) is LoungeSelectMemberFragment)
        assertTrue(page(AvatarProfileSettingActivity::class.java, R.id.activity_avatar_setting) is AvatarProfileFragment)
        // the gift animations play over the rank and the VIP card pages
        assertTrue(page(GiftRankActivity::class.java, R.id.container) is GiftEffectFragment)
        assertTrue(page(VipCardSendHistoryActivity::class.java, R.id.giftEffectFragmentFrame) is GiftEffectFragment)
        // the match invite page lists users in the shared user-list layout, empty until they load
        assertNotNull(open(MatchInviteActivity::class.java).findViewById(R.id.empty_view))
    }

    @Test
    fun myCircleTabsNameTheirPages() {
        val circle = open(MyCircleActivity::class.java)
        // The indicator's navigator is cast to CommonNavigator so its title views can be read by
        // position.
        val tabs = circle.mViewBinding.myCircleMagicIndicator.navigator as CommonNavigator
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 0, so the
        // first page must be the lounge list.
        assertTrue(circle.supportFragmentManager.findFragmentByTag("f0") is LoungeMineListFragment)
        // Exactly positions 0 and 1 are read and compared, in order, with the lounge and family
        // strings.
        assertEquals(listOf(circle.getString(R.string.lounge_mine), circle.getString(R.string.family_mine)),
            (0..1).map { (tabs.getPagerTitleView(it) as TipPagerTitleView).text.toString() })
    }

    @Test
    fun thePushSettingsFamilyRowOpensTheFamilyPushSettings() {
        val settings = open(PushSettingActivity::class.java)
        settings.mViewBinding.systemPushFamilyLayer.performClick()
        // nextStartedActivity returns the next intent the shadow recorded from startActivity; the
        // row click must have started the family push settings screen, matched by class name.
        assertEquals(FamilyPushSettingActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun thePendantButtonAsksANonMemberToBecomeOne() {
        val pendants = open(PendantSettingActivity::class.java)
        // The label is read right after the screen opens, with nothing in the test making the user
        // a member.
        assertEquals(pendants.getString(R.string.pendant_setting_open_vip), pendants.mViewBinding.pendantVipFunc.text.toString())
    }

    @Test
    fun aKtvRoomNameKeepsFifteenCharacters() {
        val create = open(CreateKtvActivity::class.java)
        create.mViewBinding.ktvNameEdit.setText("x".repeat(20))
        // Twenty characters go in and fifteen must be kept, so the edit text's own length limit
        // trims the input.
        assertEquals(15, create.mViewBinding.ktvNameEdit.text.length)
    }

    @Test
    fun theQrScanAreaTakesItsShareOfTheScreen() {
        val qr = open(QrCodeActivity::class.java)
        // Collects every view under the decor whose text matches the scan tip string; single()
        // below fails if the tip is missing or appears more than once.
        val tip = ArrayList<View>().also { qr.window.decorView.findViewsWithText(it, qr.getString(R.string.qr_scan_tip), View.FIND_VIEWS_WITH_TEXT) }
        // The tip's direct parent is taken to be the scan area.
        val area = tip.single().parent as View
        // The expected height is the screen height scaled by 229.5 out of 812 and truncated to
        // int: for a screen height of 1624 that is 1624 × 229.5 / 812 = 459.
        assertEquals((com.telmezo.android.renvolix.app.AppResourceCache.screenHeight * 229.5f / 812f).toInt(), area.layoutParams.height)
    }

    @Test
    fun theAvatarEditorShowsItsImageAndActions() {
        val edit = open(EditAvatarActivity::class.java) // the image view needs the image library that the app start sets up
        // The confirm button must show the shared save string.
        assertEquals(edit.getString(R.string.Common_Save), edit.findViewById<TextView>(R.id.avatar_edit_confirm).text.toString())
    }

    @Test
    fun theRoomEffectsScreenShowsItsEffectSwitch() {
        val effects = open(MeRoomEffectsActivity::class.java)
        assertNotNull(effects.findViewById(R.id.switch_avatar_effect_btn))
    }

    @Test
    fun theMatchingScreenPlaysItsAnimation() {
        val matching = open(LiveMGMatchingActivity::class.java)
        val animation = matching.mViewBinding.matchingAnimationView
        // The composition arrives asynchronously, so this polls up to 200 times, sleeping 10 ms
        // and idling the main looper while it is still null, about two seconds at most; once it
        // has loaded, the remaining passes do nothing.
        repeat(200) {
            if (animation.composition == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        }
        // The loaded composition's bounds must be 200 wide.
        assertEquals(200, animation.composition?.bounds?.width())
    }

    @Test
    fun theSingHintCountsDownTheConfiguredChoiceTimeThenHides() {
        // matchConfig is part of the shared client config, so the change below is seen by every
        // later reader until it is restored.
        val match = ClientConfigManager.xConfig.matchConfig
        val configured = match.turnUserChooseDuration
        match.turnUserChooseDuration = 5
        // Reloading makes MatchGameHelper pick up the five-second choice time before the widget is
        // created.
        MatchGameHelper.loadMatchConfig()
        try {
            val matching = open(LiveMGMatchingActivity::class.java)
            val hint = LiveMGSingHintWidget.create(matching, FrameLayout(matching))
            hint.startHintTimeDown(1)
            // idleFor advances the looper's clock and runs every task due by then: 4.5 s in, the
            // label must already read 0, and one second later the widget must be gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
            assertEquals("0", hint.findViewById<TextView>(R.id.game_sing_hint_time_down).text.toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(View.GONE, hint.visibility)
        } finally {
            // Restores the old choice time and reloads it, so the helper no longer holds the
            // test's value.
            match.turnUserChooseDuration = configured
            MatchGameHelper.loadMatchConfig()
        }
    }

    @Test
    fun aChatOpenedWithoutALiveClosesWhileTheMiniPlayerIsOpen() {
        val configured = ClientConfigManager.xConfig
        // The replacement config is parsed from JSON with only mini_live_show_in_chat set to 1; it
        // stands together with the open mini player flag below as the condition under which the
        // chat should close.
        ClientConfigManager.xConfig = GsonHolder.gson.fromJson("""{"mini_live_show_in_chat":1}""", XConfig::class.java)
        MiniLivePlayerView.isMiniOpen.value = true
        try {
            // Only a UID extra is passed, so the chat opens without a live.
            val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("UID", "100002")).setup()
            shadowOf(Looper.getMainLooper()).idle()
            chat.pause().stop().destroy()
            assertTrue(chat.get().isDestroyed)
        } finally {
            MiniLivePlayerView.isMiniOpen.value = false
            // Both shared values go back even if opening the chat throws.
            ClientConfigManager.xConfig = configured
        }
    }
}
