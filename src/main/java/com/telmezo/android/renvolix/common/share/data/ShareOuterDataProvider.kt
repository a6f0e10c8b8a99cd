/*
 * Builds the rows of a share panel: fixed platform targets, plus per-user action rows such as
 * blacklist, family, medal and report, whose clickOuterData runs the action. The platform rows are
 * lazy singletons, so every list returned shares the same objects and their mutable lastShareTime
 * and lastUse fields. createShareList loads those fields from rankPrefs and sorts newest first.
 * markShared, called directly or through selectPlatform, writes them back in memory and to the
 * same keys, so the next list puts the platform just used at the top.
 */
package com.telmezo.android.renvolix.common.share.data

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.family.dialog.FamilyManagerAddDialog
import com.telmezo.android.renvolix.family.dialog.FamilyManagerRemoveDialog
import com.telmezo.android.renvolix.family.dialog.FamilyMemberRemoveDialog
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.medal.MedalListActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.showBlockUserDialogWithDefaults

object ShareOuterDataProvider {

val lineItem by lazy {
    // The sixth argument is the fallback lastShareTime used when nothing is stored; the values 5
    // down to 1 keep line, twitter, facebook, youtube, instagram in that order until a real
    // millisecond timestamp, far larger, is saved.
    ShareOuterData(
            R.string.share_out_title_line,
            R.drawable.ic_line,
            4,
            "line",
            null,
            5
    )
}
val twitterItem by lazy {
    ShareOuterData(
            R.string.share_out_title_twitter,
            R.drawable.ic_share_twitter,
            2,
            "twitter",
            null,
            4
    )
}
val facebookItem by lazy {
    ShareOuterData(
            R.string.share_out_title_facebook,
            R.drawable.ic_share_facebook,
            1,
            "facebook",
            null,
            3
    )
}
val youtubeItem by lazy {
    ShareOuterData(
            R.string.share_out_title_youtube,
            R.drawable.ic_share_youtube,
            9,
            "youtube",
            null,
            2
    )
}
val instagramItem by lazy {
    ShareOuterData(
            R.string.share_out_title_instagram,
            R.drawable.ic_share_instagram,
            8,
            "instagram",
            null,
            1
    )
}
/**
 * No fallback time and no case in platformItem or markShared, so link's share time is never
 * stored; buildShareList appends it after sorting, which keeps it last.
 */
val linkItem by lazy {
    ShareOuterData(
            R.string.share_out_title_link,
            R.drawable.ic_share_link,
            7,
            "link"
    )
}
/**
 * Long.MAX_VALUE makes forward sort ahead of any stored timestamp, and createShareList resets it
 * to this value on every build.
 */
val forwardItem by lazy {
    ShareOuterData(
            R.string.share_out_title_forward,
            R.drawable.ic_share_forward,
            12,
            "forward",
            null,
            Long.MAX_VALUE
    )
}

fun buildShareList(isMV: Boolean, needForward: Boolean = false): MutableList<ShareOuterData> {
    val shareList = createShareList(isMV, needForward)
    shareList.add(linkItem)
    return shareList
}

fun createShareList(isMV: Boolean, needForward: Boolean = false): MutableList<ShareOuterData> {
    val shareList: MutableList<ShareOuterData> = mutableListOf()
    if (needForward) {
        shareList.add(forwardItem)
    }
    shareList.apply {
        add(lineItem)
        add(twitterItem)
        add(facebookItem)
        // YouTube and Instagram appear only for MV content and only while ShareManager reports
        // them enabled.
        if (isMV && ShareManager.isYoutubeEnabled()) {
            add(youtubeItem)
        }
        if (isMV && ShareManager.isInstagramEnabled()) {
            add(instagramItem)
        }
    }
    // Name saved by markShared; null when nothing has been shared yet, which leaves every lastUse
    // false.
    val lastShareName = StoragePrefs.rankPrefs.getString("rank_share_out_data_last_use", null)
    shareList.forEach {
        it.lastUse = lastShareName == it.platName
        if (it.platform == 12) {
            it.lastShareTime = Long.MAX_VALUE
        } else {
            // The default is the item's in-memory time, so with no stored key the constant
            // fallback, or a time set earlier in this process, is kept. Example: twitter stored at
            // time T greater than 5, with line and facebook unstored at 5 and 3, sorts as twitter,
            // line, facebook.
            it.lastShareTime = StoragePrefs.rankPrefs.getLong("rank_share_out_data_" + it.platName, it.lastShareTime)
        }
    }
    // compareTo puts the larger lastShareTime first and never reports equality, so forward leads
    // whenever it is present.
    shareList.sort()
    return shareList
}

/**
 * Returns one toggle row: cancel if the user is already blacklisted, otherwise blacklist; both
 * open the same block dialog and differ only in label, icon and event names.
 */
fun getBlacklistItem(context: Activity, shareUser: User) =
        if (shareUser.isInBlackList) {
            ShareOuterData(R.string.share_out_title_blacklist_cancel, R.drawable.ic_share_black_list_cancel, clickOuterData = {
                context.showBlockUserDialogWithDefaults(
                        user = shareUser,
                        refer = "share",
                        event = "click_blacklist_remove_success"
                )
                UmengLogger.logEvent("share", "click_blacklist_remove")
            })
        } else {
            ShareOuterData(R.string.share_out_title_blacklist, R.drawable.ic_share_black_list, clickOuterData = {
                context.showBlockUserDialogWithDefaults(
                        user = shareUser,
                        refer = "share",
                        event = "click_blacklist_success"
                )
                UmengLogger.logEvent("share", "click_blacklist")
            })
        }

fun getFamilyItems(context: Activity, familyRelation: FamilyRelation?, shareUser: User?): MutableList<ShareOuterData> {
    val shareList: MutableList<ShareOuterData> = mutableListOf()
    val inBlackList = shareUser?.isInBlackList == true
    // The first condition reduces to cellType 0 or blacklisted, so a blacklisted user gets only
    // the invite row whatever the cellType; a user who is not blacklisted, with a null relation or
    // any other cellType, gets an empty list.
    when {
        (familyRelation?.cellType == 0 && !inBlackList) ||
                inBlackList -> {
            shareList.add(ShareOuterData(
                    R.string.share_out_title_invite, R.drawable.ic_family_share_invite,
                    clickOuterData = {
                        if (context is ProfileActivity) {
                            UmengLogger.logEvent("profile", "more_family_invite")
                        }
                        shareUser?.uid?.let { (context as? ProfileActivity)?.viewModel?.inviteJoinFamily(it) }
                    }))
        }
        // cellType 1 offers remove and make-manager; cellType 10 below offers remove and
        // cancel-manager.
        familyRelation?.cellType == 1 && !inBlackList -> {
            shareList.add(ShareOuterData(
                    R.string.share_out_title_remove, R.drawable.ic_family_share_remove,
                    clickOuterData = {
                        if (context is ProfileActivity) {
                            UmengLogger.logEvent("profile", "more_family_remove")
                        }
                        FamilyMemberRemoveDialog(context, shareUser).show()
                    }))
            shareList.add(ShareOuterData(
                    R.string.share_out_title_manager, R.drawable.ic_family_share_set_manager,
                    clickOuterData = {
                        if (context is ProfileActivity) {
                            UmengLogger.logEvent("profile", "more_family_manager")
                        }
                        FamilyManagerAddDialog(context, shareUser).show()
                    }))
        }
        familyRelation?.cellType == 10 && !inBlackList -> {
            shareList.add(ShareOuterData(
                    R.string.share_out_title_remove, R.drawable.ic_family_share_remove,
                    clickOuterData = {
                        if (context is ProfileActivity) {
                            UmengLogger.logEvent("profile", "more_family_remove")
                        }
                        FamilyMemberRemoveDialog(context, shareUser).show()
                    }))
            shareList.add(ShareOuterData(
                    R.string.share_out_title_manager_cancel, R.drawable.ic_family_share_cancel_manager,
                    clickOuterData = {
                        if (context is ProfileActivity) {
                            UmengLogger.logEvent("profile", "more_family_manager_cancel")
                        }
                        FamilyManagerRemoveDialog(context, shareUser).show()
                    }))
        }
    }
    return shareList
}

fun getMedalItem(context: Activity, user: User) = ShareOuterData(
        R.string.share_out_title_medal, R.drawable.ic_share_medal,
        clickOuterData = {
            MedalListActivity.start(context, user.uid)
            UmengLogger.logEvent("profile", "click_list")
            UmengLogger.logEvent("profile", "badge_click")
        })

// Maps a share platform code to its share item
private fun platformItem(platform: Int) = when (platform) {
    // Link (7) has no case, so it maps to null like any unknown code.
    4 -> lineItem
    1 -> facebookItem
    2 -> twitterItem
    12 -> forwardItem
    8 -> instagramItem
    9 -> youtubeItem
    else -> null
}

/**
 * Only builds the row; the feedback dialog is created and shown on each click, with
 * click_report_success passed as its success event.
 */
fun getReportItem(context: Context, reportType: Int, sourceId: Long?, event: String, refer: String, sourceUid: String?, extra: String? = ""): ShareOuterData {
    val item = ShareOuterData(
            R.string.share_out_title_report, R.drawable.ic_share_report,
            clickOuterData = {
                FeedbackDialog(context, reportType, sourceId, sourceUid, refer, event, "click_report_success", extra).show()
            })
    return item
}

fun selectPlatform(platform: Int) {
    // Clears lastUse on every platform singleton except link before marking the chosen one; an
    // unmapped code leaves them all cleared and saves nothing.
    forwardItem.lastUse = false
    lineItem.lastUse = false
    twitterItem.lastUse = false
    facebookItem.lastUse = false
    youtubeItem.lastUse = false
    instagramItem.lastUse = false
    platformItem(platform)?.let { markShared(it) }
}

fun markShared(data: ShareOuterData) {
    when (data) {
        // Matches only the six platform singletons; any other row, including link and the action
        // rows, is ignored.
        forwardItem, lineItem, twitterItem, facebookItem, youtubeItem, instagramItem -> {
            data.apply {
                lastUse = true
                lastShareTime = System.currentTimeMillis()
            }.let {
                // The platform's time and the last-used name are both written so that
                // createShareList can restore the sort order and the lastUse mark on the next
                // build.
                StoragePrefs.rankPrefs.edit { putLong("rank_share_out_data_" + it.platName, it.lastShareTime) }
                StoragePrefs.rankPrefs.edit { putString("rank_share_out_data_last_use", it.platName) }
            }
        }
        else -> {
        }
    }
}
}
