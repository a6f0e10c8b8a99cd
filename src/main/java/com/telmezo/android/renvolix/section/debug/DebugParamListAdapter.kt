/*
 * RecyclerView adapter that shows key/value entries in two-line rows. Tapping a row opens
 * DebugDialog. Saving in the dialog writes the edited value through AppConfig.putParam, asks a
 * hosting DebugParamActivity to reload, reports the whole param map as JSON through
 * DebugTool.Flags.report, and then closes.
 */
package com.telmezo.android.renvolix.section.debug

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.databinding.ItemTextTwoLineBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import org.json.JSONObject
import tech.renlefen.mgp.wrapper.R

/**
 * The adapter owns this backing list, and loadData replaces its contents, so the list passed in
 * must be mutable.
 */
class DebugParamListAdapter(val data: MutableList<MutableMap.MutableEntry<String, String>>) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(newData: List<MutableMap.MutableEntry<String, String>>) {
        // newData must not be this adapter's own data list, because clear runs first and would
        // empty it before addAll.
        data.clear()
        data.addAll(newData)
        // Redraws every row. There is no per-item diffing.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (position < 0 || position >= data.size) return

        // onCreateViewHolder only creates ParamListHolder, so this check passes for every holder
        // this adapter makes.
        if (holder is ParamListHolder) {
            holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        return ParamListHolder(
            ItemTextTwoLineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class ParamListHolder(val root: ItemTextTwoLineBinding) : KaraViewHolder<ItemTextTwoLineBinding>(root) {

        /**
         * The click listener is set again on every bind, so a recycled row opens the dialog for
         * the entry it shows now.
         */
        fun bind(data: MutableMap.MutableEntry<String, String>) {
            with(root) {
                textKey.text = data.key
                textValue.text = data.value
                // Inside with(root), this is the binding, so this.root is the row's view, and its
                // context becomes the dialog's context.
                this.root.setOnClickListener {
                    DebugDialog(this.root.context, data).show()
                }
            }
        }
    }

    /**
     * mActivity is the row view's context. Only when that context is a DebugParamActivity does
     * saving reload the list.
     */
    class DebugDialog(
        private var mActivity: Context,
        var data: MutableMap.MutableEntry<String, String>
    ) : AppCompatDialog(mActivity, R.style.Theme_dialog) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.layout_debug_param)

            this.findViewById<TextView>(R.id.text_key)?.let {
                it.text = data.key
            }
            val content = this.findViewById<View>(R.id.edit_content)
            val positive = this.findViewById<TextView>(R.id.txt_cd_dialog_phone)
            val cancel = this.findViewById<TextView>(R.id.button_cd_dialog_cancel)
            content?.let {
                // edit_content must be an EditText, or this cast throws when the dialog is
                // created.
                it as EditText
                it.setText(data.value)
            }
            positive?.let {
                it.text = context.getString(R.string.str_ok)
            }
            positive?.setOnClickListener {
                // Stores the edited text under the same key, using the application context rather
                // than the dialog's context.
                AppConfig.obtain(App.appContext()).putParam(data.key, (content as EditText?)?.text.toString())
                (mActivity as? DebugParamActivity)?.let { it.initData() }
                // The cast matches JSONObject's Map constructor. The full map is reported, not
                // just the key that was edited.
                val currentGlobalParam = AppConfig.getCurrentGlobalParam() as Map<String, String?>
                val paramJSON = JSONObject(currentGlobalParam)
                DebugTool.Flags.report(paramJSON.toString())
                this.dismiss()
            }
            // Cancel closes the dialog without saving or reporting anything.
            cancel?.setOnClickListener { this.dismiss() }
        }
    }
}
