/*
 * Shows a dimmed overlay over the whole view and cuts a window out of it around a caller-supplied
 * rectangle for each of three guide steps, with a pop-up placed next to that window. The
 * constructor starts inflating the pop-up layout in a background coroutine and then, on the main
 * thread, attaches it and shows the current step. init stores the three rectangles and the
 * listener and shows step one. Each switchStep call rebuilds the dim path, cuts the window,
 * positions that step's pop-up and logs a popup event at most once; step one collects a gender
 * that goes to the listener.
 */
package com.telmezo.android.renvolix.section.singsing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.LayoutSingingGroundGuideBinding
import com.telmezo.android.renvolix.utils.activity
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.R
import com.telmezo.basic.utils.PackageUtils
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SingingGroundGuideView : RelativeLayout {

  /**
   * Fills the dim layer with semi-transparent black over everything outside the window.
   */
  private val paint: Paint = Paint()
  /**
   * Starts as a rectangle over the view's measured bounds, then has windowPath subtracted from it;
   * both paths are rebuilt on each switchStep call.
   */
  private val backgroundPath = Path()
  private val windowPath = Path()
  private lateinit var mViewBinding: LayoutSingingGroundGuideBinding
  private var onGuideListener: OnGuideListener? = null
  /**
   * Changes only when switchStep gets 1, 2 or 3, so generateGuide can show the same step again
   * once the layout is attached.
   */
  var currentStep: Int = STEP_1
  private var rectFStep1: RectF? = null
  private var rectFStep2: RectF? = null
  private var rectFStep3: RectF? = null
  /**
   * Turns true on the main thread once the inflated layout is added; until then addGuide returns
   * at once and shows no pop-up.
   */
  var hasGuideViewInit = false
  /**
   * Holds the event codes already logged, so each popup or click is reported at most once for this
   * view instance.
   */
  private val reportEventSet = HashSet<Int>()
  /**
   * 0 means nothing chosen, 1 male and 2 female, matching the listener's doc; hasUserGender marks
   * a gender taken from the account, which stops a second tap from clearing it.
   */
  private var gender: Int = 0
  private var hasUserGender = false

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    0
  ) {
    paint.reset()
    paint.color = context.resources.getColor(R.color.black_alpha_50)
    paint.style = Paint.Style.FILL_AND_STROKE
    backgroundPath.reset()
    windowPath.reset()
    // A ViewGroup skips onDraw unless this flag is cleared, and the dim layer is drawn there.
    setWillNotDraw(false)
    generateGuide()
  }

  private fun addGuide(rectF: RectF, step: Int) {
    if (!hasGuideViewInit) {
      return
    }
    if (step == STEP_1) {
      mViewBinding.guideStepContainer1?.setVisible()
      mViewBinding.guideStepContainer2?.setGone()
      mViewBinding.guideStepContainer3?.setGone()
      mViewBinding.guideStepContainer1?.translationX =
        rectF.right + context.dpIntToPxWithContext(10)
      // measuredHeight is known only after layout, so the vertical clamp runs in a post; for
      // example, a 1080px screen and a 300px pop-up give a cap of 780, so a window top of 900 (900
      // − 44dp at density 1 = 856) is pulled up to 780.
      mViewBinding.guideStepContainer1?.post {
        val popWindowMaxY = (PackageUtils.getScreenHeight(context) - (mViewBinding.guideStepContainer1?.measuredHeight ?: 0)).coerceAtLeast(0).toFloat()
        mViewBinding.guideStepContainer1?.translationY =
          (rectF.top - context.dpIntToPxWithContext(44)).coerceAtMost(popWindowMaxY)
      }
      // The check marks start from the gender that init preset.
      when (gender) {
        1 -> {
          mViewBinding.guideStepImgFemaleCheck?.setInvisible()
          mViewBinding.guideStepImgMaleCheck?.setVisible()
        }
        2 -> {
          mViewBinding.guideStepImgFemaleCheck?.setVisible()
          mViewBinding.guideStepImgMaleCheck?.setInvisible()
        }
        else -> {
          mViewBinding.guideStepImgFemaleCheck?.setInvisible()
          mViewBinding.guideStepImgMaleCheck?.setInvisible()
        }
      }
      mViewBinding.guideStepImgFemale?.setOnClickListener {
        // A second tap on the chosen option clears the choice only when the account had no gender.
        if (gender == 2 && !hasUserGender) {
          //取消选择
          mViewBinding.guideStepImgFemaleCheck?.setInvisible()
          mViewBinding.guideStepImgMaleCheck?.setInvisible()
          gender = 0
        } else {
          //选择female
          mViewBinding.guideStepImgFemaleCheck?.setVisible()
          mViewBinding.guideStepImgMaleCheck?.setInvisible()
          gender = 2
        }
      }
      mViewBinding.guideStepImgMale?.setOnClickListener {
        if (gender == 1 && !hasUserGender) {
          //取消选择
          mViewBinding.guideStepImgFemaleCheck?.setInvisible()
          mViewBinding.guideStepImgMaleCheck?.setInvisible()
          gender = 0
        } else {
          //选择male
          mViewBinding.guideStepImgFemaleCheck?.setInvisible()
          mViewBinding.guideStepImgMaleCheck?.setVisible()
          gender = 1
        }
      }
      mViewBinding.guideStepBtn1?.setOnClickListener {
        // If nothing is chosen, 2 is sent to the listener.
        onGuideListener?.onGenderSelected(if (gender == 0) 2 else gender)
        reportEvent(CLICK_STEP_1)
        switchStep(STEP_2)
      }
    } else if (step == STEP_2) {
      mViewBinding.guideStepContainer2?.setVisible()
      mViewBinding.guideStepContainer1?.setGone()
      mViewBinding.guideStepContainer3?.setGone()
      mViewBinding.guideStepContainer2?.translationX =
        rectF.right + context.dpIntToPxWithContext(6)
      mViewBinding.guideStepContainer2?.translationY =
        rectF.top - context.dpIntToPxWithContext(60)
      mViewBinding.guideStepImg2?.loadStaticImageWithDefaults(ClientConfigManager.xConfig.landscapeGuide.guideStep2Img)
      mViewBinding.guideStepBtn2?.setOnClickListener {
        switchStep(STEP_3)
      }
    } else if (step == STEP_3) {
      mViewBinding.guideStepContainer3?.setVisible()
      mViewBinding.guideStepContainer2?.setGone()
      mViewBinding.guideStepContainer1?.setGone()
      // Takes the smaller of right − 268dp and left + 120dp; at density 1 with left 100 and right
      // 500, this gives min(232, 220) = 220.
      val maxXTemp = rectF.right - context.dpIntToPxWithContext(268)
      mViewBinding.guideStepContainer3?.translationX = maxXTemp.coerceAtMost(
        rectF.left + context.dpIntToPxWithContext(120)
      )
      mViewBinding.guideStepContainer3?.translationY = rectF.top - context.dpIntToPxWithContext(28)
      mViewBinding.guideStepImg3?.loadStaticImageWithDefaults(ClientConfigManager.xConfig.landscapeGuide.guideStep3Img)
      mViewBinding.guideStepBtn3?.setOnClickListener {
        onGuideListener?.onFinish()
        try {
          (parent as? ViewGroup)?.removeView(this)
        } catch (e: Exception) {
          setGone()
        }
      }
    }
  }

  private fun generateBackground() {
    backgroundPath.reset()
    backgroundPath.moveTo(0F, 0F)
    backgroundPath.lineTo(measuredWidth.toFloat(), 0F)
    backgroundPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
    backgroundPath.lineTo(0F, measuredHeight.toFloat())
    backgroundPath.lineTo(0F, 0F)
  }

  /**
   * In the circle case rectF is the bounding oval. The DIFFERENCE op changes backgroundPath in
   * place, so generateBackground must run first or an earlier window would stay cut.
   */
  private fun generateCover(
    rectF: RectF,
    isCircle: Boolean = false,
    radius: Float = 0F
  ) {
    windowPath.reset()
    if (isCircle) {
      windowPath.addArc(rectF, 0.0f, 360.0f)
    } else {
      windowPath.addRoundRect(rectF, radius, radius, Path.Direction.CW)
    }
    backgroundPath.op(windowPath, Path.Op.DIFFERENCE)
  }

  /**
   * Nothing is inflated unless the activity is a LifecycleOwner. Inflation and binding run on
   * Dispatchers.Default, and only addView and switchStep run on Main.
   */
  private fun generateGuide() {
    (context.activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Default) {
      val inflate =
        LayoutInflater.from(context).inflate(com.telmezo.android.renvolix.R.layout.layout_singing_ground_guide, this@SingingGroundGuideView, false)
      mViewBinding = LayoutSingingGroundGuideBinding.bind(inflate)
      withContext(Dispatchers.Main) {
        if (inflate != null) {
          hasGuideViewInit = true
          addView(inflate)
          switchStep(currentStep)
        }
      }
    }
  }

  /**
   * Codes 1 to 3 log a "pop" action for that step's popup name, and CLICK_STEP_1 adds a button
   * name and the "click" action. Any other code logs a null action with empty params.
   */
  private fun reportEvent(step: Int) {
    if (reportEventSet.contains(step)) {
      return
    }
    val params = HashMap<String, String>()
    var action: String? = "pop"
    when (step) {
      POP_STEP_1 -> {
        params["popup_name"] = "horizontal_screen_mode_1_step"
      }
      POP_STEP_2 -> {
        params["popup_name"] = "horizontal_screen_mode_2_step"
      }
      POP_STEP_3 -> {
        params["popup_name"] = "horizontal_screen_mode_3_step"
      }
      CLICK_STEP_1 -> {
        params["popup_name"] = "horizontal_screen_mode_1_step"
        params["btn_name"] = "next_step"
        action = "click"
      }
      else -> action = null
    }
    reportEventSet.add(step)
    AppLog.recordEvent("popup", action, null, params)
  }

  /**
   * Any value besides 1 to 3 returns without touching currentStep. A null rectangle skips the
   * window, the pop-up and the report, but still sets currentStep and redraws with the plain dim
   * layer.
   */
  internal fun switchStep(step: Int) {
    generateBackground()
    if (step == STEP_1) {
      rectFStep1?.let {
        generateCover(it, true)
        addGuide(it, step)
        reportEvent(POP_STEP_1)
      }
    } else if (step == STEP_2) {
      rectFStep2?.let {
        generateCover(it, false, context.dpIntToPxWithContext(20).toFloat())
        addGuide(it, step)
        reportEvent(POP_STEP_2)
      }
    } else if (step == STEP_3) {
      rectFStep3?.let {
        generateCover(it, false, 0F)
        addGuide(it, step)
        reportEvent(POP_STEP_3)
      }
    } else {
      return
    }
    currentStep = step
    postInvalidate()
  }

  fun init(
    step1: RectF,
    step2: RectF,
    step3: RectF,
    listener: SingingGroundGuideView.OnGuideListener
  ) {
    // A gender of 1 or 2 on the account is preset and locked against clearing; anything else
    // starts at 0.
    gender = when (AccountManager.currentUser?.gender) {
      1 -> {
        hasUserGender = true
        1
      }
      2 -> {
        hasUserGender = true
        2
      }
      else -> 0
    }
    this.rectFStep1 = step1
    this.rectFStep2 = step2
    this.rectFStep3 = step3
    this.onGuideListener = listener
    // Runs before or after inflation ends; in the first case generateGuide shows this step again
    // once the layout is attached.
    switchStep(STEP_1)
    // An empty listener makes the overlay clickable, so taps outside the pop-up stop here and
    // don't reach the views below.
    setOnClickListener {}
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Draws the dim layer with the window left out.
    canvas.drawPath(backgroundPath, paint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  /**
   * The host gets the chosen gender when step one's button is pressed, and onFinish when step
   * three's button is pressed, just before the view removes itself.
   */
  interface OnGuideListener {

    /**
     * 选择性别,1 为男,2 为女
     */
    fun onGenderSelected(gender: Int)

    /**
     * 引导流程结束
     */
    fun onFinish()

  }

  companion object {
    /**
     * These are public so callers can pass them to switchStep; only these three values do anything
     * there.
     */
    const val STEP_1 = 1
    const val STEP_2 = 2
    const val STEP_3 = 3

    //上报
    private const val POP_STEP_1 = 1
    private const val POP_STEP_2 = 2
    private const val POP_STEP_3 = 3
    /**
     * Kept apart from the pop codes 1 to 3, so the step-one click and the step-one popup are each
     * logged once.
     */
    private const val CLICK_STEP_1 = 4
  }

}
