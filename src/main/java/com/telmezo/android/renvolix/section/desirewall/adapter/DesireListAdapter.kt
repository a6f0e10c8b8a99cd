/*
 * Binds Wish items for one tab type to DesireListViewHolder rows. Each holder gets a callback
 * object whose methods read the tab type, the bottom-padding flag, the item count, the extra
 * params and the refer source from the adapter each time they are called. Because of this, a later
 * setNeedPlayerBottom is seen without a new holder. Data can be appended, replaced wholesale, or
 * patched for follow state, and a follow patch sends an Int payload so that only the follow view
 * updates.
 */
package com.telmezo.android.renvolix.section.desirewall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.ItemDesireListBinding
import com.telmezo.android.renvolix.section.desirewall.viewholder.DesireListViewHolder

class DesireListAdapter(
        val datas: MutableList<Wish>,
        val desireType: Int,
        val refer: String? = null,
        val extra: HashMap<String, String>? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var needPlayerBottom = false

    fun setNeedPlayerBottom(need: Boolean) {
        needPlayerBottom = need
    }

    fun addData(list: List<Wish>) {
        val ps = datas.size
        datas.addAll(list)
        // When padding is on, the previously last row is also refreshed, because the holder can
        // read the changed item count and the padding flag through the callback.
        if (needPlayerBottom) {
            notifyItemChanged(ps - 1)
        }
        notifyItemRangeInserted(ps, list.size)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= datas.size) return
        if (holder is DesireListViewHolder) {
            holder.bind(datas[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = ItemDesireListBinding.inflate(inflater, parent, false)
        val callback = object : DesireListViewHolder.DesireListCallback {
            override fun getTabType(): Int = desireType

            override fun hasBottomPadding(): Boolean = needPlayerBottom

            override fun getItemCount(): Int = this@DesireListAdapter.getItemCount()

            override fun getExtraParams(): HashMap<String, String>? = extra

            override fun getReferSource(): String? = refer

        }
        return DesireListViewHolder(v, callback)
    }

    fun refreshData(list: List<Wish>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Sets the relation on every wish whose user has this uid. With isResume, only those rows are
     * notified, using the relation as payload. Example: matches at rows 2 and 5 give
     * notifyItemChanged(2, relation) and then notifyItemChanged(5, relation). Without isResume,
     * the whole list is rebound.
     */
    fun refreshFollowState(uid: String, relation: Int?, isResume: Boolean) {
        val refreshList = ArrayList<Int>()
        for (i in 0 until datas.size) {
            if (datas[i].user != null && uid == datas[i].user?.uid) {
                datas[i].extras?.relation = relation
                refreshList.add(i)
            }
        }
        if (isResume) {
            for (i in 0 until refreshList.size) {
                notifyItemChanged(refreshList[i], relation)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind. RecyclerView also delivers an empty list when
        // the payload was null, for example when the relation was null.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }


        // Only the first payload is checked, and any payload that is not an Int leaves the row
        // unchanged.
        if (payloads[0] is Int && holder is DesireListViewHolder) {
            holder.updateFollow(payloads[0] as? Int)
        }

    }
}
