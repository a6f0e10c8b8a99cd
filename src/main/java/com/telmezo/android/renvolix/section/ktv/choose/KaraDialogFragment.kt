/*
 * Gives dialogs a view binding: onCreateView builds it through the subclass's bindingView and
 * returns its root, after which mViewBinding and getMViewBinding hand back that same instance
 * until the view is created again.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class KaraDialogFragment<V : ViewBinding> : KaraBaseDialogFragment() {

    protected abstract fun bindingView(): V

    private var _mViewBinding: V? = null

    /**
     * Throws IllegalStateException if read before onCreateView has assigned the binding.
     */
    val mViewBinding: V
        @JvmName("mViewBinding") get() = _mViewBinding ?: throw IllegalStateException("ViewBinding is null")

    fun getMViewBinding(): V = mViewBinding

    /** A main-looper handler for the dialog's posted UI work. */
    val baseHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // bindingView must build the binding on its own, because the inflater and container passed
        // to onCreateView are not handed to it.
        _mViewBinding = bindingView()
        return mViewBinding.root
    }
}
