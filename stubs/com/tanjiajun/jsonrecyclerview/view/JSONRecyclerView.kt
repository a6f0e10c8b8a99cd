// Stand-in for JSONRecyclerView (com.tanjiajun.jsonrecyclerview, not served): a list of a JSON object's lines, indented, at the set text size.
package com.tanjiajun.jsonrecyclerview.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

class JSONRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var textSizeSp = 14f
    private val lines = ArrayList<String>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as TextView).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                    text = lines[position]
                }
            }

            override fun getItemCount(): Int = lines.size
        }
    }

    /** Text size of the lines, in sp. */
    fun setStyles(textSize: Float) {
        textSizeSp = textSize
        adapter?.notifyDataSetChanged()
    }

    /** Shows the object, one line of its indented form a row. */
    fun bindData(json: JSONObject) {
        lines.clear()
        lines.addAll(json.toString(2).lines())
        adapter?.notifyDataSetChanged()
    }
}
