/*
 * Shows a small dialog where the user types a numeric id and, on apply, sends it as "display_id"
 * in a JSON body to the addDynamicLounges request. A success invokes the optional onSuccess
 * callback and closes the dialog, while a failure only shows a toast. A single disposable field
 * holds the current request and is released when the fragment is destroyed. onStart fixes the
 * window width and allows a tap outside to close the dialog.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.DialogDynamicAddLoungeBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toRequestBody
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class DynamicAddLoungeDialog(private val mActivity: KaraBaseActivity, val onSuccess: (() -> Unit)? = null) : KaraDialogFragment<DialogDynamicAddLoungeBinding>()  {
    private var disposable: Disposable? = null

    override fun bindingView(): DialogDynamicAddLoungeBinding {
        return DialogDynamicAddLoungeBinding.inflate(layoutInflater)
    }

    private fun addDynamicLounge() {
        // Empty or non-numeric input makes toLong throw, so the method returns without a request;
        // for example "12a" sends nothing and shows no message.
        val lid = try {
            mViewBinding.etContent.text.toString().toLong()
        } catch (e: Exception) {
            return
        }
        // Disposing the earlier subscription first means repeated taps on apply leave only the
        // latest request able to fire callbacks.
        disposable?.dispose()
        disposable = HttpManager.instance.api.addDynamicLounges(
            JSONObject().also {
                it.put("display_id", lid)
            }.toRequestBody()
        ).unwrapOnMainThread()
            .subscribe({
                // The callback runs before dismiss, so the caller can react while the dialog is
                // still attached.
                onSuccess?.invoke()
                dismiss()
            }, {
                toastErrorFragmentDefault(it)
            })
    }

    private fun initView() {
        mViewBinding.tvApply.setOnClickListener {
            addDynamicLounge()
        }
        mViewBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        // Disposing here stops a late response from calling onSuccess or dismiss on a destroyed
        // fragment.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Fixed dialog width of 287dp
        dialog!!.window?.apply {
            // 287dp is converted to pixels with mActivity's density, and the current height is
            // kept.
            val width = ScreenUtils.dip2px(mActivity, 287f)
            setLayout(width, attributes.height)
        }
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)
        initView()
    }
}
