/*
 * A centred popup that lists play modes vertically and reports which one the user taps.
 * initPopupContent logs a show event, fills the adapter from modeList, and wires the cancel and
 * item taps. An item tap logs a click event naming the mode, passes the item to the listener set
 * through setOnItemClickListener, then dismisses. With no listener set, a tap only logs and
 * closes.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.NortaVikModel
import com.telmezo.android.renvolix.sudgame.adapter.SudGamePlayModeAdapter
import com.telmezo.basic.R

class SudGameSelectPlayModePopupView(context: Context, val modeList: List<NortaVikModel>) : CenterPopupView(context) {

    private var rvMode: RecyclerView? = null
    private var tvCancel: TextView? = null

    /**
     * Null until setOnItemClickListener is called; it is read only at tap time, so it can be set
     * before or after the popup is built.
     */
    private var onItemClickListener: OnItemClickListener? = null


    // Layout resource of the mode selection popup
    override fun getImplLayoutId(): Int = 2131558978


    override fun initPopupContent() {
        super.initPopupContent()

        AnalyticsTracker.logEvent("popup", "pop", mapOf("popup_name" to "choose_game_mode"))

        val adapter = SudGamePlayModeAdapter()
        val lm = LinearLayoutManager(context)

        // Mode list RecyclerView
        rvMode = findViewById(2131370742)
        rvMode?.layoutManager = lm
        rvMode?.adapter = adapter

        // An empty modeList leaves the list with no rows, so cancel is the only action left.
        adapter.setList(modeList)

        tvCancel = findViewById(R.id.tv_cancel)
        tvCancel?.setOnClickListener {
            dismiss()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as NortaVikModel
            // A null gameMode is logged as an empty btn_name rather than being left out of the
            // map.
            AnalyticsTracker.logEvent("popup", "click", mapOf("popup_name" to "choose_game_mode", "btn_name" to (item.gameMode ?: "")))
            onItemClickListener?.onItemClick(item)
            // Dismiss follows the callback, so choosing a mode always closes the popup, whether or
            // not a listener is set.
            dismiss()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    interface OnItemClickListener {
        fun onItemClick(item: NortaVikModel)
    }

}
