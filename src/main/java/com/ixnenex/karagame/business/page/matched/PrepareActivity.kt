/*
 * Runs the prepare stage after a match: it shows the matched users, a countdown and a prepare
 * button, and it exits the stage on a backup timeout. onCreate reads auto_ready from the intent,
 * takes the ready time and timeout from AppConfig, registers with GameManager for PREPARE, and
 * starts the timeout and the countdown. The presenter drives showUsers, dismissShadow, updateUsers
 * and onLeave. Every Rx subscription goes into one CompositeDisposable, which is disposed in
 * onDestroy after unregistering and destroying the presenter.
 */
package com.ixnenex.karagame.business.page.matched

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.AppConfig
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.GameStage
import com.ixnenex.karagame.business.LeaveReason
import com.ixnenex.karagame.business.dialog.BusinessCallbacks
import com.ixnenex.karagame.business.analytics.Analytics
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.common.baseView.KaraActivity
import com.telmezo.android.renvolix.utils.RxUtils
import com.ixnenex.karagame.common.util.ResourceHelper
import com.ixnenex.karagame.common.util.StatusBarUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor
import java.util.concurrent.TimeUnit

class PrepareActivity : KaraActivity(), BusinessCallbacks.StatusListener, MatchedContract.View2 {
    private lateinit var mPresenter: MatchedContract.Presenter<MatchedContract.View2>
    /**
     * Set on the first button click and never reset, so only one prepare request is sent.
     */
    private var prepared = false
    private var autoReady = false;
    /**
     * Ready time in seconds. It feeds the tip text, the number of countdown ticks and the
     * animation speed.
     */
    private var readyTime = 0

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Assigned only in setupUserPanel, so dismissShadow and updateUsers need showUsers to have run
     * first, or the lateinit access throws.
     */
    private lateinit var userAdapter: Adapter

    /**
     * Set only by the backup timeout, so finish plays the slide-out transition only after a
     * timeout exit.
     */
    private var slideOutOnFinish: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kg_activity_matched)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        Analytics.trackEvent("pkm_prepare", "enter")
        Analytics.reportEvent("pkm_prepare", "enter", null, mapOf("room_id" to GameManager.roomId))

        // A missing extras map, a missing or mistyped "bundle" entry, or any other exception here
        // all give false, and a missing key inside the bundle also reads as false.
        autoReady = try {
            val bundle = intent.extras!!.get("bundle") as Bundle
            bundle.getBoolean("auto_ready")
        } catch (e: Exception) {
            false
        }

        mPresenter = MatchedPresenter(this)
        StatusBarUtils.setTranslucent(this)
        GameManager.register(GameStage.PREPARE, this)

        findViewById<TextView>(R.id.matched_bottom_btn).setOnClickListener {
            if (prepared) {
                return@setOnClickListener
            }

            prepared = true

            findViewById<TextView>(R.id.matched_bottom_btn)
                    .backgroundResource = R.drawable.kg_matched_prepared_btn
            findViewById<TextView>(R.id.matched_bottom_btn)
                    .textColor = ResourceHelper.getColor(R.color.kg_white_a30)

            mPresenter.prepare()

            Analytics.trackEvent("pkm_prepare", "click_prepare")
            Analytics.reportEvent("pkm_prepare", "click_prepare", null, mapOf("room_id" to GameManager.roomId))
        }

        val conf = AppConfig.config


        val totalTime: Int

        // For example, with timeoutDelay 5 and readyTime 10, readyTime becomes 10 and the backup
        // timeout fires after 15 seconds.
        if (autoReady) {
            readyTime = conf.autoReadyTime
            totalTime = conf.timeoutDelay + conf.autoReadyTime
        } else {
            readyTime = conf.readyTime
            totalTime = conf.timeoutDelay + conf.readyTime
        }

        // 备份超时：仍未开始时，matching 主动结束
        disposables += RxUtils.applySchedulers(
                Observable
                        .interval(totalTime.toLong(), 0L, TimeUnit.SECONDS)
                        .take(1)
        ).subscribeBy(onNext = {
            slideOutOnFinish = true
            GameManager.exit(GameStage.PREPARE, LeaveReason.PREPARE_TIMEOUT.reason, false)
        })

        // Both calls read readyTime, so they must run after it is set above.
        updateAutoReadyTip(this.autoReady)
        startCountdown()
    }

    /**
     * In auto-ready mode the button and the manual tip are hidden and the auto tip is shown;
     * otherwise the reverse. The user panel's bottom is constrained to whichever tip is visible,
     * and that tip's text is formatted with readyTime.
     */
    private fun updateAutoReadyTip(autoReady: Boolean) {
        val constraintLayout = findViewById<RecyclerView>(R.id.matched_user_panel)
        val params = constraintLayout.layoutParams as ConstraintLayout.LayoutParams

        if (autoReady) {
            findViewById<TextView>(R.id.matched_bottom_btn).visibility = View.GONE
            findViewById<TextView>(R.id.matched_no_auto_ready_tip).visibility = View.GONE
            findViewById<TextView>(R.id.matched_auto_ready_tip).visibility = View.VISIBLE

            params.bottomToTop = R.id.matched_auto_ready_tip
            findViewById<TextView>(R.id.matched_auto_ready_tip).text =
                    ResourceHelper.getString(R.string.KG_Game_AutoPrepareAlert, readyTime)

        } else {
            findViewById<TextView>(R.id.matched_bottom_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.matched_no_auto_ready_tip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.matched_auto_ready_tip).visibility = View.GONE

            params.bottomToTop = R.id.matched_no_auto_ready_tip
            findViewById<TextView>(R.id.matched_no_auto_ready_tip).text =
                    ResourceHelper.getString(R.string.KG_Game_PrepareAlert, readyTime)

        }
    }


    /**
     * The animation speed scales inversely with readyTime: 10 seconds gives speed 1, and 5 seconds
     * gives speed 2.
     */
    fun startCountdown() {
        findViewById<LottieAnimationView>(R.id.matched_count_down_animation).repeatCount = 0
        findViewById<LottieAnimationView>(R.id.matched_count_down_animation).speed = 10f / readyTime
        findViewById<LottieAnimationView>(R.id.matched_count_down_animation).playAnimation()


        // interval(0, 1) takes readyTime + 1 ticks numbered 0 to readyTime, so the digit counts
        // down from readyTime to 0. For example, readyTime 3 shows 3, 2, 1, 0.
        disposables += RxUtils.applySchedulers(
                Observable.interval(0, 1, TimeUnit.SECONDS).take(readyTime.toLong() + 1)
        ).subscribeBy(onNext = {
            showCountdownDigit(readyTime - it.toInt())
        })

    }

    /**
     * In auto-ready mode shadows are always off, whatever the presenter asks for.
     */
    override fun showUsers(users: MutableList<UserInfo>, showShadow: Boolean) {
        if (autoReady) {
            setupUserPanel(this, findViewById(R.id.matched_user_panel), users, false)
        } else {
            setupUserPanel(this, findViewById(R.id.matched_user_panel), users, showShadow)
        }

    }

    override fun dismissShadow(userId: String) {
        userAdapter.dismissShadowFor(userId)
    }

    override fun updateUsers(users: MutableList<UserInfo>) {
        // Same size or different size: rebuild the panel with the new list and without shadows.
        val currentUsers = userAdapter.users
        // dismissShadowFor() with no id matches only users whose userId is null, and both branches
        // then rebuild the adapter.
        if (users.size == currentUsers.size) {
            userAdapter.dismissShadowFor()
            showUsers(users, false)
        } else {
            showUsers(users, false)
        }
    }

    private fun setupUserPanel(
        context: AppCompatActivity,
            pannel: RecyclerView,
            users: MutableList<UserInfo>,
            showShadow: Boolean
    ) {
        val layoutManager: GridLayoutManager

        // Span count comes from the list size: 0 gives 1 column, 2 or 4 give 2 columns, and any
        // other size gives 3.
        when (users.size) {
            0 -> {
                layoutManager = GridLayoutManager(context, 1)
            }
            2 -> {
                layoutManager = GridLayoutManager(context, 2)
            }
            4 -> {
                layoutManager = GridLayoutManager(context, 2)
            }
            else -> {
                layoutManager = GridLayoutManager(context, 3)
            }
        }

        // Only the first six users are shown. For example, 8 users show the first 6 in 3 columns.
        // subList is a view backed by the caller's list.
        val finalUsers = if (users.size > 6) users.subList(0, 6) else users

        pannel.layoutManager = layoutManager
        userAdapter = Adapter(finalUsers, showShadow)
        pannel.adapter = userAdapter
    }

    private fun showCountdownDigit(digit: Int) {

        // Drawables exist for 1 through 10, and any other value, including 0, negatives and values
        // above 10, shows the zero drawable.
        val resId = when (digit) {
            1 -> R.drawable.kg_time_one

            2 -> R.drawable.kg_time_two

            3 -> R.drawable.kg_time_three

            4 -> R.drawable.kg_time_four

            5 -> R.drawable.kg_time_five

            6 -> R.drawable.kg_time_six

            7 -> R.drawable.kg_time_seven

            8 -> R.drawable.kg_time_eight

            9 -> R.drawable.kg_time_nine

            10 -> R.drawable.kg_time_ten

            else -> R.drawable.kg_time_zero
        }

        findViewById<View>(R.id.matched_count_down_number)
                .background = ResourceHelper.getDrawable(resId)
    }


    /**
     * The presenter is told to leave before the activity finishes.
     */
    override fun onLeave() {
        mPresenter.leave()
        finish()
    }

    /**
     * Left empty so the back button cannot leave the prepare stage.
     */
    override fun onBackPressed() {
        // block
    }

    override fun onPause() {
        super.onPause()
        // pauseTime and resumeTime come from KaraActivity; a stay event is reported only when
        // their difference exceeds 300.
        val stayTime = this.pauseTime - this.resumeTime
        if (stayTime > 300) {
            Analytics.reportEvent("pkm_prepare", "stay_page", stayTime,
                    mapOf(
                            "enter_time" to resumeTime.toString(),
                            "room_id" to GameManager.roomId
                    )
            )
        }
    }

    override fun finish() {
        super.finish()
        // The transition is overridden only after super.finish, and only for the timeout exit.
        if (slideOutOnFinish) {
            overridePendingTransition(R.anim.kg_slide_in_left, R.anim.kg_slide_out_right)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        GameManager.unregister(GameStage.PREPARE)

        mPresenter.destroy()
        // Disposing last stops the countdown and the timeout, so neither fires after the activity
        // is destroyed.
        disposables.dispose()
    }

    companion object
}
