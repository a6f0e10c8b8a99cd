/*
 * Loads the enter-room settings from HttpManager.api, lists the preferInfo options as plain
 * TextViews, lets the user pick one, and sends its preferState on confirm. items and selected are
 * shared between the network callbacks and the adapter: load fills both, a row click changes
 * selected, and save reads it. Requests are held in disposables, which are cleared on dismiss so
 * their callbacks no longer run.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferStateBody
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.DialogLoungeSettingBinding
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

/**
 * The user's preference for how others see them enter a lounge room: the server's options
 * (prefer_info) are listed, the selected one is sent on confirm. refer names the entry point.
 */
@SuppressLint("CheckResult")
class LoungeSettingDialog(context: Context, private val refer: String) : Dialog(context) {

    /**
     * Inflated at construction, so binding exists before onCreate sets it as the content.
     */
    private val binding = DialogLoungeSettingBinding.inflate(layoutInflater)
    private val disposables = CompositeDisposable()
    private var items: List<PreferInfo> = emptyList()
    private var selected: PreferInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.dialogLoungeSettingRv.layoutManager = LinearLayoutManager(context)
        // adapter is declared further down, but every property is initialized during construction,
        // before onCreate runs on show.
        binding.dialogLoungeSettingRv.adapter = adapter
        binding.dialogLoungeSettingClose.setOnClickListener { dismiss() }
        binding.dialogLoungeSettingConfirm.setOnClickListener { save() }
        // Clearing disposes any pending load or save, and the container stays usable afterwards.
        setOnDismissListener { disposables.clear() }
        load()
    }

    private fun load() {
        disposables.add(HttpManager.api.getLoungeEnterRoomSetting()
            .unwrapOnMainThread()
            .subscribe({ setting ->
                binding.dialogLoungeSettingTitle.text = setting.title
                binding.dialogLoungeSettingDesc.text = setting.desc
                items = setting.preferInfo.orEmpty()
                // Preselects the first option the server marks as selected. If none is marked,
                // selected stays null and confirm just dismisses.
                selected = items.firstOrNull { it.isSelected == true }
                adapter.notifyDataSetChanged()
            }, { toastErrorDefault(context, it) }))
    }

    private fun save() {
        // With no selection there is nothing to send, so the dialog just closes.
        val item = selected ?: return dismiss()
        disposables.add(HttpManager.api.setLoungeEnterRoomSetting(PreferStateBody(item.preferState))
            .unwrapOnMainThread()
            .subscribe({
                // Logs only after the server accepts the change. On error the dialog stays open
                // and shows a toast.
                AnalyticsTracker.logEvent("ktv_room", "preference_save", hashMapOf("refer" to refer, "prefer_state" to item.preferState.toString()))
                dismiss()
            }, { toastErrorDefault(context, it) }))
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text.gravity = Gravity.CENTER_VERTICAL
            // Converts 12dp to px by hand: at density 3, pad is 36.
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(pad, pad, pad, pad)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val text = holder.itemView as TextView
            text.text = item.preferContent
            // Compares by identity, so selected must be one of the objects in items. load takes it
            // from the same list.
            text.setTypeface(null, if (item === selected) Typeface.BOLD else Typeface.NORMAL)
            text.isSelected = item === selected
            text.setOnClickListener {
                selected = item
                // Redraws every row, because both the old and the new selection change their
                // style.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = items.size
    }
}
