/*
 * Shows family search results as rows with avatar, name, member and works counts, and a join
 * button styled by apply status. The adapter changes the list it was built with in place; addData
 * appends, refreshData replaces, and both redraw every row. A full bind goes through
 * FamilySearchViewHolder.bind. A PAYLOAD_APPLY_STATUS_CHANGED payload only restyles the join
 * button from the current list entry. Tapping join reports the family to the callback, and tapping
 * the row opens the family home page.
 */
package com.telmezo.android.renvolix.family.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemFamilySearchBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults

class FamilySearchAdapter(val datas: MutableList<Family>, val callback: (Long, Int, String?, User?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun addData(addData: List<Family>?) {
        // A null list adds nothing, yet every row is still redrawn.
        addData?.let { datas.addAll(it) }
        notifyDataSetChanged()
    }

    fun refreshData(newData: List<Family>?) {
        datas.clear()
        newData?.let { datas.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list and holders of other types are skipped, so the row keeps what
        // it last showed.
        if (position in datas.indices) {
            if (holder is FamilySearchViewHolder) {
                holder.bind(datas[position], position, callback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFamilySearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FamilySearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payload values other than PAYLOAD_APPLY_STATUS_CHANGED change nothing. Here position
        // must be a valid index, because datas[position] is read without a check.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it == PAYLOAD_APPLY_STATUS_CHANGED && holder is FamilySearchAdapter.FamilySearchViewHolder) {
                    holder.setApplyStatus(datas[position].applyStatus, datas[position].familyType)
                }
            }
        } else {
            // With no payload, the base implementation calls the two-argument onBindViewHolder,
            // which does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class FamilySearchViewHolder(val mViewBinding: ItemFamilySearchBinding) : KaraViewHolder<ItemFamilySearchBinding>(mViewBinding) {
        fun bind(data: Family, position: Int, callback: (Long, Int, String?, User?) -> Unit) {
            mViewBinding.itemFamilySearchHeader.loadStaticImageWithDefaults(data.avatarUrl, radius = 5)
            mViewBinding.itemFamilySearchTitle.text = data.name
            mViewBinding.itemFamilySearchMemberCount.text = String.format(mViewBinding.root.context.getString(R.string.Family_MemberNumber), data.cellCount ?: 0L)
            mViewBinding.itemFamilySearchMvCount.text = String.format(mViewBinding.root.context.getString(R.string.Family_WorksNumber), data.momentCount ?: 0L)
            setApplyStatus(data.applyStatus, data.familyType)
            mViewBinding.itemFamilySearchJoin.setOnClickListener {
                // Only a status of exactly 1 blocks joining; null or any other value lets the tap
                // through. A null familyId makes the tap do nothing.
                if (!(data.applyStatus == 1)) {
                    data.familyId?.let { familyId ->
                        UmengLogger.logEvent("ktv", "family_search_apply")
                        // family_type is logged as "official" only when familyType is 1; null or
                        // any other value logs "diy".
                        AnalyticsTracker.logEvent("family", "apply",
                                hashMapOf(
                                        "family_id" to data.familyId.toString(),
                                        "family_type" to ("diy".takeIf { data.familyType != 1 } ?: "official"),
                                        "refer" to "familyktv_search"
                                ))
                        // The callback gets the id, the type with null mapped to 0, null as its
                        // third argument, and the creator.
                        callback.invoke(familyId, data.familyType
                                ?: 0, null
                                , data.creator)
                    }
                }
            }
            mViewBinding.root.setOnClickListener { view ->
                UmengLogger.logEvent("ktv", "click_search_famarea")
                // The row opens the family page whatever the apply status, but only when familyId
                // is set.
                data.familyId?.let{familyId->FamilyHomeActivity.launch(view.context, familyId, "familyktv_search") }
            }
        }

        fun setApplyStatus(status: Int?, familyType: Int?) {
            // For example, status 1 with type 1 hides the button, and status 1 with type 2 shows
            // the gray under-review style. Status null or 0 shows the red join style for any type.
            if (status == 1 && familyType == 1) {
                mViewBinding.itemFamilySearchJoin.setGone()
            } else if (status == 1) {//already applied and under review
                mViewBinding.itemFamilySearchJoin.setVisible()
                mViewBinding.itemFamilySearchJoin.setBackgroundRes(R.drawable.family_gray_bg)
                mViewBinding.itemFamilySearchJoin.setTextColor(mViewBinding.itemFamilySearchJoin.context.resources.getColor(R.color.color_40))
                mViewBinding.itemFamilySearchJoin.setTextRes(R.string.family_already_under_review)
            } else {//not applied yet
                mViewBinding.itemFamilySearchJoin.setVisible()
                mViewBinding.itemFamilySearchJoin.setBackgroundRes(R.drawable.red_gradient_bg)
                mViewBinding.itemFamilySearchJoin.setTextColor(mViewBinding.itemFamilySearchJoin.context.resources.getColor(R.color.color_7))
                mViewBinding.itemFamilySearchJoin.setTextRes(R.string.family_join)
            }
        }
    }

    companion object {
        /**
         * Used as a change payload so that only the join button is restyled, rather than the whole
         * row being rebound.
         */
        const val PAYLOAD_APPLY_STATUS_CHANGED = "payload_apply_status_changed"
    }
}
