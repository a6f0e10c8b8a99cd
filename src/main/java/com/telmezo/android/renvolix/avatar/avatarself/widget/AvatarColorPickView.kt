/*
 * Shows a two-row, sideways-scrolling grid of colors for one avatar part and reports the color the
 * user taps. setData filters the part's colors by gender, marks the one that matches the current
 * selection, hands the list to the adapter and makes the view visible. A tap then moves the single
 * selected mark and passes the tapped bean to the listener registered with
 * setOnColorSelectListener. The close button only hides the view; it does not clear any state.
 */
package com.telmezo.android.renvolix.avatar.avatarself.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarColorPickAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarColorBean
import com.telmezo.android.renvolix.avatar.bean.AvatarCurrentSelectObject
import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.widget.HorizontalScrollBarDecoration
import com.telmezo.android.renvolix.databinding.ViewAvatarParamAdjustBinding

class AvatarColorPickView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {
    private val mViewBinding: ViewAvatarParamAdjustBinding =
        ViewAvatarParamAdjustBinding.inflate(LayoutInflater.from(context), this, true)
    private val mAdapter by lazy { AvatarColorPickAdapter() }
    private var mOnColorSelectListener: OnColorSelectListener? = null
    /**
     * Kept so that a tap can clear the selected flag across the whole unfiltered color list, not
     * only the subset being shown.
     */
    private var mThirdMenuBean: AvatarThirdMenuBean? = null

    init {
        initView()
    }

    private fun initView() {
        mViewBinding.ivClose.setOnClickListener {
            visibility = View.GONE
        }
        with(mViewBinding.rvParamAdjust) {
            addItemDecoration(HorizontalScrollBarDecoration())
            layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            mThirdMenuBean?.colorList?.forEach {
                // A filtered list holds the same bean objects as the full list, so clearing here
                // also clears the shown items and leaves exactly one selected after the next line.
                it.selected = false
            }

            val item = adapter.getItem(position) as AvatarColorBean
            item.selected = true
            // Redraws every row, since both the previously selected item and the new one change.
            mAdapter.notifyDataSetChanged()

            mOnColorSelectListener?.onColorSelect(item)
        }
    }

    fun setData(
        avatarSelectConfig: AvatarCurrentSelectObject,
        gender: Int, thirdMenuBean: AvatarThirdMenuBean
    ) {
        // Stored before the null check below, so a later tap still clears against this menu even
        // when it has no color list.
        mThirdMenuBean = thirdMenuBean
        // Leave out colors that belong only to the other gender
        val colorList = if (gender == 1) {
            // Gender 1 keeps every sexType except 2; any other gender, including 0, keeps every
            // sexType except 1, so a color with sexType 0 shows for both. A null list returns
            // before the view is shown.
            thirdMenuBean.colorList?.filter {
                it.sexType != 2
            }
        } else {
            thirdMenuBean.colorList?.filter {
                it.sexType != 1
            }
        } ?: return
        colorList.forEach {
            // A color is marked only when the value stored under its key equals its colors value,
            // so at most the matching entries start selected.
            it.selected = avatarSelectConfig.getListValueByKey(it.privKey ?: "") == it.colors
        }
        mAdapter.setList(colorList)
        visibility = View.VISIBLE
    }

    fun setOnColorSelectListener(onColorSelectListener: OnColorSelectListener) {
        mOnColorSelectListener = onColorSelectListener
    }

    interface OnColorSelectListener {
        fun onColorSelect(colorBean: AvatarColorBean)
    }
}
