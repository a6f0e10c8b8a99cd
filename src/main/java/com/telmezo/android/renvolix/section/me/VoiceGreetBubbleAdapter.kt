/*
 * Lists AudioModifier bubbles, showing an in-use mark on those with status 1 and a highlight on
 * one selected position. setData takes the initial selection from the data and reports it through
 * itemClickListener; a tap moves the selection, rebinds every row and reports the tapped position.
 */
package com.telmezo.android.renvolix.section.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.AudioModifier
import com.telmezo.android.renvolix.databinding.VoiceGreetBubbleItemViewBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.RecordLayout
import image.loadStaticImageWithDefaults

class VoiceGreetBubbleAdapter(
    var recordLayout: RecordLayout,
    val itemClickListener: (position: Int) -> Unit,
) : RecyclerView.Adapter<VoiceGreetBubbleAdapter.VoiceGreetBubbleHolder>() {
    private var pendants: ArrayList<AudioModifier> = arrayListOf()
    /**
     * Renames the property getter on the JVM so it does not clash with the explicit
     * getSelectedPosition() below.
     */
    @get:JvmName("selectedPositionValue")
    var selectedPosition: Int = 0

    // VoiceGreetActivity reads it in call form.
    fun getSelectedPosition(): Int = selectedPosition

    override fun getItemCount(): Int = pendants.count()

    fun setData(pendants: ArrayList<AudioModifier>) {
        this.pendants = pendants
        // The last item with status 1 wins, e.g. statuses [1, 0, 1] select 2; if none has it, the
        // previous selection is kept.
        pendants.indices.onEach {
            if (pendants[it].status == 1)
                selectedPosition = it
        }
        notifyDataSetChanged()
        // Fires even for an empty list, passing the kept selection.
        itemClickListener.invoke(selectedPosition)
    }

    override fun onBindViewHolder(holder: VoiceGreetBubbleHolder, position: Int) {
        val pendant = pendants[position]
        val binding = holder.binding
        binding.ivBubble.loadStaticImageWithDefaults(pendant.modifierUri, 4)
        binding.tvBubble.text = pendant.name ?: ""
        // The highlight follows taps, while ivUsing only reflects status 1, so the two can differ.
        binding.viewBg.isSelected = selectedPosition == position
        if (pendant.status == 1) {
            binding.ivUsing.visibility = View.VISIBLE
        } else {
            binding.ivUsing.visibility = View.GONE
        }
        binding.root.setOnClickListener {
            selectedPosition = position
            // Rebinds every row so the old highlight clears.
            notifyDataSetChanged()
            itemClickListener.invoke(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceGreetBubbleHolder {
        val binding = VoiceGreetBubbleItemViewBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.voice_greet_bubble_item_view, parent, false)
        )
        return VoiceGreetBubbleHolder(binding)
    }

    class VoiceGreetBubbleHolder(val view: VoiceGreetBubbleItemViewBinding) :
        KaraViewHolder<VoiceGreetBubbleItemViewBinding>(view)
}
