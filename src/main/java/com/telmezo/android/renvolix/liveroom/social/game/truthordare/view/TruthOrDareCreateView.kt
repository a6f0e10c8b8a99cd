/*
 * Entry panel for starting a game. setIsManager shows the create button and icon to managers and
 * an audience view to everyone else. Button taps pass an isFastClick check and then run the
 * callback stored by setOnCreateClickListener; if no callback is set, a tap does nothing.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.databinding.TruthOrDareCreateViewBinding
import com.telmezo.android.renvolix.utils.isFastClick
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class TruthOrDareCreateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val mViewBinding = TruthOrDareCreateViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var onCreateClickListener: (() -> Unit)? = null

    init {
        mViewBinding.truthOrDareCreateBtn.setOnClickListener {
            // Taps that isFastClick flags are dropped before the callback is reached.
            if (isFastClick()) {
                return@setOnClickListener
            }
            onCreateClickListener?.invoke()
        }
    }

    /**
     * Each branch shows one set of views and hides the other. Until this is first called, the
     * views keep whatever visibility the layout gives them.
     */
    fun setIsManager(isManager: Boolean) {
        if (isManager) {
            mViewBinding.truthOrDareCreateBtn.setVisible()
            mViewBinding.truthOrDareCreateIv.setVisible()
            mViewBinding.truthOrDareCreateAudience.setGone()
        } else {
            mViewBinding.truthOrDareCreateBtn.setGone()
            mViewBinding.truthOrDareCreateIv.setGone()
            mViewBinding.truthOrDareCreateAudience.setVisible()
        }
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setOnCreateClickListener(emptyCallback: () -> Unit) {
        onCreateClickListener = emptyCallback
    }
}
