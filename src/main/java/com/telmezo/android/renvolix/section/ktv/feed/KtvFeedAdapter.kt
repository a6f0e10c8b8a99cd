/*
 * Supplies the item layout and view holder for a DamukAdapter of DamukData, filling each item with
 * text, an icon and an avatar. On every bind the holder looks up its three child views and sets
 * the content text with emoji spans. It then picks the icon, text width and view sizes from the
 * constructor's style, and loads the avatar last. Style 1 gives a 22dp avatar in a 26dp item; any
 * other value gives a 30dp avatar in a 34dp item.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.fitEmojiText
import danmu.DamukAdapter
import image.loadStaticImageWithDefaults

class KtvFeedAdapter(context: Context, val style: Int) : DamukAdapter<DamukData>(context) {
    override fun createViewHolder(itemView: View?, type: Int): DamukViewHolder<DamukData> {
        // The non-null assertion throws at once if the adapter is handed a null view, since the
        // holder cannot work without one.
        return object : DamukViewHolder<DamukData>(itemView!!) {
            private var iconView: ImageView? = null
            private var textView: TextView? = null
            private var avatarView: ImageView? = null
            override fun onBind(data: DamukData) {
                // The child views are looked up again on each bind, so these fields only ever hold
                // the result of the latest lookup.
                iconView = itemView?.findViewById(R.id.feed_icon)
                textView = itemView?.findViewById(R.id.feed_text)
                avatarView = itemView?.findViewById(R.id.feed_avatar)

                textView?.apply {
                    EmojiManager.getTypeface()?.let {
                        typeface = it
                    }
                    // Null content becomes an empty string, and newlines become spaces so the
                    // entry stays on one line, e.g. "hi\nthere" shows as "hi there".
                    var text = data.content ?: ""
                    text = text.replace("\n", " ")
                    // Spans are measured with the view's own paint, so the emoji typeface must be
                    // set first, as it is just above, or they would be sized for the old font.
                    val spanned =  EmojiManager.buildSpannableWithEmoji(paint, text)
                    textView?.text  = fitEmojiText(spanned)
                }

                // Style 1 is the compact variant with smaller avatar and frame
                if (style == 1) {
                    iconView?.apply {
                        setImageRes(R.drawable.icon_ktv_tab_hot)
                    }

                    textView?.apply {
                        // Caps the text at about eight ems in the compact style; the other style
                        // leaves the layout's own width rule in place.
                        maxEms = 8
                    }

                    avatarView?.apply {
                        this.layoutParams?.apply {
                            // Sizes are given in dp and converted to pixels for the device density
                            // by changing the existing layout params in place.
                            width = DisplayUtils.dpIntToPxInt(22)
                            height = DisplayUtils.dpIntToPxInt(22)
                        }
                    }

                    itemView?.layoutParams?.apply {
                        width = DisplayUtils.dpIntToPxInt(26)
                        height = DisplayUtils.dpIntToPxInt(26)
                    }
                } else {
                    iconView?.apply {
                        setImageRes(R.drawable.icon_practice_follower_microphone)
                    }
                    avatarView?.apply {
                        this.layoutParams?.apply {
                            width = DisplayUtils.dpIntToPxInt(30)
                            height = DisplayUtils.dpIntToPxInt(30)
                        }
                    }

                    itemView?.layoutParams?.apply {
                        width = DisplayUtils.dpIntToPxInt(34)
                        height = DisplayUtils.dpIntToPxInt(34)
                    }
                }

                avatarView?.apply {
                    // The avatar is loaded after sizing; a missing user or URL is passed through
                    // to the loader unchanged.
                    loadStaticImageWithDefaults(this, data.user?.avatarUrl)
                }
            }
        }
    }

    override fun getItemLayoutRes(item: DamukData): Int {
        // Every item uses the same layout, whatever the data or style.
        return R.layout.feed_item_kara_feed
    }
}
