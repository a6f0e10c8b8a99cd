/*
 * Dialog for editing a custom tag's text and font on a BubbleTextView passed in through
 * registerBubbleTextView. A TextWatcher mirrors typed text to the bubble. Tapping a font cell
 * highlights it, applies it through the activity-scoped view model and records it as current.
 * While the view is at least STARTED, two collectors feed the font list and download progress from
 * the view model to the adapter. Confirming removes the dialog from its fragment manager and also
 * dismisses a parent DialogFragment.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveRoomCoverCustomTagTemplateBinding
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.widget.sticker.view.BubbleTextView
import dagger.hilt.android.AndroidEntryPoint
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

@AndroidEntryPoint
class LiveRoomCoverCustomTagTemplateDialog : KaraDialogFragment<DialogLiveRoomCoverCustomTagTemplateBinding>() {

    // As the app's fragments read it: no activity, or one that is finishing.
    private val isFinished: Boolean get() = activity?.isFinishing ?: true
    private val viewModel: LiveRoomCoverCustomTagViewModel by activityViewModels()
    /**
     * lastStr and lastFontId hold the bubble's text and font at registration, while currentStr and
     * currentFontId follow later edits and font taps.
     */
    var lastStr: String? = null
    var lastFontId: String? = null
    var currentFontId: String? = null
    var currentStr: String? = null
    private var bubbleTextView: BubbleTextView? = null
    internal val adapter: LiveRoomCoverCustomTemplateAdapter by lazy {
        LiveRoomCoverCustomTemplateAdapter { type, item ->
            if (type == 0) {
                val userHeadRefObject = item as? String
                selectFont(userHeadRefObject)
                viewModel.applyFont(userHeadRefObject)
                currentFontId = userHeadRefObject
            }
        }
    }

    private fun selectFont(fontId: String?) {
        // Marks every item whose id equals fontId; with three items size is 2, so indices 0, 1 and
        // 2 are checked, and an empty list returns early.
        adapter.datas.let {
            val size = it.size - 1
            if (size < 0) {
                return
            }
            for (index in 0..size) {
                if (it[index].id == fontId) {
                    adapter.modifySelect(index)
                }
                if (index == size) {
                    break
                }
            }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Also runs for programmatic setText, so text set in onResume, registerBubbleTextView
            // or onlyUpdateInputText is pushed back into the bubble and currentStr.
            bubbleTextView?.setText(s.toString())
            currentStr = s.toString()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    override fun bindingView(): DialogLiveRoomCoverCustomTagTemplateBinding {
        return DialogLiveRoomCoverCustomTagTemplateBinding.inflate(layoutInflater)
    }

    override fun dismiss() {
        // Detached before the finishing check, so the bubble stops following the field even when
        // nothing is removed.
        mViewBinding.templateEdit.removeTextChangedListener(textWatcher)
        if (isFinished) {
            return
        }
        fun commit() {
            // A nested dialog is removed from its parent's child fragment manager, otherwise from
            // the activity's.
            val manager = if (parentFragment != null) {
                parentFragment?.childFragmentManager
            } else {
                activity?.supportFragmentManager
            }
            manager?.beginTransaction()?.setCustomAnimations(0, R.anim.card_down)?.remove(this)?.commit()
        }
        commit()
        val dialogFragment = parentFragment
        if (dialogFragment is DialogFragment) {
            dialogFragment.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the field from the bubble's current text when the dialog resumes.
        bubbleTextView?.getmStr()?.run {
            mViewBinding.templateEdit.setText(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mViewBinding.templateRecycler) {
            adapter = this@LiveRoomCoverCustomTagTemplateDialog.adapter
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        }

        // Collect font list
        viewLifecycleOwner.lifecycleScope.launchInScope {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // adapter is fed only while the dialog is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.customTagFontUIState.collect(FontListCollector(this@LiveRoomCoverCustomTagTemplateDialog))
            }
        }

        // Collect download progress
        viewLifecycleOwner.lifecycleScope.launchInScope {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.downloadProgressUIStateFlow.collect(DownloadProgressCollectorSink(this@LiveRoomCoverCustomTagTemplateDialog))
            }
        }
        mViewBinding.apply {
            templateConfirm.setOnClickListener {
                dismiss()
            }
            with(templateEdit) {
                // Caps the tag text at 50 characters.
                filters = arrayOf(InputFilter.LengthFilter(50))
                addTextChangedListener(textWatcher)
            }
        }
    }

    fun onlyUpdateInputText(text: String?) {
        // The attached watcher still fires, so the bubble and currentStr change too.
        mViewBinding.templateEdit.setText(text)
    }

    public fun registerBubbleTextView(bubbleTextView: BubbleTextView) {
        this.bubbleTextView = bubbleTextView
        // Highlights the bubble's current font in the grid, and nothing is marked if the adapter
        // has no items yet.
        selectFont(bubbleTextView.currentConfig?.id)
        bubbleTextView.showEditButton(false)
        lastStr = bubbleTextView.getmStr()
        lastFontId = bubbleTextView.currentConfig?.id
        // Any exception from setting the field is swallowed, so the bubble reference and the
        // values recorded above are kept.
        try {
            mViewBinding.templateEdit.setText(lastStr)
        } catch (e: Exception) {
        }
    }

}
