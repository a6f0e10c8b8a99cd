/*
 * Shows a once-per-day carriage marquee notification and a follow-up KTV guide bubble, using
 * timestamps kept in the "tip_record" prefs. checkShowCarriageView waits out tab switches through
 * one shared job, then calls getKtvTop10. That fetches a friend feed and hands the first room to
 * showCarriageMarquee, which posts the notification and stamps "device_show_christmas_carriage".
 * checkShowChristmasKtvView runs only after that stamp exists and while
 * ServerConfig.isWithinPeriodIfNew(1) is false. It stamps its own daily key and shows the guide
 * from createKtvGuideView for four seconds.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.text.format.DateUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.edit

import app.family.FamilyRepository2

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.notification.InnerNotificationManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchCoroutineOn
import com.telmezo.android.renvolix.utils.setGone

import image.loadStaticImageWithDefaults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Shared by all calls, so a newer tab check cancels a pending one and at most one delayed check is
 * waiting at a time.
 */
private var carriageJob: Job? = null

fun checkShowCarriageView(tabPosition: Int, activity: KaraBaseActivity?) {
    if (ClientConfigManager.xConfig.xmsCarriage == false) {
        return
    }
    // Cancelling and then waiting one second means that after rapid tab switches only the last
    // tab, held for a full second, is checked.
    carriageJob?.cancel()
    carriageJob = launchCoroutineOn {
        delay(1000)
        val lastShow = StoragePrefs
            .getPrefs("tip_record")
            .getLong("device_show_christmas_carriage", -1)
        // A missing record reads as -1, which is not today, so the first check on a device goes
        // on. Once the marquee has been shown today, every tab is skipped.
        if (DateUtils.isToday(lastShow)) return@launchCoroutineOn

        // When this is true, tabs 3 and 4 show at once and tab 2 follows a visit counter. Any
        // other tab falls through to the check below, which also ignores it.
        if (ServerConfig.isWithinPeriodIfNew(1)) {
            if (tabPosition == 4 || tabPosition == 3) {
                getKtvTop10(activity)
                return@launchCoroutineOn
            }
            if (tabPosition == 2) {
                // Song home tab: skip the first visit, show on the second one
                val home = StoragePrefs
                    .getPrefs("tip_record")
                    .getInt("device_enter_song_home", 0)
                if (home == 0) {
                    StoragePrefs
                        .getPrefs("tip_record")
                        .edit {
                            putInt("device_enter_song_home", 1)
                        }
                    return@launchCoroutineOn
                }
                // Counter trace: 0 becomes 1 with no show, and 1 becomes 2 with a show. At 2 or
                // more, this branch returns without showing.
                if (home == 1) {
                    StoragePrefs
                        .getPrefs("tip_record")
                        .edit {
                            putInt("device_enter_song_home", 2)
                        }
                    getKtvTop10(activity)
                    return@launchCoroutineOn
                }
                return@launchCoroutineOn
            }
        }

        // When the period check is false, tabs 2 to 4 show directly and the tab 2 visit counter is
        // neither read nor changed.
        if (tabPosition == 4 || tabPosition == 3 || tabPosition == 2) {
            getKtvTop10(activity)
        }
    }
}

fun checkShowChristmasKtvView(activity: MainActivity?, level: Int) {
    if (activity == null) return
    launchCoroutineOn {
        val lastShow = StoragePrefs
            .getPrefs("tip_record")
            .getLong("device_show_christmas_carriage", -1)
        // The guide appears only on devices where the marquee has been shown at least once.
        if (lastShow == -1L) return@launchCoroutineOn
        if (ServerConfig.isWithinPeriodIfNew(1)) return@launchCoroutineOn

        val lastShowGuide = StoragePrefs
            .getPrefs("tip_record")
            .getLong("device_show_christmas_carriage_ktv_guide", -1)
        if (DateUtils.isToday(lastShowGuide)) return@launchCoroutineOn

        // The stamp is written before the view is built, so the guide is tried at most once per
        // day, even if the stub cannot be found.
        StoragePrefs
            .getPrefs("tip_record")
            .edit {
                putLong("device_show_christmas_carriage_ktv_guide", System.currentTimeMillis())
            }
        // The view must be created and hidden on the main thread. delay suspends the coroutine
        // rather than blocking that thread.
        withContext(Dispatchers.Main) {
            val view = createKtvGuideView(activity, level)
            delay(4000)
            view?.setGone()
        }
    }
}

/**
 * Only the first room of a non-empty list is used. The error callback is empty, so a failed
 * request shows nothing, leaves the daily stamp unset and lets a later tab check retry.
 */
suspend fun getKtvTop10(activity: KaraBaseActivity?) {
    if (activity == null) return
    RxUtils.unwrapHttpResponse(
        FamilyRepository2().fetchFriendFeed(),
        {

            it.rooms?.run {
                if (isNotEmpty()) {
                    showCarriageMarquee(activity, firstOrNull())
                }
            }
        },
        {

        }
    )
}

fun showCarriageMarquee(activity: KaraBaseActivity?, roomInfo: RoomInfo?) {
    if (activity == null) return
    if (roomInfo == null) return
    // Stops a notification from being queued for an activity that is closing or gone.
    if (activity.isFinishing || activity.isDestroyed) return
    val title =
        CarriageResourceManager.getInstance().getText("GiftGame_Badboy_Valentine2022_ToastOpenApp")

    val path = CarriageResourceManager.getInstance()
        .getResourcePath("carriage_entrance_marquee_head")
    // The icon is either a file URI string or a drawable id, so it is typed Any. A null or blank
    // path falls back to the bundled drawable.
    val icon: Any =
        if (path?.isNotBlank() == true) "file://$path" else R.drawable.ic_christmas_header

    val badge = CarriageResourceManager.getInstance()
        .getResourcePath("carriage_entrance_marquee_tail")
    val badgeIcon: Any =
        if (badge?.isNotBlank() == true) "file://$badge" else R.drawable.ic_gift_fireworks


    InnerNotificationManager.insertInnerData(
        title,
        roomInfo.openUrl,
        InnerNotificationManager.PushType.WS,
        "mt_carriage",
        icon,
        badgeIcon,
        6000
    )
    // Stamped only after the notification is inserted. This blocks checkShowCarriageView for the
    // rest of the day and enables the KTV guide.
    StoragePrefs
        .getPrefs("tip_record")
        .edit {
            putLong("device_show_christmas_carriage", System.currentTimeMillis())
        }
}

fun createKtvGuideView(activity: MainActivity?, level: Int): View? {
    if (activity == null) return null

    // Returns null when the stub id is not found in the activity's current view hierarchy.
    val vs = activity.findViewById<ViewStub>(R.id.christmas_ktv_guide_view_stub) ?: return null
    val guidePanel = vs.inflate()

    val bg = guidePanel.findViewById<View>(R.id.bg)
    val avatar = guidePanel.findViewById<ImageView>(R.id.avatar)

    val title = guidePanel.findViewById<TextView>(R.id.title)
    // Levels map to three tiers, and the same tier picks the avatar below. For example, level 6
    // gives bg_ktv_guide_2 and bubble_head_2, while level 0 or 12 gives tier 3.
    bg.setBackgroundResource(
        when (level) {
            in 1..4 -> R.drawable.bg_ktv_guide_1
            in 5..8 -> R.drawable.bg_ktv_guide_2
            else -> R.drawable.bg_ktv_guide_3
        }
    )

    val resPath = when (level) {
        in 1..4 -> CarriageResourceManager.getInstance()
            .getResourcePath("carriage_entrance_bubble_head_1")
        in 5..8 -> CarriageResourceManager.getInstance()
            .getResourcePath("carriage_entrance_bubble_head_2")
        else -> CarriageResourceManager.getInstance()
            .getResourcePath("carriage_entrance_bubble_head_3")
    }
    avatar.loadStaticImageWithDefaults("file://$resPath")

    // The level is passed as a string argument for the text lookup.
    title.text = CarriageResourceManager.getInstance()
        .getText("GiftGame_Badboy_Valentine2022_Begin", level.toString())
    AppLog.logLabelEvent("christmas_ktv_guide", "${System.currentTimeMillis()}")
    return guidePanel
}
