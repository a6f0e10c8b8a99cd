/*
 * Supplies the pages of a rotating banner of ranked users, each page showing an avatar, a nickname
 * and a rank label. The data list goes to the BannerAdapter base. onCreateHolder makes full-size
 * pages, and onBindView fills the cached views of each page for its entry.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageUserRankData
import com.telmezo.karabanner.adapter.BannerAdapter
import image.loadStaticImageWithDefaults

/*
*      排行榜用户轮播，使用 Karabanner 作为滚动组件。
*
* */

class SudGameRankLoopAdapter(val mDatas: List<GameIndexPageUserRankData>) : BannerAdapter<
        GameIndexPageUserRankData, SudGameRankLoopAdapter.SudGameRankLoopHolder>(mDatas) {

    /**
     * The three views are looked up once, when the page view is created, so each later bind reuses
     * them.
     */
    class SudGameRankLoopHolder(
        val view: View,
    ) : RecyclerView.ViewHolder(view) {
        val ivAvatar = view.findViewById<ShapeableImageView>(R.id.iv_avatar)
        val tvNickname = view.findViewById<TextView>(R.id.tv_nick_name)
        val tvRankNum = view.findViewById<TextView>(R.id.iv_rank_num)
    }

    /**
     * Holder and data are both nullable here, so every access is null-safe. A missing user leaves
     * the nickname empty, and the label is set as it comes.
     */
    override fun onBindView(
        holder: SudGameRankLoopHolder?,
        data: GameIndexPageUserRankData?,
        position: Int,
        size: Int
    ) {
        holder?.ivAvatar?.loadStaticImageWithDefaults(data?.user?.avatarUrl,
            placeHolder = R.drawable.placeholder,
        )
        holder?.tvNickname?.setText(data?.user?.screenName ?: "")

        holder?.tvRankNum?.setText(data?.label)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SudGameRankLoopHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The params from inflation are replaced so the page fills the banner in both directions,
        // whatever size the layout root declares.
        val view = inflater.inflate(R.layout.sud_game_rank_loop_ax, parent, false)
        // 使用自定义的 ItemView
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return SudGameRankLoopHolder(view)
    }


}
