/*
 * Shows a guide dialog that offers to create a song petition after a search with no results, or
 * with results the user did not sing. showIfNeeded in the companion decides whether to show it,
 * using an experiment value, the reinstall check, login state and the search state that callers
 * set through the companion's setters. The companion fields are process-wide and shared by every
 * caller, and showIfNeeded clears the search state before it shows the dialog. Inside the dialog,
 * members and non-members see different text. The go button sets isFromReinstallPetition and opens
 * the petition screen, and every dismissal stores 1 as the experiment value.
 */
package com.telmezo.android.renvolix.section.experiment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.DialogReinstallPetitionBinding
import com.telmezo.android.renvolix.section.member.VipSongPetitionCreateActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class ReinstallPetitionDialog(val ctx: Context, val type: Int) : Dialog(ctx, R.style.loadingDialog) {

    companion object {
        const val TYPE_NO_SEARCH_RESULT = 0
        const val TYPE_SEARCH_NOT_SING = 1
        var isFromReinstallPetition = false
        var searchRoot: String? = null
        var searchSing = false
        var currentSearchTab = ""

        /**
         * The stored value must be an Int or null; null counts as 0, and any other type makes the
         * cast throw. Only a value above 0 lets the dialog go ahead.
         */
        private fun hasPetitionExperience(): Boolean =
            ((ExperimentStore.getValue("song_request_times") as Int?) ?: 0) > 0

        fun showIfNeeded(ctx: Activity, type: Int) {
            val localReinstall = ServerConfig.isReinstall()
            // Returns, logging the reason, when there is no petition experience, or when the
            // config says to rely on the local reinstall check and that check is false. For
            // example, experience present, reinstallByLocalResult true and isReinstall false
            // returns here.
            if (!hasPetitionExperience() || (!localReinstall && ConfigManager.xConfig.reinstallByLocalResult)) {
                val byLocalResult = ConfigManager.xConfig.reinstallByLocalResult
                AnalyticsTracker.trackWithLabel("demandSong_guide_page", "decide_reason", byLocalResult.toString(), hashMapOf(
                    "petition_experience" to hasPetitionExperience().toString(),
                    "local_reinstall" to localReinstall.toString()
                ))
                return
            }
            // Logged-out users never see the dialog, and their pending search state is cleared so
            // it cannot carry over.
            if (!AccountManager.isLoggedIn()) {
                resetSearch()
                return
            }
            when {
                // Searches started from the live room never show it. The no-result type shows once
                // the checks above pass. The not-sung type also needs a pending search and a tab
                // other than user, and any other type is ignored.
                searchRoot == "liveroom" -> return
                type == TYPE_NO_SEARCH_RESULT -> {}
                type == TYPE_SEARCH_NOT_SING -> {
                    if (!searchSing || currentSearchTab == "user") return
                }
                else -> return
            }
            // Clearing first means a second not-sung call does not show again until
            // setSearchTriggered or setShouldShow sets searchSing to true.
            resetSearch()
            if (!ctx.isFinishing) ReinstallPetitionDialog(ctx, type).show()
        }

        /** The result tab the user is on (the user tab never shows the not-sung petition). */
        fun onTabSelected(tabId: String) {
            currentSearchTab = tabId
        }

        /** A non-member who came through this dialog may create a petition without the VIP gate. */
        fun isPetitionUnlocked(): Boolean = isFromReinstallPetition

        /** Whether the searched-but-not-sung petition may still show; starting to sing turns it off. */
        fun setShouldShow(show: Boolean) {
            searchSing = show
        }

        /** A search has run (its results may lead to the not-sung petition). */
        fun setSearchTriggered(triggered: Boolean) {
            searchSing = triggered
        }

        fun resetSearch() {
            currentSearchTab = ""
            searchSing = false
        }
    }

    private val mViewBinding = DialogReinstallPetitionBinding.inflate(layoutInflater)

    /**
     * Left empty, so back does not close the dialog; with touch-outside cancel off as well, the
     * two buttons are the shown ways to close it.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(false)
        window?.setDimAmount(0.5f)

        // Members get only the title; the icon and body are hidden and the body text cleared.
        if (AccountManager.isMember()) {
            mViewBinding.reinstallPetitionIcon.setGone()
            mViewBinding.reinstallPetitionContent.setGone()
            mViewBinding.reinstallPetitionContent.text = ""
            mViewBinding.reinstallPetitionTitle.text = ctx.getString(R.string.demandsong_pay_dialog_members_has_members_title)
        } else {
            mViewBinding.reinstallPetitionIcon.setVisible()
            mViewBinding.reinstallPetitionContent.setVisible()
            // A null text only arises when the dialog is built directly with another type, since
            // showIfNeeded never passes one.
            mViewBinding.reinstallPetitionContent.text = when (type) {
                TYPE_NO_SEARCH_RESULT -> ctx.getString(R.string.demandsong_pay_dialog_no_result)
                TYPE_SEARCH_NOT_SING -> ctx.getString(R.string.demandsong_pay_dialog_non_garaoke)
                else -> null
            }
            mViewBinding.reinstallPetitionTitle.text = when (type) {
                TYPE_NO_SEARCH_RESULT -> ctx.getString(R.string.demandsong_pay_dialog_title_one)
                TYPE_SEARCH_NOT_SING -> ctx.getString(R.string.demandsong_pay_dialog_title)
                else -> null
            }
        }

        mViewBinding.reinstallPetitionSong.setOnClickListener {
            AnalyticsTracker.track("demandSong_guide_page", "click_go", hashMapOf("type" to type.toString()))
            // Set before the create screen starts; isPetitionUnlocked reports this flag.
            isFromReinstallPetition = true

            VipSongPetitionCreateActivity.start(ctx)
            dismiss()
        }

        mViewBinding.reinstallPetitionCancel.setOnClickListener {
            AnalyticsTracker.track("demandSong_guide_page", "click_cancel", hashMapOf("type" to type.toString()))
            dismiss()
        }

        // Runs after either button dismisses the dialog, so once it has been shown the stored
        // experience value is 1.
        setOnDismissListener {
            ExperimentStore.setValue("song_request_times", 1)
        }
        AnalyticsTracker.track("demandSong_guide_page", "show", hashMapOf("type" to type.toString()))
    }
}
