/*
 * Dialog base that builds its view binding from the inflate lambda in onCreate and sets the
 * binding's root as the content view, so reading mViewBinding before onCreate throws
 * UninitializedPropertyAccessException. The two-argument constructor passes theme 0, which
 * AppCompatDialog resolves to the context's default dialog theme.
 */
package com.telmezo.android.renvolix.common.baseview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

abstract class KaraBindingDialog<V : ViewBinding>(
    context: Context,
    themeResId: Int,
    private val inflate: (LayoutInflater) -> V
) : AppCompatDialog(context, themeResId) {

    constructor(
        context: Context,
        inflate: (LayoutInflater) -> V
    ) : this(context, 0, inflate)

    private lateinit var _mViewBinding: V

    protected val mViewBinding: V
        get() = _mViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _mViewBinding = inflate(layoutInflater)
        setContentView(_mViewBinding.root)
    }
}
