/*
 * A RecyclerView adapter that lists song supplies for local playback. setData replaces both lists:
 * songSupplyList decides the rows, and mvList keeps only the non-null MVs, each with its supply's
 * reason copied in. Each row shows a cover, the reason and a title. A tap logs a click event,
 * opens PlaybackActivity with the tapped MV and the whole mvList, and then tells the optional
 * listener.
 */
package com.telmezo.android.renvolix.section.playback.local

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SongSupply
import com.telmezo.android.renvolix.databinding.ItemLocalPlaybackBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

/**
 * The listener is optional and can be replaced at any time, and onPlay is called after playback is
 * launched.
 */
class LocalPlaybackAdapter(var listener: MvPlayListener? = null) : RecyclerView.Adapter<LocalPlaybackAdapter.ViewHolder>() {

    /**
     * Holds one entry per row, including supplies that have no mv.
     */
    val songSupplyList = ArrayList<SongSupply>()
    /**
     * Can be shorter than songSupplyList because supplies with a null mv are skipped, so the
     * indexes do not line up. For example, three supplies where the middle one has no mv give
     * three rows but two MVs.
     */
    val mvList = ArrayList<MV>()

    class ViewHolder(val root: ItemLocalPlaybackBinding) : KaraViewHolder<ItemLocalPlaybackBinding>(root)

    override fun getItemCount(): Int {
        return songSupplyList.size
    }

    /**
     * Both lists are cleared first, so empty input leaves the adapter with no rows.
     */
    fun setData(supplyList: List<SongSupply>) {
        songSupplyList.clear()
        mvList.clear()
        if (supplyList.isNotEmpty()) {
            songSupplyList.addAll(supplyList)
            // each MV carries the recommendation reason of its own supply
            supplyList.forEach { supply ->
                supply.mv?.apply {
                    // Sets the field on the MV object that the supply holds, because apply runs on
                    // that same instance.
                    this.recReason = supply.reason
                    mvList.add(this)
                }

            }
        }
        // Every call redraws the whole list, with no diffing.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val root = holder.root
        val supply = songSupplyList[position]

        // A supply without an mv passes a null cover URL here. Corners are rounded by 7dp,
        // converted to pixels with DpUtils.
        root.imgSongSupply.loadStaticImageWithDefaults(
            supply.mv?.coverUrl,
            options = GlideImageOptions.Builder().roundedCorners(DpUtils.dp(root.root.context, 7))
        )
        root.txtSongSupplyDesc.text = supply.reason
        root.txtSongSupplyTitle.text = supply.mv?.title
        // A tap does nothing if no Activity can be found from the context or if the supply has no
        // mv.
        root.root.setOnClickListener {
            (root.root.context.findActivity() as? Activity)?.let { activity ->
                supply.mv?.let { mv ->
                    AppLog.logEvent(
                        "mv",
                        "click",
                        hashMapOf(
                            "mv_id" to mv.mvId.toString(),
                            "play_type" to "${mv.playType}",
                            "play_subtype" to "${mv.playSubtype}",
                            "vocal_type" to "${mv.vocalType}",
                            "mv_type" to "${mv.mvType}",
                            "rec_reason" to supply.reason
                        )
                    )
                    // Hands over the whole mvList along with the tapped mv, with the source set to
                    // local_playback and fromLocal set to true.
                    PlaybackActivity.launchWithAction(
                        mv,
                        mvList,
                        activity,
                        "local_playback",
                        fromLocal = true,
                    )
                    // The listener is called only after the launch call has returned.
                    listener?.onPlay(mv)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because RecyclerView adds each row's view to the list itself.
        val viewBinding = ItemLocalPlaybackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }
}
