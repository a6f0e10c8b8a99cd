/*
 * Base fragment that stores a subclass-built ViewBinding and returns its root as the fragment
 * view, sizing an optional status-bar view.
 */
package com.telmezo.android.renvolix.common.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.utils.KaraImmersionManager

abstract class KaraFragment<V : ViewBinding>  : KaraBaseFragment() {

    protected abstract fun bindingView(): V

    private var _mViewBinding: V? = null

    /**
     * Throws IllegalStateException when read before onCreateView has stored the binding.
     */
    val mViewBinding: V
        @JvmName("mViewBinding") get() = _mViewBinding ?: throw IllegalStateException("ViewBinding is null")

    fun getMViewBinding(): V = mViewBinding

    open fun getStatusBarView(): View? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // bindingView runs once per onCreateView; a supplied status bar view gets the status bar
        // height only while a context exists.
        _mViewBinding = bindingView()
        context?.apply {
            getStatusBarView()?.layoutParams?.height = KaraImmersionManager.getStatusBarHeightSafe(this)
        }
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
