/*
 * Lists slider rows for the numeric parameters of one avatar part and reports each slider move.
 * setData filters the parameters by gender, turns each current value from the config into an
 * integer slider position and shows the view. When a slider moves, the adapter calls back with a
 * raw progress. That progress is converted with the bean's getRealValue and passed on together
 * with the parameter's key. The close button only hides the view.
 */
package com.telmezo.android.renvolix.avatar.avatarself.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarParamAdjustAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.avatar.bean.AvatarParamAdjustBean
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.databinding.ViewAvatarParamAdjustBinding

class AvatarParamAdjustView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {
    private val mViewBinding: ViewAvatarParamAdjustBinding =
        ViewAvatarParamAdjustBinding.inflate(LayoutInflater.from(context), this, true)
    private val adjustAdapter: AvatarParamAdjustAdapter by lazy {
        AvatarParamAdjustAdapter()
    }
    /**
     * Set through setOnProgressChangeListener; while it is null, slider moves are dropped.
     */
    private var onProgressChangeListener: OnProgressChangeListener? = null

    init {
        initView()
    }

    private fun initView() {
        mViewBinding.ivClose.setOnClickListener {
            visibility = View.GONE
        }
        with(mViewBinding.rvParamAdjust) {
            layoutManager = LinearLayoutManager(context)
            adapter = adjustAdapter
        }
        adjustAdapter.setOnProgressChangeListener(object : AvatarParamAdjustAdapter.ProgressChangeListener {
            override fun onProgressChanged(privKey: String, progress: Int, adjustData: AvatarParamAdjustBean) {
                // The outer listener receives the converted float, never the raw slider progress.
                onProgressChangeListener?.onProgressChange(privKey, adjustData.getRealValue(progress))
            }
        })
    }

    fun setData(
        avatarSdkConfig: AvatarJSONObject,
        gender: Int, thirdMenuBean: AvatarThirdMenuBean
    ) {
        // Leave out parameters that belong only to the other gender
        val adjustList = if (gender == 1) {
            // Gender 1 keeps every sexType except 2; any other gender keeps every sexType except
            // 1. A null list returns without showing the view or changing the adapter.
            thirdMenuBean.adjustList?.filter {
                it.sexType != 2
            }
        } else {
            thirdMenuBean.adjustList?.filter {
                it.sexType != 1
            }
        } ?: return
        adjustList.forEach {
            // Shifts the stored value by max, scales it by calRatio and converts the result to
            // Int; for example, a stored value of 2 with max 10 and calRatio 5 gives (2 + 10) × 5
            // = 60.
            it.value = ((avatarSdkConfig.getProperty(it.privKey ?: "") + it.max) * it.calRatio).toInt()
        }
        adjustAdapter.setList(adjustList)
        visibility = View.VISIBLE
    }

    fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener
    }

    interface OnProgressChangeListener {
        fun onProgressChange(privKey: String, progress: Float)
    }
}
