/*
 * Debug screen that lists every entry of DebugCommonResources.commonResources in a vertical
 * RecyclerView. The nested adapter binds each bean to one row: its image resource, its text, and a
 * black-and-white color pair chosen from its isDarkColor flag.
 */
package com.telmezo.android.renvolix.section.debug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugCommonResourceBinding
import app.resource.DebugCommonResourceBean
import app.resource.DebugCommonResources

class DebugCommonResourceActivity : KaraActivity<ActivityDebugCommonResourceBinding>() {
    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, DebugCommonResourceActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Created on first access, which happens in initView.
     */
    private val mAdapter by lazy {
        DebugCommonResourceAdapter()
    }

    private fun initView() {
        mViewBinding.rvResource.apply {
            this.layoutManager = LinearLayoutManager(this@DebugCommonResourceActivity)
            this.adapter = mAdapter
        }
        // setList replaces any existing data in the adapter with this list.
        mAdapter.setList(DebugCommonResources.commonResources)
    }

    override fun bindingView() = ActivityDebugCommonResourceBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * The row layout is item_debug_common_resource, and the colors come from the com.mbridge.msdk
     * resource package rather than this app's R.
     */
    class DebugCommonResourceAdapter :
        BaseQuickAdapter<DebugCommonResourceBean, BaseViewHolder>(R.layout.item_debug_common_resource) {
        override fun convert(holder: BaseViewHolder, item: DebugCommonResourceBean) {
            // Both branches set all three colors, so a recycled holder never keeps the previous
            // item's scheme. For example, isDarkColor true gives a white row, a black inner
            // background and black tip text; false swaps to a black row, a white inner background
            // and white text.
            if (item.isDarkColor) {
                holder.getView<ConstraintLayout>(R.id.clResourceConstraintLayout)
                    .setBackgroundColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.white))
                holder.getView<View>(R.id.viewBackground)
                    .setBackgroundColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.black))
                holder.getView<TextView>(R.id.tvTipText)
                    .setTextColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.black))
            } else {
                holder.getView<ConstraintLayout>(R.id.clResourceConstraintLayout)
                    .setBackgroundColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.black))
                holder.getView<View>(R.id.viewBackground)
                    .setBackgroundColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.white))
                holder.getView<TextView>(R.id.tvTipText)
                    .setTextColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.white))
            }
            // Image and text are set for every item because the holder may be reused from another
            // row.
            holder.setImageResource(R.id.ivResource, item.resourceId)
            holder.setText(R.id.tvTipText, item.resourceStr)
        }
    }
}
