/*
 * Screen for composing one message to every member of a family, confirming it and sending it
 * through the view model. start packs the family id and member count into intent extras. onCreate
 * reads the id, logs entry and wires the views before the observers. A send click checks the text
 * and the repository's family permission, then opens a confirm dialog. On success the observer
 * clears the input, refreshes the count and toasts; errors are toasted and the text is kept.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.getFamily
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityFamilySendMsgBinding
import com.telmezo.android.renvolix.family.FamilySendMsgViewModel
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.setColoredEmText
import com.telmezo.android.renvolix.utils.toastCenterMessageDefault
import com.telmezo.android.renvolix.utils.toastCenterResourceDefault
import com.telmezo.android.renvolix.utils.toastErrorDefault
import app.eventbus.EventBusHelper
import events.LazyUtils

class FamilySendMsgActivity : KaraActivity<ActivityFamilySendMsgBinding>() {

    private val viewModel: FamilySendMsgViewModel by viewModels()

    companion object {
        // The extra keys here must match those read in onCreate and initView; memberTotal defaults
        // to 0, so the count text shows "0" until a send succeeds.
        fun start(context: Context, familyId: Long, memberTotal:Int = 0,canSendNoticeAll: Boolean = true) {
            val intent = Intent(context, FamilySendMsgActivity::class.java)
            intent.putExtra("family_id", familyId)
            intent.putExtra("count", memberTotal)
            intent.putExtra("notice_all", canSendNoticeAll)
            context.startActivity(intent)
        }
    }

    /**
     * Null until onCreate; afterwards it holds 0, not null, when the "family_id" extra is absent,
     * so the click guards pass with id 0.
     */
    private var familyId: Long? = null

    private fun initObserver() {
        // Runs once per successful send, logging the event before touching the views.
        viewModel.noticeCountLiveData.observe(this) { result ->
            UmengLogger.logEventWithParams(
                "allmember_message",
                "send",
                hashMapOf("family_id" to familyId.toString())
            )
            // Clearing the text fires the TextWatcher, which resets the counter to "0/100" and
            // deselects the send button.
            mViewBinding.msgEt.setText("")
            // The server's noticeAllCount replaces the count first shown from the intent extra.
            val countText = getString(R.string.str_family_msg_count, result.noticeAllCount.toString())
            mViewBinding.countTv.setColoredEmText(countText, resources.getColor(com.telmezo.basic.R.color.color_6))
            toastCenterResourceDefault(this, R.string.family_msg_send_success)
            // Broadcasts a LazyUtils event to any EventBus subscribers.
            EventBusHelper.post(LazyUtils())
        }
        // On failure the typed message stays in the field, so the user can retry.
        viewModel.throwableLiveData.observe(this) { throwable ->
            toastErrorDefault(this, throwable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Initial count comes from the "count" extra: start with memberTotal 12 formats the string
        // with "12".
        val countText = getString(R.string.str_family_msg_count, (intent?.getIntExtra("count", 0) ?: 0).toString())
        mViewBinding.countTv.setColoredEmText(countText, resources.getColor(com.telmezo.basic.R.color.color_6))
        mViewBinding.msgHistoryTv.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener{
                // Without a family id the click does nothing.
                val id = familyId?:return@setOnClickListener
                UmengLogger.logEventWithParams(
                    "allmember_message",
                    "click_history",
                    hashMapOf("family_id" to id.toString())
                )
                FamilyHistoryMsgActivity.start(this@FamilySendMsgActivity, id)
            }
        }
        mViewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // The keyboard is hidden after every click, whichever branch runs, even when familyId is
        // null.
        mViewBinding.sendMsgTv?.setOnClickListener {
            familyId?.let { id ->
                val msg = mViewBinding.msgEt.text.toString()
                // Permission comes from the repository's family; when no family is found, canSend
                // is false.
                val family = viewModel.repository.getFamily(familyId)
                var canSend = (family?.canSendNoticeAll ?: false)
                if(TextUtils.isEmpty(msg)){
                    // An empty message gets the no-message tip only for a family that may send;
                    // otherwise it gets the general failure tip.
                    val sendFailTipsResId = if(canSend) R.string.str_family_msg_send_fail_no_msg else R.string.str_family_msg_send_fail
                    toastCenterMessageDefault(this, resources.getString(sendFailTipsResId))
                } else if(!canSend){
                    // a family without the notice-all permission, or with no cached family, is refused here
                    toastCenterResourceDefault(this, R.string.str_family_msg_send_fail)
                } else {
                    // Only the confirm button sends; cancelling just closes the dialog and keeps
                    // the text.
                    AlertDialog.Builder(this, R.style.AlertDialogDefaultTheme)
                        .setMessage(resources.getString(R.string.str_family_msg_send_confirm))
                        .setNegativeButton(resources.getString(R.string.cancel)) { dialog, p1 ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(resources.getString(R.string.confirm)) { dialog, p1 ->
                            dialog.dismiss()
                            // The outcome comes back through noticeCountLiveData or
                            // throwableLiveData, observed in initObserver.
                            viewModel.sendMsgNoticeAll(id, msg)
                        }
                        .create()
                        .show()
                }
            }
            hideKeyboard(it,InputMethodManager.HIDE_NOT_ALWAYS)
        }
        mViewBinding.msgEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing "hi" shows "2/100", selects the send button and makes it bold; the 100 is
            // only displayed, and this listener doesn't cap the input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                mViewBinding.tvDescCount.text = "$length/100"
                mViewBinding.sendMsgTv.isSelected = length > 0
                mViewBinding.sendMsgTv.typeface = Typeface.defaultFromStyle(if(length > 0) Typeface.BOLD else Typeface.NORMAL)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun bindingView(): ActivityFamilySendMsgBinding
        = ActivityFamilySendMsgBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initView so the click handlers and the entry log see the id.
        familyId = intent?.getLongExtra("family_id", 0)
        UmengLogger.logEventWithParams(
            "allmember_message",
            "enter",
            hashMapOf("family_id" to familyId.toString())
        )
        initView()
        // Observers are attached after the views are wired, since the success handler writes to
        // them.
        initObserver()
    }

    /**
     * Hides any open keyboard whenever the screen stops being visible.
     */
    override fun onStop() {
        super.onStop()
        mViewBinding.msgEt?.let {
            hideKeyboard(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
