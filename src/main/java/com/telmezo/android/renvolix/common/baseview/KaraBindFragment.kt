/*
 * Base fragment that inflates a data-binding layout in onCreateView, ties the binding to the view
 * lifecycle and lets subclasses fill it. The layout comes from getLayout or getLayoutId, and the
 * binding is passed to initDataBinding. Before the root view is returned, the optional
 * statusBarView is set to the status bar height.
 */
package com.telmezo.android.renvolix.common.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telmezo.android.renvolix.common.log.logLifecycle
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import logging.Logger2

abstract class KaraBindFragment<VB : ViewDataBinding> : KaraBaseFragment() {

    private var _mViewBinding: VB? = null

    val isBindingInitialized: Boolean
        get() = _mViewBinding != null

    val mViewBinding: VB
        /**
         * Throws if read before onCreateView has inflated the binding, so check
         * isBindingInitialized first; the JvmName keeps this getter from clashing with
         * getMViewBinding on the JVM.
         */
        @JvmName("mViewBinding") get() = _mViewBinding!!

    fun getMViewBinding(): VB = mViewBinding

    /** The same binding under the name older screens use. */
    val binding: VB
        get() = mViewBinding

    /** The layout to inflate; some screens name it getLayoutId and override that instead. */
    open fun getLayout(): Int = getLayoutId()

    /**
     * Reached only when a subclass overrides neither method, and then throws IllegalStateException
     * naming the class.
     */
    open fun getLayoutId(): Int = error("${javaClass.name} overrides neither getLayout nor getLayoutId")

    /** Sets the binding's variables; some screens do that in bindView or initBinding instead. */
    open fun initDataBinding(vb: VB) {
        bindView(vb)
        initBinding(vb)
    }

    open fun bindView(vb: VB) {}

    open fun initBinding(vb: VB) {}

    open val statusBarView: View?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger2.tag(KARATAG).logLifecycle("onCreateView")
        _mViewBinding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        // Using viewLifecycleOwner makes LiveData in the layout stop when the view is destroyed,
        // not only when the fragment is.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        initDataBinding(mViewBinding)

        // 初始化状态栏
        context?.let {
            // Nothing is resized when statusBarView or its layout params are null.
            val params = statusBarView?.layoutParams
            params?.height = KaraImmersionManager.getStatusBarHeightSafe(it)
        }

        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
