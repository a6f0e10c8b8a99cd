/*
 * Keeps one app-wide list of the AI gift bottom sheets it opens, together with the user a gift is
 * meant for. Each show method builds a sheet, shows it through an XPopup builder and appends it to
 * popupList, so the last entry is the sheet opened most recently. close dismisses that last sheet,
 * and dismissAll dismisses every listed sheet and then empties the list. Most of the short methods
 * only forward to the show and dismiss methods under other names. The stored user is read only
 * when the user picker opens, to mark the current choice.
 */
package com.telmezo.android.renvolix.liveroom.aigift

import android.content.Context

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftUsersPopupWindow
import com.telmezo.android.renvolix.liveroom.aigift.bean.AigcGiftParam
import com.telmezo.android.renvolix.liveroom.aigift.sheets.AiGiftCreateBottomSheets
import com.telmezo.android.renvolix.liveroom.aigift.sheets.AiGiftHistoryBottomSheets
import com.telmezo.android.renvolix.liveroom.aigift.sheets.AiGiftInspirationFactorySheets
import com.telmezo.android.renvolix.liveroom.aigift.sheets.AiGiftSendBottomSheets
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel

import logging.Logger2

/**
 * The constructor is private, so the single instance is reached only through the companion.
 */
class AiGiftManager private constructor() {
    /**
     * Entries are kept in opening order, oldest first.
     */
    private val popupList = mutableListOf<BottomPopupView>()
    var user: User? = null

    /**
     * Returns the same list object as a read-only type, so it reflects later adds and clears.
     */
    val popups: List<BottomPopupView>
        get() = popupList

    /**
     * Does not dismiss the open sheets; it only forgets them and the user.
     */
    fun reset() {
        popupList.clear()
        user = null
    }

    companion object {
        /**
         * SYNCHRONIZED makes two threads that ask first share one manager instead of each building
         * its own.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AiGiftManager() }
        /**
         * Renames the Java getter so it does not clash with getInstance() declared below.
         */
        @get:JvmName("instanceValue")
        val instance: AiGiftManager by lazyInstance

        fun getInstance(): AiGiftManager = instance

        /** aigc_status of a gift that is made (the bag shows such a gift as ready). */
        const val PROCESSING_FINISHED_SUCCESS = 0

        /** aigc_status of a gift still being made; the files give no value, 1 is a placeholder. */
        const val PROCESSING_IN_PROGRESS = 1
    }

    // The names the sheets and gift tabs use for the calls below.
    fun getSheets(): MutableList<BottomPopupView> = popupList

    /**
     * Forwards to dismissAll, so the list is emptied as well.
     */
    fun closeAll() = dismissAll()

    /** Closes the sheet opened last; it leaves the list in its onDismiss. */
    fun close() {
        // With no sheet listed, lastOrNull gives null and nothing happens; the sheet is not
        // removed from the list here.
        popupList.lastOrNull()?.dismiss()
    }

    fun setCurrentUser(user: User?) {
        this.user = user
    }

    /**
     * Forwards to setCurrentUser; null clears the choice.
     */
    fun updateSendUser(user: User?) = setCurrentUser(user)

    fun openHistory(context: Context, giftViewModel: GiftViewModel? = null, refer: String? = null) =
        showHistorySheet(context, giftViewModel, refer)

    fun showSendUsers(context: Context, users: List<User>) = showGiftUsers(context, users)

    /** showGiftUsers under the name the send sheet calls (no user chosen yet / change user). */
    fun showSelectUser(context: Context, users: List<User>) = showGiftUsers(context, users)

    /**
     * The Int overload opens the inspiration sheet, and the four-argument overload opens the
     * create sheet.
     */
    fun show(context: Context, type: Int) = showInspirationSheet(context, type)

    fun show(context: Context, giftViewModel: GiftViewModel?, refer: String?, aigcRefer: String) =
        showCreateSheet(context, giftViewModel, refer, aigcRefer)

    fun openAigcGift(context: Context, giftViewModel: GiftViewModel?, aigcGiftParam: AigcGiftParam) =
        showSendSheet(context, giftViewModel, aigcGiftParam)

    /**
     * generateGift and openAigcGift both open the same send sheet.
     */
    fun generateGift(context: Context, giftViewModel: GiftViewModel?, aigcGiftParam: AigcGiftParam) =
        showSendSheet(context, giftViewModel, aigcGiftParam)

    /**
     * 一次性全部关闭
     */
    fun dismissAll() {
        // Dismisses each sheet first and then clears the list, so no sheet is forgotten while it
        // is still shown.
        popupList.forEach { it.dismiss() }
        popupList.clear()
    }

    /**
     * 弹出创建面板
     */
    fun showCreateSheet(
        context: Context,
        giftViewModel: GiftViewModel? = null,
        refer: String? = null,
        aigcRefer: String,
        animDuration: Int = 300
    ) {
        // Logs both refer values before the sheet is built.
        Logger2.withTag("AiGiftManager")
            .log("showAiGiftCreateBottomSheets---refer:$refer aigcRefer:$aigcRefer")
        // apply runs show() before add(), so the sheet is already on screen when it joins the
        // list.
        popupList.add(
            AiGiftCreateBottomSheets(context, giftViewModel, refer, aigcRefer).apply {
                // Only the animation length can be set by the caller here (300 by default); the
                // other builder options are fixed for this sheet.
                XPopup.Builder(context)
                    .k(true)
                    .animationDuration(animDuration)
                    .j(false)
                    .g(false)
                    .h(false)
                    .e(false)
                    .o(false)
                    .asCustom(this)
                    .show()
            }
        )
    }

    /**
     * 礼物历史
     */
    fun showHistorySheet(
        context: Context,
        giftViewModel: GiftViewModel? = null,
        refer: String? = null,
    ) {
        popupList.add(
            AiGiftHistoryBottomSheets(context, giftViewModel, refer).apply {
                // The history sheet passes false to k, where the create, inspiration, send and
                // user sheets pass true.
                XPopup.Builder(context)
                    .k(false)
                    .animationDuration(300)
                    .g(false)
                    .f(true)
                    .h(false)
                    .j(true)
                    .asCustom(this)
                    .show()
            }
        )
    }

    fun showInspirationSheet(
        context: Context,
        type: Int,
    ) {
        popupList.add(
            AiGiftInspirationFactorySheets(context, type).apply {
                XPopup.Builder(context)
                    .k(true)
                    .animationDuration(300)
                    .g(false)
                    .f(true)
                    .h(false)
                    .j(true)
                    .asCustom(this)
                    .show()
            }
        )
    }

    /**
     * 礼物发送
     */
    fun showSendSheet(
        context: Context,
        giftViewModel: GiftViewModel?,
        aigcGiftParam: AigcGiftParam,
    ) {
        popupList.add(
            AiGiftSendBottomSheets(context, giftViewModel, aigcGiftParam).apply {
                XPopup.Builder(context)
                    .k(true)
                    .animationDuration(300)
                    .g(false)
                    .f(true)
                    .h(false)
                    .j(true)
                    .asCustom(this)
                    .show()
            }
        )
    }

    fun showGiftUsers(context: Context, users: List<User>) {
        popupList.add(
            LiveRoomGiftUsersPopupWindow(users, context).apply {
                // When a user is stored, the picker marks that user's uid; otherwise nothing is
                // marked.
                user?.let { setSelectUid(it.uid) }
                // Uses a 200 animation, shorter than the 300 that the other sheets use.
                XPopup.Builder(context).k(true)
                    .animationDuration(200)
                    .f(true)
                    .h(false)
                    .j(false)
                    .asCustom(this)
                    .show()
            }
        )

    }

}
