/*
 * A LinearLayout that binds its own layout once inflated and sets up an options list backed by one
 * RealFeedBackOptionAdapter, created together with the widget. refreshView makes the widget
 * visible if it is gone. It then hands the options and the caller's count LiveData to that
 * adapter.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOption
import com.telmezo.android.renvolix.databinding.ItemRealFeedbackOptionsBinding
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import com.telmezo.basic.utils.UIUtils

class RealFeedBackOptionWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Starts with empty lists and its own LiveData; refreshView later passes in the real options
     * and the caller's LiveData.
     */
    val recyclerAdapter = RealFeedBackOptionAdapter(mutableListOf(), mutableListOf(), MutableLiveData())
    /**
     * This is set in onFinishInflate. That runs only when the view is inflated from a layout, so a
     * widget built in code never gets a binding.
     */
    private lateinit var mViewBinding: ItemRealFeedbackOptionsBinding

    private fun initView() {
        mViewBinding.recyclerOptions.setHasFixedSize(true)
        mViewBinding.recyclerOptions.layoutManager = AutoScrollLinearLayoutManager(context).setScrollAttr(false)
        mViewBinding.recyclerOptions.addItemDecoration(
                SpaceItemDecoration(UIUtils.dp2px(14f, context).toInt()))
        mViewBinding.recyclerOptions.adapter = recyclerAdapter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding can find the child views here because inflation has already added them.
        mViewBinding = ItemRealFeedbackOptionsBinding.bind(this)
        initView()
    }

    fun refreshView(options: List<XCommonFeedbackOption>, selectedOptions: MutableLiveData<Int>) {
        // Only GONE is changed; a widget that is INVISIBLE stays hidden.
        if (visibility == View.GONE) setVisible(this)
        recyclerAdapter.refresh(options, selectedOptions)
    }
}
