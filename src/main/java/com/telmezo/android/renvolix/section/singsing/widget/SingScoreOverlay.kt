/*
 * Draws a one-line score bar above the MIDI layout that shows a matched/total counter, an icon and
 * a label for the vibrato, glissando and mordent techniques. The three groups are laid out from
 * right to left. setTotals stores the totals and resets the counter texts to zero. setData carries
 * match counts onto the main thread and starts a short icon pulse for each count that rose. draw
 * clips to barRect, which updateBarRect derives from the layout, and reads the texts and pulse
 * sizes. The pulse listeners only store values and request no redraw, so the pulse shows only when
 * draw is called again.
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.animation.OvershootInterpolator
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.midi.render.MidiLayout
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.basic.media.score.SongExData

class SingScoreOverlay(
    private val context: Context,
    private val resources: Resources,
    private val midiContext: MidiLayout
) {

    /**
     * 现在显示的对应的数值
     */
    private val songData = SongExData()

    /**
     * Options shared by the three icon decodes: full size (sample size 1) and mutable bitmaps.
     */
    private val decodeOptions = BitmapFactory.Options().apply {
        this.inJustDecodeBounds = false
        this.inSampleSize = 1
        this.inMutable = true
    }

    /**
     * Nullable because decodeResource can return null; draw then skips the icon and its 2dp gap.
     */
    private val vibratoIcon: Bitmap? = BitmapFactory.decodeResource(
        context.resources,
        tech.renlefen.mgp.wrapper.R.drawable.sing_vibrato,
        decodeOptions
    )
    private val glissandoIcon: Bitmap? = BitmapFactory.decodeResource(
        context.resources,
        tech.renlefen.mgp.wrapper.R.drawable.sing_portamento,
        decodeOptions
    )
    private val ornamentIcon: Bitmap? = BitmapFactory.decodeResource(
        context.resources,
        tech.renlefen.mgp.wrapper.R.drawable.sing_ornament,
        decodeOptions
    )


    private val vibratoLabel: String by lazy {
        context.resources.getString(R.string.i18n_ext_vibrato)
    }
    /**
     * Holds the "matched/total" text; it stays empty until setTotals or setData runs, so draw
     * measures it as zero width.
     */
    private var vibratoText: String = ""
    /**
     * Extra pixels added on every side of the vibrato icon rect, driven by vibratoAnimator; at
     * rest it is 0.
     */
    private var vibratoIconPulse = 0

    private val glissandoIconRect: Rect by lazy { Rect() }
    private val glissandoLabel: String by lazy {
        context.resources.getString(R.string.i18n_ext_sliding_sound)
    }
    private var glissandoText: String = ""
    private var glissandoIconPulse = 0

    private val vibratoIconRect: Rect by lazy { Rect() }

    private val mordentLabel: String by lazy {
        context.resources.getString(R.string.i18n_ext_haeshing)
    }
    private var mordentText: String = ""
    private var ornamentIconPulse = 0


    private val ornamentRect: Rect by lazy { Rect() }
    private val barRect: Rect by lazy { Rect() }

    private val paint: Paint by lazy {
        Paint().apply {
            this.color = Color.BLACK
            this.isAntiAlias = true
        }
    }

    /**
     * Reassigned before each text is drawn because the text size is reset every time.
     */
    private var fontMetrics: Paint.FontMetrics = Paint.FontMetrics()

    /**
     * Used by setData to move work onto the UI thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Animator
     */
    private val glissandoAnimator: ValueAnimator = ValueAnimator.ofInt(0, 25, 0)
    /**
     * Each animator runs keyframes 0, 25, 0, so a pulse enlarges an icon and returns it to base
     * size; duration, interpolator and listener are set again on every start.
     */
    private val mordentAnimator: ValueAnimator = ValueAnimator.ofInt(0, 25, 0)
    private val vibratoAnimator: ValueAnimator = ValueAnimator.ofInt(0, 25, 0)

    init {
        // Run here so barRect is valid before the first draw; later layout changes need another
        // call.
        updateBarRect()
    }

    /**
     * The bar spans from 30dp above the layout top to 2dp below it, and from x=0 to 12dp short of
     * the screen width. Example at density 2 with top=200: top 140, bottom 204, height 64.
     */
    fun updateBarRect() {
        barRect.top = midiContext.top.toInt() - DensityUtils2.dpIntToPx(30).toInt()
        barRect.left = 0
        barRect.right = midiContext.screenWidth.toInt() - DensityUtils2.dpIntToPx(12).toInt()
        barRect.bottom = midiContext.top.toInt() + DensityUtils2.dpIntToPx(2).toInt()
    }

    /**
     * Null data gives totals of 0 and texts of "0/0". Match counts are left untouched, so the next
     * setData still compares against earlier matches even though the texts now show 0.
     */
    fun setTotals(data: SongExData?) {
        songData.glissandoTotal = data?.glissandoTotal ?: 0
        songData.mordentTotal = data?.mordentTotal ?: 0
        songData.vibratoTotal = data?.vibratoTotal ?: 0

        vibratoText = "0/${songData.vibratoTotal}"
        glissandoText = "0/${songData.glissandoTotal}"
        mordentText = "0/${songData.mordentTotal}"
    }

    /**
     * May be called from any thread; off the main thread the update is posted, so songData and the
     * animators change only on the main looper.
     */
    fun setData(data: SongExData?) {
        if (ActivityUtils.isMainThread()) {
            applyData(data)
        } else {
            mainHandler.post { applyData(data) }
        }

    }

    /**
     * A count above the stored value triggers that technique's pulse; an equal or lower count is
     * just stored. Null data resets all matches to 0 without a pulse. The shown match is capped at
     * the total, so match 7 with total 5 shows "5/5".
     */
    private fun applyData(data: SongExData?) {
        val glissando = data?.glissandoMatch ?: 0
        if (glissando > songData.glissandoMatch) {
            startGlissandoAnimation()
        }
        songData.glissandoMatch = glissando

        val mordent = data?.mordentMatch ?: 0
        if (mordent > songData.mordentMatch) {
            startMordentAnimation()
        }
        songData.mordentMatch = mordent

        val vibrato = data?.vibratoMatch ?: 0
        if (vibrato > songData.vibratoMatch) {
            startVibratoAnimation()
        }
        songData.vibratoMatch = vibrato

        vibratoText =
            "${songData.vibratoMatch.coerceAtMost(songData.vibratoTotal)}/${songData.vibratoTotal}"
        glissandoText =
            "${songData.glissandoMatch.coerceAtMost(songData.glissandoTotal)}/${songData.glissandoTotal}"
        mordentText =
            "${songData.mordentMatch.coerceAtMost(songData.mordentTotal)}/${songData.mordentTotal}"
    }

    private fun startGlissandoAnimation() {
        // Cancelling restarts a pulse from 0 when a second increase arrives quickly, and removing
        // listeners keeps repeated calls from stacking duplicate listeners.
        glissandoAnimator.cancel()
        glissandoAnimator.removeAllUpdateListeners()
        glissandoAnimator.duration = 500L
        glissandoAnimator.interpolator = OvershootInterpolator(0.8f)
        glissandoAnimator.addUpdateListener {
            // animatedValue is an Int because the animator was built with ofInt; 0 is the
            // fallback.
            glissandoIconPulse = it.animatedValue as? Int ?: 0
        }
        glissandoAnimator.start()
    }

    private fun startMordentAnimation() {
        mordentAnimator.cancel()
        mordentAnimator.removeAllUpdateListeners()
        mordentAnimator.duration = 500L
        mordentAnimator.interpolator = OvershootInterpolator(0.8f)
        mordentAnimator.addUpdateListener {
            // The mordent animator drives ornamentIconPulse, which draw applies to ornamentIcon.
            ornamentIconPulse = it.animatedValue as? Int ?: 0
        }
        mordentAnimator.start()
    }

    private fun startVibratoAnimation() {
        vibratoAnimator.cancel()
        vibratoAnimator.removeAllUpdateListeners()
        vibratoAnimator.duration = 500L
        vibratoAnimator.interpolator = OvershootInterpolator(0.8f)
        vibratoAnimator.addUpdateListener {
            vibratoIconPulse = it.animatedValue as? Int ?: 0
        }
        vibratoAnimator.start()
    }

    fun draw(canvas: Canvas?) {
        // A null canvas draws nothing.
        canvas ?: return

        // The clip cuts off pulsed icons and text that reach past barRect; restoreToCount at the
        // end undoes it.
        val count = canvas.save()
        canvas.clipRect(barRect)
        val barWidth = barRect.width().toFloat()
        val barHeight = barRect.height()
        val iconWidth = DensityUtils2.dpIntToPx(15).toInt()
        val iconHeight = DensityUtils2.dpIntToPx(12).toInt()

        val colorOrnamentValue = Color.parseColor("#D98FFF")
        paint.color = colorOrnamentValue
        paint.textSize = DensityUtils2.dpIntToPx(14)
        fontMetrics = paint.fontMetrics
        // The mordent value sits flush right. barRect.left is 0, so barWidth is also its right
        // edge.
        var mordentValueX = barWidth - paint.measureText(mordentText)
        // The baseline puts the text's vertical extent in the middle of the bar: with top -14 and
        // bottom 4 it is centerY + 9 - 4 = centerY + 5.
        canvas.drawText(
            mordentText,
            mordentValueX, barRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, paint
        )

        ornamentIcon?.let {
            // the icon takes room left of the value, so the label moves with it
            mordentValueX -= DensityUtils2.dpIntToPx(2) + iconWidth
            val left = mordentValueX
            // The icon is centred vertically. A pulse pv widens the rect by pv pixels on every
            // side, so pv 10 turns 30x24 into 50x44.
            val tempY = (barHeight - iconHeight) / 2 + barRect.top
            val pv = ornamentIconPulse
            ornamentRect.set(
                left.toInt() - pv, tempY - pv, (left + iconWidth).toInt() + pv, tempY + iconHeight + pv
            )
            canvas.drawBitmap(it, null, ornamentRect, null)
        }

        val colorOrnament = Color.parseColor("#ffffff")
        paint.color = colorOrnament
        paint.textSize = DensityUtils2.dpIntToPx(14)
        fontMetrics = paint.fontMetrics
        // The label sits 2dp left of the icon, or left of the value when the icon is null.
        val mordentX = mordentValueX - (paint.measureText(mordentLabel) + DensityUtils2.dpIntToPx(2))
        canvas.drawText(
            mordentLabel,
            mordentX, barRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, paint
        )


        val glissandoValueColor = Color.parseColor("#FFD016")
        paint.color = glissandoValueColor
        paint.textSize = DensityUtils2.dpIntToPx(14)
        fontMetrics = paint.fontMetrics
        // An 18dp gap separates the glissando group from the mordent label; the vibrato group uses
        // the same spacing.
        var glissandoValueX = mordentX - (paint.measureText(glissandoText) + DensityUtils2.dpIntToPx(18))
        canvas.drawText(
            glissandoText,
            glissandoValueX, barRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, paint
        )

        glissandoIcon?.let {
            glissandoValueX -= DensityUtils2.dpIntToPx(2) + iconWidth
            val left = glissandoValueX
            val tempY = (barHeight - iconHeight) / 2 + barRect.top
            val pv = glissandoIconPulse
            glissandoIconRect.set(
                left.toInt() - pv, tempY - pv, (left + iconWidth).toInt() + pv, tempY + iconHeight + pv
            )
            canvas.drawBitmap(it, null, glissandoIconRect, null)
        }

        val glissandoColor = Color.parseColor("#ffffff")
        paint.color = glissandoColor
        paint.textSize = DensityUtils2.dpIntToPx(14)
        fontMetrics = paint.fontMetrics
        val glissandoX = glissandoValueX - (paint.measureText(glissandoLabel) + DensityUtils2.dpIntToPx(2))
        canvas.drawText(
            glissandoLabel,
            glissandoX, barRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, paint
        )

        val vibratoValueColor = Color.parseColor("#00C6FF")
        paint.color = vibratoValueColor
        paint.textSize = DensityUtils2.dpIntToPx(14)
        fontMetrics = paint.fontMetrics
        var vibratoValueX = glissandoX - (paint.measureText(vibratoText) + DensityUtils2.dpIntToPx(18))
        canvas.drawText(
            vibratoText, vibratoValueX, barRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, paint
        )

        vibratoIcon?.let {
            vibratoValueX -= DensityUtils2.dpIntToPx(2) + iconWidth
            val left = vibratoValueX
            val tempY = (barHeight - iconHeight) / 2 + barRect.top
            val pv = vibratoIconPulse
            vibratoIconRect.set(
                left.toInt() - pv, tempY - pv, (left + iconWidth).toInt() + pv, tempY + iconHeight + pv
            )
            canvas.drawBitmap(it, null, vibratoIconRect, null)
        }

        val vibratoColor = Color.parseColor("#ffffff")
        paint.color = vibratoColor
        paint.textSize = DensityUtils2.dpIntToPx(14)
        fontMetrics = paint.fontMetrics
        val vibratoX = vibratoValueX - (paint.measureText(vibratoLabel) + DensityUtils2.dpIntToPx(2))
        canvas.drawText(
            vibratoLabel,
            vibratoX, barRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom, paint
        )

        // Removes the clip so later drawing on the same canvas is unaffected.
        canvas.restoreToCount(count)
    }

    companion object {}
}
