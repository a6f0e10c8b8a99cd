/*
 * Shows a mutable list of login history entries in a RecyclerView and lets a caller toggle a
 * delete control on every row. The adapter edits the list it was given in place on refresh or
 * delete, then tells RecyclerView what changed. Toggling edit mode sends one payload per row, so
 * the payload bind only flips the delete control on the existing LoginHistoryViewHolder and does
 * not rebind the whole row.
 */
package com.telmezo.android.renvolix.section.login.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmezo.android.renvolix.data.bean.LoginHistory
import com.telmezo.android.renvolix.databinding.ItemLoginHistoryBinding
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

class LoginHistoryAdapter(val datas: MutableList<LoginHistory>, var itemClick: OnItemClickListener? = null, var isDialog: Boolean = false) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Read by full binds, so rows that are created or rebound later match the last modifyDelete
     * call.
     */
    private var isEdit = false

    fun modifyDelete(isVisible: Boolean) {
        isEdit = isVisible
        // For an empty list the range 0..-1 is empty and no notification is sent.
        for (index in 0..(datas.size - 1)) {
            notifyItemChanged(index, if (isVisible) PAYLOAD_DELETE_VISIBLE else PAYLOAD_DELETE_GONE)
        }
    }

    fun refreshData(historyList: List<LoginHistory>) {
        datas.clear()
        datas.addAll(historyList)
        notifyDataSetChanged()
    }

    fun deleteHistory(loginHistory: LoginHistory) {
        var index = -1
        for ((historyIndex, history) in datas.withIndex()) {
            if (history == loginHistory) {
                index = historyIndex
                break
            }
        }
        // index stays -1 when no entry equals loginHistory, so nothing is removed; when several
        // entries are equal, only the first one goes.
        if (index in 0 until datas.size) {
            datas.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return LoginHistoryViewHolder(ItemLoginHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is LoginHistoryViewHolder) {
            holder.bind(datas[position], position, isEdit, itemClick, isDialog)
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // If both payloads were merged before this bind, this branch wins and reads the current
        // isEdit, which holds the latest toggle.
        if (payloads.contains(PAYLOAD_DELETE_VISIBLE)) {
            if (holder is LoginHistoryViewHolder) {
                holder.modifyDeleteVisible(isEdit)
            }
        } else if (payloads.contains(PAYLOAD_DELETE_GONE)) {
            if (holder is LoginHistoryViewHolder) {
                holder.modifyDeleteVisible(false)
            }
        } else {
            // With no known payload, the base class falls through to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    companion object {
        const val PAYLOAD_DELETE_VISIBLE = 0
        const val PAYLOAD_DELETE_GONE = 1
    }

}
