package com.telmezo.android.renvolix.liveroom.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.databinding.QiHuaRemindBinding
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.viewmodels.QiHuaDaHuiRemindVM
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.share.shareWithHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 奇华大会弹窗提醒
 */
class QiHuaDaHuiRemindDialog : KaraBaseDialogFragment() {
    /**
     * Backing field for the view binding: set in onCreateView and cleared in onDestroyView, so
     * reading binding outside that window throws.
     */
    private var _binding: QiHuaRemindBinding? = null
    private val binding: QiHuaRemindBinding
        get() = _binding!!
    /**
     * Tracks whether the content text is fully expanded. It starts collapsed, matching the
     * two-line limit restored on the next toggle.
     */
    private var expandState = false
    /**
     * Caller-supplied log fields, set only through newInstance and merged last into commonLog.
     */
    private var logExtra: HashMap<String, String>? = null

    /**
     * Built on first read, which is the "pop" event at the end of onViewCreated, after initData
     * has given the model its data. Keys in logExtra are added last, so they override popup_name,
     * uid or lounge_layout_apply_id.
     */
    private val commonLog by lazy {
        val logDic = HashMap<String, String>()
        // The owner and viewer branches here must match those in initView and the button click
        // log.
        logDic["popup_name"] = if (model.isOwner()) "order_create_room" else "order_watch"
        if (!model.isOwner()) logDic["uid"] = AccountManager.instance.currentUidOrFallback
        // When data is null the safe call yields null, and toString turns it into the text "null".
        logDic["lounge_layout_apply_id"] = (data?.applyId).toString()
        logExtra?.let { logDic.putAll(it) }
        logDic
    }

    private var data: QiHuaInviteBean? = null
    /**
     * The view model holds the bean, the owner check and the openInvite flag. It also emits the
     * toast and finishDialog flows collected in initView.
     */
    private val model by viewModels<QiHuaDaHuiRemindVM>()
    private fun initData() {
        model.initData(data)
    }

    /**
     * Wires the buttons; it runs after initView, so the texts and visibility it toggles are
     * already set.
     */
    private fun initListener() = with(binding) {
        qiHuaRemindShare.setOnClickListener {
            showShareDialog()
        }
        qiHuaRemindBtn.setOnClickListener {
            val logDic = HashMap<String, String>()
            logDic.putAll(commonLog)
            // Each click builds a fresh map, so btn_name and tell_friend never leak into
            // commonLog, which later events reuse.
            logDic["btn_name"] = if (model.isOwner()) "order_create_room_btn" else "order_watch_btn"
            if (model.isOwner()){
                // Logged as "1" or "0" from openInvite at the moment of the click, reflecting any
                // radio toggles made before it.
                logDic["tell_friend"] = if (model.openInvite) 1.toString() else 0.toString()
            }
            AppLog.logEvent("popup", "click", logDic)
            model.clickBtn(requireActivity())
        }
        // Alternates between a two-line clamp and unlimited lines, swapping the icon to match the
        // new state.
        qiHuaRemind31More.setOnClickListener {
            if (expandState) {
                qiHuaRemind31.maxLines = 2
                qiHuaRemind31More.setImageResource(R.drawable.ic_qi_hua_expand)
            } else {
                qiHuaRemind31.maxLines = Int.MAX_VALUE
                qiHuaRemind31More.setImageResource(R.drawable.ic_qi_hua_shrink)
            }
            expandState = !expandState
        }
        // Flips the model flag first, then picks the radio icon from the new value.
        qiHuaRemindChoose.setOnClickListener {
            model.openInvite = !model.openInvite
            if (model.openInvite) {
                qiHuaRemindChoose.setImageResource(R.drawable.icon_qi_hua_radio)
            } else {
                qiHuaRemindChoose.setImageResource(R.drawable.icon_qi_hua_un_radio)
            }
        }
        qiHuaRemindClose.setOnClickListener {
            // Stops the 30-second auto-close so dismissDialog is not called a second time later.
            job?. cancel()
            val logDic = HashMap<String, String>()
            logDic.putAll(commonLog)
            logDic["btn_name"] = "close_btn"
            AppLog.logEvent("popup", "click", logDic)
            dismissDialog()
        }
    }

    /**
     * Fills the texts from the bean, picks the owner or viewer wording, starts the auto-close
     * timer and begins collecting the view model's flows.
     */
    private fun initView() = with(binding) {
        data?.let { bean ->
            qiHuaRemind11.text = bean.title.orEmpty()
            qiHuaRemind31.text = bean.content
            // The short delay gives the TextView time to lay out the new text, because layout is
            // null until then.
            lifecycleScope.launch {
                delay(200)
                val textLayout = qiHuaRemind31.layout ?: return@launch
                // A positive ellipsis count on the last laid-out line means the text was cut at
                // its line limit, so the expand icon is shown only in that case.
                val isEllipsised = textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
                qiHuaRemind31More.setVisibleOrGone(isEllipsised)
            }
            // startTime is in seconds and Date takes milliseconds. For example, 1,500 becomes
            // 1,500,000; a null value gives 0.
            val milliseconds = (bean.startTime ?: 0L) * 1000
            val date = Date(milliseconds)
            // Formats with a fixed pattern and locale in the device's default time zone.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN)
            qiHuaRemind21.text = format.format(date)

        }
        (qiHuaRemindTitle.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = data?.topMargin?:0
        // The owner gets a confirm button and the invite radio with its label; everyone else gets
        // the sit-in text and no radio.
        if (model.isOwner()) {
            qiHuaRemindTitle.setText(R.string.dialog_qi_hua_da_hui_rule_title)
            qiHuaRemindBtn.setText(R.string.ok)
            qiHuaRemindChoose.setVisibleOrGone(true)
            qiHuaRemindChooseDesc.setVisibleOrGone(true)
        } else {
            qiHuaRemindTitle.setText(R.string.dialog_qi_hua_da_hui_rule_title_2)
            qiHuaRemindBtn.setText(R.string.based_interaction_sit_in)
            qiHuaRemindChoose.setVisibleOrGone(false)
            qiHuaRemindChooseDesc.setVisibleOrGone(false)
        }
        // Closes the dialog after 30 seconds unless the close button or finishDialog cancels the
        // job first.
        job = lifecycleScope.launch {
            delay(30000)
            dismissDialog()
        }
        // Both collectors run inside this helper's block, one per launched coroutine.
        launchAndRepeatWithVLF(
        ) {
            launch {
                // A resource id takes precedence; the plain message is used only when strId is
                // null.
                model.toast.collect { (strId, strMsg) ->
                    if (strId != null) toastMessageFragmentDefault(this@QiHuaDaHuiRemindDialog, getString(strId))
                    else toastMessageFragmentDefault(this@QiHuaDaHuiRemindDialog, strMsg)
                }
            }
            launch {
                // The timer is cancelled before closing, just as the close button does.
                model.finishDialog.collect {
                    job?.cancel()
                    dismissDialog()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = QiHuaRemindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the model needs its data before initView reads isOwner, and before
        // commonLog is first built on the next lines.
        initData()
        initView()
        initListener()
        AppLog.logEvent("popup", "pop", commonLog)
    }

    /**
     * The handle to the auto-close coroutine; it is null until initView runs.
     */
    internal var job : Job? = null

    companion object {
        /**
         * Stores the bean and log fields directly on the new instance, and onViewCreated reads
         * them.
         */
        fun newInstance(data: QiHuaInviteBean, logExtra: HashMap<String, String>) = QiHuaDaHuiRemindDialog().apply {
            this.data = data
            this.logExtra = logExtra
        }

    }

    fun showShareDialog() {
        val activity = requireActivity()
        // Opens the share sheet; picking a recent contact asks for confirmation before sending the
        // invite card.
        activity.shareWithHelper(null, "ktv_room", null, onRecentContactSelected = { item: RecentContactsItem, _ ->
            AlertDialog.Builder(activity, R.style.Theme_RenvoLix_AppCompat_Dialog_Alert)
                .setCancelable(true)
                .setMessage(R.string.confirm_to_share_ktv_card)
                .setPositiveButton(App.context2.getString(R.string.confirm)) { dialog, _ ->
                    val uid = item.uid ?: return@setPositiveButton
                    // If either the contact uid or the bean is missing, the handler returns early
                    // and the alert stays open.
                    val bean = model.getBean() ?: return@setPositiveButton
                    val message = ConversationSender.instance.createQiHuaBookMessage(uid, bean)
                    val map = HashMap<String,String>()
                    map["msg_type"] = "lounge_layout_invite"
                    map["from_uid"] = AccountManager.instance.currentUidOrFallback
                    map["to_uid"] = item.uid.orEmpty()
                    AppLog.logEvent("user", "share", map)
                    // The toast callback is registered only for a non-blank clientId, which is its
                    // key in ConversationSender.
                    if (!message?.clientId.isNullOrBlank()) {
                        // setup callback to toast
                        ConversationSender.instance.registerCallback(message?.clientId ?: "") { success ->
                            if (success) {
                                // The toast is posted to the main handler, while the Umeng label
                                // below is logged on whatever thread runs the callback.
                                ServiceExecutors.mainHandler.post {
                                    toastResourceDefault(
                                        App.context2,
                                        R.string.share_single_play_card_toast
                                    )
                                }
                                // 发送成功
                                UmengLogger.instance.logUmengLabel(
                                    "message", "ktv_card_send"
                                )
                            }
                        }

                    }
                    // Dismisses only the confirmation alert; the remind dialog stays open.
                    dialog.dismiss()
                }
                .setNegativeButton(App.context2.getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        })
    }
}
