/*
 * Dialog where the user types a suggested room tag and sends it to the server. onViewCreated wires
 * the buttons and keeps the confirm button and the character counter in step with the text. addTag
 * checks the input locally, then posts it on an IO coroutine. On success it shows a toast and
 * closes the dialog on the fragment's side.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RoomTagBody
import com.telmezo.android.renvolix.databinding.DialogKtvAddRoomTagBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchOn
import com.telmezo.android.renvolix.utils.setEnabledAlpha
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

/**
 * 添加房间标签弹窗
 */
class KtvAddRoomTagDialogFragment : KaraDialogFragment<DialogKtvAddRoomTagBinding>() {
    override fun bindingView(): DialogKtvAddRoomTagBinding {
        return DialogKtvAddRoomTagBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after super has created the dialog, so a tap outside the dialog closes
        // it.
        this.dialog?.setCanceledOnTouchOutside(true)
    }

    private fun addTag() {
        // Logged on every confirm tap before validation, so rejected inputs are counted too.
        AppLog.logLabelEvent("ktv_room", "create_page_no_suitable_submit_btn_click")
        val tag = mViewBinding.roomTagEt.text.toString()
        // Checks run in order and stop at the first failure: blank first, so an all-space entry
        // gets the blank message rather than the space one. Next comes any space, then a length
        // over 10. For example, "ab cd" fails the space check, and an 11-character tag fails the
        // length check.
        if (tag.isBlank()) {
            toastResourceFragmentDefault(this, 2131892093)
            return
        }
        if (tag.contains(" ")) {
            toastResourceFragmentDefault(this, 2131892095)
            return
        }
        if (tag.length > 10) {
            toastResourceFragmentDefault(this, 2131892094)
            return
        }
        // The request runs off the main thread. Success switches back through launchOn before
        // touching the UI, while errors show a toast through the application context.
        launchCoroutineByIO {
            val response = HttpManager.instance.api.roomTagFeedback(
                RoomTagBody(tag)
            )
            RxUtils.unwrapHttpResponse(response, onSuccess = {
                launchOn(this@KtvAddRoomTagDialogFragment) {
                    toastResourceFragmentDefault(this@KtvAddRoomTagDialogFragment, 2131892097)
                    dismissDialog()
                }
            }) {
                toastErrorDefault(App.appContext, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled because the field starts empty; afterTextChanged enables it once there
        // is text.
        mViewBinding.dialogConfirm.setEnabledAlpha(false)
        mViewBinding.dialogCancel.setOnClickListener { dismissDialog() }
        mViewBinding.dialogConfirm.setOnClickListener {
            addTag()
        }
        mViewBinding.roomTagEt.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString()
                // The counter shows the current length against the limit of 10, but input is not
                // capped here. With 12 characters it reads "12 /10" and confirm stays enabled,
                // leaving addTag to reject the tag.
                mViewBinding.roomTagEtCount.text = "${str?.length} /10"
                mViewBinding.dialogConfirm.setEnabledAlpha(!str.isNullOrEmpty())
            }
        })
    }

    companion object {

        fun newInstance(): KtvAddRoomTagDialogFragment {
            val fragment = KtvAddRoomTagDialogFragment()
            return fragment
        }

    }

}
