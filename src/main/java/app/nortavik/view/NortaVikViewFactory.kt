/*
 * Builds the 80dp-tall ConstraintLayout row shown for a NortaVikModel, entirely in code.
 * createView picks a builder from model.gameMode. Each builder creates the root, then a bold
 * title, an optional second line and usually a 62dp icon at the end. The same ids
 * (sub_prepare_normal_id, sub_prepare_price_id and sub_prepare_img_id) are used in every builder.
 * Where a second line exists, the title and that line form a packed vertical chain, so the pair is
 * centred as a block. Coin images are inline CenteredImageSpans; one builder decodes its coin on
 * every call, while the other reuses a drawable cached in EmojiDrawableCache.
 */
package app.nortavik.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiDrawableCache
import com.telmezo.android.renvolix.data.bean.NortaVikModel
import com.telmezo.android.renvolix.utils.dpIntToPx
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.basic.R
import com.telmezo.basic.image.BitmapUtils

/**
 * Holds no fields, so every call returns a freshly built view tree.
 */
class NortaVikViewFactory {

    /**
     * Ignores the model, so every classic row looks the same: the title is centred at the start,
     * the logo at the end, and there is no price line.
     */
    private fun createClassicView(context: Context): View {
        val root = ConstraintLayout(context)
        // dpIntToPx returns a float, since it also feeds setShadowLayer, so sizes are truncated
        // with toInt.
        root.layoutParams = ViewGroup.LayoutParams(matchParent, dpIntToPx(80).toInt())
        root.setBackgroundRes(R.drawable.shape_sub_prepare_normal)

        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()
            // Constraining both top and bottom to the parent centres the title vertically.
            tvTitleLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToTop = ConstraintSet.PARENT_ID
            // The title id matches the title id in every other builder of this class.
            id = R.id.sub_prepare_normal_id
            layoutParams = tvTitleLayoutParams
            setTextRes(R.string.classic_title)
            setTextColorRes(R.color.color_7)
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            // The shadow has a 3dp blur radius, no horizontal offset and a 2dp downward offset, in
            // color_35.
            setShadowLayer(dpIntToPx(3), 0f, dpIntToPx(2), ContextCompat.getColor(context, R.color.color_35))
        }.also { root.addView(it) }

        ImageView(context).apply {
            val imageLayoutParams = ConstraintLayout.LayoutParams(dpIntToPx(62).toInt(), dpIntToPx(62).toInt())
            imageLayoutParams.marginEnd = dpIntToPx(10).toInt()
            imageLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            imageLayoutParams.endToEnd = ConstraintSet.PARENT_ID
            imageLayoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams = imageLayoutParams
            id = R.id.sub_prepare_img_id
            setImageResource(R.drawable.temp_logo)
            // Only the classic row crops the logo to fill its 62dp square; the other icons keep
            // ImageView's default FIT_CENTER scaling.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.also { root.addView(it) }
        return root
    }

    /**
     * Serves both stick modes; the model supplies the background choice and the price.
     */
    private fun createStickView(context: Context, model: NortaVikModel?): View {
        val root = ConstraintLayout(context)
        root.layoutParams = ViewGroup.LayoutParams(matchParent, dpIntToPx(80).toInt())
        // Only "stick_a" gets the normal background; "stick" gets the metal one.
        val bgId = if (model?.gameMode == "stick_a") {
            R.drawable.shape_sub_prepare_normal
        } else {
            R.drawable.shape_sub_prepare_metal
        }
        root.setBackgroundRes(bgId)

        // The title anchors to the price line's id before that view is added; this works because
        // ConstraintLayout resolves ids at layout time.
        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()

            // The title's bottom anchors to the price line's top, and the price line's top anchors
            // back to the title's bottom, forming a vertical chain between the parent edges.
            tvTitleLayoutParams.bottomToTop = R.id.sub_prepare_price_id
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToTop = ConstraintSet.PARENT_ID

            // ConstraintLayout reads the chain style only from the chain head, the topmost view.
            // CHAIN_PACKED keeps the title and price touching and centres the pair.
            tvTitleLayoutParams.verticalChainStyle = ConstraintSet.CHAIN_PACKED
            layoutParams = tvTitleLayoutParams

            id = R.id.sub_prepare_normal_id
            layoutParams = tvTitleLayoutParams
            setTextRes(R.string.title_stick)
            setTextColorRes(com.mbridge.msdk.R.color.white)
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setShadowLayer(dpIntToPx(3), 0f, dpIntToPx(2), ContextCompat.getColor(context, R.color.color_35))
        }.also { root.addView(it) }

        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()

            tvTitleLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToBottom = R.id.sub_prepare_normal_id

            layoutParams = tvTitleLayoutParams
            id = R.id.sub_prepare_price_id
            setTextColorRes(com.mbridge.msdk.R.color.white)
            textSize = 12f
            // The text is built as the localized prefix, then a "_" that appendWithSpan pairs with
            // the coin span, then "x" and the price.
            val style = SpannableStringBuilder()
            style.append(context.getText(R.string.sub_prepare_price_title))
            // Uses the uncached span, so every stick row decodes active_icon_coin again.
            appendWithSpan(style, "_", createCoinSpan())
            // When model?.num is null the price falls back to 100; for example, a num of 250 gives
            // prefix, coin, "x250", and null gives "x100".
            val price = model?.num ?: 100
            style.append("x$price")
            text = style
        }.also { root.addView(it) }

        ImageView(context).apply {
            val imageLayoutParams = ConstraintLayout.LayoutParams(dpIntToPx(62).toInt(), dpIntToPx(62).toInt())
            imageLayoutParams.marginEnd = dpIntToPx(16).toInt()
            imageLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            imageLayoutParams.endToEnd = ConstraintSet.PARENT_ID
            imageLayoutParams.topToTop = ConstraintSet.PARENT_ID

            layoutParams = imageLayoutParams
            id = R.id.sub_prepare_img_id
            setImageResource(R.drawable.temp_logo)
        }.also { root.addView(it) }

        return root
    }

    // The decoded coin drawable is cached by its resource key and reused.
    private fun createCachedCoinSpan() : ImageSpan {
        // Resources come from App.getContext(), not the caller's context, so the drawable does not
        // depend on which screen built it.
        val mContext = App.getContext()
        // The key is "c_" plus the resource's integer id, so this one drawable always maps to the
        // same cache entry.
        val key = "c_${R.drawable.effect_coin_x}"
        var coin = EmojiDrawableCache.get(key)
        // On a miss, the image is decoded, sized and stored, so later calls with the same key skip
        // decoding.
        if (coin == null) {
            val bitmap = BitmapUtils.decodeResourceByStream(mContext.resources, R.drawable.effect_coin_x)
            coin = BitmapDrawable(mContext.resources, bitmap)
            // Bounds are set before caching (13dp wide, 14dp tall), and every span that reuses
            // this drawable shares those bounds.
            coin.setBounds(0, 0, dpToPx(mContext, 13), dpToPx(mContext, 14))
            EmojiDrawableCache.put(key, coin)
        }
        return CenteredImageSpan(coin, -100)
    }

    /**
     * Decodes active_icon_coin on every call with no caching. It uses the same 13x14dp bounds as
     * the cached variant.
     */
    private fun createCoinSpan() : ImageSpan {
        val mContext = App.getContext()
        val bitmap = BitmapUtils.decodeResourceByStream(mContext.resources, R.drawable.active_icon_coin)
        val coin = BitmapDrawable(mContext.resources, bitmap)
        coin.setBounds(0, 0, dpToPx(mContext, 13), dpToPx(mContext, 14))
        return CenteredImageSpan(coin, -100)
    }

    /**
     * Uses the same title, price and icon layout as the stick row, but with a fixed metal
     * background, the cached coin span and the icon_prepare_coin image.
     */
    private fun createCoinView(context: Context, model: NortaVikModel?): View {
        val root = ConstraintLayout(context)
        root.layoutParams = ViewGroup.LayoutParams(matchParent, dpIntToPx(80).toInt())
        root.setBackgroundRes(R.drawable.shape_sub_prepare_metal)

        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()

            tvTitleLayoutParams.bottomToTop = R.id.sub_prepare_price_id
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToTop = ConstraintSet.PARENT_ID

            tvTitleLayoutParams.verticalChainStyle = ConstraintSet.CHAIN_PACKED
            layoutParams = tvTitleLayoutParams

            id = R.id.sub_prepare_normal_id
            layoutParams = tvTitleLayoutParams
            // The title is the literal text "coin", not a string resource.
            text = "coin"
            setTextColorRes(com.mbridge.msdk.R.color.white)
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setShadowLayer(dpIntToPx(3), 0f, dpIntToPx(2), ContextCompat.getColor(context, R.color.color_35))
        }.also { root.addView(it) }

        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()

            tvTitleLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToBottom = R.id.sub_prepare_normal_id

            layoutParams = tvTitleLayoutParams
            id = R.id.sub_prepare_price_id
            setTextColorRes(com.mbridge.msdk.R.color.white)
            textSize = 12f
            val style = SpannableStringBuilder()
            style.append(context.getText(R.string.sub_prepare_price_title))
            // Spaces separate the coin from the prefix and the count, unlike the stick row; for
            // example, num = 5 gives prefix, space, coin, space, "x5".
            style.append(" ")
            appendWithSpan(style, "_", createCachedCoinSpan())
            style.append(" ")
            style.append("x${model?.num}")
            text = style
        }.also { root.addView(it) }

        ImageView(context).apply {
            val imageLayoutParams = ConstraintLayout.LayoutParams(dpIntToPx(62).toInt(), dpIntToPx(62).toInt())
            imageLayoutParams.marginEnd = dpIntToPx(16).toInt()
            imageLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            imageLayoutParams.endToEnd = ConstraintSet.PARENT_ID
            imageLayoutParams.topToTop = ConstraintSet.PARENT_ID

            layoutParams = imageLayoutParams
            id = R.id.sub_prepare_img_id
            setImageResource(R.drawable.icon_prepare_coin)
        }.also { root.addView(it) }
        return root
    }

    /**
     * Row for the "new" mode: a title and a message line in the usual packed chain, with no icon
     * and no model data.
     */
    private fun createNewView(context: Context): View {
        val root = ConstraintLayout(context)
        root.layoutParams = ViewGroup.LayoutParams(matchParent, dpIntToPx(80).toInt())
        root.setBackgroundRes( R.drawable.shape_sub_prepare_metal)
        // Alpha on the root dims every child drawn inside it, not just the background.
        root.alpha = 0.5f

        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()

            tvTitleLayoutParams.bottomToTop = R.id.sub_prepare_price_id
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToTop = ConstraintSet.PARENT_ID

            tvTitleLayoutParams.verticalChainStyle = ConstraintSet.CHAIN_PACKED
            layoutParams = tvTitleLayoutParams

            id = R.id.sub_prepare_normal_id
            layoutParams = tvTitleLayoutParams
            setTextRes(R.string.song_prepare_new)
            setTextColorRes(com.mbridge.msdk.R.color.white)
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setShadowLayer(dpIntToPx(3), 0f, dpIntToPx(2), ContextCompat.getColor(context, R.color.color_35))
        }.also { root.addView(it) }

        TextView(context).apply {
            val tvTitleLayoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent)
            tvTitleLayoutParams.marginStart = dpIntToPx(20).toInt()

            tvTitleLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.startToStart = ConstraintSet.PARENT_ID
            tvTitleLayoutParams.topToBottom = R.id.sub_prepare_normal_id

            layoutParams = tvTitleLayoutParams
            // The message line keeps the price id because the title's bottomToTop anchor points at
            // that id; without it the chain would not form.
            id = R.id.sub_prepare_price_id
            setTextColorRes(com.mbridge.msdk.R.color.white)
            textSize = 12f
            setTextRes(R.string.song_prepare_new_msg)
        }.also { root.addView(it) }

        return root
    }

    // Returns null for unknown modes, and for "new" unless gameType is 1.
    fun createView(context: Context, model: NortaVikModel?, gameType: Int): View? {
        var view: View? = null
        // A null model gives a null gameMode, which matches no branch, so the result is null.
        // "stick_a" and "stick" share one builder, which then picks the background from gameMode.
        when (model?.gameMode) {
            "stick_a" -> {
                view = createStickView(context, model)
            }
            "stick" -> {
                view = createStickView(context, model)
            }
            "classic" -> {
                view = createClassicView(context)
            }
            "coin" -> {
                view = createCoinView(context, model)
            }
            "new" -> {
                // gameType is checked only here; for example, gameType 2 with mode "new" leaves
                // view null.
                if (gameType == 1) {
                    view = createNewView(context)
                }
            }
        }
        return view
    }
}
