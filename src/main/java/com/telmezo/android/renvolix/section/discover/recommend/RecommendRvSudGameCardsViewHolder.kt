/*
 * Binds a recommend-feed row of game cards: it shows the online player count, fills a horizontal
 * child list with the cards, opens the prepare screen for a tapped card's game type and logs that
 * tap, while a tap on the surrounding board logs its own entry click.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.GameRecCardsItem
import com.telmezo.android.renvolix.databinding.ItemRecommendGameMultiplayerBinding
import com.telmezo.android.renvolix.sudgame.adapter.SudGameRecFeedChildAdapter
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageGameCardData
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.prepare.SudGamePrepareActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import analytics.AnalyticsTracker

class RecommendRvSudGameCardsViewHolder(val v: ItemRecommendGameMultiplayerBinding): KaraViewHolder<ItemRecommendGameMultiplayerBinding>(v) {
  fun bind(data: GameRecCardsItem) {
    v.tvGameOnline.text =
      String.format(v.root.context.getString(R.string.GameEntry_PlayerNum), data.currentOnline)
    // A new adapter and layout manager are built on each bind, so a recycled holder never keeps
    // the previous item's cards.
    val sudGameRecFeedAdapter = SudGameRecFeedChildAdapter()
    v.rvGameList.layoutManager =
      LinearLayoutManager(v.root.context, LinearLayoutManager.HORIZONTAL, false)
    v.rvGameList.adapter = sudGameRecFeedAdapter
    sudGameRecFeedAdapter.setList(data.gameCards)
    sudGameRecFeedAdapter.setOnItemClickListener { adapter, view, position ->
      val item = adapter.getItem(position) as GameIndexPageGameCardData
      SudGamePrepareActivity.start(v.root.context, item.gameType)
      // Only game types 1, 2 and 3 get a log source; any other type still opens the prepare screen
      // but logs nothing.
      when (item.gameType) {
        1 -> {
          // 谁是卧底
          InteractiveGameLog.logFastEntranceClick("api_feed_recommend_interactive_game_whoisspy")
        }
    
        2 -> {
          // uno 
          InteractiveGameLog.logFastEntranceClick("api_feed_recommend_interactive_game_uno")
        }
    
        3 -> {
          // 你画我猜 
          InteractiveGameLog.logFastEntranceClick("api_feed_recommend_interactive_game_drawguess")
        }
      }
    }
    // The board tap only records analytics and a log entry; it starts no screen here.
    v.viewBord.setOnClickListener {
      AnalyticsTracker.trackEvent("event_action_sud_game", null)
      InteractiveGameLog.logFastEntranceClick("api_feed_recommend_interactive_game_home")
    }
  }
}
