/*
 * Binds one history song into a row that shows its score, blurred cover, artist and quality
 * badges. Tapping the row opens the song detail screen. Tapping the sing button goes through sing,
 * which starts recording when the client config enables it and otherwise falls back to the detail
 * screen.
 */
package com.telmezo.android.renvolix.section.me.record

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemHistoryNetRvBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import image.GlideImageOptions

class NetHistoryHolder(val context: HistoryActivity,
                       val view: ItemHistoryNetRvBinding)
    : KaraViewHolder<ItemHistoryNetRvBinding>(view) {
    @SuppressLint("SetTextI18n")
    fun bind(song: Song) {
        // The score label is shown only for a positive score. Its text is always formatted to
        // three decimals, so 87.5 becomes "87.500" followed by the localized suffix.
        view.itemHistoryNetPoint.visibility = if (song.score > 0 ) View.VISIBLE else View.GONE
        view.itemHistoryNetPoint.text = String.format("%.3f", song.score) + view.root.context.getText(R.string.me_score_type)
        view.itemHistoryNetAvatar.loadStaticImageWithDefaults(info = song.cover,
                options = GlideImageOptions.Builder().blur(3),
            )

        view.itemHistoryNetSinger.text = song.artist
        view.itemHistoryNetOperate.text = view.root.context.getText(R.string.feeds_sing_cta)
        view.itemHistoryNetOperate.setOnClickListener {
            sing(context, song)
        }

        view.root.setOnClickListener {
            val refer = HashMap<String, String>()
            refer["refer"] = "history"
            SongDetailActivity.startActivityWithSongDefaults(it.context, song, refer = refer)
            UmengLogger.logEvent("rank", "click_from_history")
        }

        view.itemHistoryNetScore.visibility = if(song.canScore == 1) View.VISIBLE else View.GONE
        view.itemHistoryNetHighquality.visibility = if (song.isHq() == 1) View.VISIBLE else View.GONE
        // These conditions exclude each other, so the high-quality and priority badges never
        // appear together.
        if (song.isHq() == 0 && song.isEarly == 1) {
            view.itemHistoryNetPriority.visibility = View.VISIBLE
        } else {
            view.itemHistoryNetPriority.visibility = View.GONE
        }
    }

    fun sing(context: Context, song: Song) {
        // If no Activity can be reached from the context, the tap does nothing.
        val act = context.findActivity() as? Activity ?: return
        // This changes the passed Song object itself before either screen opens.
        song.aimMixType = -1
        if (ClientConfigManager.isSingRecorderEnabled()) {
            val refer = HashMap<String, String>()
            refer["refer"] = "history"
            SingActivity.startSingFromSong(act, song, refer, sessionReferrer = "song_feed_tab_history")
        } else {
            gotoSongDetail(act, song)
        }
    }

    private fun gotoSongDetail(context: Activity, song: Song) {
        val refer = HashMap<String, String>()
        // The refer value here differs from the row click in bind, but both paths log the same
        // event.
        refer["refer"] = "song_feed_tab_history"
        SongDetailActivity.startActivityWithSongDefaults(context, song, refer = refer)
        UmengLogger.logEvent("rank", "click_from_history")
    }
}
