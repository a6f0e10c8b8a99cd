/*
 * Renders a list of UserInterests as toggleable tags and caps how many can be selected at once.
 * Each bind paints a row from the item's isClick flag and installs a click handler that flips the
 * flag, adjusts chooseCount and restyles the row. Every restyle reports the current count through
 * ChooseCountListener, so the host can keep its own controls in step.
 */
package com.telmezo.android.renvolix.section.discover.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor as setTextColorExt
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.UserInterests
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter

class RecommendFeedInterestChooseAdapter(var context: Context, var datas: MutableList<UserInterests>?) : BaseRecyclerAdapter<UserInterests>(context, datas) {

    interface ChooseCountListener {
        fun clickItem(count: Int)
    }

    /**
     * Running number of selected items; it starts at zero and only the click handler changes it.
     */
    var chooseCount: Int = 0
    private var listener: ChooseCountListener? = null

    fun setListener(listener: ChooseCountListener) {
        this.listener = listener
    }

    /**
     * Swaps background, text colour and check icon between the chosen and not-chosen looks, then
     * reports chooseCount; because bind calls this too, the listener also hears the count each
     * time a row is bound.
     */
    private fun changeStateByClick(holder: BaseViewHolder?, isCheck: Boolean) {
        if (isCheck) {
            holder?.getView<TextView?>(R.id.interest_item_choose_title)?.setBackgroundRes(R.drawable.recommend_interest_chosen_bg)
            holder?.getView<TextView>(R.id.interest_item_choose_title)?.setTextColorExt(context.resources.getColor(R.color.color_FF2CBA))
            holder?.getView<ImageView>(R.id.interest_item_choose_title_iv)?.visibility = View.VISIBLE
        } else {
            holder?.getView<ImageView>(R.id.interest_item_choose_title_iv)?.visibility = View.GONE
            holder?.getView<TextView>(R.id.interest_item_choose_title)?.setTextColorExt(context.resources.getColor(R.color.color_color_5b))
            holder?.getView<TextView>(R.id.interest_item_choose_title)?.setBackgroundRes(R.drawable.recommend_interest_not_chosen_bg)
        }
        listener?.clickItem(chooseCount)
    }

    override fun buildHolderView(parent: ViewGroup?): BaseViewHolder? {
        return null
    }

    /**
     * Every position uses the same layout, whatever the item.
     */
    override fun calculateLayout(itemData: UserInterests?, position: Int): Int {
        return R.layout.interest_item_choose_layout
    }

    override fun bindViewHolder(holder: BaseViewHolder, posItem: UserInterests?, position: Int) {
        holder.setText(R.id.interest_item_choose_title, posItem?.tag)
        // A null item, or one without a flag set, is painted as not chosen.
        changeStateByClick(holder, posItem?.isClick ?: false)
        holder.itemPanel?.setOnClickListener {
            UmengLogger.logEvent("feed_api_feed_recommend", "interest_choice_click_item")
            posItem?.apply {
                if (!posItem.isClick) {
                    // Only selecting is capped: with interestMax 5 and five already chosen,
                    // tapping a sixth shows the formatted limit toast and leaves the flag, the
                    // count and the look untouched.
                    if (chooseCount >= ClientConfigManager.interestMax) {
                        context.toastMessageDefault(context.getString(R.string.interest_over_max).format(ClientConfigManager.interestMax))
                    } else {
                        // The count rises before the restyle so the value reported to the listener
                        // already includes this item.
                        chooseCount++
                        posItem.isClick = !posItem.isClick
                        changeStateByClick(holder, posItem.isClick)
                    }
                } else {
                    // Deselecting is never blocked; the count drops before the restyle so the
                    // listener receives the new value.
                    chooseCount--
                    posItem.isClick = !posItem.isClick
                    changeStateByClick(holder, posItem.isClick)
                }
            }
        }
    }

}
