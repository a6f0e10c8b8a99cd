/*
 * Shows one dialog at a time for a SingerFirstUpResponse: a level badge, a title chosen by type,
 * and a grid of reward items built from currentReward. Callers go through the companion show
 * functions, which check a shared static flag, build the fragment, store the data and listener on
 * it, and display it under a tag made from TAG plus the host's class name. onViewCreated builds
 * the views and, for types 4 to 6, launches a report through PersonalRepository. Each button
 * dismisses the dialog and logs an analytics event, but only for types 4 and 5. onDismiss clears
 * the flag and then calls the listener, which lets the next show call through.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.CommonImgTextUiState
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.databinding.DialogPersonalLevelUpBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import dagger.hilt.android.EntryPointAccessors

class PersonalLevelUpDialog : KaraDialogFragment<DialogPersonalLevelUpBinding>() {

    companion object {
        /**
         * Also the prefix of the fragment tag: a host class named MainActivity gives the tag
         * personal_level_up followed by MainActivity.
         */
        const val TAG = "personal_level_up"

        //当前是否正在显示，只允许同时显示一个Dialog
        private var isShow = false

        /**
         * Sets the flag as soon as an instance is built, before showDialog runs, so any show call
         * made before this dialog's onDismiss returns early.
         */
        private fun createDialog(data: SingerFirstUpResponse, dismissCallback: DismissListener?): PersonalLevelUpDialog {
            val dialog = PersonalLevelUpDialog()
            dialog.data = data
            dialog.listener = dismissCallback
            isShow = true
            return dialog
        }

        fun showFromFragment(
            fg: Fragment, data: SingerFirstUpResponse,
            dismissCallback: DismissListener?
        ) {
            // When a dialog is already up this returns silently, so the caller's listener is never
            // stored or called.
            if (isShow) return
            createDialog(data, dismissCallback).showDialog(fg, TAG + fg::class.java.simpleName)
        }

        // The call forms that the profile and mine screens and the personal repository use.
        fun show(activity: FragmentActivity, data: SingerFirstUpResponse, listener: DismissListener? = null) =
            showFromActivity(activity, data, listener)

        fun show(fragment: Fragment, data: SingerFirstUpResponse, listener: DismissListener? = null) =
            showFromFragment(fragment, data, listener)

        /**
         * Same gate and tag rule as showFromFragment, but shown on the activity; the listener
         * defaults to null.
         */
        fun showFromActivity(
            ac: FragmentActivity, data: SingerFirstUpResponse,
            dismissCallback: DismissListener? = null
        ) {
            if (isShow) return
            createDialog(data, dismissCallback).showDialog(ac, TAG + ac::class.java.simpleName)
        }

        /**
         * True from creation in createDialog until onDismiss of that dialog.
         */
        fun isShowing(): Boolean {
            return isShow
        }
    }

    /**
     * Set by the companion after construction and read by initView, reportClickAppLog and
     * onViewCreated; it stays null unless a caller sets it.
     */
    var data: SingerFirstUpResponse? = null
    var listener: DismissListener? = null
    /**
     * Kept so fillAdapter can change spanCount after initView creates the grid; while it is null
     * the spanCount write is skipped.
     */
    private var layoutManager: GridLayoutManager? = null

    /**
     * Resolved when the fragment is constructed, through the Hilt entry point on the application
     * object.
     */
    private var personalRepository: PersonalRepository =
        EntryPointAccessors.fromApplication(App.instance, PersonalProvider::class.java).getPersonal()

    private val adapter: PersonalLevelUpDetailAdapter by lazy { PersonalLevelUpDetailAdapter() }

    interface DismissListener {
        fun onDismiss()
    }

    override fun bindingView(): DialogPersonalLevelUpBinding {
        return DialogPersonalLevelUpBinding.inflate(layoutInflater)
    }

    private fun fillAdapter(list: List<CommonImgTextUiState>) {
        //每行个数：空列表为1，1到4个为列表大小，否则为4
        val owner =
            if (list.isEmpty())
                1
            else if (list.size in 1..4)
                list.size
            else 4
        // With 6 rewards this gives spanCount 4, so they wrap into two rows; with 3 rewards it
        // gives 3 columns in one row.
        layoutManager?.spanCount = owner
        // More than 4 items take the 34dp margin and 170dp hint height; 4 or fewer take 40dp and
        // 128dp. The as? cast leaves the margin unchanged when the parent does not use
        // LinearLayout params.
        if (list.size > 4) {
            val lp = mViewBinding.personalLevelUpRecycler.layoutParams as? LinearLayout.LayoutParams
            lp?.topMargin = DisplayUtils.dpIntToPxInt(34)

            val linear = mViewBinding.personalLevelUpHint.layoutParams
            linear?.height = DisplayUtils.dpIntToPxInt(170)
        } else {
            val lp = mViewBinding.personalLevelUpRecycler.layoutParams as? LinearLayout.LayoutParams
            lp?.topMargin = DisplayUtils.dpIntToPxInt(40)

            val linear = mViewBinding.personalLevelUpHint.layoutParams
            linear?.height = DisplayUtils.dpIntToPxInt(128)
        }
        // Refreshed after spanCount and the sizes are set, so the items lay out with the new
        // column count.
        adapter.refreshData(list)
    }

    private fun initView() {
        mViewBinding.personalLevelUpClose.setOnClickListener {
            dismissDialog()
            reportClickAppLog("close")
        }
        // When pokeId is null, no chat opens, but the dialog still dismisses and logs.
        mViewBinding.personalLevelUpMore.setOnClickListener { v ->
            data?.pokeId?.let { pokeId ->
                ChatActivity.openChatByUid(
                    v.context, pokeId
                )
            }
            dismissDialog()
            reportClickAppLog("view_detail")
        }
        mViewBinding.personalLevelUpConfirm.setOnClickListener {
            dismissDialog()
            reportClickAppLog("yes")
        }
        // The grid starts with one span; the also call stores it in the field so fillAdapter can
        // widen it afterwards.
        mViewBinding.personalLevelUpRecycler.apply {
            adapter = this@PersonalLevelUpDialog.adapter
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
                .also { it -> this@PersonalLevelUpDialog.layoutManager = it }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Reads the adapter's count each time offsets are computed: more than 3 items
                    // get 14dp sides and no top gap, 3 or fewer get 4dp sides.
                    if (this@PersonalLevelUpDialog.adapter.itemCount > 3) {
                        outRect.left = DisplayUtils.dpIntToPxInt(14)
                        outRect.right = DisplayUtils.dpIntToPxInt(14)
                        outRect.top = 0
                    } else {
                        outRect.left = DisplayUtils.dpIntToPxInt(4)
                        outRect.right = DisplayUtils.dpIntToPxInt(4)
                        outRect.top =
                            if ((this@PersonalLevelUpDialog.layoutManager?.getPosition(view) ?: 0) >= 4)
                                DisplayUtils.dpIntToPxInt(8)
                            else
                                0
                    }
                }
            })
        }
        //图标：渐变背景、当前等级文案
        val level = data?.currentLevel.toString()
        // Gradient for the badge behind the level text; the main level view below gets six colour
        // stops instead of five, with the same 90 and false arguments.
        with(mViewBinding.personalLevelUpMainLevelLv) {
            setColor(
                intArrayOf(
                    Color.parseColor("#FFEE71"), Color.parseColor("#FFEE71"),
                    Color.WHITE, Color.parseColor("#FFE510"),
                    Color.parseColor("#FFE510")
                ), 90, false
            )
        }
        // The same level string goes on both views.
        mViewBinding.personalLevelUpMainLevelBg.text = level
        with(mViewBinding.personalLevelUpMainLevel) {
            text = level
            setColor(
                intArrayOf(
                    Color.parseColor("#FFEE71"), Color.parseColor("#FFEE71"),
                    Color.parseColor("#FFEE71"), Color.WHITE,
                    Color.parseColor("#FFE510"), Color.parseColor("#FFE510")
                ), 90, false
            )
        }
        //标题文案：按类型选择
        mViewBinding.personalLevelUpTitle.text = when (data?.type) {
            // Types 4 and 5 share one string; any other type, including null data, sets the title
            // to null.
            4, 5 -> getString(R.string.a_singer_level_up_hint_level5)
            6 -> getString(R.string.a_singer_level_up_hint_level6)
            else -> null
        }

        //列表
        val list: MutableList<CommonImgTextUiState> = mutableListOf()
        // Each reward maps image, imageLight and text in that order; a null currentReward gives an
        // empty list, which fillAdapter turns into spanCount 1.
        data?.currentReward?.let {
            for (d in it) {
                list.add(CommonImgTextUiState(d.image, d.imageLight, d.text))
            }
        }
        fillAdapter(list)
    }

    /**
     * True only for types 4 and 5, so type 6 shows its own title but its clicks are not logged.
     */
    private fun isSingLevel(): Boolean {
        return data?.type == 4 || data?.type == 5
    }

    /**
     * Name is one of "close", "view_detail" or "yes"; popup_name is the same for types 4 and 5.
     */
    private fun reportClickAppLog(name: String) {
        if (isSingLevel()) {
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                hashMapOf(
                    "popup_name" to "sing_level_5",
                    "btn_name" to name
                )
            )
        }
    }

    /**
     * The flag is reset before the listener runs, so a listener that calls show again gets a new
     * dialog instead of being blocked.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
        listener?.onDismiss()
    }

    /**
     * Runs on every start; the window gets the display's full pixel width while keeping its
     * current height attribute.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog!!.window?.apply {
            //宽度铺满屏幕，高度保持不变
            setLayout(dm.widthPixels, attributes.height)
        }
        // Tapping outside cancels the dialog, which also goes through onDismiss and clears the
        // flag.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView; only types 4, 5 and 6 are reported, and null data maps to 0, so
        // nothing is sent.
        launchCoroutineInScope(lifecycleScope) {
            when (val type = data?.type ?: 0) {
                4, 5, 6 -> personalRepository.reportSingLevel(type)
            }
        }
    }
}
