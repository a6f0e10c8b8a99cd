/*
 * Shows a gift panel over the playback screen that lists how gifts can be earned, shows the user's
 * gift count and lets the user send a gift. onViewCreated takes the PlaybackViewModel from the
 * host PlaybackActivity, wires the clicks, builds the sent-text animation and starts two API
 * loads: one fills the adapter and the other fills the count. The count lives in
 * AccountManager.giftCountSubject, which a lambda here renders into the label. The count is read
 * when sending and written after a load or a send, and SaveGiftCountAction copies it into
 * preferences. disposables collects the work started here and is handled in onDestroyView together
 * with cancelling the AnimatorSet.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.ApiProvider
import com.telmezo.android.renvolix.common.prefs.PreferenceStore
import com.telmezo.android.renvolix.section.common.PlaybackRefresher
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.event.PlaybackGiftEvent
import com.telmezo.android.renvolix.section.webview.TaskWebViewActivity
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_gift.*

class PlaybackGiftFragment : KaraBaseFragment() {


  // Comes from the host activity, so it is only usable after onViewCreated; sendGift relies on it.
  private lateinit var viewModel: PlaybackViewModel
  // Set on each playGiftAnimation call; it stays null if the drawable is not an AnimationDrawable,
  // so onPause then skips stop.
  private var giftAnimation: AnimationDrawable? = null

  private val giftAdapter = GiftAcquireAdapter(arrayListOf())
  private val disposables = CompositeDisposable()
  // One set is reused for every send; startSentAnimation attaches its listener once, so
  // playGiftAnimation only has to start it.
  private val animatorSet = AnimatorSet()

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_gift, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast throws if any other activity hosts this fragment.
    viewModel = (this@PlaybackGiftFragment.activity as PlaybackActivity).viewModel
    setupListeners()
    // This only builds the animation; it first plays when sendGift is tapped.
    startSentAnimation()
    setupRecycler()
    loadGiftConditions()
    loadGiftCount()
  }

  private fun setupListeners() {
    // A tap on the panel background is routed to the activity's back handling.
    root.setOnClickListener {
      activity?.onBackPressed()
    }

    textJump.setOnClickListener {
      openTaskPage()
    }

    sendGift.setOnClickListener {
      sendGift()
    }

    disposables.a(AccountManager.giftCountSubject.a(
        {
          // For example, a count of 3 shows as "x 3".
          this@PlaybackGiftFragment.giftCount.text = "x $it"
        }, PrintErrorConsumer
    ))

  }

  private fun startSentAnimation() {
    // The value is -32 dp in pixels, and a negative translationY moves the text up.
    val moveY = UIUtils.dp2px(-32f, context)
    val sentAnimator = ObjectAnimator.ofFloat(textSent, "alpha", 1f).apply {
      duration = 300
    }

    val step2 = ObjectAnimator.ofFloat(textSent, "translationY", moveY).apply {
      duration = 1000
    }
    val step3 = ObjectAnimator.ofFloat(textSent, "alpha", 0f).apply {
      duration = 800
    }
    // After a 200 ms delay the text fades in over 300 ms, rises over 1000 ms and fades out over
    // 800 ms, so a run takes about 2.3 s.
    animatorSet.playSequentially(sentAnimator, step2, step3)
    animatorSet.startDelay = 200
    animatorSet.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator?) {
      }

      override fun onAnimationEnd(animation: Animator?) {
        this@PlaybackGiftFragment.textSent.visibility = View.GONE
        // Since -1 * moveY is positive, the next run's rise starts below the rest position and
        // ends at moveY.
        this@PlaybackGiftFragment.textSent.translationY = -1 * moveY
      }

      override fun onAnimationCancel(animation: Animator?) {

      }

      override fun onAnimationStart(animation: Animator?) {
        // Alpha is reset to 0 so the first step fades the text in from invisible.
        this@PlaybackGiftFragment.textSent.visibility = View.VISIBLE
        this@PlaybackGiftFragment.textSent.alpha = 0f
      }
    })
  }

  private fun setupRecycler() {
    recyclerGift.setHasFixedSize(true)
    recyclerGift.adapter = giftAdapter
    recyclerGift.layoutManager = LinearLayoutManager(recyclerGift.context)
  }

  private fun updateTopBar(visible: Boolean) {
    topBar.visibility = if (visible) View.VISIBLE else View.GONE
  }

  override fun onPause() {
    super.onPause()
    // Cancelling a running set fires onAnimationCancel and then onAnimationEnd, which hides
    // textSent.
    animatorSet.cancel()
    giftAnimation?.stop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.a()
    animatorSet.cancel()
  }


  @SuppressLint("SetTextI18n")
  private fun loadGiftCount() {
    disposables.a(ApiProvider.api.getUserGifts()
        .applySchedulers()
        .a({
          // The cached count, or 0, is kept when the response has no gifts; otherwise only the
          // first entry's count is used, so gifts with counts 5 and 2 give 5.
          var giftCount = AccountManager.giftCountSubject.value ?: 0
          val gifts = it.gifts
          if (gifts != null && gifts.isNotEmpty()) {
            giftCount = gifts[0].count ?: giftCount
            AccountManager.giftCountSubject.onNext(giftCount)
          }
          // The save always runs, so it stores the subject's value even when this response did not
          // change it.
          SaveGiftCountAction.a()
          // Sending is disabled only when the count is exactly 0.
          sendGift.isEnabled = giftCount != 0
        }, {
          ToastUtils.show(this, it.message)
        }))
  }


  private fun loadGiftConditions() {
    disposables.a(ApiProvider.api.getGiftAcquireConditions()
        .applySchedulers()
        .a({
          // A null response or item list leaves the adapter and the top bar as they were.
          it?.items?.let {
            giftAdapter.setItems(it)
            updateTopBar(true)
          }
        }, {
          ToastUtils.show(this, it)
        }))
  }

  private fun sendGift() {
    // If the subject holds no value yet, the tap does nothing.
    val giftCount = AccountManager.giftCountSubject.value ?: return
    playGiftAnimation()
    // At zero or below, only the animation plays and no send starts.
    if (giftCount <= 0) return
    if (!AccountManager.isLoggedIn()) {
      activity?.let {
        LoginActivity.start(it, from = "playback")
        // A logged-out user is sent to login with the "playback" source, and this fragment removes
        // itself from the activity.
        it.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
      }
      return
    }
    // GiftSentConsumer publishes the count current at completion minus one.
    disposables.a(viewModel.countdown(1000).applySchedulers().a(
        GiftSentConsumer(giftCount), {
      it.printStackTrace()
      ToastUtils.show(this, it.message)
    }))
  }

  private fun playGiftAnimation() {
    animatorSet.start()
    imageGift.setImageResource(R.drawable.send_gift_animation)
    giftAnimation =
        imageGift.drawable as? AnimationDrawable
    giftAnimation?.start()
  }

  private fun openTaskPage() {
    activity?.let {
      TaskWebViewActivity.start(it)
    }
  }

  // Uses up one gift locally and notifies the rest of the app once it was sent
  private class GiftSentConsumer(private val count: Int) : Consumer<Any?> {
    /**
     * count is used only when the subject has no value, so a subject holding 4 publishes 3
     * whatever count was.
     */
    override fun accept(it: Any?) {
      AccountManager.giftCountSubject.onNext((AccountManager.giftCountSubject.value ?: count) - 1)
      EventBusHelper.post(PlaybackGiftEvent())
      PlaybackRefresher.refresh()
    }
  }

  // Errors from giftCountSubject are only printed, and the label keeps its last text.
  private object PrintErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      t.printStackTrace()
    }
  }


  companion object {
    fun newInstance(): PlaybackGiftFragment {
      return PlaybackGiftFragment()
    }
  }

  // Keeps the current gift count in the preferences
  private object SaveGiftCountAction : Action {
    override fun run() {
      // The count is stored under "gift_count", and a missing subject value is written as 0.
      PreferenceStore.getPreferences(App.context).edit().apply {
        putInt("gift_count", AccountManager.giftCountSubject.value ?: 0)
      }.apply()
    }
  }
}
