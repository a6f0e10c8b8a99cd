/*
 * Shows a sliding tip about the singer's ranking during a song. After start(), a main-thread
 * Handler runs this view as a Runnable every 15 s. Each run sends songId, score and the first-sing
 * flag to getSongState, and the reply picks a styled message that startAnimation slides in from
 * the parent's right edge and later hides. The running flag decides whether a finished request
 * queues the next poll, and stop() or detaching clears queued runs. startPrompt shows fixed tips
 * through the same animation without a request.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SongStateRequestBody
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import kotlin.random.Random

class ScoreRankCheckView : AppCompatTextView, Runnable {

  private val composition = CompositeDisposable()

  constructor(context: Context) : this(context, null)

  constructor(
      context: Context,
      attrs: AttributeSet?
  ) : this(context, attrs, 0)

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    initView()
  }

  var songId: Long = 0L

  var score: Double = 0.toDouble()

  /**
   * While true, each finished request queues the next poll; start() and startPrompt() set it, and
   * stop() clears it.
   */
  private var running: Boolean = false

  private var started: Boolean = false

  private var mainHandler: Handler = Handler(Looper.getMainLooper())

  var isFirstSing: Boolean = false

  /**
   * Read once at construction and compared with the current time in milliseconds; it is -1 when
   * the preference is missing, which fails the new-user check.
   */
  private var newUserTime = -1L

  var num: Random = Random(10)

  var strArray: Array<String> = arrayOf("")

  private fun initView() {
    this.background = resources.getDrawable(R.drawable.shape_bg_rank_view)
    this.setTextColor(resources.getColor(R.color.qc_pure_white))
    this.textSize = 13f
    this.translationX = width.toFloat()
    this.setHeight(UIUtils.dp2px(28f, context).toInt())
    this.setPadding(UIUtils.dp2px(12f, context).toInt(), 0, UIUtils.dp2px(12f, context).toInt(), 0)
    this.gravity = Gravity.CENTER
    newUserTime = StoragePrefs.getDefaultPrefs().getLong("new_user_time", -1)
  }

  /**
   * Puts the view at the parent's right edge and slides it left by its own width in 150 ms.
   * Without a View parent it returns and leaves visibility unchanged.
   */
  private fun startAnimation() {
    (parent as? View)?.let {
      this.x = it.width.toFloat()
    } ?: return
    this.visibility = View.VISIBLE
    this.animate()
        .translationXBy(-1 * width.toFloat())
        .setDuration(150)
        .start()

    // This second request adds no property change, so after its 150 ms delay it only waits 3000 ms
    // and then hides the view.
    this.animate()
        .apply {
          setDuration(3000)
          withEndAction {
            this@ScoreRankCheckView.visibility = View.GONE
          }
          startDelay = 150L
        }.start()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    disposeIfActive(composition)
    this.stop()
  }

  override fun run() {
    // Removes a still-queued post of this Runnable, so a direct call to run() does not leave a
    // duplicate poll waiting.
    mainHandler.removeCallbacks(this)
    composition.add(
        HttpManager
            .api
            .getSongState(SongStateRequestBody(songId, score, if (isFirstSing) 1 else 0))
            .unwrapOnMainThread()
            .doFinally {
              // doFinally runs after both success and error, so polling goes on even when a reply
              // fails or shows nothing.
              if (running) {
                mainHandler.postDelayed(this, 15 * 1000)
              }
            }
            .subscribe({
              if (isFirstSing) {
                val rank = it.rank ?: 0
                val str = rank.toString()

                val format = resources.getString(R.string.tips_rank_first, str)
                val ss = SpannableString(format)

                // Bolds the str.length characters just before the last character, so the format
                // must end with the rank plus one character. For example, length 12 and rank "7"
                // give the span [10, 11).
                ss.setSpan(
                    android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                    ss.length - 1 - str.length,
                    ss.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val contentTextSize = UIUtils.dp2px(16f, context).toInt()
                ss.setSpan(
                    AbsoluteSizeSpan(contentTextSize),
                    ss.length - 1 - str.length,
                    ss.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                text = ss
                startAnimation()
              } else {
                val rank = it.rank ?: 0
                val total = it.total ?: 0
                val format = resources.getString(R.string.tips_rank_change, rank.toString())
                val ss = SpannableString(format)
                // Ranks up to 1000 show the rank itself. Beyond that, last place (total == rank)
                // may get a random tip, and any other rank shows total minus rank, the count
                // ranked below.
                if (rank <= 1000) {
                  val rankStr = resources.getString(R.string.tips_rank_change, rank.toString())
                  val rankSS = SpannableString(rankStr)
                  // The span covers rank length + 1 characters and ends before the last one. For
                  // example, length 20 and rank 42 give [16, 19).
                  rankSS.setSpan(StyleSpan(Typeface.BOLD),
                                 rankSS.length - 2 - rank.toString().length,
                                 rankSS.length - 1,
                                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                  val contentTextSize = UIUtils.dp2px(16f, context).toInt()
                  rankSS.setSpan(AbsoluteSizeSpan(contentTextSize),
                                 rankSS.length - 2 - rank.toString().length,
                                 rankSS.length - 1,
                                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                  text = rankSS
                  startAnimation()
                } else if (total == rank) {
                  // A new user has a positive stored time no more than 7 days (604,800,000 ms)
                  // ago. Others get nothing at last place, while doFinally still queues the next
                  // poll.
                  val isNewUser = newUserTime > 0L
                      && System.currentTimeMillis() - newUserTime <= 7 * 24 * 60 * 60 * 1000
                  if (!isNewUser) return@subscribe
                  val tip = strArray[num.nextInt(strArray.size)]
                  text = SpannableString(tip)
                  startAnimation()
                } else {
                  val difference = total.minus(rank)
                  val rankStr = resources.getString(R.string.tips_rank_improve, difference.toString())
                  val rankSS = SpannableString(rankStr)
                  // The span starts at index 1 and covers difference length + 1 characters. For
                  // example, total 1500 and rank 1200 give difference 300 and span [1, 5), so the
                  // number is expected to start at index 1.
                  rankSS.setSpan(StyleSpan(Typeface.BOLD),
                                 1,
                                 2 + difference.toString().length,
                                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                  val contentTextSize = UIUtils.dp2px(16f, context).toInt()
                  rankSS.setSpan(AbsoluteSizeSpan(contentTextSize),
                                 1,
                                 2 + difference.toString().length,
                                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                  text = rankSS
                  startAnimation()
                }
              }
            }, Throwable::printStackTrace))
  }

  private fun calculateRank(score: Double): String {
    return when {
      score >= 91.0 -> "10"
      score >= 81.0 -> "50"
      score >= 76.0 -> "100"
      score >= 70.0 -> "150"
      score >= 60.0 -> "200"
      else -> "500"
    }
  }

  fun start() {
    // A second call before stop() is ignored, and the first poll fires 15 s later rather than at
    // once.
    if (started) {
      return
    }

    started = true
    running = true
    this.num = Random(System.currentTimeMillis())
    this.strArray = this.resources.getStringArray(R.array.new_user_rank_tips)
    mainHandler.postDelayed(this, 15 * 1000)
  }

  fun stop() {
    if (!running) {
      return
    }
    running = false
    started = false
    // Removes every callback and message on this handler, including a queued run(); a request
    // already sent is not disposed here.
    mainHandler.removeCallbacksAndMessages(null)
  }

  fun startPrompt(type: Int) {
    // Sets running without started, so a later stop() passes its guard and a request finishing
    // after this queues another poll.
    running = true

    // Types 1 to 3 pick a fixed tip. Any other type returns without animating, though running
    // stays set.
    when (type) {
      1 -> {
        text = resources.getString(R.string.tips_no_sound)
      }

      2 -> {
        text = resources.getString(R.string.tips_no_score)
      }

      3 -> {
        text = resources.getString(R.string.tips_network_error)
      }

      else -> return
    }
    startAnimation()

  }
}
