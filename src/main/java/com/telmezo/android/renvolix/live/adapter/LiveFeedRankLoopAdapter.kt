/*
 * Supplies pages to a `BannerAdapter` carousel, each page showing one ranked user's avatar, bold
 * nickname and rank label. `onCreateHolder` inflates the rank layout and stretches it to fill its
 * parent. `onBindView` then fills the holder's three views from a `GameIndexPageUserRankData`.
 * Every access is null-safe, so a missing holder, entry, user or view skips that step instead of
 * failing.
 */
package com.telmezo.android.renvolix.live.adapter

import android.content.Context
import android.graphics.Typeface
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

class LiveFeedRankLoopAdapter(val mDatas: List<GameIndexPageUserRankData>) :
    BannerAdapter<GameIndexPageUserRankData, LiveFeedRankLoopAdapter.SudGameRankLoopHolder>(mDatas) {

    /**
     * A missing user gives an empty nickname, and a null `label` clears the rank text.
     */
    override fun onBindView(holder: SudGameRankLoopHolder?, data: GameIndexPageUserRankData?, position: Int, size: Int) {
        holder?.ivAvatar?.loadStaticImageWithDefaults(data?.user?.avatarUrl, placeHolder = R.drawable.ic_default_avatar)
        holder?.tvNickname?.text = data?.user?.screenName ?: ""
        // Bold is reapplied on every bind, so a recycled page never shows another typeface.
        holder?.tvNickname?.setTypeface(null, Typeface.BOLD)
        holder?.tvRankNum?.text = data?.label
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SudGameRankLoopHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_sudgame_loop_rank, parent, false)
        // Replaces the layout params produced by inflate, so each page fills the banner container
        // in both directions regardless of the layout root's own size.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return SudGameRankLoopHolder(view)
    }

    /**
     * The views are looked up once per holder and stay null if the layout lacks an id, which makes
     * binding skip that view.
     */
    class SudGameRankLoopHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ShapeableImageView? = view.findViewById(R.id.iv_rank_loop_avatar)
        val tvNickname: TextView? = view.findViewById(R.id.tv_rank_loop_nickname)
        val tvRankNum: TextView? = view.findViewById(R.id.tv_rank_loop_num)
    }
}
