/*
 * Shows the outcome of a Sengoku gacha draw as a dialog of gem rewards. onCreate sums goldCount
 * over all result items for the title. It then groups the items by goldCount in a TreeMap, so each
 * distinct value becomes one LotteryResultGemNum row in ascending order. One or two rows use a
 * horizontal list with large cells, and three or more use a three-column grid with small cells.
 * Each holder fixes its size when it is created from the adapter's flag, so setData must run
 * before the RecyclerView first lays out its rows.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ZhanguoGameResultDialogBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.dialog.BaseDialog
import image.loadStaticImageWithDefaults
import java.util.TreeMap

@SuppressLint("NotifyDataSetChanged,SetTextI18n")
class SengokuResultDialog(context: Activity, val mLotteryResult: SengokuGachaResult, val currentTab: Int) :
    BaseDialog(context) {

    lateinit var mAdapter: MyAdapter

    private lateinit var binding: ZhanguoGameResultDialogBinding

    override fun createContentView(): View {
        binding = ZhanguoGameResultDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding.let {
            super.onCreate(savedInstanceState)
            it.ivConfirm.loadStaticImageWithDefaults(R.drawable.yuanshilu_jieshe_but_qd)
            it.ivLeftTop.loadStaticImageWithDefaults(R.drawable.yuanshilu_jieshe_jiangli)
            var totalGodness = 0
            // The title shows the total of all items, e.g. items worth 10, 10 and 50 give 70.
            mLotteryResult.result!!.forEach { aItem -> totalGodness += aItem.goldCount }
            it.tvTitle.text = context.getString(R.string.sengoku_dialog_seal_title, totalGodness.toString())
            mAdapter = MyAdapter()
            it.rvAward.adapter = mAdapter
            //region count gems by value and choose layout
            val treeMap = TreeMap<Int, Int>()
            // The TreeMap counts how many items share each goldCount and keeps its keys in
            // ascending order; items 10, 10 and 50 give {10=2, 50=1}.
            mLotteryResult.result.forEach { item ->
                val gemValue = item.goldCount
                val preValue = treeMap[item.goldCount] ?: 0
                treeMap[gemValue] = preValue + 1
            }
            val listData = ArrayList<LotteryResultGemNum>()
            // Each entry becomes one row from its count v and value t; the third argument is true
            // only when the draw returned more than one item.
            treeMap.entries.forEach { (t, v) ->
                listData.add(
                    LotteryResultGemNum(
                        v,
                        t,
                        mLotteryResult.result.size > 1
                    )
                )
            }
            // With {10=2, 50=1} there are two rows, so the list is horizontal and its cells are
            // large; three distinct values switch to the grid.
            var isHorizontal = listData.size == 1 || listData.size == 2
            val layoutManager = if (isHorizontal) {
                LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            } else GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false)
            it.rvAward.layoutManager = layoutManager
            //endregion
            mAdapter.setData(isHorizontal, listData)
            it.ivConfirm.setOnClickListener { dismiss() }
        }
    }
    inner class MyViewHolder(val view: View, showBigImg: Boolean) :
        RecyclerView.ViewHolder(view) {
        private val tvSameGemNum: TextView = view.findViewById(R.id.tv_same_gem_num)
        private val tvItemNum: TextView = view.findViewById(R.id.tv_item_num)
        private val ivItemBlueStone: ImageView = view.findViewById(R.id.iv_item_blue_stone)

        init {
            // The cast works because the RecyclerView inflates the row with
            // RecyclerView.LayoutParams, which extend MarginLayoutParams; large cells are 105dp
            // with 10dp vertical margins, and small cells are 74dp with 6dp margins.
            if (showBigImg) {
                view.layoutParams.width = DisplayUtils.dpIntToPxInt(105)
                view.layoutParams.height = DisplayUtils.dpIntToPxInt(105)
                val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                layoutParams.topMargin = DisplayUtils.dpIntToPxInt(10)
                layoutParams.bottomMargin = DisplayUtils.dpIntToPxInt(10)
            } else {
                view.layoutParams.width = DisplayUtils.dpIntToPxInt(74)
                view.layoutParams.height = DisplayUtils.dpIntToPxInt(74)
                val layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                layoutParams.topMargin = DisplayUtils.dpIntToPxInt(6)
                layoutParams.bottomMargin = DisplayUtils.dpIntToPxInt(6)
            }
        }
        /**
         * Shows the gem value and an "x" count, hides the count when showNumber is false, and
         * picks the icon from the value and currentTab.
         */
        fun refresh(data: LotteryResultGemNum) {
            tvItemNum.text = data.gems.toString()
            tvSameGemNum.text = "x${data.num}"
            tvSameGemNum.setVisibleOrGone(data.showNumber)
            SengokuDialog.setGemIcon(mActivity, ivItemBlueStone, data.gems, currentTab)
        }
    }
    inner class MyAdapter : RecyclerView.Adapter<MyViewHolder>(){
        private var showBigImg = false
        private var gemList: ArrayList<LotteryResultGemNum> = ArrayList()
        override fun getItemCount(): Int  = gemList.size
        /**
         * Replaces the flag and the list together and rebinds every row; holders that already
         * exist keep the size they were created with.
         */
        fun setData(showBigImg: Boolean, gemList: ArrayList<LotteryResultGemNum>) {
            this.showBigImg = showBigImg
            this.gemList = gemList
            notifyDataSetChanged()
        }
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val data = gemList[position]
            holder.refresh(data)
        }
        /**
         * The holder reads showBigImg only here, at creation, so the flag must be set before rows
         * are first created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.zhanguo_result_gem_layout, parent, false)
            return MyViewHolder(view, showBigImg)
        }
    }
}
