/*
 * Keeps the rewards in one list that backs a horizontal row of cells built in code, each cell a
 * picture above its text. update swaps the whole list and redraws, and the listener stored by
 * setDialogDismissListener is looked up only when the dialog closes, so it may be set before or
 * after showing.
 */
package com.telmezo.android.renvolix.liveroom.monster

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.databinding.DialogMonsterBoxBinding
import com.telmezo.android.renvolix.liveroom.data.MonsterGiftDetailItem
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImage

/**
 * The monster fight's award dialog (MonsterFragment shows it while the award clip plays): the
 * rewards won, each with its picture and "desc xnum"; the confirm button closes it, and the
 * dismiss listener runs whenever it closes.
 */
class MonsterAwardDialog(context: Context) : Dialog(context) {

    private val binding = DialogMonsterBoxBinding.inflate(LayoutInflater.from(context))

    /**
     * The adapter's only data; update clears and refills it.
     */
    private val items = mutableListOf<MonsterGiftDetailItem>()

    /**
     * Runs on every dismissal (confirm, back or outside tap), not only on confirm.
     */
    private var dismissListener: (() -> Unit)? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Each cell is a vertical LinearLayout with a 56dp ImageView at child 0 and a TextView at
        // child 1; onBindViewHolder reads the children by these indices.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = 56.dpIntToPxInt()
            val item = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(8.dpIntToPxInt(), 0, 8.dpIntToPxInt(), 0)
                addView(ImageView(parent.context), LinearLayout.LayoutParams(size, size))
                addView(TextView(parent.context).apply { gravity = Gravity.CENTER })
            }
            return object : RecyclerView.ViewHolder(item) {}
        }

        // A null desc leaves only the count, e.g. desc null and num 3 shows " x3".
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items[position]
            val item = holder.itemView as LinearLayout
            (item.getChildAt(0) as ImageView).loadStaticImage(data.url)
            (item.getChildAt(1) as TextView).text = "${data.desc ?: ""} x${data.num}"
        }

        override fun getItemCount(): Int = items.size
    }

    init {
        setContentView(binding.root)
        binding.awardRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.awardRecycler.adapter = adapter
        binding.tvConfirm.setOnClickListener { dismiss() }
        // The listener is read when the dialog closes, so a later setDialogDismissListener still
        // takes effect.
        setOnDismissListener { dismissListener?.invoke() }
    }

    /** Shows these rewards; fromBox (reward types 3 and 4: the box rewards) shows the subtitle. */
    fun update(list: List<MonsterGiftDetailItem>?, fromBox: Boolean) {
        items.clear()
        // A null list leaves the row empty, while the subtitle still follows fromBox.
        list?.let { items.addAll(it) }
        // Redraws every cell, because the whole list was replaced.
        adapter.notifyDataSetChanged()
        binding.tvSubTitle.setVisibleOrGone(fromBox)
    }

    fun setDialogDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
