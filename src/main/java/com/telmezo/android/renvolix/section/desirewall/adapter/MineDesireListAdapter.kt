/*
 * Lists wishes with their song cover, their title, their creation time as relative text and their
 * reply count. Tapping a row opens MineDesireDetailActivity for that wish's id, passing the
 * adapter's current refer and extra, and then logs a click event through UmengLogger. The list can
 * be appended, replaced, or shortened by wish id through deleteWish, which returns the number of
 * rows left.
 */
package com.telmezo.android.renvolix.section.desirewall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Wish
import com.telmezo.android.renvolix.databinding.ItemMineDesireListBinding
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.desirewall.MineDesireDetailActivity
import com.telmezo.android.renvolix.utils.formatRelativeMillis
import com.telmezo.android.renvolix.widget.KaraViewHolder
import java.text.SimpleDateFormat

class MineDesireListAdapter(
        val datas: MutableList<Wish>,
        var refer: String? = null,
        var extra: HashMap<String, String>? = null
) : RecyclerView.Adapter<MineDesireListAdapter.ViewHolder>() {

    private val sdf = SimpleDateFormat("yyyy/MM/dd")

    private fun goDesireDetail(ctx: Context, wishId: String) {
        MineDesireDetailActivity.start(ctx, wishId, refer = refer, extra = extra)
    }

    fun addDatas(list: List<Wish>) {
        val size = datas.size
        datas.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    /**
     * Removes only the first row with a matching id and returns the new size, which is 0 once the
     * list is empty. An id that is not found changes nothing and returns the unchanged size.
     */
    fun deleteWish(wishId: String): Int {
        val size = datas.size
        for (i in 0 until size) {
            if (wishId == datas[i].id) {
                notifyItemRemoved(i)
                datas.removeAt(i)
                // The loop must stop here: its bound is the old size, so continuing after removeAt
                // would index past the end of the shortened list.
                break
            }
        }
        return datas.size
    }

    override fun getItemCount(): Int = datas.size

    fun refreshDatas(list: List<Wish>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < 0 || position >= datas.size) return
        holder.bind(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        val itemRoot = ItemMineDesireListBinding.inflate(inf, parent, false)
        return ViewHolder(itemRoot)
    }

    /**
     * This is an inner class because the click handler calls goDesireDetail, which reads the
     * adapter's refer and extra at the moment of the click.
     */
    inner class ViewHolder(val v: ItemMineDesireListBinding) : KaraViewHolder<ItemMineDesireListBinding>(v) {
        fun bind(data: Wish) {
            val song = data.song
            v.mineDesireListAvatar.loadStaticImageWithDefaults(song?.cover, radius = 3)
            // Falls back to a default subtitle string when the wish has no song or the song has no
            // name.
            v.mineDesireListTitle.text = song?.name ?: v.root.resources.getString(R.string.desire_default_bottom_subtitle)
            // Any exception thrown while formatting the relative time leaves the time text empty
            // instead of failing the bind.
            try {
                v.mineDesireListTime.text = String.format(
                        v.root.resources.getString(R.string.WishWall_WishTime),
                        formatRelativeMillis(data.ctimeMs)
                )
            } catch (e: Exception) {
                v.mineDesireListTime.text = ""
            }
            v.mineDesireListReplyCount.text = data.numReplies.toString()
            v.root.setOnClickListener {
                // A row without an id ignores taps, so neither the detail page opens nor the event
                // is logged.
                val id = data.id ?: return@setOnClickListener
                goDesireDetail(it.context, id)
                UmengLogger.instance.logEvent("wish_board_my_wish", "click_my_tab_wish_list_detail")
            }
        }
    }
}
