/*
 * Shows the room tags from config as a single-choice list of text rows. The chosen row is kept as
 * an index in selected, where -1 means none. Callers set the choice by display name and read back
 * either the tag's name or its display name. A tap on a row toggles its selection. Every change
 * redraws the whole list so that the old row is deselected.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.RoomTag

class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {

    /**
     * Filtered once, when the adapter is built, to tags that have a name and can be used on
     * create.
     */
    val tags: List<RoomTag> = ConfigManager.xConfig.roomTagsWithDefault().filter { it.name.isNotBlank() && it.createUsable }

    override fun getItemCount(): Int = tags.size
    /**
     * getOrNull turns -1, or any index outside tags, into null.
     */
    var selected: Int = -1

    fun getSelectedTag(): String? {
        return tags.getOrNull(selected)?.name
    }

    val selectedTagDisplayName: String?
        get() = tags.getOrNull(selected)?.displayName

    fun setSelectedByDisplayName(tag: String?) {
        if (tag.isNullOrBlank()) return
        // A blank tag keeps the current choice. A display name that is not found gives -1, which
        // clears the choice.
        val idx = tags.map { it.displayName }.indexOf(tag)
        selected = idx
        notifyDataSetChanged()
    }

    fun setSelectedTag(tag: String?) {
        if (tag.isNullOrBlank()) return
        // This also matches on displayName, not name, so it acts the same as
        // setSelectedByDisplayName.
        val idx = tags.map { it.displayName }.indexOf(tag)
        selected = idx
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.text.text = tags[position].displayName
        holder.text.isSelected = selected == position
        holder.text.setOnClickListener {
            // Tapping the selected row clears the choice, and tapping any other row moves the
            // choice to it.
            selected = if (selected == position) -1 else position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_create_room_tag, parent, false)
        return TagViewHolder(view)
    }
}
