/*
 * Runs a game matching screen whose matching is active only while the activity is resumed:
 * onResume starts it through the view model and onPause stops it. The first true matchStatus
 * starts a looping Lottie animation and a pulsing scale on the user's avatar and its ring. A
 * matchResult that arrives while the app is in the foreground opens the returned URL with the
 * refer map, toasts any error, then posts finishAc, whose observer closes the screen. Game type
 * and refer map are copied from the intent only on first creation.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityLiveMatchGameMatchingBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.toastMessageDefault
import image.loadStaticImageWithDefaults

class LiveMGMatchingActivity : KaraActivity<ActivityLiveMatchGameMatchingBinding>() {
    companion object {
        /**
         * NEW_TASK is added only for a non-Activity context, which cannot start an activity
         * otherwise; the map travels as a Serializable extra.
         */
        fun start(ctx: Context, gameType: String?, referMap: HashMap<String, String>?) {
            val intent = Intent(ctx, LiveMGMatchingActivity::class.java)
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("game_type", gameType)
            intent.putExtra("refer_map", referMap)
            ctx.startActivity(intent)
        }

        /**
         * Being in the companion, this value is shared by all instances and survives activity
         * recreation.
         */
        private var startMatchTime = 0L// 匹配开始时间
    }

    /**
     * Guards against repeated true emissions, such as after onResume restarts matching, so the
     * animations are not restarted and no extra update listener is added.
     */
    private var startMatching = false
    val viewModel: LiveMGMatchingViewModel by viewModels()
    /**
     * Keyframes are percentages: 100 rises to 115 and eases back to 100, giving scales from 1.0 to
     * 1.15.
     */
    private val valueAnimator = ValueAnimator.ofInt(100, 105, 110, 115, 112, 110, 108, 106, 104, 102, 100)

    private fun initObservers() {
        viewModel.matchStatus.observe(this) {
            // Comparing with true also treats a null status as not matching.
            if (it == true && !startMatching) {
                startMatching = true
                startMatchTime = System.currentTimeMillis()
                mViewBinding.matchingAnimationView.imageAssetsFolder = "matching_images/"
                mViewBinding.matchingAnimationView.setAnimation("matching_animation.json")
                mViewBinding.matchingAnimationView.repeatCount = LottieDrawable.INFINITE
                mViewBinding.matchingAnimationView.playAnimation()
                playAvatarAndAroundAnimation()
            }
        }
        viewModel.matchResult.observe(this) {
            // Results delivered while the app is in the background are ignored and the screen
            // stays open.
            if (App.isForeground()) {
                if (it?.openUrl != null && it.openUrl.isNotBlank()) {
                    // 记录repo词典
                    it.trackParameters?.matchLogicType?.let { logicType ->
                        viewModel.referMap.put("match_logic_type", logicType)
                    }
                    // A refer supplied by the caller is kept; the default is set only when none
                    // exists.
                    if (viewModel.referMap["refer"] == null) {
                        viewModel.referMap.put("refer", "h5_match")
                    }
                    WebViewLauncher.open(this@LiveMGMatchingActivity, it.openUrl, refer = viewModel.referMap)
                }
                if (it?.errMsg != null && it.errMsg.isNotBlank()) {
                    toastMessageDefault(this@LiveMGMatchingActivity, it.errMsg)
                }
                // Posted even when both openUrl and errMsg are blank, so any foreground result
                // closes the screen.
                viewModel.finishAc.postValue(true)
            }
        }

        viewModel.finishAc.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    private fun initView() {
        mViewBinding.matchingBottomBtn.setOnClickListener {
            viewModel.stopMatch()
            // Matching is stopped before closing; onPause will call stopMatch again.
            viewModel.finishAc.postValue(true)
            AppLog.logLabelEvent("ktv_room", "ktv_match_match_cancel")
        }
        val user = AccountManager.currentUser
        user?.let {
            mViewBinding.matchingMeAvatar.loadStaticImageWithDefaults(it.avatarUrl)
        }
    }

    private fun playAvatarAndAroundAnimation() {
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.duration = 2000L
        valueAnimator.addUpdateListener { animator ->
            val value = (animator!!.animatedValue as Int)
            // For example, an animated value of 112 sets a scale of 1.12 on both views.
            mViewBinding.matchingMeAvatar.scaleX = value / 100.0f
            mViewBinding.matchingMeAvatar.scaleY = value / 100.0f
            mViewBinding.matchingAvatarAround.scaleX = value / 100.0f
            mViewBinding.matchingAvatarAround.scaleY = value / 100.0f
        }
        valueAnimator.start()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit transition applies to this closing.
        overridePendingTransition(R.anim.hold, R.anim.model_side_out)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun bindingView(): ActivityLiveMatchGameMatchingBinding {
        return ActivityLiveMatchGameMatchingBinding.inflate(layoutInflater)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Only logs; matching itself is stopped by onPause as the activity leaves.
        AppLog.logLabelEvent("ktv_room", "ktv_match_match_cancel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the view model is kept, so skipping this avoids merging the extras again;
        // a missing game type becomes "0".
        if (savedInstanceState == null) {
            val gameTypeExtra = intent?.getStringExtra("game_type")
            viewModel.gameType = gameTypeExtra ?: "0"
            val referExtra = intent?.getSerializableExtra("refer_map") as? HashMap<String, String>
            referExtra?.let {
                viewModel.referMap.putAll(it)
            }
        }
        // Keeps the display awake while waiting for a match.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        initObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the update listener from touching views after destruction.
        valueAnimator.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, matching runs only while this screen is in the foreground.
        viewModel.stopMatch()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startMatch()
    }
}
