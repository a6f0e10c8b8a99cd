/*
 * Binds one lucky-bag row in the billing list. It picks the margins from the item's type, paints
 * rounded backgrounds from color strings on the item, loads the images and text, and sends taps on
 * the open button to the click callback. When the item has rewards, it decodes an SVGA asset. A
 * nested callback then fills up to four reward slots, each with a count text, a gift icon and a
 * pill background, and starts the animation. The pill drawers get their width from the holder's
 * width helper, and the slot texts use its StaticLayout builder. clearImage stops that animation
 * when the row is cleared.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityItem
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableLuckyBagBinding
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.normalizedColorPattern
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import image.loadStaticImageWithDefaults

class BillingConsumableLuckyBagViewHolder(
    val v: ItemBillingConsumableLuckyBagBinding
) : KaraViewHolder<ItemBillingConsumableLuckyBagBinding>(v) {

    /**
     * Because of data?.run, a null item leaves every view exactly as the last bind left it. The
     * function's value is the result of the last statement, or null when data is null.
     */
    fun bind(data: LuckyBagActivityItem? = null, clickAction: ((Int, Any) -> Unit)? = null) = data?.run {
        // A null type counts as 0. Type 100 or more gets 20dp icon side margins and a 15dp name
        // bottom margin, so type 100 gives 20dp and type 99 gives 8dp. Both branches set all three
        // margins, so a recycled row never keeps values from an earlier bind.
        if ((type ?: 0) >= 100) {
            (v.billingLuckyBagIcon.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.leftMargin = v.root.context.dpIntToPxWithContext(20).toInt()
                it.rightMargin = v.root.context.dpIntToPxWithContext(20).toInt()
            }
            (v.billingLuckyBagName.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomMargin = v.root.context.dpIntToPxWithContext(15).toInt()
            }
        } else {
            (v.billingLuckyBagIcon.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.leftMargin = v.root.context.dpIntToPxWithContext(8).toInt()
                it.rightMargin = v.root.context.dpIntToPxWithContext(8).toInt()
            }
            (v.billingLuckyBagName.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomMargin = v.root.context.dpIntToPxWithContext(8).toInt()
            }
        }
        // A null or empty reward list hides the bullet area and stops its animation with clear set
        // to true, so no old reward frames are left on a recycled row.
        if (rewards.isNullOrEmpty()) {
            v.billingLuckyBagBulletContainer.setGone()
            v.billingLuckyBagBulletSvga.stopAnimation(true)
        } else {
            v.billingLuckyBagBulletContainer.setVisible()
            // The decoded result comes back through the callback, which holds this item, the
            // binding and this holder. A new parser and decode start on every bind that has
            // rewards.
            SVGAParser(v.root.context).decodeFromAssets("lucky_bag/billingLuckyBagBullet.svga", BulletAnimationCallback(this, v, this@BillingConsumableLuckyBagViewHolder))
        }
        // The container background falls back to a fixed purple when activity or its bgColor is
        // null. The string passes through normalizedColorPattern before Color.parseColor, which
        // throws on text it cannot parse.
        GradientDrawable().apply {
            cornerRadius = v.root.context.dpIntToPxWithContext(8)
            setColor(
                Color.parseColor(
                (activity?.bgColor ?: "#360383").normalizedColorPattern()
                )
            )
        }.also {
            v.billingLuckyBagContainer.background = it
        }
        v.billingLuckyBagTxtCover.loadStaticImageWithDefaults(activity?.backImage)
        v.billingLuckyBagIcon.loadStaticImageWithDefaults(activity?.icon)
        v.billingLuckyBagName.text = activity?.text
        v.billingLuckyBagOpen.text = button?.text
        // The click passes action code 4 along with the whole item, so the receiver can tell this
        // button apart from other actions sharing the same callback.
        v.billingLuckyBagOpen.setOnClickListener { clickAction?.invoke(4, this) }
        // Tag background: rounded top-left and bottom-right corners only
        GradientDrawable().apply {
            // GradientDrawable reads this array as x and y radius pairs in the order top-left,
            // top-right, bottom-right, bottom-left.
            cornerRadii = floatArrayOf(
                v.root.context.dpIntToPxWithContext(8),
                v.root.context.dpIntToPxWithContext(8),
                0f, 0f,
                v.root.context.dpIntToPxWithContext(8),
                v.root.context.dpIntToPxWithContext(8),
                0f, 0f
            )
            setColor(
                Color.parseColor(
                    (tag?.bgColor ?: "#360383").normalizedColorPattern()
                )
            )
        }.also { v.billingLuckyBagTag.background = it }
        // The tag text falls back to white when tag or its textColor is null, and it is normalized
        // the same way as the background colors.
        v.billingLuckyBagTag.textColor = Color.parseColor(
            (tag?.textColor ?: "#ffffff").normalizedColorPattern()
        )
        v.billingLuckyBagTag.text = tag?.text
    }

    /**
     * The base cleanup runs first, then the bullet animation stops with clear set to true.
     */
    override fun clearImage(visitSource: String?) {
        super.clearImage(visitSource)
        v.billingLuckyBagBulletSvga.stopAnimation(true)
    }

    /**
     * Handles the result of parsing the bullet SVGA asset for one bound item.
     */
    private class BulletAnimationCallback(
        private val data: LuckyBagActivityItem,
        private val binding: ItemBillingConsumableLuckyBagBinding,
        private val holder: BillingConsumableLuckyBagViewHolder
    ) : SVGAParser.ParseCompletion {
        /**
         * One fill paint and one text paint are built per decode and shared by all four slots, so
         * every pill and count looks the same.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val bgPath = Paint().apply {
                style = Paint.Style.FILL
                color = binding.root.resources.getColor(R.color.im_chat_yellow_fff343)
                isAntiAlias = true
            }
            val txtPaint = TextPaint().apply {
                color = Color.WHITE
                // This is a raw pixel size, not converted from dp, unlike the other sizes in this
                // file.
                textSize = 28f
                isFakeBoldText = true
            }
            SVGADynamicEntity().apply {
                // Reward index 0 to 3 fills the keys text1/gift1/bg1 through text4/gift4/bg4 in
                // the SVGA. Rewards past the fourth are ignored, and missing rewards leave their
                // keys unset. A null giftCount shows as x1, and a count of 5 shows as x5.
                data.rewards?.getOrNull(0)?.let {
                    val txt = "x${it.giftCount ?: 1}"
                    setDynamicText(holder.generateBulletStaticLayout(txt, txtPaint), "text1")
                    setDynamicImage(it.giftIcon ?: "", "gift1")
                    setDynamicDrawerSized(BulletBackgroundFirst(holder, txt, txtPaint, binding, bgPath), "bg1")
                }
                data.rewards?.getOrNull(1)?.let {
                    val txt = "x${it.giftCount ?: 1}"
                    setDynamicText(holder.generateBulletStaticLayout(txt, txtPaint), "text2")
                    setDynamicImage(it.giftIcon ?: "", "gift2")
                    setDynamicDrawerSized(BulletBackgroundSecond(holder, txt, txtPaint, binding, bgPath), "bg2")
                }
                data.rewards?.getOrNull(2)?.let {
                    val txt = "x${it.giftCount ?: 1}"
                    setDynamicText(holder.generateBulletStaticLayout(txt, txtPaint), "text3")
                    setDynamicImage(it.giftIcon ?: "", "gift3")
                    setDynamicDrawerSized(BulletBackgroundThird(holder, txt, txtPaint, binding, bgPath), "bg3")
                }
                data.rewards?.getOrNull(3)?.let {
                    val txt = "x${it.giftCount ?: 1}"
                    setDynamicText(holder.generateBulletStaticLayout(txt, txtPaint), "text4")
                    setDynamicImage(it.giftIcon ?: "", "gift4")
                    setDynamicDrawerSized(BulletBackgroundFourth(holder, txt, txtPaint, binding, bgPath), "bg4")
                }
            }.let {
                // The drawable joins the parsed animation with the dynamic slot content. Playback
                // starts only here, after the decode has finished.
                binding.billingLuckyBagBulletSvga.setImageDrawable(SVGADrawable(videoItem, it))
                binding.billingLuckyBagBulletSvga.startAnimation()
            }
        }

        override fun onError() { }

        /**
         * Draws the bg1 pill. The pill is a filled rectangle from the left edge with 18dp corner
         * radii, as tall as the slot and as wide as the width helper gives for its text. The width
         * passed in by the player is not used.
         */
        class BulletBackgroundFirst(
            private val holder: BillingConsumableLuckyBagViewHolder,
            private val txt: String,
            private val txtPaint: TextPaint,
            private val binding: ItemBillingConsumableLuckyBagBinding,
            private val bgPaint: Paint
        ) : (Canvas, Int, Int, Int) -> Boolean {
            /**
             * For example, text measuring 30px gives a pill 110px wide, whatever size the slot
             * has.
             */
            override fun invoke(canvas: Canvas, frameIndex: Int, width: Int, height: Int): Boolean {
                val rect = RectF(0f, 0f, holder.getBulletBgWidth(txt, txtPaint), height.toFloat())
                canvas.drawRoundRect(
                    rect,
                    binding.root.context.dpIntToPxWithContext(18),
                    binding.root.context.dpIntToPxWithContext(18),
                    bgPaint
                )
                return false
            }
        }

        /**
         * Same drawing as the first slot, but bound to the second reward's text under key bg2.
         */
        class BulletBackgroundSecond(
            private val holder: BillingConsumableLuckyBagViewHolder,
            private val txt: String,
            private val txtPaint: TextPaint,
            private val binding: ItemBillingConsumableLuckyBagBinding,
            private val bgPaint: Paint
        ) : (Canvas, Int, Int, Int) -> Boolean {
            override fun invoke(canvas: Canvas, frameIndex: Int, width: Int, height: Int): Boolean {
                val rect = RectF(0f, 0f, holder.getBulletBgWidth(txt, txtPaint), height.toFloat())
                canvas.drawRoundRect(
                    rect,
                    binding.root.context.dpIntToPxWithContext(18),
                    binding.root.context.dpIntToPxWithContext(18),
                    bgPaint
                )
                return false
            }
        }

        /**
         * Same drawing as the first slot, for the third reward under key bg3.
         */
        class BulletBackgroundThird(
            private val holder: BillingConsumableLuckyBagViewHolder,
            private val txt: String,
            private val txtPaint: TextPaint,
            private val binding: ItemBillingConsumableLuckyBagBinding,
            private val bgPaint: Paint
        ) : (Canvas, Int, Int, Int) -> Boolean {
            override fun invoke(canvas: Canvas, frameIndex: Int, width: Int, height: Int): Boolean {
                val rect = RectF(0f, 0f, holder.getBulletBgWidth(txt, txtPaint), height.toFloat())
                canvas.drawRoundRect(
                    rect,
                    binding.root.context.dpIntToPxWithContext(18),
                    binding.root.context.dpIntToPxWithContext(18),
                    bgPaint
                )
                return false
            }
        }

        /**
         * Same drawing as the first slot, for the fourth reward under key bg4.
         */
        class BulletBackgroundFourth(
            private val holder: BillingConsumableLuckyBagViewHolder,
            private val txt: String,
            private val txtPaint: TextPaint,
            private val binding: ItemBillingConsumableLuckyBagBinding,
            private val bgPaint: Paint
        ) : (Canvas, Int, Int, Int) -> Boolean {
            override fun invoke(canvas: Canvas, frameIndex: Int, width: Int, height: Int): Boolean {
                val rect = RectF(0f, 0f, holder.getBulletBgWidth(txt, txtPaint), height.toFloat())
                canvas.drawRoundRect(
                    rect,
                    binding.root.context.dpIntToPxWithContext(18),
                    binding.root.context.dpIntToPxWithContext(18),
                    bgPaint
                )
                return false
            }
        }
    }

    /**
     * Builds a single-line layout 84dp wide, left-aligned in text direction, with no extra line
     * spacing or font padding. The SVGA player draws this layout as the slot's text.
     */
    private fun generateBulletStaticLayout(
        txt: String,
        txtPaint: TextPaint
    ): StaticLayout {
        return (StaticLayout
            .Builder.obtain(txt, 0, txt.length, txtPaint, containerView.context.dpIntToPxWithContext(84).toInt())
            .setMaxLines(1)
            .setLineSpacing(0f, 1.0f)
            .setEllipsizedWidth(containerView.context.dpIntToPxWithContext(84).toInt())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false))
            .build()
    }

    /**
     * The pill width is a fixed 80px plus the measured text width, so "x10" measuring 40px gives
     * 120px. Because the text paint is shared, the width matches the drawn text.
     */
    private fun getBulletBgWidth(txt: String, txtPaint: TextPaint): Float {
        return 80f + txtPaint.measureText(txt)
    }
}
