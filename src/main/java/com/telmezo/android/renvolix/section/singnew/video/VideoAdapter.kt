/*
 * Supplies a RecyclerView with VideoFrame rows, inflating one AdapterVideoBinding per holder and
 * loading each frame's path into its image view on bind.
 */
package com.telmezo.android.renvolix.section.singnew.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.VideoFrame
import com.telmezo.android.renvolix.databinding.AdapterVideoBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class VideoAdapter : RecyclerView.Adapter<VideoAdapter.ViewHolder>() {

    var mDataList = ArrayList<VideoFrame>()

    /**
     * Positions outside 0 until getItemCount throw IndexOutOfBoundsException from the ArrayList.
     */
    fun getItem(position: Int): VideoFrame = mDataList[position]

    override fun getItemCount(): Int = mDataList.size

    /**
     * Copies the given list, so later edits to the caller's list do not reach the adapter; no
     * change notification is sent here.
     */
    fun setDataList(dates: List<VideoFrame>) {
        mDataList = ArrayList(dates)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves attaching the row view to the RecyclerView itself.
        val binding = AdapterVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mDataList[position]
        holder.v.videoItemIv.loadStaticImageWithDefaults(item.path)
    }

    class ViewHolder(val v: AdapterVideoBinding) : KaraViewHolder<AdapterVideoBinding>(v)


}
