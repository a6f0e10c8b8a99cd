/*
 * Shows a singing result as five scored dimensions, each a title and a value label, placed around
 * a square centre container, with a background view and a quadrilateral view layered inside the
 * root container. A styleable attribute picks one of three layout types, which selects design
 * sizes, guideline fractions, top margins and whether config weights are shown. onFinishInflate
 * turns the design size into pixels from the smaller screen side, and initView then applies it.
 * Callers use showPreview for titles only, showResult for static values, or init and
 * startAnimation for the animated entry. startAnimation(song, false) depends on an earlier init or
 * startAnimation having built the animators.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.LayoutSingResultDimensionContainerBinding
import com.telmezo.android.renvolix.utils.TypefaceManager
import logging.Logger2

class SingResultDimensionView : ConstraintLayout {
    companion object {
        /**
         * These values index widthArray, heightArray and centerSizeArray, so the type must stay
         * within 0..2 to match those three lists.
         */
        const val TYPE_A = 0
        const val TYPE_B = 1
        const val TYPE_C = 2
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attributeSet, defStyle) {
        mViewBinding = LayoutSingResultDimensionContainerBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // Index 0 is the first attribute of the SingResultDimensionView styleable, and TYPE_A is
        // used when the attribute is absent.
        val typeArr = context.obtainStyledAttributes(attributeSet, R.styleable.SingResultDimensionView, 0, 0)
        try {
            currentType = typeArr.getInteger(0, TYPE_A)
        } catch (e: Exception) {
            Logger2.d(e)
        } finally {
            // Recycling in finally returns the TypedArray even when reading the attribute throws.
            typeArr.recycle()
        }
    }

    /**
     * All thirteen animators are assigned only in initAnimation, so starting them before it runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var translateObjectAnimator1: ObjectAnimator
    private lateinit var translateObjectAnimator2: ObjectAnimator
    private lateinit var translateObjectAnimator3: ObjectAnimator
    private lateinit var translateObjectAnimator4: ObjectAnimator
    private lateinit var translateObjectAnimator5: ObjectAnimator
    private lateinit var alphaObjectAnimator1: ObjectAnimator
    private lateinit var alphaObjectAnimator2: ObjectAnimator
    private lateinit var alphaObjectAnimator3: ObjectAnimator
    private lateinit var alphaObjectAnimator4: ObjectAnimator
    private lateinit var alphaObjectAnimator5: ObjectAnimator
    private lateinit var quadrilateralRotateObjectAnimator: ObjectAnimator
    private lateinit var quadrilateralScaleXObjectAnimator: ObjectAnimator
    private lateinit var quadrilateralScaleYObjectAnimator: ObjectAnimator

    // Created lazily and attached to the root container on first access
    private var backgroundView: SingResultDimensionBackgroundView? = null
        get() {
            if (field == null) {
                field = SingResultDimensionBackgroundView(context).apply {
                    // A 0x0 size with all four edges constrained to the root container means
                    // match-constraints, so the view fills the root container.
                    layoutParams = LayoutParams(0, 0).apply {
                        topToTop = mViewBinding.rootContainer.id
                        bottomToBottom = mViewBinding.rootContainer.id
                        startToStart = mViewBinding.rootContainer.id
                        endToEnd = mViewBinding.rootContainer.id
                    }
                    setResult()
                }
                // removeView does nothing when the view is not a child, and it keeps addView from
                // receiving a view that already has this parent.
                mViewBinding.rootContainer.removeView(field)
                mViewBinding.rootContainer.addView(field)
            }
            // After the first read this getter never returns null, so the later safe calls on it
            // always run.
            return field!!
        }

    // Created lazily and attached to the root container on first access
    private var quadrilateralView: SingResultDimensionQuadrilateralView? = null
        get() {
            if (field == null) {
                field = SingResultDimensionQuadrilateralView(context).apply {
                    layoutParams = LayoutParams(0, 0).apply {
                        topToTop = mViewBinding.rootContainer.id
                        bottomToBottom = mViewBinding.rootContainer.id
                        startToStart = mViewBinding.rootContainer.id
                        endToEnd = mViewBinding.rootContainer.id
                    }
                }
                mViewBinding.rootContainer.removeView(field)
                mViewBinding.rootContainer.addView(field)
            }
            return field!!
        }

    /**
     * These are design sizes against a 375-wide reference, indexed by currentType; for example
     * TYPE_B is 208 by 197 with a 110 centre.
     */
    private val widthArray = listOf(335, 208, 290)
    private val heightArray = listOf(217, 197, 188)
    private val centerSizeArray = listOf(148, 110, 118)

    /**
     * These hold pixel sizes computed in onFinishInflate and stay 0 until it runs.
     */
    private var mRootWidth = 0f
    private var mRootHeight = 0f

    private val rootWidth: Int
        get() {
            return widthArray[currentType]
        }

    private val rootHeight: Int
        get() {
            return heightArray[currentType]
        }

    private val centerSize: Int
        get() {
            return centerSizeArray[currentType]
        }

    // The smaller of the two screen dimensions
    private fun fixSWidth(): Int {
        return if (AppResourceCache.getScreenWidth() > AppResourceCache.getScreenHeight()) {
            AppResourceCache.getScreenHeight()
        } else {
            AppResourceCache.getScreenWidth()
        }
    }

    private val mViewBinding: LayoutSingResultDimensionContainerBinding
    /**
     * This rotates from -180 to 0 degrees around the view's own centre, and its duration is set in
     * initAnimation.
     */
    private val backgroundRotateAni = RotateAnimation(
        -180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
    )
    /**
     * Property initializers run before the constructor body, so the styled attribute read there
     * overwrites this default.
     */
    private var currentType = TYPE_A

    /**
     * On a shared timeline the scale runs 0–800 ms, the rotation 160–520 ms, the slides 320–880 ms
     * and the fades 520–880 ms. Reading quadrilateralView in the first animator also attaches that
     * view after the background.
     */
    private fun initAnimation() {
        // Attach the background before the quadrilateral so the quadrilateral is drawn above it.
        backgroundView
        backgroundRotateAni.duration = 520

        // ObjectAnimator capitalises the property name to find the setter, so "Rotation" resolves
        // to setRotation.
        quadrilateralRotateObjectAnimator = ObjectAnimator.ofFloat(quadrilateralView, "Rotation", 90f, 0f).apply {
            duration = 360
            interpolator = AccelerateInterpolator()
            startDelay = 160
        }

        // Eight keyframes spaced evenly over 800 ms (about 114 ms apart) grow the view, overshoot
        // to 1.18, dip to 0.8 and settle at 1.0; Y uses the same values so the shape stays
        // proportional.
        quadrilateralScaleXObjectAnimator = ObjectAnimator.ofFloat(quadrilateralView, "scaleX", 0.07f, 0.2f, 0.45f,
            0.75f, 1.0f, 1.18f, 0.8f, 1.0f
        ).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
        }

        quadrilateralScaleYObjectAnimator = ObjectAnimator.ofFloat(quadrilateralView, "scaleY", 0.07f, 0.2f, 0.45f,
            0.75f, 1.0f, 1.18f, 0.8f, 1.0f
        ).apply {
            duration = 800
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Labels 1 and 3 slide in from 84 px on the left, while labels 2, 4 and 5 slide in from
        // the right.
        translateObjectAnimator1 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel1Info, "translationX",
            -84f, 0f
        ).apply {
            duration = 560
            startDelay = 320
        }

        translateObjectAnimator2 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel2Info, "translationX",
            84f, 0f
        ).apply {
            duration = 560
            startDelay = 320
        }


        translateObjectAnimator3 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel3Info, "translationX",
            -84f, 0f
        ).apply {
            duration = 560
            startDelay = 320
        }

        translateObjectAnimator4 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel4Info, "translationX",
             84f, 0f
        ).apply {
            duration = 560
            startDelay = 320
        }

        translateObjectAnimator5 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel5Info, "translationX",
             84f, 0f
        ).apply {
            duration = 560
            startDelay = 320
        }

        // The fades start 200 ms after the slides begin and end together with them at 880 ms.
        alphaObjectAnimator1 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel1Info, "alpha",
            0f, 1f
        ).apply {
            duration = 360
            startDelay = 520
        }

        alphaObjectAnimator2 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel2Info, "alpha",
            0f, 1f
        ).apply {
            duration = 360
            startDelay = 520
        }

        alphaObjectAnimator3 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel3Info, "alpha",
            0f, 1f
        ).apply {
            duration = 360
            startDelay = 520
        }

        alphaObjectAnimator4 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel4Info, "alpha",
            0f, 1f
        ).apply {
            duration = 360
            startDelay = 520
        }

        alphaObjectAnimator5 = ObjectAnimator.ofFloat(mViewBinding.singResultLabel5Info, "alpha",
            0f, 1f
        ).apply {
            duration = 360
            startDelay = 520
        }
    }

    /**
     * This reads mRootWidth and mRootHeight, so onFinishInflate must have run first; it does when
     * the view is inflated from XML.
     */
    private fun initView() {
        mViewBinding.rootContainer.layoutParams.width = mRootWidth.toInt()
        mViewBinding.rootContainer.layoutParams.height = mRootHeight.toInt()
        // This sets the shadow background again on every call, so setNoBackground only lasts if it
        // is called after initView.
        mViewBinding.rootContainer.setBackgroundRes(R.drawable.img_sing_result_dimension_bg_shadow)

        // For example, a 1080 px short side with TYPE_A gives 1080 × 148 / 375 = 426.24, so a 426
        // px square.
        var centerViewSize = fixSWidth() * (centerSize / 375f)

        (mViewBinding.dimensionCenterContainer.layoutParams as LayoutParams).also {
            it.width = centerViewSize.toInt()
            it.height = it.width
        }

        // TYPE_A keeps these defaults. TYPE_B ends with 0.33, 0.67, 0.35 and 0.73, and TYPE_C with
        // 0.33, 0.67, 0.45 and 0.8.
        var g2Percent = 0.60f
        var g4Percent = 0.75f
        var g1Percent = 0.40f
        var g3Percent = 0.35f

        when (currentType) {
            TYPE_A -> {
                (mViewBinding.dimensionCenterContainer.layoutParams as LayoutParams)
                    .also {
                        // DpUtils.dip converts dp to pixels for the current display.
                        it.topMargin = DpUtils.dip(context, 8)
                    }
            }
            TYPE_B -> {
                (mViewBinding.dimensionCenterContainer.layoutParams as LayoutParams)
                    .also {
                        it.topMargin = DpUtils.dip(context, 10)
                    }

                g1Percent = 0.33f
                g4Percent = 0.73f
                g2Percent = 0.67f
            }
            TYPE_C -> {
                (mViewBinding.dimensionCenterContainer.layoutParams as LayoutParams).also {
                    it.topMargin = DpUtils.dip(context, 8)
                }

                g1Percent = 0.33f
                g3Percent = 0.45f
                g2Percent = 0.67f
                g4Percent = 0.8f
            }
        }

        (mViewBinding.guideLine1.layoutParams as LayoutParams).also { layoutParams ->
            layoutParams.guidePercent = g1Percent
        }

        (mViewBinding.guideLine2.layoutParams as LayoutParams).also { layoutParams ->
            layoutParams.guidePercent = g2Percent
        }

        (mViewBinding.guideLine3.layoutParams as LayoutParams).also { layoutParams ->
            layoutParams.guidePercent = g3Percent
        }

        (mViewBinding.guideLine4.layoutParams as LayoutParams).also { layoutParams ->
            layoutParams.guidePercent = g4Percent
        }

    }

    /**
     * Every branch of setDimensionResult ends here, so titles are always set even when no values
     * are.
     */
    private fun renderTitleText() {
        mViewBinding.singResultLabel1Title.text = resources.getString(R.string.sing_result_stability_panel_title)
        mViewBinding.singResultLabel2Title.text = resources.getString(R.string.sing_result_modulation_panel_title)
        mViewBinding.singResultLabel3Title.text = resources.getString(R.string.sing_result_update_smooth_panel_title)
        mViewBinding.singResultLabel4Title.text = resources.getString(R.string.sing_result_rhythm_panel_title)
        mViewBinding.singResultLabel5Title.text = resources.getString(R.string.sing_result_update_tune_panel_title)
    }

    /**
     * The lint suppression covers the value text built by concatenation instead of from string
     * resources.
     */
    @SuppressLint("SetTextI18n")
    private fun setDimensionResult(song: Song) {

        // All five value labels share the number typeface before any text is assigned.
        val typeface = TypefaceManager.getNumberTypeface()

        mViewBinding.singResultLabel1Info.typeface = typeface
        mViewBinding.singResultLabel2Info.typeface = typeface
        mViewBinding.singResultLabel3Info.typeface = typeface
        mViewBinding.singResultLabel4Info.typeface = typeface
        mViewBinding.singResultLabel5Info.typeface = typeface

        when(currentType) {
            TYPE_A, TYPE_C -> {
                // This check runs before any weight field is read.
                ClientConfigManager.xConfig.scoreConfig.verifyScoreApplyValid()

                // Score followed by the configured weight of that dimension in percent
                mViewBinding.singResultLabel1Info.text = String.format(
                    "%.3f", song.stabilityScore) +
                        " / ${(
                                (ClientConfigManager.xConfig.scoreConfig.stabilityPart) * 100f)
                            .toInt()}"

                mViewBinding.singResultLabel2Info.text = String.format(
                    "%.3f", song.modulationScore) +
                        " / ${(
                                (ClientConfigManager.xConfig.scoreConfig.modulationPart) * 100f)
                            .toInt()}"

                mViewBinding.singResultLabel3Info.text = String.format(
                    "%.3f", song.smoothScore) +
                        " / ${(
                                (ClientConfigManager.xConfig.scoreConfig.smoothPart) * 100f)
                            .toInt()}"

                mViewBinding.singResultLabel4Info.text = String.format(
                    "%.3f", song.rhythmScore) +
                        " / ${(
                                (ClientConfigManager.xConfig.scoreConfig.rhythmPart) * 100f)
                            .toInt()}"

                mViewBinding.singResultLabel5Info.text = String.format(
                    "%.3f", song.pitchScore) +
                        " / ${(
                                (ClientConfigManager.xConfig.scoreConfig.pitchPart) * 100f)
                            .toInt()}"

                renderTitleText()
            }
            // TYPE_B shows only the three-decimal scores, without weights.
            TYPE_B -> {
                mViewBinding.singResultLabel1Info.text = String.format("%.3f", song.stabilityScore)

                mViewBinding.singResultLabel2Info.text = String.format("%.3f", song.modulationScore)

                mViewBinding.singResultLabel3Info.text = String.format("%.3f", song.smoothScore)

                mViewBinding.singResultLabel4Info.text = String.format("%.3f", song.rhythmScore)

                mViewBinding.singResultLabel5Info.text = String.format("%.3f", song.pitchScore)

                renderTitleText()
            }
            else -> {
                renderTitleText()
            }
        }


    }

    /**
     * This builds layout, animators and values and starts only the background rotation. A later
     * startAnimation(song, false) starts the rest without rebuilding.
     */
    fun init(song: Song) {
        initView()
        initAnimation()
        setDimensionResult(song)

        // Reading backgroundView here attaches it if the animators have not already done so.
        backgroundView?.startAnimation(backgroundRotateAni)
    }

    /**
     * For example, with TYPE_A and a 1080 px short side, the width is 1080 × 335 / 375 = 964.8 and
     * the height is 964.8 × 217 / 335 = 558.72. initView truncates these to 964 by 558.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        mRootWidth = fixSWidth() * (rootWidth / 375f)
        // Deriving the height from the width keeps the design aspect ratio for every screen size.
        mRootHeight = mRootWidth * (rootHeight * 1.0f / rootWidth)
    }

    /**
     * A later initView restores the shadow, so call this after showPreview, showResult, init or
     * startAnimation.
     */
    fun setNoBackground() {
        mViewBinding.rootContainer.background = null
    }

    /**
     * Only titles are set and no values, and no quadrilateral view is created, so only the
     * background layer appears.
     */
    fun showPreview() {
        initView()
        backgroundView
        renderTitleText()
    }

    /**
     * This shows the final state without animators and without starting the background rotation.
     */
    fun showResult(song: Song) {
        initView()
        backgroundView
        setDimensionResult(song)

        // Setting alpha to 1 makes the values visible whatever alpha an earlier fade left.
        mViewBinding.singResultLabel1Info.alpha = 1f
        mViewBinding.singResultLabel2Info.alpha = 1f
        mViewBinding.singResultLabel3Info.alpha = 1f
        mViewBinding.singResultLabel4Info.alpha = 1f
        mViewBinding.singResultLabel5Info.alpha = 1f

        // The first read creates the quadrilateral here, after the background, so it is drawn
        // above it; it gets false where startAnimation passes true.
        quadrilateralView?.setResult(song, false)
    }

    /**
     * With shouldInit false, this restarts the animators from an earlier init, which must already
     * have run. Each call reuses the same ObjectAnimator instances.
     */
    fun startAnimation(song: Song, shouldInit: Boolean = true) {
        if (shouldInit) {
            initView()
            initAnimation()
            setDimensionResult(song)
            backgroundView?.startAnimation(backgroundRotateAni)
        }

        // The quadrilateral gets the song before its rotate and scale animators start.
        quadrilateralView?.setResult(song, true)

        quadrilateralRotateObjectAnimator.start()
        quadrilateralScaleXObjectAnimator.start()
        quadrilateralScaleYObjectAnimator.start()

        translateObjectAnimator1.start()
        alphaObjectAnimator1.start()

        translateObjectAnimator2.start()
        alphaObjectAnimator2.start()

        translateObjectAnimator3.start()
        alphaObjectAnimator3.start()

        translateObjectAnimator4.start()
        alphaObjectAnimator4.start()

        translateObjectAnimator5.start()
        alphaObjectAnimator5.start()
    }

}
