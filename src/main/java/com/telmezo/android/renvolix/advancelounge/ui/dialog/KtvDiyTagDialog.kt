/*
 * Shows a full-screen dialog for editing a member tag. It mirrors the typed text into a preview
 * and a character counter, and leaves saving to the view model. newInstance stores the existing
 * tag and a result callback in plain fields. onViewCreated runs initView, which seeds the editor
 * and wires the buttons, and then initObserver, which collects the view model's toast and
 * closeDialog flows. When closeDialog emits, the callback gets the view model's tag, or an empty
 * string if it is null, and the dialog dismisses.
 */
package com.telmezo.android.renvolix.advancelounge.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.viewmodels.KtvDiyTagVM
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.KaraLengthInputFilter
import com.telmezo.android.renvolix.databinding.KtvDiyTagDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.SimpleTextWatcher
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import kotlinx.coroutines.launch

class KtvDiyTagDialog : KaraDialogFragment<KtvDiyTagDialogBinding>() {

    private val viewModel by viewModels<KtvDiyTagVM>()
    /**
     * Called only from the closeDialog collector, just before dismissal.
     */
    private var setSuccess: ((String) -> Unit)? = null
    /**
     * A null or empty value opens the dialog with the placeholder instead of prefilled text.
     */
    private var currentTag: String? = null

    companion object {
        fun newInstance(
            currentTag: String?, setSuccess: ((String) -> Unit)?
        ): KtvDiyTagDialog {
            val fragment = KtvDiyTagDialog()
            fragment.currentTag = currentTag
            fragment.setSuccess = setSuccess
            return fragment
        }
    }


    override fun onStart() {
        super.onStart()
        setUpFullScreen()
    }

    private fun initObserver() {
        launchAndRepeatWithVLF {
            launch {
                viewModel.toast.collect {
                    // A non-null first is treated as a string resource id; otherwise second is
                    // shown as literal text.
                    if (it.first != null) this@KtvDiyTagDialog.toastMessageFragmentDefault(
                        getString(it.first!!)
                    )
                    else this@KtvDiyTagDialog.toastMessageFragmentDefault(it.second)
                }
            }
            launch {
                viewModel.closeDialog.collect {
                    setSuccess?.invoke(viewModel.getTag() ?: "")
                    dismissDialog()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        with(mViewBinding.dialogEdit) {
            // Replaces any existing filters with one length filter that measures text with this
            // field's paint against TAG_MAX_LENGHTH.
            filters = arrayOf(
                KaraLengthInputFilter(
                    this.paint,
                    viewModel.TAG_MAX_LENGHTH,
                    getString(R.string.ktv_dialog_tag_tip2)
                )
            )
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable) {
                    // Each edit clears the hint, copies the text to the preview, pushes it to the
                    // view model and refreshes the counter. If counting throws, the counter shows
                    // the limit twice, as in "max/max".
                    s?.toString()?.let {
                        mViewBinding.dialogEdit.hint = null
                        mViewBinding.dialogShowTag.text = it
                        viewModel.updateCurrentTag(it)
                        mViewBinding.dialogTvNum.text = try {
                            val count = KaraLengthInputFilter.countDisplayChars(it, paint)
                            "${count}/${viewModel.TAG_MAX_LENGHTH}"
                        } catch (e: Exception) {
                            "${viewModel.TAG_MAX_LENGHTH}/${viewModel.TAG_MAX_LENGHTH}"
                        }
                        // Only the alpha changes here, so a dimmed confirm button still responds
                        // to clicks.
                        if (it.isNotEmpty()) {
                            mViewBinding.dialogConfirm.alpha = 1.0f
                        } else {
                            mViewBinding.dialogConfirm.alpha = 0.5f
                        }
                    } ?: viewModel.updateCurrentTag(null)
                }
            })
            // Consume every editor action so the IME action key does nothing
            setOnEditorActionListener { _, _, _ ->
                return@setOnEditorActionListener true
            }
        }
        // With no tag, the preview and hint show the placeholder and the counter starts at
        // "0/max". Otherwise tagNet is set and setText fires the watcher, which fills the preview,
        // the view model tag and the counter.
        if (currentTag.isNullOrEmpty()) {
            val tip = getString(R.string.KTV_RoomLevel_Members)
            mViewBinding.dialogShowTag.text = tip
            mViewBinding.dialogEdit.hint = tip
            mViewBinding.dialogTvNum.text = "0/${viewModel.TAG_MAX_LENGHTH}"
        } else {
            viewModel.tagNet = currentTag ?: ""
            mViewBinding.dialogEdit.setText(currentTag ?: "")
        }

        with(mViewBinding) {
            dialogCancel.setOnClickListener {
                dismissDialog()
            }
            // Confirm only asks the view model to save; the dialog closes later, when closeDialog
            // emits.
            dialogConfirm.setOnClickListener {
                viewModel.setMemberTag()
            }
        }
    }

    override fun bindingView(): KtvDiyTagDialogBinding {
        return KtvDiyTagDialogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is set up before the observers start, so the first collected events find the
        // listeners already wired.
        initView()
        initObserver()
    }
}
