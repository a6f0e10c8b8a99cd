/*
 * Gates paid game actions and offers to rejoin a game that was left abnormally.
 * showCostDialogIfNeeded checks type-0 costs against the cached gift count, refreshing it from the
 * server when short, then hands off to showConfirmCostDialog. That method prompts for the first
 * three uses of each type and afterwards runs the action directly. saveAbnormalExitTime, driven by
 * the heartbeat loop, writes a GameRecover JSON record into appsMonitorPrefs. showRecoverDialog
 * reads that record, deletes it and offers to reopen the room if it is recent enough, and
 * onLeaveRoom clears it on a normal exit.
 */
package com.telmezo.android.renvolix.sudgame

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.sudgame.bean.GameRecover
import com.telmezo.android.renvolix.sudgame.dialog.ConfirmCostLightOrCoinDialog
import com.telmezo.android.renvolix.sudgame.log.SudGameLogBase
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.basic.R

object SudGameHelper : SudGameLogBase() {
    /** Callers reach this object as SudGameHelper.instance. */
    val instance: SudGameHelper
        get() = this

    /**
     * Any dialogType other than 0 or 1 returns without calling valid or notEnough, so the action
     * silently does nothing; notEnough, when given, replaces the default toast-and-recharge path.
     */
    fun showCostDialogIfNeeded(activity: FragmentActivity, dialogType: Int, num: Int, baseLogExtra: HashMap<String, String>, notEnough: (() -> Unit)? = null, valid: () -> Unit) {
        if (dialogType != 1 && dialogType != 0) {
            return
        }
        // Only type 0 is checked against the gift assets; type 1 goes straight to the confirm dialog.
        if (dialogType == 0) {
            checkGiftAssets(num) {
                if (it) {
                    showConfirmCostDialog(activity, dialogType, num, baseLogExtra, valid)
                } else {
                    if (notEnough != null) {
                        notEnough()
                    } else {
                        toastResource(App.context2, R.string.cost_not_enough)
                        // Falls back to 0 when the wallet has not loaded, so the coin screen still
                        // opens.
                        val coinAmount = AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
                        GoldenCoinActivity.start(
                            activity,
                            coinAmount,
                            "sud_game"
                        )
                    }
                }
            }
        } else {
            showConfirmCostDialog(activity, dialogType, num, baseLogExtra, valid)
        }
    }

    fun showRecoverDialog(activity: FragmentActivity, onShow: () -> Unit, dismiss: () -> Unit) {
        // A missing or blank record means no dialog, and dismiss still runs so the caller's flow
        // continues.
        val data = StoragePrefs.appsMonitorPrefs.getString("sud_game_recover_dialog", null)
        if (data.isNullOrBlank()) {
            dismiss()
            return
        }

        val record = GsonUtils.instance.fromJson(data, GameRecover::class.java)
        // A record older than gameRecoverMin minutes is not offered for recovery.
        if (record == null || System.currentTimeMillis() - record.hangUpTime >= (ConfigManager.xConfig.sudGameConfig?.gameRecoverMin ?: 3) * 60 * 1000) {
            dismiss()
            return
        }

        // Cleared before showing, so each saved record is offered once, whatever the user then
        // picks.
        clearRecoverRecord()
        AnalyticsTracker.logEvent("popup", "pop", hashMapOf("pop_name" to "sud_game_recover"))
        val dialog = PokeDialog()
        // One specific game id gets the first description text; every other game gets the second.
        val desc = if (record.gameId == "1472142559912517633") {
            App.context2.getString(R.string.sud_game_recover_dialog_desc_1)
        } else {
            App.context2.getString(R.string.sud_game_recover_dialog_desc_2)
        }

        // The recover dialog is not cancelable. PokeDialog has no close-icon resource or
        // cancel-background-colour slot, so R.drawable.poke_icon_close_2 and color_13 are not
        // applied here.
        dialog.isCancelable = false
        // The close icon acts like Quit: it calls dismiss without rejoining.
        dialog.initUI(showCloseIcon = true) {
            dismiss()
            dialog.dismissDialog()
        }
        dialog.initTitle(text = App.context2.getString(R.string.sud_game_recover_dialog_title), titleColor = activity.getColor(R.color.color_1))
        dialog.initDesc(text = desc)
        // The cancel slot carries the Continue label and rejoins the game; the confirm slot
        // carries Quit and only closes.
        dialog.initButton(
            isVertical = false,
            cancelText = App.context2.getString(R.string.GameHang_GoBackAlertContinue),
            confirmText = App.context2.getString(R.string.GameHang_GoBackAlertQuit),
            cancelTextColor = activity.getColor(R.color.color_40),
            cancelDrawableRes = R.drawable.poke_bg_button_2_small_blue,
            confirmDrawableRes = R.drawable.poke_bg_button_green,
            cancelClickListener = {
                dialog.dismissDialog()
                dismiss()
                // Rejoins the hung-up game room (the record keeps its room and game id).
                SudGameActivity.start(
                    activity = activity,
                    roomId = record.roomId,
                    gameId = record.gameId,
                    refer = "recover"
                )
            },
            confirmClickListener = {
                it.dismissDialog()
                dismiss()
            })
        dialog.showDialog(activity, "GameRecoverDialog")

        // Reached only after the dialog is shown; each early return above calls dismiss instead
        // and never onShow.
        onShow()
    }

    /**
     * Calls back true when the cached gift under key 1000 covers hitNum, otherwise refreshes the
     * user's gifts and rechecks once; e.g. assets 5 with hitNum 3 passes at once, while assets 0
     * with hitNum 0 still triggers a refresh.
     */
    fun checkGiftAssets(hitNum: Int, callback: (Boolean) -> Unit) {
        val gift = AccountManager.instance.getGiftCache()[1000L]
        if (gift == null || gift.assets <= 0 || gift.assets - hitNum < 0) {
            // Only a success callback is passed, so nothing here reports a failed request to
            // callback.
            GiftManager.instance.requestUserGifts(
                scene = "gamex",
                successCallBack = {
                    val gift = AccountManager.instance.getGiftCache()[1000L]
                    if (gift == null || gift.assets <= 0 || gift.assets - hitNum < 0) {
                        callback(false)
                    } else {
                        callback(true)
                    }
                }
            )
        } else {
            callback(true)
        }
    }

    /** A normal leave drops the recovery record that the heartbeat keeps saving. */
    fun onLeaveRoom() {
        clearRecoverRecord()
    }

    fun clearRecoverRecord() {
        // Putting a null string removes the key, which showRecoverDialog treats as no record.
        StoragePrefs.appsMonitorPrefs.edit().putString("sud_game_recover_dialog", null).apply()
    }

    /**
     * Every call overwrites the one record, so it holds the latest heartbeat time; nothing is
     * written when recovery is disabled.
     */
    fun saveAbnormalExitTime(roomId: String, gameId: String) {
        if (repository.isGameRecoverEnabled()) {
            launchCoroutine {
                StoragePrefs.appsMonitorPrefs.edit().putString("sud_game_recover_dialog", GsonUtils.instance.toJson(GameRecover(roomId, gameId, System.currentTimeMillis()))).apply()
            }
        }
    }

    fun showConfirmCostDialog(activity: FragmentActivity, dialogType: Int, num: Int, baseLogExtra: HashMap<String, String>, validCallback: (() -> Unit)?) {
        if (dialogType != 1 && dialogType != 0) {
            return
        }

        // A separate counter per type, e.g. the key ending in _0 for type 0 and _1 for type 1.
        val key = "sud_game_cost_light_or_coin_hint_count_" + dialogType
        val hintCount = StoragePrefs.defaultPrefs.getInt(key, 0)
        // Counts 0, 1 and 2 show the dialog; from 3 on the action runs at once without asking.
        if (hintCount >= 3) {
            validCallback?.invoke()
            return
        }

        // Counted when shown rather than when confirmed, so cancelled prompts also use up the
        // three.
        StoragePrefs.defaultPrefs.edit().putInt(key, hintCount + 1).apply()

        // Cancel only logs the click; the action runs only on confirm.
        ConfirmCostLightOrCoinDialog().show(
            baseActivity = activity,
            type = dialogType,
            count = num,
            cancelCallback = {
                baseLogExtra["btn_name"] = "cancel"
                baseLogExtra["popup_name"] = "interactive_game_uno_pay"
                AnalyticsTracker.logEvent("popup", "click", baseLogExtra)
            },
            confirmCallback = {
                validCallback?.invoke()

                baseLogExtra["btn_name"] = "pay"
                baseLogExtra["popup_name"] = "interactive_game_uno_pay"
                AnalyticsTracker.logEvent("popup", "click", baseLogExtra)
            }
        )

        // A fresh map keeps this pop event from adding to baseLogExtra, and any popup_name already
        // in baseLogExtra overrides the one set here.
        val map = hashMapOf("popup_name" to "interactive_game_uno_pay")
        map.putAll(baseLogExtra)
        AnalyticsTracker.logEvent("popup", "pop", map)
    }
}
