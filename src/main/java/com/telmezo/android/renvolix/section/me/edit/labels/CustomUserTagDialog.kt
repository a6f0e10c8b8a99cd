/*
 * A bottom-width dialog for typing one custom tag. A text watcher keeps hasInput true only while
 * the trimmed text is non-empty, and this flag enables the save button and picks its colour,
 * typeface and background. Save hands the trimmed text to the registered ClickLabelListener; the
 * dialog does not dismiss itself there. Dismissing clears the field, so the next showing starts
 * empty and disabled.
 */
package com.telmezo.android.renvolix.section.me.edit.labels

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.databinding.ItemCustomUserLabelDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.ktv.create.ExcludedCharFilter
import com.telmezo.basic.R

/**
 * 自定义标签输入框
 */
class CustomUserTagDialog : KaraDialogFragment<ItemCustomUserLabelDialogBinding>() {

    companion object {
        const val TAG = "custom_label"
    }

    /**
     * Read by updateSaveBtnStyle; written only by the text watcher.
     */
    private var hasInput = false

    override fun bindingView() = ItemCustomUserLabelDialogBinding.inflate(layoutInflater)

    private var listener: ClickLabelListener? = null

    interface ClickLabelListener {
        fun onLabel(label: String)
    }

    private fun initView() {
        mViewBinding.dialogClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.inputLabel.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Text made only of spaces counts as no input.
                    val input = s?.toString()?.trim()
                    hasInput = !(input.isNullOrEmpty())
                    mViewBinding.saveLabel.isEnabled = hasInput
                    updateSaveBtnStyle()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Returning true consumes every editor action, so the keyboard's action key does
            // nothing here.
            setOnEditorActionListener { v, actionId, event ->
                true
            }
            // Keeps the field's first existing input filter and adds ExcludedCharFilter; the field
            // must already have at least one filter, or the index throws.
            filters = arrayOf(mViewBinding.inputLabel.filters[0], ExcludedCharFilter.create())
        }

        // hasInput is still false here, so the button starts with the disabled style and is
        // disabled to match.
        updateSaveBtnStyle()
        mViewBinding.saveLabel.isEnabled = false
        mViewBinding.saveLabel.setOnClickListener {
            listener?.onLabel(mViewBinding.inputLabel.editableText.toString().trim())
        }
    }

    private fun updateSaveBtnStyle() {
        // Does nothing while the fragment has no context.
        context?.let { context ->
            var textColor = ContextCompat.getColor(context, R.color.color_13)
            var textTypeface = Typeface.DEFAULT_BOLD
            var btnBg: Drawable? = ContextCompat.getDrawable(context, com.telmezo.android.renvolix.R.drawable.custom_ktv_label_save_btn_bg)
            if (!hasInput) {
                textColor = ContextCompat.getColor(context, R.color.color_4)
                textTypeface = Typeface.DEFAULT
                btnBg = ContextCompat.getDrawable(context, com.telmezo.android.renvolix.R.drawable.ktv_label_item_label_camera_addbtn_bg)
            }
            mViewBinding.saveLabel.apply {
                this.textColor = textColor
                typeface = textTypeface
                background = btnBg
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the text fires the watcher, which resets hasInput and the button for the next
        // showing.
        mViewBinding.inputLabel.editableText.clear()
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The dialog exists once onStart runs for a shown dialog; its window is widened to the
        // full display width while its height is kept.
        dialog!!.apply {
            window?.apply {
                setLayout(metrics.widthPixels, attributes.height)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Passing null, or nothing, removes the listener, so save taps are ignored.
     */
    fun setOnClickLabelListener(clickLabel: ClickLabelListener? = null) {
        listener = clickLabel
    }
}
