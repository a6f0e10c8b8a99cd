/*
 * A full-screen, undimmed dialog that lets the signed-in user add a caption to an MV they are
 * forwarding. The draft text, the character-count hint and the sending all go through the
 * activity-scoped ShareForwardViewModel. A share result arriving on its LiveData calls the
 * callback and then dismisses the dialog. The keyboard is forced open 300ms after resume, and
 * VisibilityFlag events are posted over the event bus when the keyboard is shown or hidden.
 */
package com.telmezo.android.renvolix.widget.share

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.DialogShareForwardBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.hideKeyboard
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.showKeyboard
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.delay
import logging.Logger2

class ShareForwardDialog : KaraDialogFragment<DialogShareForwardBinding>() {

    /**
     * This callback is held only by this instance and is not stored in the arguments, so a dialog
     * that the system rebuilds has it null and the result is not passed on.
     */
    var callback: ((Boolean) -> Unit)? = null

    /**
     * This is shared with the hosting activity, so the forward target and the draft outlive this
     * fragment instance.
     */
    private val viewModel: ShareForwardViewModel by activityViewModels()

    companion object {
        const val TAG = "share_forward"
        // The MV travels in the arguments under the key "MV" and is read back in onViewCreated.
        private fun createInstance(mv: MV): ShareForwardDialog {
            val dialog = ShareForwardDialog()
            val bundle = Bundle()
            bundle.putParcelable("MV", mv)
            dialog.arguments = bundle
            return dialog
        }

        fun show(ac: FragmentActivity, mv: MV, callback: (Boolean) -> Unit) {
            val dialog = createInstance(mv)
            dialog.callback = callback
            dialog.showDialog(ac, TAG)
        }
    }

    override fun bindingView(): DialogShareForwardBinding {
        return DialogShareForwardBinding.inflate(layoutInflater)
    }

    override fun dismissDialog() {
        // Failures while hiding the keyboard or posting the event are only logged, so the delayed
        // dismiss still runs.
        try {
            mViewBinding.shareForwardEdit?.hideKeyboard()
            EventBusHelper.instance.post(VisibilityFlag(false))
        } catch (e: Exception) {
            Logger2.d(e)
        }
        // let the keyboard close before the dialog goes away
        lifecycleScope.launchOnScope {
            delay(300)
            super.dismissDialog()
        }
    }

    /**
     * Repeats the cleanup for dismissals that do not go through dismissDialog, so after a normal
     * close VisibilityFlag(false) can be posted twice.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            mViewBinding.shareForwardEdit?.hideKeyboard()
            EventBusHelper.instance.post(VisibilityFlag(false))
        } catch (e: Exception) {
            Logger2.d(e)
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        // The window is stretched to the full screen, with no decor padding and no dim, before
        // super.onResume runs.
        val p = this.dialog?.window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        p?.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.dialog?.window?.attributes = p
        this.dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        this.dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The target is set only on first creation; after recreation the activity-scoped view
        // model still holds it.
        if (savedInstanceState == null) {
            arguments?.getParcelable<MV?>("MV")?.let { viewModel.initForwardTarget(it) }
        }
        initView()
        initObserver()
        initData()
        // This waits until the fragment is resumed and then 300ms more before forcing the keyboard
        // up.
        lifecycleScope.launchWhenResumed {
            delay(300)
            mViewBinding.shareForwardEdit?.showKeyboard(InputMethodManager.SHOW_FORCED)
            EventBusHelper.instance.post(VisibilityFlag(true))
        }
    }

    private fun initData() {
        // Puts the cursor after the restored draft, so it depends on initView having set the text
        // first.
        mViewBinding.shareForwardEdit.setSelection(mViewBinding.shareForwardEdit.text.length)
    }

    private fun initObserver() {
        viewModel.shareResultLiveData.observe(viewLifecycleOwner) {
            // Null marks the result as consumed, and clearing it stops LiveData from delivering
            // the same result again when an observer subscribes later.
            if (it == true || it == false) {
                callback?.invoke(it)
                viewModel.shareResultLiveData.value = null
                dismissDialog()
            }
        }
    }

    private fun initView() {
        // The draft is restored before the TextWatcher is attached, so restoring it does not
        // trigger recordLast.
        mViewBinding.shareForwardEdit.setText(viewModel.getLastDesc())
        val user = AccountManager.currentUser
        user?.let {
            mViewBinding.shareForwardAvatar.loadStaticImageWithDefaults(it.avatarUrl, 1)
            mViewBinding.shareForwardName.text = it.screenName
        }
        mViewBinding.shareForwardClose.setOnClickListener { dismissDialog() }
        // The maximum caption length comes from the client config.
        mViewBinding.shareForwardEdit.filters = arrayOf(InputFilter.LengthFilter(ClientConfigManager.xConfig.moment.contentLimit))
        mViewBinding.shareForwardEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every edit stores the draft in the view model and refreshes the counter text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString()
                viewModel.recordLast(content)
                mViewBinding.shareForwardCharCount.text = viewModel.getLimitHint(content)
            }
        })
        mViewBinding.shareForwardSend.setOnClickListener {
            // The trimmed text is sent, and the result comes back through shareResultLiveData.
            val content = mViewBinding.shareForwardEdit.text.toString().trim()
            viewModel.sendShareForward(content)
        }
        mViewBinding.shareForwardOuter.setOnClickListener { dismissDialog() }
    }

}
