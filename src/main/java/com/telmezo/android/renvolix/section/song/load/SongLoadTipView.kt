/*
 * Shows one tip line with header and tail icons, picking the text and drawables from a type code.
 * Type 2 is the clip case and fills a config-driven duration limit into its string; types 0, 1 and
 * unknown values use the headphone texts with the default drawables. Images and text are reset
 * only when they change, and the view tags remember the last drawable id applied.
 */
package com.telmezo.android.renvolix.section.song.load

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.LayoutSongLoadTipBinding

	class SongLoadTipView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
	) : FrameLayout(context, attrs, defStyleAttr) {

		/**
		 * Inflates the tip layout straight into this FrameLayout as its parent.
		 */
		private val mViewBinding = LayoutSongLoadTipBinding.inflate(LayoutInflater.from(context), this)

		fun updateForType(type: Int) {
			var tipsStr: String = context.getString(R.string.Sing_Tips_Headphone)
			var tipsHeader = R.drawable.icon_song_load_header
			var tipsTail = R.drawable.icon_song_load_header_2
			var tipsBg = R.drawable.bg_song_load_tip_2
			when (type) {
				2 -> {
					//截取回放
					tipsStr = String.format(resources.getString(R.string.Sing_ReleaseFailTips), ClientConfigManager.xConfig.singFuncConfig?.mvDurationLimit ?: 20)
					tipsHeader = R.drawable.icon_song_load_header_clip
					tipsTail = R.drawable.icon_song_load_header_2_clip
					tipsBg = R.drawable.bg_song_load_tip_clip

				}
				1 -> {
					tipsStr = context.getString(R.string.Sing_Tips_HeadphoneStaticNotice)
				}
				0 -> {
					tipsStr = context.getString(R.string.Sing_Tips_Headphone)
				}
			}
			// The tag holds the last applied drawable id; a non-Int tag, such as the initial null,
			// forces the first set.
			if (mViewBinding.songLoadHeader.tag !is Int || tipsHeader != mViewBinding.songLoadHeader.tag) {
				mViewBinding.songLoadHeader.setImageResource(tipsHeader)
				mViewBinding.songLoadHeader.tag = tipsHeader
			}
			if (mViewBinding.songLoadTail.tag !is Int || tipsTail != mViewBinding.songLoadTail.tag) {
				mViewBinding.songLoadTail.setImageResource(tipsTail)
				mViewBinding.songLoadTail.tag = tipsTail
			}
			// The background changes only together with the text, so a type change that keeps the
			// same text keeps the old background.
			if (tipsStr != mViewBinding.songLoadTipTv.text) {
				mViewBinding.songLoadTipTv.text = tipsStr
				mViewBinding.songLoadTipTv.setBackgroundRes(tipsBg)
			}
		}

		companion object {

			/**
			 * These codes match the branches handled in updateForType.
			 */
			const val TYPE_HEADSET_NON = 0
			const val TYPE_HEADSET = 1
			const val TYPE_CLIP_SONG = 2
		}
	}
