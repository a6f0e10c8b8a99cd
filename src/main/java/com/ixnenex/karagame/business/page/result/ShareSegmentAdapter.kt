/*
 * Lists moment items with song, singer, a play/pause control and a share button. The adapter's
 * currentUrl and isPlaying are read by ViewHolder.bind and changed through togglePlayback.
 * togglePlayback drives MomentPlayer and posts "play" or "pause" payloads, so the partial
 * onBindViewHolder swaps only the control icon. When a clip ends, the player callback clears
 * currentUrl and re-enters togglePlayback as a callback.
 */
package com.ixnenex.karagame.business.page.result

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.analytics.Analytics
import com.ixnenex.karagame.business.stats.PerformanceTracker as MomentPlayer
import com.ixnenex.karagame.common.util.JsonHelper

class ShareSegmentAdapter(private val data: MutableList<MomentItem>) : RecyclerView.Adapter<ShareSegmentAdapter.ViewHolder>() {
    /**
     * URL last requested through togglePlayback; empty sends the next toggle into the first-play
     * branch.
     */
    private var currentUrl = ""
    /**
     * Set false whenever a URL starts or resumes and true after a pause, so bind reads false on
     * the current URL as playing.
     */
    private var isPlaying: Boolean = false

    class ViewHolder(itemView: View, private val adapter: ShareSegmentAdapter) : RecyclerView.ViewHolder(itemView) {
        fun bind(bean: MomentItem) {
            itemView.findViewById<TextView>(R.id.kg_share_segment_media_song).text = bean.song
            itemView.findViewById<TextView>(R.id.kg_share_segment_media_singer).text = bean.singer
            itemView.findViewById<ImageView>(R.id.kg_share_segment_media_control).setImageResource(
                    if (bean.url == adapter.currentUrl && !adapter.isPlaying) R.drawable.kg_splendid_pause else R.drawable.kg_splendid_play)
            itemView.findViewById<ImageView>(R.id.kg_share_segment_media_control).setOnClickListener {
                // Rows without a URL ignore the click.
                bean.url?.let { it1 -> selectUrl(it1) }
            }
            itemView.findViewById<ImageView>(R.id.kg_share_segment_share).setOnClickListener { shareMoment(bean) }

        }

        private fun shareMoment(momentItem: MomentItem) {
            var roundId = ""
            // Decoded numbers may be Int, Float or Double and are truncated to Int, e.g. 3.0
            // becomes 3; anything else gives -1.
            val sourceType = when (val code = momentItem.meta?.extras()?.get("source_type")) {
                is Int -> code
                is Float -> code.toInt()
                is Double -> code.toInt()
                else -> -1
            }
            try {
                // A missing or non-String source_id fails the cast; the exception is swallowed and
                // roundId stays empty.
                roundId = momentItem.meta?.extras()?.get("source_id") as String
            } catch (_: Exception) {
            }
            // Copies extras with source_type replaced by the normalized Int and encodes the copy;
            // null when meta or extras is null.
            val shareJson = momentItem.meta?.extras()?.let { extras ->
                extras.toMutableMap().apply {
                    put("source_type", sourceType)
                }
            }?.let {
                JsonHelper.codec().encode(it)
            }
            // The row's context is cast to Activity, so the list must be hosted in one.
            com.ixnenex.karagame.business.share.ShareHelper.share(itemView.context as Activity, "",
                    "", "", "", sourceType,
                    roundId, "", "", "",
                    "", 0, "pkm_result", "moments_share_", shareJson)
        }

        fun hideDivider() {
            itemView.findViewById<View>(R.id.divider).visibility = View.GONE
        }

        fun showPlayIcon() {
            itemView.findViewById<ImageView>(R.id.kg_share_segment_media_control).setImageResource(R.drawable.kg_splendid_play)
        }

        fun showPauseIcon() {
            itemView.findViewById<ImageView>(R.id.kg_share_segment_media_control).setImageResource(R.drawable.kg_splendid_pause)
        }

        /**
         * logClick true marks a user click: it is logged and can resume a paused item.
         */
        private fun selectUrl(url: String) = adapter.togglePlayback(url, true)

    }

    /**
     * A plain bind shows the pause icon for the item currently playing and the play icon otherwise.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
        // Holders are recycled, so every row after the first must re-show its divider.
        if (position == 0) holder.hideDivider() else holder.itemView.findViewById<View>(R.id.divider).visibility = View.VISIBLE
    }

    /**
     * A "pause" payload restores the play icon and "play" shows the pause icon; with neither,
     * super falls back to the full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.contains("pause") -> holder.showPlayIcon()
            payloads.contains("play") -> holder.showPauseIcon()
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.kg_item_result_share_segment, parent, false), this)

    override fun getItemCount(): Int = data.size

    /**
     * Clearing currentUrl makes the next togglePlayback start playback afresh instead of pausing
     * or switching.
     */
    fun updateRanks(ranks: List<MomentItem>) {
        currentUrl = ""
        data.clear()
        data.addAll(ranks)
        notifyDataSetChanged()
    }

    @JvmOverloads
    fun togglePlayback(url: String = currentUrl, logClick: Boolean = false, isCallBack: Boolean = false) {
        // playback finished: reset the icon of the finished item
        if (isCallBack) {
            // forEachIndexed is inline, so return exits togglePlayback after resetting the first
            // match; with no match the when below still runs.
            data.forEachIndexed { index, item ->
                if (item.url == url) {
                    notifyItemChanged(index, "pause")
                    return
                }
            }
        }
        when {
            currentUrl == "" -> {
                for (pos in data.indices) {
                    if (data[pos].url == url) {
                        notifyItemChanged(pos, "play")
                        MomentPlayer.play(url, null) {
                            currentUrl = ""
                            togglePlayback(url, false, true)
                        }
                        Analytics.trackEvent("pkm_result", "click_play_moments")
                        isPlaying = false
                        break
                    }
                }
            }
            url == currentUrl -> {
                for (pos in data.indices) {
                    if (data[pos].url == url) {
                        // isPlaying true here means paused; only a logged click resumes, while any
                        // call pauses a playing item.
                        if (isPlaying && !logClick) break
                        isPlaying = if (isPlaying) {
                            notifyItemChanged(pos, "play")
                            MomentPlayer.resume()
                            if (logClick) Analytics.trackEvent("pkm_result", "click_play_moments")
                            false
                        } else {
                            notifyItemChanged(pos, "pause")
                            MomentPlayer.pause()
                            if (logClick) Analytics.trackEvent("pkm_result", "click_pause_moments")
                            true
                        }
                    }
                }
            }
            url != currentUrl -> {
                for (pos in data.indices) {
                    if (data[pos].url == currentUrl) notifyItemChanged(pos, "pause")
                    if (data[pos].url == url) {
                        notifyItemChanged(pos, "play")
                        Analytics.trackEvent("pkm_result", "click_play_moments")
                        MomentPlayer.play(url, null) {
                            currentUrl = ""
                            togglePlayback(url, false, true)
                        }
                        isPlaying = false
                    }
                }
                currentUrl = url
            }
        }
        // Runs after every branch, so currentUrl holds the requested URL even when no row matched
        // it.
        currentUrl = url
    }

    companion object
}
