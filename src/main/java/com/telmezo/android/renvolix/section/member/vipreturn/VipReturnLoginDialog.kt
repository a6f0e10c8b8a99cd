/*
 * Shows one of four full-screen membership popups, chosen by an integer type: a will-expire offer,
 * a renewal offer, a recall turntable animation and a failed-renewal notice. The companion's
 * show() gates on login state and type range, then builds the fragment with the type in its
 * arguments and the popup data in a plain field. onCreateView reads the type back to inflate the
 * matching layout. onViewCreated hands the data to the view model, then binds views and logs the
 * show. The dismiss callback lets the caller continue its popup sequence; show() also invokes it
 * on every early-exit path, so the sequence never stalls.
 */
package com.telmezo.android.renvolix.section.member.vipreturn

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SinglePopupData
import com.telmezo.android.renvolix.databinding.DialogUserRecallTurntableBinding
import com.telmezo.android.renvolix.databinding.DialogVipDeductionFailedBinding
import com.telmezo.android.renvolix.databinding.DialogVipExpireBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import java.util.concurrent.TimeUnit

class VipReturnLoginDialog : KaraBaseDialogFragment() {
    /**
     * Holds the type and popup data that every binding, click handler and log event below reads.
     */
    private val viewModel: VipReturnLoginViewModel by viewModels()
    /**
     * Main-thread handler that drives the countdown; created only when startTimer first touches
     * it.
     */
    private val handler: Handler by lazy { Handler() }
    /**
     * Kept so onDestroyView can remove the pending tick; a second startTimer call would replace it
     * without removing the first.
     */
    private var runnable: Runnable? = null
    /**
     * Set by createDialog before the fragment is shown; onViewCreated copies it into the view
     * model.
     */
    var data: SinglePopupData? = null

    /** Run once the dialog closes (the popup chain goes on); null stops it, e.g. when the reward dialog takes over. */
    private var disCallback: (() -> Unit)? = null

    fun setOnDismissListener(listener: (() -> Unit)?) {
        disCallback = listener
    }

    /**
     * The callback runs after the base dismissal, on every dismiss path, including the close
     * buttons and the end of the recall animation.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        disCallback?.invoke()
    }

    /**
     * Logs the popup impression, then asks the view model to report the show. The renewal type
     * names the popup by popName; every other type uses popId. The flag is sent as "1" only when
     * isLimitMemberUser is exactly true, and as "0" when it is false or the data is missing.
     */
    private fun initData() {
        when (viewModel.type) {
            TYPE_RENEW -> {
                AppLog.logEvent(
                    "popup",
                    "pop",
                    hashMapOf(
                        "popup_name" to "${viewModel.data?.popName}",
                        "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0"
                    )
                )
            }
            else -> {
                AppLog.logEvent(
                    "popup",
                    "pop",
                    hashMapOf(
                        "popup_name" to "${viewModel.data?.popId}",
                        "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0"
                    )
                )
            }
        }
        viewModel.reportShow()
    }

    private fun initObserver() {
    }

    /**
     * Binds the inflated view with the binding class that matches the layout onCreateView chose
     * for the same type. A type outside the four constants matches no branch and leaves the view
     * unbound.
     */
    private fun initView(view: View) {
        when (viewModel.type) {
            TYPE_WILL_EXPIRE -> {
                val binding = DialogVipExpireBinding.bind(view)

                val adapter = VipExpireRewardAdapter(R.layout.include_vip_expire_reward_gold)
                binding.rvVipEquity.layoutManager = LinearLayoutManager(context)
                binding.rvVipEquity.adapter = adapter
                val rewardSize = viewModel.data?.rewardList?.size ?: 0
                // With three or fewer rewards, the list keeps its layout height. With four or
                // more, e.g. five, it is fixed at 260dp converted to pixels, so the popup does not
                // grow with the list.
                if (rewardSize > 3) {
                    val params: ViewGroup.LayoutParams = binding.rvVipEquity.layoutParams
                    params.height = DisplayUtils.dpFloatToPx(260f).toInt()
                    binding.rvVipEquity.layoutParams = params
                }
                adapter.setList(viewModel.data?.rewardList)

                binding.vipReturnLoginGoldTitle.text = viewModel.data?.title
                binding.vipReturnLoginGoldContent.text =
                    Html.fromHtml("${viewModel.data?.content}".emToFontColorHtml("#F0C47A"))
                // The countdown row appears only when an expiry timestamp exists; it is read as
                // milliseconds because startTimer compares it with currentTimeMillis.
                viewModel.data?.expireTimestamp?.let {
                    binding.llSubTitle.setVisible()
                    startTimer(
                        it.toLong(),
                        binding.tvSubTitle
                    )
                }
                binding.vipReturnLoginGoldTip.setVisible()
                binding.vipReturnLoginGoldTip.text = viewModel.data?.desc
                binding.vipReturnLoginGoldConfirm.text = viewModel.data?.btnName

                // Opens the purchase page with a will-expire referrer, closes the popup, then logs
                // the click with the popup id and target URL.
                binding.vipReturnLoginGoldConfirm.setOnClickListener {
                    WebViewLauncher.open(
                        it.context,
                        viewModel.data?.openUrl,
                        refer = hashMapOf("refer" to "member_will_expire_popup")
                    )

                    dismissDialog()
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0",
                            "popup_name" to "${viewModel.data?.popId}",
                            "btn_name" to "purchase",
                            "open_url" to "${viewModel.data?.openUrl}"
                        )
                    )
                }
                binding.vipReturnLoginGoldClose.setOnClickListener {
                    dismissDialog()
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0",
                            "popup_name" to "${viewModel.data?.popId}",
                            "btn_name" to "close",
                            "open_url" to "${viewModel.data?.openUrl}"
                        )
                    )
                }
            }

            // Reuses the will-expire layout but restyles it. The subtitle shows the content text
            // at 13sp in a grey color instead of a countdown, the divider lines switch to the red
            // drawable, and the HTML content, tip and next-tips button are hidden.
            TYPE_RENEW -> {
                val binding = DialogVipExpireBinding.bind(view)
                val adapter = VipExpireRewardAdapter(R.layout.include_vip_expire_reward_red)
                binding.rvVipEquity.layoutManager = LinearLayoutManager(context)
                binding.rvVipEquity.adapter = adapter
                val rewardSize = viewModel.data?.rewardList?.size ?: 0
                if (rewardSize > 3) {
                    val params: ViewGroup.LayoutParams = binding.rvVipEquity.layoutParams
                    params.height = DisplayUtils.dpFloatToPx(260f).toInt()
                    binding.rvVipEquity.layoutParams = params
                }
                adapter.setList(viewModel.data?.rewardList)

                binding.llSubTitle.setVisible()
                binding.tvSubTitle.text = viewModel.data?.content
                binding.tvSubTitle.textSize = 13.0f
                binding.tvSubTitle.setTextColor(requireContext().getColor(R.color.color_DAD9D9))
                binding.viewLine1.setBackgroundResource(R.drawable.bg_vip_expire_line_red)
                binding.viewLine2.setBackgroundResource(R.drawable.bg_vip_expire_line_red)
                binding.btnNextTips.setGone()

                binding.vipReturnLoginGoldTitle.text = viewModel.data?.title
                binding.vipReturnLoginGoldContent.setGone()
                binding.vipReturnLoginGoldTip.setGone()
                binding.vipReturnLoginGoldConfirm.text = viewModel.data?.btnName

                // Unlike the will-expire branch, these click events log popName and omit the URL.
                binding.vipReturnLoginGoldConfirm.setOnClickListener {
                    WebViewLauncher.open(
                        it.context, viewModel.data?.openUrl,
                        refer = hashMapOf("refer" to "member_renew")
                    )
                    dismissDialog()
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0",
                            "popup_name" to "${viewModel.data?.popName}",
                            "btn_name" to "purchase"
                        )
                    )
                }
                binding.vipReturnLoginGoldClose.setOnClickListener {
                    dismissDialog()
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0",
                            "popup_name" to "${viewModel.data?.popName}",
                            "btn_name" to "close"
                        )
                    )
                }
            }

            // The turntable plays its animation on open; the reward dialog appears only once the
            // animation reaches its end.
            TYPE_RECALL -> {
                val binding = DialogUserRecallTurntableBinding.bind(view)

                binding.lottieAnim.resumeAnimation()

                // Cancels the animation before dismissing so the update listener below doesn't go
                // on to open the reward dialog for a closed popup.
                binding.btnClose.setOnClickListener { view ->
                    AppLog.logEvent(
                        "popup",
                        "click",
                        HashMap<String, String>().apply {
                            put("popup_name", "vip_recall_turntable")
                            put("btn_name", "close")
                        }
                    )
                    binding.lottieAnim.cancelAnimation()
                    dismissDialog()
                }
                AppLog.logEvent(
                    "popup",
                    "click",
                    HashMap<String, String>().apply {
                        put("popup_name", "vip_recall_turntable")
                        put("btn_name", "get_now")
                    }
                )

                // When the fraction hits 1.0, the reward dialog receives this popup's dismiss
                // callback and takes over the popup sequence. If no FragmentActivity is found, the
                // callback stays set and runs on the dismiss that follows.
                binding.lottieAnim.addAnimatorUpdateListener {
                    if (it.animatedFraction == 1.0f) {
                        ActivityUtils.findFragmentActivity(context)?.let { act ->
                            MemberRecallRewardDialog.show(
                                act,
                                viewModel.data?.openUrl ?: "",
                                disCallback
                            )
                            // 打開獎勵彈窗後不要重複回調
                            setOnDismissListener(null)
                        }
                        dismissDialog()
                    }
                }
            }

            // Shows an icon, HTML content, tip and button. Here the click event is logged before
            // the web page opens, unlike the other types.
            TYPE_RENEW_FAIL -> {
                val binding = DialogVipDeductionFailedBinding.bind(view)
                binding.vipReturnLoginGoldTitle.text = viewModel.data?.title
                binding.ivVipReward.loadStaticImageWithDefaults(viewModel.data?.icon)

                binding.vipReturnLoginGoldContent.text =
                    Html.fromHtml("${viewModel.data?.content}".emToFontColorHtml("#F0C47A"))
                binding.vipReturnLoginGoldTip.text = viewModel.data?.desc
                binding.vipReturnLoginGoldConfirm.text = viewModel.data?.btnName

                binding.vipReturnLoginGoldConfirm.setOnClickListener {
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0",
                            "popup_name" to "${viewModel.data?.popId}",
                            "btn_name" to "ok"
                        )
                    )
                    WebViewLauncher.open(
                        it.context,
                        viewModel.data?.openUrl,
                        refer = hashMapOf("refer" to "renew_fail")
                    )

                    dismissDialog()
                }
                binding.vipReturnLoginGoldClose.setOnClickListener {
                    dismissDialog()
                    AppLog.logEvent(
                        "popup",
                        "click",
                        hashMapOf(
                            "is_limit_member_user" to if(viewModel.data?.isLimitMemberUser == true) "1" else "0",
                            "popup_name" to "${viewModel.data?.popId}",
                            "btn_name" to "close"
                        )
                    )
                }
            }
        }
    }

    /**
     * Each tick recomputes the difference from the current clock, not from a decremented counter,
     * so delayed ticks don't drift. With isCountDown it shows the time left until endTimeStamp;
     * otherwise it shows the time elapsed since it.
     */
    private fun startTimer(
        endTimeStamp: Long,
        timerTextView: TextView,
        isCountDown: Boolean = true,
    ) {
        runnable = object : Runnable {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                val timeDifference: Long = if (isCountDown) {
                    // 計算
                    endTimeStamp - currentTime
                } else {
                    // 記時
                    currentTime - endTimeStamp
                }
                // Zero or negative time shows all-zero fields and posts nothing more, which ends
                // the loop.
                if (timeDifference <= 0) {
                    timerTextView.text = String.format("%d時間%d分%d秒", 0, 0, 0)
                    handler.removeCallbacks(this)

                    return
                }
                // Peels off days, hours, minutes and seconds in turn. For example, 90,061,000 ms
                // gives 1 day, leaving 3,661,000; that gives 1 hour, leaving 61,000; then 1
                // minute, leaving 1,000; then 1 second.
                val days: Long = TimeUnit.MILLISECONDS.toDays(timeDifference)
                val remainingMillisAfterDays = timeDifference - TimeUnit.DAYS.toMillis(days)
                val hours: Long = TimeUnit.MILLISECONDS.toHours(remainingMillisAfterDays)
                val remainingMillisAfterHours = remainingMillisAfterDays - TimeUnit.HOURS.toMillis(
                    hours
                )
                val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(remainingMillisAfterHours)
                val remainingMillisAfterMinutes = remainingMillisAfterHours -
                        TimeUnit.MINUTES.toMillis(
                            minutes
                        )
                val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(remainingMillisAfterMinutes)

                // The day field is shown only when at least one full day remains. For example,
                // 3,725,000 ms gives 0 days and displays 1 hour, 2 minutes and 5 seconds.
                val formattedTime: String = if (days > 0) {
                    String.format("%d日%d時間%d分%d秒", days, hours, minutes, seconds)
                } else {
                    String.format("%d時間%d分%d秒", hours, minutes, seconds)
                }
                timerTextView.text = formattedTime

                // Schedules the next tick one second later; the loop continues until time runs out
                // or onDestroyView removes it.
                handler.postDelayed(this, 1000L)
            }
        }
        // 開始執行計時
        handler.post(runnable!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The type comes from the fragment arguments written by createDialog, so it is available
        // again when the fragment is recreated. Without arguments it falls back to the will-expire
        // type.
        viewModel.type = arguments?.getInt("TYPE") ?: TYPE_WILL_EXPIRE
        return when (viewModel.type) {
            TYPE_WILL_EXPIRE,
            TYPE_RENEW -> inflater.inflate(R.layout.dialog_vip_expire, container, false)

            TYPE_RECALL -> inflater.inflate(R.layout.dialog_user_recall_turntable, container, false)

            TYPE_RENEW_FAIL -> inflater.inflate(R.layout.dialog_vip_deduction_failed, container, false)

            else -> super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * Removing the pending tick stops the runnable from writing to a text view whose view has been
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        runnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Sets the window to fill the screen with no decor padding and no dimming before the base
     * resume runs; the layouts themselves draw any backdrop.
     */
    override fun onResume() {
        dialog?.window?.let { window ->
            val params = window.attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0.0f)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied only when non-null. A fragment rebuilt by the system has a null field, so the
        // data already held by the view model is left in place.
        data?.let {
            viewModel.data = it
        }

        // Views are bound before the impression is logged, and both read the view model data set
        // just above.
        initView(view)
        initObserver()
        initData()
    }

    companion object {
        const val TAG = "vip_return_login"

        const val TYPE_WILL_EXPIRE = 0
        const val TYPE_RENEW = 1
        const val TYPE_RECALL = 2
        const val TYPE_RENEW_FAIL = 3
        /**
         * Returns the shown dialog, or null when nothing was displayed. In every null case the
         * callback has already been invoked once, so the caller's sequence continues. When the
         * dialog is shown, the callback fires on dismiss instead.
         */
        fun show(
            ac: FragmentActivity,
            type: Int,
            data: SinglePopupData,
            callback: (() -> Unit)?,
        ): KaraBaseDialogFragment? {
            // 使用者需為登入狀態才可使用
            if (!AccountManager.instance.isLoggedIn()) {
                callback?.invoke()
                return null
            }
            // 類型不在可見的群組中，則回傳不顯示
            if(type !in TYPE_WILL_EXPIRE..TYPE_RENEW_FAIL){
                callback?.invoke()
                return null
            }
            val dialog = createDialog(type, data)
            callback?.let {
                dialog.setOnDismissListener(it)
            }

            // A false result means the dialog was not displayed; its dismiss callback will never
            // fire, so the callback is invoked here instead.
            val show = dialog.showDialog(ac, TAG)
            if (!show) {
                callback?.invoke()
                return null
            }

            return dialog
        }

        /**
         * The type goes into the arguments Bundle, so it is restored with the fragment. The data
         * sits in a plain field that a system-recreated instance won't have.
         */
        private fun createDialog(type: Int, data: SinglePopupData): VipReturnLoginDialog {
            val dialog = VipReturnLoginDialog()
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            dialog.arguments = bundle
            dialog.data = data

            return dialog
        }
    }
}
