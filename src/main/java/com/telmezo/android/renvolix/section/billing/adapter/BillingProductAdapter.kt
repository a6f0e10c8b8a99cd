/*
 * Lists billing products and keeps one as selectedProduct. refreshData replaces the list and picks
 * the selection; onBindViewHolder highlights the selected row, and a tap moves the selection and
 * calls onProductSelected, which subclasses can override. The base version stores the id in
 * defaultSelectId, so the next refreshData reselects it.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.databinding.ItemBillingProductBinding
import app.event.BillingItemPosition
import app.eventbus.EventBusHelper
import kotlin.properties.Delegates

open class BillingProductAdapter(val datas: MutableList<BillingProduct>, var selectedProduct: BillingProduct? = null, var defaultSelectId: String? = null) : RecyclerView.Adapter<BillingViewHolder>() {

    var isBillingDetail = false
    val extra by lazy { HashMap<String, String>() }

    /**
     * Runs on every assignment, even when the value is unchanged, setting the flag on each product
     * with id "1month_student" and redrawing those rows.
     */
    var isStudent by Delegates.observable(false) { _, _, newValue ->
        datas.forEachIndexed { index, product ->
            if (product.id == "1month_student") {
                product.isStudent = newValue
                notifyItemChanged(index)
            }
        }
    }


    /**
     * 通知更新当前选中的商品
     */
    open fun onProductSelected(item: BillingProduct?) {
        this.defaultSelectId = item?.id
    }

    override fun getItemCount() = datas.size

    fun refreshData(list: List<BillingProduct>) {
        datas.clear()
        datas.addAll(list)
        if (datas.size > 0) {
            var selectPos = -1
            when {
                // The last index whose id matches wins; with no match the first item is picked and
                // selectPos stays -1. For ids [a, b] and defaultSelectId "c", a is selected and -1
                // is posted.
                this.defaultSelectId != null -> {
                    datas.indices.forEach { i ->
                        if (datas[i].id == this.defaultSelectId) {
                            selectPos = i
                        }
                    }
                    selectedProduct = if (selectPos >= 0) {
                        datas[selectPos]
                    } else {
                        datas[0]
                    }
                }
                else -> {
                    // The last product flagged defaultSelection wins; this branch never sets
                    // selectPos, so it always posts -1.
                    datas.forEach({ product ->
                        if (product.defaultSelection) {
                            selectedProduct = product
                        }
                    })
                    // The first item is the fallback only when no selection exists yet.
                    if (selectedProduct == null) {
                        selectedProduct = datas[0]
                    }
                }
            }
            onProductSelected(selectedProduct)
            notifyDataSetChanged()
            EventBusHelper.post(BillingItemPosition(selectPos))
        } else {
            // An empty list leaves the selection unchanged and posts no event.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BillingViewHolder, position: Int) {
        // Matching uses indexOf, so only the first row equal to selectedProduct is highlighted,
        // and none when it is missing from the list.
        val isSelect = datas.indexOf(selectedProduct) == position
        holder.bind(datas[position], isBillingDetail, isSelect, extra, callback = { pos ->
            if (pos >= 0 && pos < datas.size) {
                selectedProduct = datas[pos]
                notifyDataSetChanged()
                onProductSelected(selectedProduct)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingViewHolder {
        val binding = ItemBillingProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingViewHolder(binding)
    }

}
