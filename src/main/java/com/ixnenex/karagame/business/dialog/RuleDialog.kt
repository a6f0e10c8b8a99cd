package com.ixnenex.karagame.business.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenex.karagame.business.adapter.InstructAdapter

/** The game's or the rank boards' rules, one a row; cancelable by a tap outside when asked. */
class RuleDialog(context: Context, private val rules: List<String>, private val cancelOutside: Boolean) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = InstructAdapter(rules)
        setContentView(list)
        setCanceledOnTouchOutside(cancelOutside)
    }
}
