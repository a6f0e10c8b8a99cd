/*
 * Shows the save progress of a recorded song, then offers to keep it locally or upload it. The
 * view model comes from the host SingPreviewActivity, and onViewCreated starts saving, backing out
 * if that fails. Progress values show as a percentage until saveSuccess turns true. The content
 * then animates to the centre and, if the fragment was created with publish set, upload runs on
 * its own. Upload needs a login and a ready view model before it hands the song to the publish
 * screen tagged with getFromThereTag.
 */
package com.telmezo.android.renvolix.section.sing

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.FragmentSingSaveBinding
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.analytics.Analytics2
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.record.HistoryActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import timber.log.Timber

class SingSaveFragment :KaraBindFragment<FragmentSingSaveBinding>(), View.OnClickListener {

    private lateinit var viewModel: SingSaveViewModel

    /**
     * This flag is read from the arguments in onViewCreated; when it is true, a successful save
     * starts the upload without a click.
     */
    private var publish = false

    override fun bindView(vb: FragmentSingSaveBinding) {
        // The host activity must be SingPreviewActivity, which supplies the view model.
        viewModel = (activity as SingPreviewActivity).obtainViewModel(this, SingSaveViewModel::class.java)
        vb.viewModel = viewModel
        vb.listener = this
    }

    companion object FACTORY {

        fun newInstance(publish: Boolean): SingSaveFragment {
            val newInstance = SingSaveFragment()
            val args = Bundle()
            args.putBoolean("PUBLISH", publish)
            newInstance.arguments = args
            return newInstance
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            publish = it.getBoolean("PUBLISH")
        }
        // On failure, the error toast and back navigation happen, but the observers below are
        // still registered.
        if (!viewModel.startSaving()) {
            ToastUtils.showToast(this, R.string.Tip_CommonError)
            activity?.onBackPressed()
            Timber.e("start song save failed!")
        }
        viewModel.saveSuccess.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                onSaveSuccess(t)
            }

            private fun onSaveSuccess(saveSuccess: Boolean?) {
                // Null and false are ignored; only true switches the screen to its saved state.
                if (saveSuccess != true) {
                    return
                }
                animateIn()
                binding.txtProgress.setText(R.string.Sing_SaveSuccess)
                binding.txtSaved.setText(R.string.Sing_Saved)
                if (publish) {
                    upload()
                }
            }

        })
        viewModel.progress.observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                showProgress(t)
            }

            private fun showProgress(progress: Int?) {
                // Once the save has succeeded, late progress values are dropped so they cannot
                // overwrite the success text.
                if (progress == null || viewModel.saveSuccess.value == true) {
                    return
                }
                // For example, progress 42 shows the saving label followed by ...42%.
                binding.txtProgress.text = resources.getString(R.string.Sing_Saving) +
                    "..." + progress + "%"
            }

        })
        Analytics2.log("sing", "preview_enter_save_page")
    }

    private fun animateIn() {
        // This moves the content so its top sits at half the leftover height; for example, a root
        // of 1000 and content of 400 gives y=300, which centres it vertically.
        binding.content.animate()
                .y((binding.root.height - binding.content.height) / 2F)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(250)
                .start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_check -> saveLocally()
            R.id.txt_upload -> upload()
        }
    }

    private fun upload() {
        Analytics2.log("sing", "preview_save_page_upload")
        // A logged-out user is sent to the login dialog, tagged with action publish, before
        // anything is uploaded.
        if (!AccountManager.isLoggedIn()) {
            activity?.let {
                LoginActivity.start(it, LoginActivity.LoginType.DIALOG,
                        "publish",
                        HashMap<String, String>().apply {
                            this["action"] = "publish"
                        })
                return
            }
        }
        if (!viewModel.isReadyToUpload()) {
            ToastUtils.showToast(this, R.string.Sing_ReleaseFail)
            return
        }
        activity?.let {
            // The from-there tag makes SingPublishFragment open the main screen after publishing
            // instead of returning a result; this activity then finishes.
            SingPublishActivity.start(it, viewModel.song, "sing", SingPublishActivity.getFromThereTag())
            it.finish()
        }
    }

    private fun saveLocally() {
        Analytics2.log("sing", "preview_save_page_local")
        activity?.let {
            HistoryActivity.start(it, 1)
            it.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_sing_save

}
