/*
 * Base dialog in the common popup style that builds its content as soon as it is constructed. It
 * refuses to show over a finishing or destroyed activity.
 */
package com.telmezo.android.renvolix.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.telmezo.android.renvolix.R

abstract class BaseDialog(val mActivity: Activity) : AppCompatDialog(mActivity, R.style.CommonPopupStyle) {

    /**
     * This runs while BaseDialog is being constructed, before any subclass properties are
     * initialized. Overrides of createContentView, bindViews and bindListener must therefore not
     * rely on fields the subclass sets in its own initializers.
     */
    init {
        initView()
    }

    private fun initView() {
        setContentView(createContentView())
        bindViews()
        bindListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun show() {
        // Showing a dialog over a finishing or destroyed activity can fail with a window error, so
        // the call is silently dropped instead.
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            return
        }
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    protected abstract fun createContentView(): View

    protected open fun initViews() {}

    protected open fun bindViews() {}

    protected open fun bindListener() {}
}
