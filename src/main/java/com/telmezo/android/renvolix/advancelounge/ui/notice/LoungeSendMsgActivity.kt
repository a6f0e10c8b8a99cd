/*
 * Lets the user write one message for a lounge and send it through
 * LoungeSendMsgViewModel.sendMsgNoticeAll, while countTv shows a notice count that must be nonzero
 * before a send is allowed. start passes the lounge id and the starting count as the "lid" and
 * "count" extras, which onCreate and initView read back. onCreate registers the observer before it
 * wires the views. Each value the view model then publishes on noticeCountLiveData clears the
 * input, replaces noticeCount and the label, shows a success toast and posts a NoticeCount event.
 * The send button checks the text and the count, then asks for confirmation before it calls the
 * view model.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.eventbus.EventBusHelper
import app.join.model.NoticeCount
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilySendMsgBinding
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setColoredEmText
import com.telmezo.android.renvolix.utils.toastCenterMessageDefault
import com.telmezo.android.renvolix.utils.toastCenterResourceDefault
import com.safedk.android.utils.Logger

class LoungeSendMsgActivity : KaraActivity<ActivityFamilySendMsgBinding>() {
    /**
     * Set in onCreate by getLongExtra with a default of 0L, so a missing "lid" extra gives 0
     * rather than null. It stays null only if intent is null, and then the history and send clicks
     * do nothing.
     */
    private var loungeId: Long? = null
    /**
     * Starts from the "count" extra and is replaced by each observed noticeAllCount. A value of 0
     * blocks sending.
     */
    private var noticeCount: Int = 0
    private val viewModel by viewModels<LoungeSendMsgViewModel>()

    companion object {
        fun start(context: Context, loungeId: Long, count: Int) {
            val intent = Intent(context, LoungeSendMsgActivity::class.java)
            intent.putExtra("lid", loungeId)
            intent.putExtra("count", count)
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            context.startActivity(intent)
        }
    }

    private fun initObserver() {
        // Each emission is handled as a finished send: the input is cleared, the label and
        // noticeCount take the new total, and other subscribers get it through the event bus.
        viewModel.noticeCountLiveData.observe(this) {
            val logger = UmengLogger.instance
            // If no id was read, loungeId.toString() logs the text "null".
            logger.logEventWithParams("all_lounge_message", "send", hashMapOf("lid" to loungeId.toString()))
            mViewBinding.msgEt.setText("")
            val noticeAllCountS = getString(R.string.family_send_msg_count, it.noticeAllCount.toString())
            mViewBinding.countTv.setColoredEmText(noticeAllCountS, resources.getColor(com.telmezo.basic.R.color.color_6))
            noticeCount = it.noticeAllCount
            toastCenterResourceDefault(this, R.string.send_msg_success)
            EventBusHelper.instance.post(NoticeCount(noticeCount))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Falls back to 0 when the extra is absent. The send button then shows the empty tip until
        // the observer delivers a nonzero count.
        noticeCount = intent?.getIntExtra("count", 0) ?: 0
        val noticeAllCountS = getString(R.string.family_send_msg_count, noticeCount.toString())
        mViewBinding.countTv.setColoredEmText(noticeAllCountS, resources.getColor(com.telmezo.basic.R.color.color_6))
        mViewBinding.sendAllMsgExplain.text = getString(R.string.send_all_msg_explain)
        mViewBinding.msgEt.hint = getString(R.string.enter_send_msg)
        mViewBinding.msgHistoryTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.msgHistoryTv.setOnClickListener {
            loungeId?.let { id ->
                UmengLogger.instance.logEventWithParams("all_lounge_message", "click_history", hashMapOf("lid" to id.toString()))
                LoungeNoticeDetailActivity.start(this, id, getString(R.string.msg_history), 2)
            }
        }
        mViewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mViewBinding.sendMsgTv?.setOnClickListener {
            loungeId?.let { id ->
                val msg = mViewBinding.msgEt.text.toString()
                if (TextUtils.isEmpty(msg)) {
                    toastCenterMessageDefault(this, resources.getString(R.string.Message_NullToast))
                } else if (noticeCount == 0 || viewModel.noticeCountLiveData.value?.noticeAllCount == 0) {
                    toastCenterResourceDefault(this, R.string.send_all_msg_empty_tip)
                } else {
                    // Only the second callback sends the message. The first one does nothing, so
                    // declining only closes the dialog.
                    KaraConfirmDialog(
                        this,
                        this.getString(R.string.KTV_Room_Member_Notice_Send_Confirm),
                        this.getString(R.string.KTV_Room_Member_Notice_Send_No),
                        this.getString(R.string.KTV_Room_Member_Notice_Send_Yes),
                        {},
                        {
                            viewModel.sendMsgNoticeAll(id, msg)
                        },
                    ).show()
                }
            }
            // Runs on every click, whether or not loungeId was set or the message passed the
            // checks.
            it.hideKeyboard(2)
        }
        mViewBinding.msgEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Worked case: once the text reaches 100 characters the counter reads "100/100" and
            // the hint toast appears. This watcher only reports the length and never trims the
            // text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val len = s?.length ?: 0
                mViewBinding.tvDescCount.text = "$len/100"
                // Selected state and bold type mark the button as active when there is text, but
                // the real checks still happen on click.
                if (len > 0) {
                    mViewBinding.sendMsgTv.isSelected = true
                    mViewBinding.sendMsgTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    mViewBinding.sendMsgTv.isSelected = false
                    mViewBinding.sendMsgTv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                if (len >= 100) {
                    toastCenterResourceDefault(this@LoungeSendMsgActivity, R.string.enter_send_msg)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loungeId = intent?.getLongExtra("lid", 0L)
        UmengLogger.instance.logEventWithParams("all_lounge_message", "enter", hashMapOf("lid" to loungeId.toString()))
        initObserver()
        initView()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen leaves the foreground, for example when the
        // history screen opens.
        mViewBinding.msgEt?.hideKeyboard(2)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun bindingView(): ActivityFamilySendMsgBinding {
        return ActivityFamilySendMsgBinding.inflate(layoutInflater)
    }
}
