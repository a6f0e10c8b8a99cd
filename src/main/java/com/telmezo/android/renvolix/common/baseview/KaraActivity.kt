/*
 * Base activity that creates its view binding in onCreate and makes the binding's root the content
 * view. It also sets an optional status bar view's height to the status bar height.
 */
package com.telmezo.android.renvolix.common.baseview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.utils.KaraImmersionManager

@SuppressLint("Registered")
abstract class KaraActivity<V : ViewBinding> : KaraBaseActivity() {
    /**
     * Set only in onCreate; reading mViewBinding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _mViewBinding: V
    val mViewBinding: V
        @JvmName("mViewBinding") get() = _mViewBinding

    fun getMViewBinding(): V = mViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _mViewBinding = bindingView()
        setContentView(_mViewBinding.root)
        // Nothing happens when getStatusBarView returns null or the view has no layout params.
        this.getStatusBarView()?.layoutParams?.height =
            KaraImmersionManager.getStatusBarHeightSafe(this)
    }

    protected abstract fun bindingView(): V
    abstract fun getStatusBarView(): View?

}
