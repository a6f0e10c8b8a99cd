/*
 * Custom layout for the save-progress widget: it shows a hint, a progress bar with a text label,
 * and optional duration tips, all reached through a view binding. The binding is attached in
 * onFinishInflate, so the widget must come from XML inflation, as create/inflate do, before any
 * refresh method is called. Otherwise the lateinit binding throws.
 */
package com.telmezo.android.renvolix.section.save

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.backgroundColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.ItemWidgetSingSaveBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class SingSaveWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        fun create(context: Context): SingSaveWidget? = inflate(context)

        /**
         * The layout's root is cast to SingSaveWidget. If the root is a different view type, the
         * result is null rather than an exception.
         */
        fun inflate(context: Context): SingSaveWidget?{
            val inflate = View.inflate(context, R.layout.item_widget_sing_save, null)
            return inflate as? SingSaveWidget
        }
    }

    /**
     * Set only in onFinishInflate. Every refresh method depends on it being set.
     */
    private lateinit var mViewBinding: ItemWidgetSingSaveBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemWidgetSingSaveBinding.bind(this)
    }

    /**
     * Setting a hint always makes the hint view visible. No method here hides it again.
     */
    fun refreshHintText(hint: String?) {
        mViewBinding.saveWidgetTxtHint.text = hint
        mViewBinding.saveWidgetTxtHint.setVisible()
    }

    fun refreshProgress(progress: Int) {
        mViewBinding.saveWidgetProgress.progress = progress
    }

    fun refreshProgressLabel(text: String?) {
        mViewBinding.saveWidgetTxtProgress.text = text
    }

    /**
     * Null or empty text hides the tips view with setGone. Otherwise the view is made visible and
     * shows the text.
     */
    fun setSaveDurationTips(text: String? = null) {
        if (text.isNullOrEmpty()) {
            mViewBinding.saveWidgetTxtDurationTips.setGone()
        } else {
            mViewBinding.saveWidgetTxtDurationTips.setVisible()
            mViewBinding.saveWidgetTxtDurationTips.text = text
        }
    }

    fun updateBackground() {
        // The color is resolved through the application context rather than this view's context.
        backgroundColor = ContextCompat.getColor(App.appContext, R.color.experience_window_bg_color)
    }
}
