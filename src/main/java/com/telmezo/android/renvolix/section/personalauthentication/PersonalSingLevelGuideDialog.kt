/*
 * Shows a one-time dialog about the user's singing level, built from a SingerFirstUpResponse, with
 * one of three layouts picked by its type field. The companion's show functions check a
 * process-wide isShow flag, the data type and SingRecordState2.singRefer before creating the
 * dialog; the data travels through the fragment arguments into the view model. initView then sets
 * texts, reward icons and buttons for the type, and each button calls into the view model, logs an
 * AppLog "popup" event and usually dismisses. onDismiss notifies the view model and the caller's
 * DismissListener and clears isShow so the next show call can proceed.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.data.bean.SingerFirstUpReward
import com.telmezo.android.renvolix.databinding.DialogPersonalSingLevelGuideBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SingRecordState2
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchInDefault
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.visible
import dagger.hilt.android.EntryPointAccessors
import image.loadStaticImageWithDefaults
import image.toImageInfo

/**
 * Hilt-generated base dialog typed with the view binding; it supplies mViewBinding, dismissDialog
 * and showDialog, which this class relies on.
 */
class PersonalSingLevelGuideDialog : Hilt_PersonalSingLevelGuideDialog<DialogPersonalSingLevelGuideBinding>() {
    /**
     * Scoped with viewModels, so the data and the gotoDetail and hasCloseLevelFirst flags stay in
     * the view model rather than in dialog fields.
     */
    private val viewModel by viewModels<PersonalSingLevelGuideViewModel>()
    /**
     * Set only from code through createDialog or setListener, not stored in the arguments; it is
     * called once from onDismiss.
     */
    private var listener: DismissListener? = null

    interface DismissListener {
        fun onDismiss()
    }

    fun setListener(listener: DismissListener?) {
        this.listener = listener
    }

    fun getListener(): DismissListener? {
        return listener
    }

    /**
     * Inflates with the fragment's layoutInflater; the base class exposes the result as
     * mViewBinding.
     */
    override fun bindingView(): DialogPersonalSingLevelGuideBinding = run {
        DialogPersonalSingLevelGuideBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: the view model must hold data before initView reads it, and the show
     * report is sent once the views are filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a recreated view the view model already holds the data, so the arguments are read
        // only on first creation.
        if (null == savedInstanceState) {
            viewModel.data = arguments?.getParcelable("data") as? SingerFirstUpResponse
        }

        this.initView()
        this.initObserver()
        viewModel.reportSingerFirstUpShow()
    }

    /**
     * Collects isSingerLevelShown only while the view is at least STARTED and restarts collection
     * each time it becomes STARTED again.
     */
    private fun initObserver() {
        val minActiveState = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                // Close once the level is shown after the user came back from the detail page
                viewModel.isSingerLevelShown.collect { isShown ->
                    if (isShown != null){
                        // Null values are skipped, and the dialog closes only after the "more"
                        // button of type 2 set gotoDetail and the flow then holds true.
                        if (viewModel.gotoDetail && isShown){
                            // The flag is cleared before dismissing so a repeated true emission
                            // cannot dismiss the dialog a second time.
                            viewModel.gotoDetail = false
                            dismissDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * onStart also runs when the user comes back from the level page that type 2 opened, so
     * checkSwitch is asked for only in that case.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.gotoDetail){
            viewModel.checkSwitch()
        }
    }

    /**
     * Fills the parts shared by all types first, then picks the buttons and panel styling by
     * data.type; any other type matches no branch and keeps the layout defaults.
     */
    private fun initView() {
        mViewBinding.singLevelGuideTitle?.text = viewModel.data?.title
        viewModel.data?.message?.let {
            mViewBinding.singLevelGuideContent?.run {
                // The message is treated as HTML-like text and colored with the color_6 resource.
                text = it.toColoredHtmlText(
                    resources.getColor(com.telmezo.basic.R.color.color_6)
                )
            }
        }

        // The event name is built from the type, e.g. type 2 gives "sing_level_2_new"; a null type
        // gives "sing_level_null_new" through Kotlin's string template.
        mViewBinding.singLevelGuideClose?.setOnClickListener {
            dismissDialog()
            AppLog.logEvent(
                "popup",
                "click",
                mapOf(
                    "popup_name" to "sing_level_${viewModel.data?.type}_new",
                    "btn_name" to "close"
                )
            )
        }
        // A missing currentLevel is shown as level 1, the same fallback used by every level text
        // in this method.
        mViewBinding.singLevelGuideInfoTitle?.text = String.format(
            getString(R.string.dialog_sing_level_guide_info_title),
            (viewModel.data?.currentLevel ?: 1).toString()
        )
        mViewBinding.singLevelGuideInfoMoreImg?.loadStaticImageWithDefaults(viewModel.data?.rightsReward.toImageInfo(viewModel.data?.rightsRewardLight))
        viewModel.data?.currentReward?.let {
            // The reward row uses the larger top margin and spacing only for type 3.
            fillReward(it, viewModel.data?.type == PersonalSingLevelGuideDialog.TYPE_OLD_CLOSE_FIRST_OPEN_LEVEL)
        }
        when (viewModel.data?.type) {
            // Type 1: only the confirm button remains; it opens the level page and closes the
            // dialog.
            PersonalSingLevelGuideDialog.TYPE_OLD_OPEN_SHOW_LEVEL -> {
                mViewBinding.singLevelGuideMore?.gone()
                mViewBinding.singLevelGuideCancel?.gone()

                mViewBinding.singLevelGuideConfirm?.run {
                    text = getString(R.string.go_check)
                    setOnClickListener {
                        // If no activity can be found from the view's context, the click does
                        // nothing: no navigation, dismissal or log.
                        val activity = ActivityUtils.findActivity(it.context)
                            ?: return@setOnClickListener
                        WebViewLauncher.open(
                            activity, "local://user_level_home?type=1"
                        )
                        dismissDialog()
                        AppLog.logEvent(
                            "popup",
                            "click",
                            mapOf(
                                "popup_name" to "sing_level_1_new",
                                "btn_name" to "view_detail"
                            )
                        )
                    }
                }
                //背景
                mViewBinding.singLevelGuideInfoMainPanel?.setBackgroundRes(R.drawable.shape_corner10_8_ffffff_bg)
                //分割线
                mViewBinding.singLevelGuideInfoMainPanelDivider?.gone()
                //等级背景
                mViewBinding.singLevelGuideInfoMainLevelLvBg?.gone()
                //等级label
                mViewBinding.singLevelGuideInfoMainLevelLv?.gone()
                //奖励子等级background
                mViewBinding.singLevelGuideInfoMainLevelBg?.gone()
                //奖励子等级
                mViewBinding.singLevelGuideInfoMainLevel?.gone()
                //来源panel
                mViewBinding.singLevelGuideInfoFromPanel?.visible()
                //来源图标
                mViewBinding.singLevelGuideInfoFromIcon?.run {
                    visible()
                    loadStaticImageWithDefaults(viewModel.data?.oldSingerHonor?.image)
                }
                //来源name
                mViewBinding.singLevelGuideInfoFromTxt?.run {
                    visible()
                    text = getString(R.string.dialog_sing_level_guide_honor) + "\n" + viewModel.data?.oldSingerHonor?.name
                }
                //中心label
                mViewBinding.singLevelGuideInfoMainPanelCenterTxt?.run {
                    visible()
                    text = String.format(
                        getString(R.string.dialog_sing_level_guide_info_panel_center_text),
                        (viewModel.data?.currentLevel ?: 1).toString()
                    )
                }
            }
            // Type 2: "more" opens the level page but keeps the dialog open, while cancel and
            // confirm decide whether the level stays hidden or is shown.
            PersonalSingLevelGuideDialog.TYPE_OLD_OPEN_HIDE_LEVEL -> {
                mViewBinding.singLevelGuideMore?.run {
                    visible()
                    setOnClickListener {
                        // Set before the activity lookup and navigation so that onStart, on
                        // return, triggers checkSwitch and the observer can close the dialog.
                        viewModel.gotoDetail = true
                        val activity = ActivityUtils.findActivity(it.context)
                            ?: return@setOnClickListener
                        WebViewLauncher.open(
                            activity, "local://user_level_home?type=1"
                        )
                        AppLog.logEvent(
                            "popup",
                            "click",
                            mapOf(
                                "popup_name" to "sing_level_2_new",
                                "btn_name" to "view_detail"
                            )
                        )
                    }
                }
                mViewBinding.singLevelGuideCancel?.run {
                    visible()
                    text = getString(R.string.text_sing_level_keep_hide)
                    setOnClickListener {
                        // Keeps the level hidden; the confirm button below passes true instead.
                        viewModel.showSingLevel(false)
                        dismissDialog()
                        AppLog.logEvent(
                            "popup",
                            "click",
                            mapOf(
                                "popup_name" to "sing_level_2_new",
                                "btn_name" to "no"
                            )
                        )
                    }
                }
                mViewBinding.singLevelGuideConfirm?.run {
                    text = getString(R.string.text_sing_level_display)
                    setOnClickListener {
                        viewModel.showSingLevel(true)
                        // The toast goes through the current base activity, not this dialog's
                        // host; if there is none, no toast is shown.
                        KaraBaseActivity.currentActivity()?.toastResourceDefault(R.string.text_sing_level_display_toast)
                        dismissDialog()
                        AppLog.logEvent(
                            "popup",
                            "click",
                            mapOf(
                                "popup_name" to "sing_level_2_new",
                                "btn_name" to "yes"
                            )
                        )
                    }
                }
                //背景
                mViewBinding.singLevelGuideInfoMainPanel?.setBackgroundRes(R.drawable.shape_corner10_8_ffffff_bg)
                //分割线
                mViewBinding.singLevelGuideInfoMainPanelDivider?.gone()
                //等级背景
                mViewBinding.singLevelGuideInfoMainLevelLvBg?.gone()
                //等级label
                mViewBinding.singLevelGuideInfoMainLevelLv?.gone()
                //奖励子等级background
                mViewBinding.singLevelGuideInfoMainLevelBg?.gone()
                //奖励子等级
                mViewBinding.singLevelGuideInfoMainLevel?.gone()
                //来源panel
                mViewBinding.singLevelGuideInfoFromPanel?.visible()
                //来源图标
                mViewBinding.singLevelGuideInfoFromIcon?.run {
                    visible()
                    loadStaticImageWithDefaults(viewModel.data?.oldSingerHonor?.image)
                }
                //来源name
                mViewBinding.singLevelGuideInfoFromTxt?.run {
                    visible()
                    text = getString(R.string.dialog_sing_level_guide_honor) + "\n" + viewModel.data?.oldSingerHonor?.name
                }
                //中心label
                mViewBinding.singLevelGuideInfoMainPanelCenterTxt?.run {
                    visible()
                    text = String.format(
                        getString(R.string.dialog_sing_level_guide_info_panel_center_text),
                        (viewModel.data?.currentLevel ?: 1).toString()
                    )
                }

            }
            // Type 3: "more" opens a second confirmation dialog, and confirm simply closes this
            // one.
            PersonalSingLevelGuideDialog.TYPE_OLD_CLOSE_FIRST_OPEN_LEVEL -> {
                mViewBinding.singLevelGuideMore?.run {
                    visible()
                    text = getString(R.string.show_sing_level)
                    setOnClickListener {
                        // Here context is the button view's own context, since the call is inside
                        // run on the view.
                        val activity = ActivityUtils.findActivity(context)
                            ?: return@setOnClickListener
                        // The first callback is logged as "no" and only dismisses; the second is
                        // logged as "yes" and also calls openSingLevel(false, true) and sets
                        // hasCloseLevelFirst.
                        KaraConfirmDialog(
                            activity,
                            getString(R.string.dialog_sing_level_guide_confirm_title),
                            getString(R.string.dialog_sing_level_guide_confirm_show),
                            getString(R.string.dialog_sing_level_guide_confirm_hide),
                            {
                                dismissDialog()
                                AppLog.logEvent(
                                    "popup",
                                    "click",
                                    mapOf(
                                        "popup_name" to "sing_level_4_new",
                                        "btn_name" to "no"
                                    )
                                )
                            },
                            {
                                KaraBaseActivity.currentActivity()?.toastResourceDefault(R.string.text_sing_level_hidden_toast)
                                viewModel.openSingLevel(false, true)
                                viewModel.hasCloseLevelFirst = true
                                dismissDialog()
                                AppLog.logEvent(
                                    "popup",
                                    "click",
                                    mapOf(
                                        "popup_name" to "sing_level_4_new",
                                        "btn_name" to "yes"
                                    )
                                )
                            }
                        )
                            .show()
                        // The two events are logged right after show(): the click on this button,
                        // then the pop of the confirmation dialog.
                        AppLog.logEvent(
                            "popup",
                            "click",
                            mapOf(
                                "popup_name" to "sing_level_3_new",
                                "btn_name" to "close_singer"
                            )
                        )
                        AppLog.logEvent(
                            "popup",
                            "pop",
                            mapOf(
                                "popup_name" to "sing_level_4_new"
                            )
                        )
                    }
                }
                mViewBinding.singLevelGuideCancel?.run {
                    gone()
                }
                mViewBinding.singLevelGuideConfirm?.run {
                    text = getString(R.string.sing_level_ok)
                    setOnClickListener {
                        dismissDialog()
                        AppLog.logEvent(
                            "popup",
                            "click",
                            mapOf(
                                "popup_name" to "sing_level_3_new",
                                "btn_name" to "yes"
                            )
                        )
                    }
                }
                //背景
                mViewBinding.singLevelGuideInfoMainPanel?.setBackgroundRes(R.drawable.shape_corner10_8_f6965a_bg)
                //分割线
                mViewBinding.singLevelGuideInfoMainPanelDivider?.visible()
                //等级背景
                mViewBinding.singLevelGuideInfoMainLevelLvBg?.visible()
                //等级label
                mViewBinding.singLevelGuideInfoMainLevelLv?.run {
                    visible()
                    setColor(
                        intArrayOf(
                            Color.parseColor("#FFEE71"),
                            Color.parseColor("#FFEE71"),
                            Color.WHITE,
                            Color.parseColor("#FFE510"),
                            Color.parseColor("#FFE510")
                        ), 90, false
                    )

                }
                //奖励子等级background
                mViewBinding.singLevelGuideInfoMainLevelBg?.run {
                    // The level number is written both into this background view and into the
                    // gradient-colored view below.
                    visible()
                    text = (viewModel.data?.currentLevel ?: 1).toString()
                }
                //奖励子等级
                mViewBinding.singLevelGuideInfoMainLevel?.apply {
                    visible()
                    setColor(
                        intArrayOf(
                            Color.parseColor("#FFEE71"),
                            Color.parseColor("#FFEE71"),
                            Color.parseColor("#FFEE71"),
                            Color.WHITE,
                            Color.parseColor("#FFE510"),
                            Color.parseColor("#FFE510")
                        ), 90, false
                    )
                    text = (viewModel.data?.currentLevel ?: 1).toString()
                }
                //来源panel
                mViewBinding.singLevelGuideInfoFromPanel?.gone()
                //来源图标
                mViewBinding.singLevelGuideInfoFromIcon?.gone()
                //来源name
                mViewBinding.singLevelGuideInfoFromTxt?.gone()
                //中心label
                mViewBinding.singLevelGuideInfoMainPanelCenterTxt?.gone()
            }
        }
    }


    /**
     * Shows up to four reward images and sizes them: icons 2 to 4 are made visible only when the
     * list reaches their position, while icon 1 only gets its image. An empty list leaves every
     * icon as the layout defines it.
     */
    private fun fillReward(list: List<SingerFirstUpReward>, isFirst: Boolean) {
        if (list.size > 3) {
            mViewBinding.singLevelGuideInfoMainPanelIcon4.visible()
            list.getOrNull(3)?.let {
                mViewBinding.singLevelGuideInfoMainPanelIcon4.loadStaticImageWithDefaults(it.image)
            }
        }
        if (list.size > 2) {
            mViewBinding.singLevelGuideInfoMainPanelIcon3.visible()
            list.getOrNull(2)?.let {
                mViewBinding.singLevelGuideInfoMainPanelIcon3?.loadStaticImageWithDefaults(it.image)
            }
        }
        if (list.size > 1) {
            mViewBinding.singLevelGuideInfoMainPanelIcon2.visible()
            list.getOrNull(1)?.let {
                mViewBinding.singLevelGuideInfoMainPanelIcon2?.loadStaticImageWithDefaults(it.image)
            }
        }
        if (list.size > 0) {
            list.getOrNull(0)?.let {
                mViewBinding.singLevelGuideInfoMainPanelIcon1?.loadStaticImageWithDefaults(it.image)
            }
        }

        // Example: three rewards give 48dp icons with an 8dp gap (15dp for type 3); exactly four
        // give 40dp icons with a 5dp gap; only a size of exactly four selects 40dp.
        val iconWidth = if (list.size == 4) DisplayUtils.dpIntToPxInt(40) else DisplayUtils.dpIntToPxInt(48)
        val marginLeft = if (isFirst) {
            if (list.size == 4) DisplayUtils.dpIntToPxInt(5) else DisplayUtils.dpIntToPxInt(15)
        } else {
            if (list.size == 4) DisplayUtils.dpIntToPxInt(5) else DisplayUtils.dpIntToPxInt(8)
        }

        //icon 1
        (mViewBinding.singLevelGuideInfoMainPanelIcon1?.layoutParams as? ConstraintLayout.LayoutParams)?.run {

            // Only the first icon gets a top margin: for type 3, 35dp with four rewards and 31dp
            // otherwise; for other types, 28dp and 20dp.
            topMargin = if (isFirst) {
                if (list.size == 4) DisplayUtils.dpIntToPxInt(35) else DisplayUtils.dpIntToPxInt(31)
            } else {
                if (list.size == 4) DisplayUtils.dpIntToPxInt(28) else DisplayUtils.dpIntToPxInt(20)
            }
            height = iconWidth
            width = iconWidth

        }

        //icon 2
        (mViewBinding.singLevelGuideInfoMainPanelIcon2?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            height = iconWidth
            width = iconWidth
            // Icons 2 to 4 share the same left gap computed above.
            leftMargin = marginLeft
        }

        //icon 3
        (mViewBinding.singLevelGuideInfoMainPanelIcon3?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            height = iconWidth
            width = iconWidth
            leftMargin = marginLeft
        }

        //icon 4
        (mViewBinding.singLevelGuideInfoMainPanelIcon4?.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            height = iconWidth
            width = iconWidth
            leftMargin = marginLeft
        }

    }

    /**
     * Runs for every way the dialog closes, including the close button and the observer's
     * dismissal, so the view model cleanup and the caller's listener always run here.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.checkFirstOpenLevel()
        viewModel.consumeSingLevel()
        listener?.onDismiss()
        // Clearing the flag lets the next show call through; until then the show functions return
        // early.
        isShow = false
    }

    companion object {
        /**
         * Used as the fragment tag passed to showDialog.
         */
        const val TAG = "personal_sing_level_guide"
        const val TYPE_OLD_OPEN_SHOW_LEVEL = 1 //显示ktv等级
        const val TYPE_OLD_OPEN_HIDE_LEVEL = 2 //隐藏ktv等级
        const val TYPE_OLD_CLOSE_FIRST_OPEN_LEVEL = 3 //隐藏ktv等级后第一次显示
        /**
         * Shared by all instances: it becomes true when a dialog is created and false in
         * onDismiss, so at most one dialog is started through these functions at a time.
         */
        private var isShow = false
        /**
         * Puts data into the arguments under "data", which onViewCreated reads back, and sets the
         * listener directly on the new instance.
         */
        private fun createDialog(
            data: SingerFirstUpResponse?,
            callback: DismissListener?
        ): PersonalSingLevelGuideDialog {
            return PersonalSingLevelGuideDialog()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable("data", data)
                    }
                }.apply {
                    listener = callback
                    isShow = true
                }
        }

        fun isShowing(): Boolean {
            return isShow
        }

        /**
         * When singRefer is non-blank, no dialog is shown: the type is reported and the stored
         * first-up info is cleared on a background coroutine, and true tells the caller to stop.
         */
        private fun processSingRefer(
            data: SingerFirstUpResponse
        ): Boolean {
            if (SingRecordState2.singRefer.isNullOrBlank()){
                return false
            }
            launchInDefault {
                // The companion cannot be injected, so it gets personal from the Hilt application
                // entry point.
                val personal = EntryPointAccessors.fromApplication(App.getContext(), PersonalProvider::class.java).personal
                personal.reportSingLevel(data.type ?: TYPE_OLD_OPEN_SHOW_LEVEL)
                //清空ktv等级默认弹出信息
                personal.clearSingerFirstUpAsync()
            }
            return true
        }

        /**
         * Gates in order: a dialog already showing, null data or a type other than 1, 2 or 3 (e.g.
         * type 4 returns here), then a pending singRefer.
         */
        fun showInFragment(
            fg: Fragment,
            data: SingerFirstUpResponse?,
            callback: DismissListener?
        ) {
            if (isShowing()){
                return
            }
            if (data == null ||
                ((data.type != TYPE_OLD_OPEN_SHOW_LEVEL)
                        && (data.type != TYPE_OLD_OPEN_HIDE_LEVEL)
                        && (data.type != TYPE_OLD_CLOSE_FIRST_OPEN_LEVEL))
            ) {
                return
            }
            if (processSingRefer(data = data)){
                return
            }
            createDialog(data, callback)
                .showDialog(fg, TAG)

        }

        // The call forms that the profile and mine screens use.
        fun show(activity: FragmentActivity, data: SingerFirstUpResponse?, listener: DismissListener? = null) =
            showInActivity(activity, data, listener)

        /**
         * Same as the activity form above, but shown from a fragment.
         */
        fun show(fragment: Fragment, data: SingerFirstUpResponse?, listener: DismissListener? = null) =
            showInFragment(fragment, data, listener)

        /**
         * Applies the same gates as showInFragment, but shows the dialog from an activity.
         */
        fun showInActivity(
            ac: FragmentActivity,
            data: SingerFirstUpResponse?,
            callback: DismissListener? = null
        ) {
            if (isShowing()){
                return
            }
            if (data == null ||
                ((data.type != TYPE_OLD_OPEN_SHOW_LEVEL)
                        && (data.type != TYPE_OLD_OPEN_HIDE_LEVEL)
                        && (data.type != TYPE_OLD_CLOSE_FIRST_OPEN_LEVEL))
            ) {
                return
            }
            if (processSingRefer(data = data)){
                return
            }
            createDialog(data, callback)
                .showDialog(ac, TAG)

        }
    }
}
