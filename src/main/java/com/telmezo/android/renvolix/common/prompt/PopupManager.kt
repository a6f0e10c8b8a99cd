/*
 * Keeps the popup state fetched from the server and decides which prompt activity or dialog to
 * show at launch. requestSinglePopup fetches the "prompt" list and replaces the single popup, VIP
 * trial, game redirect, lounge level and common popup list, then tries a common popup for an empty
 * tab and signals observers. requestVipTrail refreshes only vipTrail. showCommonPopup picks a
 * popup for a tab and remembers that tab so showPendingCommonPopup can try it again later.
 * reportPopupShown sets hasShow on matching entries, which keeps common popups and the lounge
 * level tip from being chosen again.
 */
package com.telmezo.android.renvolix.common.prompt

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.advancelounge.ui.dialog.LoungeLevelTipDialog
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.manager.dialog.LaunchAlertManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CommonPopupData
import com.telmezo.android.renvolix.data.bean.CommonPopupList
import com.telmezo.android.renvolix.data.bean.GameRedirect
import com.telmezo.android.renvolix.data.bean.LiveWsCommonDialogBean
import com.telmezo.android.renvolix.data.bean.SinglePopupData
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.main.dialog.KaraCommonPromptActivity
import com.telmezo.android.renvolix.section.member.vipreturn.VipReturnLoginDialog
import com.telmezo.android.renvolix.section.song.launchguide.LaunchSongGuideDialog
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

object PopupManager {
    /** The object itself, for the callers that write PopupManager.instance. */
    @get:JvmName("instanceOf")
    val instance: PopupManager
        get() = this

    fun getInstance(): PopupManager = this


    /**
     * Filled by requestSinglePopup and cleared by showSinglePopupDialog only when its popId maps
     * to a dialog; an unrecognised popId stays stored.
     */
    private var singlePopup: SinglePopupData? = null
    var vipTrail: CommonPopupData? = null

    /**
     * The JVM name avoids a clash with the setter generated for the vipTrail property, which has
     * the same signature.
     */
    @JvmName("setVipTrailOf")
    fun setVipTrail(data: CommonPopupData?) {
        vipTrail = data
    }

    var gameRedirect: GameRedirect? = null
    var loungeLevel: LiveWsCommonDialogBean? = null
    /**
     * Emptied and refilled on each successful prompt fetch, so it holds only the latest response;
     * entries are changed in place through hasShow.
     */
    val commonPopups: MutableList<CommonPopupData> by lazy { mutableListOf<CommonPopupData>() }
    /**
     * Works only as a signal: requestSinglePopup posts null after each successful fetch, so
     * observers get no data through it.
     */
    val popLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    // Tab of the last common popup that was shown, used to retry on that tab later
    private var lastTab: String? = null

    /**
     * Calls show before starting the prompt activity and dismiss when nothing is shown. Example:
     * with pops A (include ["all"]) and B (include ["home"]), tab "home" picks B, the later match,
     * and tab "mine" picks A.
     */
    fun showCommonPopup(
        ctx: Context,
        tab: String,
        show: (() -> Unit)? = null,
        dismiss: (() -> Unit)? = null
    ) {
        // The last unshown popup that targets this tab (or all tabs) wins
        val popData = commonPopups.lastOrNull {
            // A popup with a null include list never matches, even on an empty tab.
            !it.hasShow && it.include?.any { include ->
                include == "all" || include == tab
            } == true
        }
        val popId = popData?.popId

        // A blank popId counts as no popup.
        if (popId == null || popId.isBlank()) {
            // On the "song_ktv" tab only, the lounge level tip is the fallback; the method returns
            // early only when the tip dialog reports that it was shown.
            if (tab == "song_ktv" && showLoungeLevelTip(ctx, { show?.invoke() }, { dismiss?.invoke() })) {
                return
            }
            dismiss?.invoke()
        } else {
            popData?.popId?.let { id ->
                show?.invoke()
                // Starting the activity does not set hasShow; until reportPopupShown is called
                // with this id, the same popup can be picked again.
                KaraCommonPromptActivity.start(ctx, id)
                lastTab = tab
            }
        }
    }

    /**
     * Uses the application context and the last tab that showed a popup; lastTab is never cleared,
     * so each call retries that tab. With no such tab, it only dismisses the lounge level hint
     * node.
     */
    fun showPendingCommonPopup() {
        lastTab?.let {
            showCommonPopup(App.instance, it, {

            }, {
                LaunchAlertManager.instance?.loungeLevelHintNode?.dismiss()
            })
        } ?: LaunchAlertManager.instance?.loungeLevelHintNode?.dismiss()
    }

    /**
     * Maps the stored popId to a dialog: "member_will_expire" to type 0, "member_renew" to 1,
     * "member_recall" to 2, "renew_fail" to 3, and any id containing "early_song" or "opt_song" to
     * the song guide. Each matching branch clears the stored popup first, so it is shown once.
     * Otherwise the callback runs at once and null is returned.
     */
    fun showSinglePopupDialog(ac: FragmentActivity, callback: (() -> Unit)?): KaraBaseDialogFragment? {
        val singlePopup = this.singlePopup
        if (singlePopup != null) {
            val popIdMemberWillExpire = singlePopup.popId == "member_will_expire"
            if (popIdMemberWillExpire) {
                this.singlePopup = null
                AppLog.logValueEvent("app_buginfo", "report_will_expire_issued_open_url", "${singlePopup.openUrl}")
                return VipReturnLoginDialog.show(ac, 0, singlePopup, callback)
            } else if (singlePopup.popId == "member_renew") {
                this.singlePopup = null
                return VipReturnLoginDialog.show(ac, 1, singlePopup, callback)
            } else if (singlePopup.popId == "renew_fail") {
                this.singlePopup = null
                return VipReturnLoginDialog.show(ac, 3, singlePopup, {
                    callback?.invoke()
                })
            } else if (singlePopup.popId == "member_recall") {
                this.singlePopup = null
                return VipReturnLoginDialog.show(ac, 2, singlePopup, callback)
            } else if (singlePopup.popId?.contains("early_song") == true || singlePopup.popId?.contains("opt_song") == true) {
                this.singlePopup = null
                return LaunchSongGuideDialog.show(ac, singlePopup, callback)
            } else {
                callback?.invoke()
                return null
            }
        } else {
            callback?.invoke()
            return null
        }
    }

    /**
     * Returns true only when LoungeLevelTipDialog.show returns true; a missing, blank or already
     * shown lounge level runs dismiss and returns false.
     */
    private fun showLoungeLevelTip(ctx: Context, show: () -> Unit, dismiss: () -> Unit): Boolean {
        if (loungeLevel?.popId == null || loungeLevel?.popId?.isBlank() == true) {
            dismiss()
            return false
        }
        if (loungeLevel?.hasShow == true) {
            dismiss()
            return false
        }
        return loungeLevel?.let {
            LoungeLevelTipDialog.show(ctx, it, show = { show() }, dismiss = { dismiss() })
        } == true
    }

    /**
     * Marks every common popup whose id matches, duplicates included, as well as the single-object
     * popups that share the id.
     */
    fun reportPopupShown(id: String, popClose: Int? = null) {
        commonPopups.forEach {
            if (it.popId == id) {
                it.hasShow = true
            }
        }
        if (id == gameRedirect?.popId) {
            gameRedirect?.hasShow = true
        }
        if (id == loungeLevel?.popId) {
            loungeLevel?.hasShow = true
        }
        if (id == vipTrail?.popId) {
            vipTrail?.hasShow = true
        }
        // Success and error results are both ignored, so the local hasShow flags stay set even if
        // the report fails.
        HttpManager.api.reportCommonPopupShow2(id, popClose = popClose)
                .unwrapOnMainThread()
                .subscribe({
                }, {
                })
    }

    /**
     * The callback gets the result with a null error, or null with the error.
     */
    fun fetchPopupList(source: String, callback: ((CommonPopupList?, Throwable?) -> Unit)) {
        HttpManager.api.getLaunchCommonPopupList("system", source)
                .unwrapOnMainThread()
                .subscribe({
                    callback(it, null)
                }, {
                    callback(null, it)
                })
    }

    fun requestSinglePopup(callback: ((SinglePopupData?) -> Unit)) {
        // Start time for the cost field. Example: a request at 1000 ms answered at 1350 ms logs a
        // cost of 350.
        val time = System.currentTimeMillis()

        AppLog.logEvent("app_buginfo", "request_promot", mapOf(
                "time" to "$time"
        ))
        fetchPopupList("prompt") { data, e ->
            AppLog.logEvent("app_buginfo", "response_promot", mapOf(
                    "time" to "${System.currentTimeMillis()}",
                    "cost" to "${System.currentTimeMillis() - time}",
                    "data" to "${data?.singlePop}",
                    "error" to "${e?.message}"
            ))
            if (data != null) {
                // The stored single popup is replaced even when the response has none, which drops
                // any unconsumed popup.
                singlePopup = data.singlePop
                singlePopup?.isLimitMemberUser = data.isLimitMemberUser
                vipTrail = data.vipTrail
                gameRedirect = data.gameRedirect
                loungeLevel = data.loungeLevel
                commonPopups.clear()
                data.pops?.let { commonPopups.addAll(it) }
                // An empty tab matches only popups whose include list has "all".
                showCommonPopup(App.instance, "")
                popLiveData.postValue(null)
                callback(data.singlePop)
            } else {
                callback(null)
            }
        }
    }

    fun requestVipTrail(objCallback: ((CommonPopupData?) -> Unit)) {
        val time = System.currentTimeMillis()

        AppLog.logEvent("app_buginfo", "request_vip_trail", mapOf(
                "time" to "$time"
        ))
        fetchPopupList("vip") { data, e ->
            AppLog.logEvent("app_buginfo", "response_vip_trail", mapOf(
                    "time" to "${System.currentTimeMillis()}",
                    "cost" to "${System.currentTimeMillis() - time}",
                    "data" to "${data?.vipTrail}",
                    "error" to "${e?.message}"
            ))
            if (data != null) {
                // Only vipTrail changes here; on failure it keeps its previous value.
                vipTrail = data.vipTrail
                objCallback(data.vipTrail)
            } else {
                objCallback(null)
            }
        }
    }

}
