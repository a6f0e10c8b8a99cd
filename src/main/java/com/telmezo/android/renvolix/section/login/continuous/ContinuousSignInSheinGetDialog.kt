/*
 * Shows a full-screen reward popup with text, an image, a button that opens a link in the in-app
 * web view and a confirm button that closes it. The reward's three strings are kept in the
 * fragment arguments and rebuilt as a PostLoginRewardResponse each time data is read. show skips
 * rewards whose text is null or blank. onViewCreated binds the views and logs an impression, and
 * each button click is logged under the same popup name with its own button name.
 */
package com.telmezo.android.renvolix.section.login.continuous

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.PostLoginRewardResponse
import com.telmezo.android.renvolix.databinding.DialogContinuousSignInSheinGetBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findActivity
import image.loadStaticImageWithDefaults

class ContinuousSignInSheinGetDialog() : KaraDialogFragment<DialogContinuousSignInSheinGetBinding>() {

    /** The reward stays in the arguments, so a dialog that the fragment manager recreates shows it again. */
    constructor(data: PostLoginRewardResponse) : this() {
        arguments = bundleOf("text" to data.text, "url" to data.url, "open_url" to data.openUrl)
    }

    /**
     * A new object is built on each access; requireArguments throws if the fragment has no
     * arguments, such as one made with the no-arg constructor alone.
     */
    val data: PostLoginRewardResponse
        get() = requireArguments().run { PostLoginRewardResponse(getString("text"), getString("url"), getString("open_url")) }

    companion object {
        private const val TAG = "ContinuousSignInSheinGetDialog"


        fun show(ac: FragmentActivity, data: PostLoginRewardResponse) {
            if (data.text.isNullOrBlank()) return
            ContinuousSignInSheinGetDialog(data).showDialog(ac, TAG)
        }
    }

    override fun bindingView(): DialogContinuousSignInSheinGetBinding = DialogContinuousSignInSheinGetBinding.inflate(layoutInflater)


    override fun onStart() {
        super.onStart()
        // Runs on every start, so it is applied again each time the dialog restarts.
        setUpFullScreen()
    }


    fun initView() {
        mViewBinding.sheinGetTitle.text = data.text

        mViewBinding.sheinGetImage.loadStaticImageWithDefaults(data.url)

        mViewBinding.sheinGetCheck.setOnClickListener {
            // If no activity is found from the view's context, the link is not opened, but the
            // click is still logged.
            it.context.findActivity()?.let { ac ->
                WebViewLauncher.open(ac,data.openUrl)
            }
            AppLog.logEvent("popup","pop", hashMapOf(
                "popup_name" to "shein_sure_pop",
                "btn_name" to "view",
            ))
        }
        mViewBinding.sheinGetConfirm.setOnClickListener {
            AppLog.logEvent("popup","pop",
                hashMapOf("popup_name" to "shein_sure_pop", "btn_name" to "sure"))

            // The event is logged before the dialog is dismissed.
            dismissDialog()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads mViewBinding, so it runs after super.onViewCreated.
        initView()
        AppLog.logEvent("popup","pop",
            hashMapOf("popup_name" to "shein_sure_pop"))
    }
}
