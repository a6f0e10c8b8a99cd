/*
 * Shows a popup that gates a premium singing feature behind a rewarded ad, a one-off privilege or
 * a VIP purchase, with the flavour chosen by the "TYPE" string ("hq", "effect" or "background").
 * onCreate reads the launch extras or the saved state, then initView wires the buttons and sets
 * their visibility before initData fills the hint text. Results come back through
 * onActivityResult, where an earned reward either starts singing via toSing or returns RESULT_OK
 * to the caller. The companion's static startMv is shared between callers and instances:
 * startWithMv sets it before launch, onCreate fills it in if empty, and onDestroy clears it.
 */
package com.telmezo.android.renvolix.section.ad.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityBeforeHqSingRewardBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONArray

@AndroidEntryPoint
class BeforeCheckRewardActivity : Hilt_BeforeCheckRewardActivity<ActivityBeforeHqSingRewardBinding>() {

    private val viewModel by viewModels<BeforeCheckRewardViewModel>()

    /**
     * Selects the wording, labels, privilege keys and branch taken everywhere below; null or an
     * unknown value falls into the else or no-op branches.
     */
    private var type: String? = null

    private var refer: String? = null
    /**
     * Forwarded unchanged to the login and reward-ad pages, and merged into the sing parameters in
     * toSing.
     */
    private var extra: HashMap<String, String>? = null

    /**
     * Read with a default of 0, so a launch through start(), which never puts "mv_id", leaves it
     * at 0.
     */
    private var mvId: Long? = null

    @Inject
    lateinit var singRepository: SingRepository

    /**
     * Analytics name for the middle upgrade button; also used as its "btn_name" in the click
     * events.
     */
    private fun getMiddleBtnTagName(): String {
        return when (type) {
            "background" -> "background_taste"
            "effect" -> "soundEffect_taste"
            "hq" -> "hq_taste"
            else -> "empty"
        }
    }

    private fun getPopName(): String {
        return when (type) {
            "background" -> "liveroom_background"
            "effect" -> "edit_audio_effect_ad"
            "hq" -> "sing_chorus_song"
            else -> "empty"
        }
    }

    /**
     * Lists the buttons visible right now, in the fixed order ad, middle, buy_vip. For example,
     * type "effect" with only the ad and VIP buttons shown gives ["ad","buy_vip"], so the value
     * depends on visibility having been set first.
     */
    private fun getBtns(): String {
        return JSONArray().apply {
            if (mViewBinding.hqSingRewardPlayAd.isVisible) {
                put("ad")
            }
            if (mViewBinding.hqSingRewardSingerUpgrade.isVisible) {
                put(getMiddleBtnTagName())
            }
            if (mViewBinding.hqSingRewardBuyVip.isVisible) {
                put("buy_vip")
            }
        }.toString()
    }

    private fun initData() {
        // An unknown or null type leaves the hint text empty.
        val content = when (type) {
            "background" -> getString(R.string.tips_title_hq_background)
            "effect" -> getString(R.string.tips_title_hq_effect)
            "hq" -> getString(R.string.tips_title_hq_audio)
            else -> ""
        }
        mViewBinding.hqSingRewardHintDesc.text = content
    }

    private fun initView() {
        mViewBinding.hqSingRewardBuyVip.setOnClickListener {
            // The login entry key maps "hq", null and any other type to "highQuality".
            AccountManager.startLoginPage(
                this,
                when (type) {
                    "effect" -> "effects"
                    "background" -> "customizeKTVBackImage"
                    else -> "highQuality"
                },
                refer = refer,
                extra = extra
            )
            // Labels are logged after the login page is started, so they are sent even though the
            // popup finishes right after.
            when (type) {
                "background" -> UmengLogger.logUmengLabel("alert", "reward_ad_vip_background")
                "effect" -> UmengLogger.logUmengLabel("alert", "reward_ad_vip_effect")
                "hq" -> UmengLogger.logUmengLabel("alert", "reward_ad_rank_vip_hq")
            }
            AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to getPopName()).apply {
                put("btn_type", getBtns())
                put("btn_name", "buy_vip")
            })
            finish()
        }
        // Only "hq" and "effect" ever show the middle button; for "background" it keeps the
        // visibility set by the layout.
        if (type == "hq") {
            val canUse = AccountManager.canUsePrivilege("acc_high_quality")
            mViewBinding.hqSingRewardSingerUpgrade.setVisibleOrGone(canUse)
            mViewBinding.hqSingRewardSingerUpgradeLabel.setVisibleOrGone(canUse)
            mViewBinding.hqSingRewardSingerUpgrade.setOnClickListener {
                // Privilege is checked again at click time; if it has run out, nothing is
                // launched, but the click is still logged and the popup closes.
                if (AccountManager.canUsePrivilege("acc_high_quality")) {
                    toSing(true, 3)
                }
                AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to getPopName()).apply {
                    put("btn_type", getBtns())
                    put("btn_name", getMiddleBtnTagName())
                })
                finish()
            }
        } else if (type == "effect") {
            // For "effect" the middle button spends a privilege instead of starting singing, and
            // the button text is replaced.
            val canUse = AccountManager.canUsePrivilege("vip_effect")
            mViewBinding.hqSingRewardSingerUpgrade.setVisibleOrGone(canUse)
            mViewBinding.hqSingRewardSingerUpgradeLabel.setVisibleOrGone(canUse)
            mViewBinding.hqSingRewardSingerUpgrade.text = getString(R.string.text_skip_ad_try_vip)
            mViewBinding.hqSingRewardSingerUpgradeLabel.text = getString(R.string.text_skip_ad_try)
            mViewBinding.hqSingRewardSingerUpgrade.setOnClickListener {
                if (AccountManager.canUsePrivilege("vip_effect")) {
                    // The callback decides the outcome: success returns RESULT_OK with
                    // "type"="effect" to the caller, failure just closes. If the privilege check
                    // fails, the click does nothing and the popup stays open.
                    AccountManager.consumePrivilege("vip_effect") { success ->
                        if (success) {
                            AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to getPopName()).apply {
                                put("btn_type", getBtns())
                                put("btn_name", getMiddleBtnTagName())
                            })
                            val intent = Intent().putExtra("type", "effect")
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            finish()
                        }
                    }
                }
            }
        }
        // Any type other than "effect" or "background", including null, is checked as "hq"; for
        // example, null asks canShowRewardAd("hq").
        mViewBinding.hqSingRewardPlayAd.setVisibleOrGone(AdManager.canShowRewardAd(type.takeIf { it == "effect" || it == "background" } ?: "hq"))
        mViewBinding.hqSingRewardPlayAd.setOnClickListener {
            when (type) {
                "hq" -> {
                    AdManager.openRewardAdPage(this, "hq", refer, extra)
                    UmengLogger.logUmengLabel("alert", "reward_ad_rank_click_hq")
                }
                "effect" -> {
                    AdManager.openRewardAdPage(this, "effect", refer, extra)
                    UmengLogger.logUmengLabel("alert", "reward_ad_click_effect")
                }
                "background" -> {
                    // The uid of the user currently on the mic is compared with the signed-in uid;
                    // when no mic user is known, uid is null and differs from any signed-in uid,
                    // so the ad opens.
                    val mv = viewModel.currentMicUser
                    val uid = mv?.user?.uid
                    // The signed-in user on the mic gets a hint instead of the ad
                    if (uid != AccountManager.currentUser?.uid) {
                        AdManager.openRewardAdPage(this, "background", refer, extra)
                    } else {
                        toastResourceDefault(this@BeforeCheckRewardActivity, R.string.reward_singer_ad_hint)
                    }
                    UmengLogger.logUmengLabel("alert", "reward_ad_click_background")
                }
            }
            AnalyticsTracker.logEvent("popup", "click", hashMapOf("popup_name" to getPopName()).apply {
                put("btn_type", getBtns())
                put("btn_name", "ad")
            })
        }
        // The popup finishes before the abandon label is logged; finish() only schedules the
        // close, so the logging still runs.
        mViewBinding.hqSingRewardDestroy.setOnClickListener {
            finish()
            when (type) {
                "hq" -> UmengLogger.logUmengLabel("alert", "reward_ad_rank_abandon_hq")
                "effect" -> UmengLogger.logUmengLabel("alert", "reward_ad_abandon_effect")
                "background" -> UmengLogger.logUmengLabel("alert", "reward_ad_abandon_background")
            }
        }
        // Logged last so that getBtns sees the final button visibility; a missing song is sent as
        // the text "null".
        AnalyticsTracker.logEvent("popup", "pop", hashMapOf("popup_name" to getPopName()).apply {
            put("btn_type", getBtns())
            put("song_id", "${viewModel.song?.id}")
        })
    }

    /**
     * The Int parameter type shadows the String field; here it is the reward source stored on the
     * song (3 from the privilege button, 1 after a rewarded ad).
     */
    private fun toSing(cached: Boolean, type: Int) {
        startMv?.song?.hqRewardFrom = type
        val vocalType = startMv?.vocalType
        // vocalType 1, 2 or 3 takes the chorus path below; any other value, including null, goes
        // to solo or landscape singing.
        if (!(vocalType == 1 || vocalType == 2 || vocalType == 3)) {
            // Landscape songs go to the singing-ground screen and skip the parameter building
            // below.
            if (viewModel.song?.isLandscape == true) {
                singRepository.saveLandscapeSong(viewModel.song!!)
                SingingGroundActivity.start(this@BeforeCheckRewardActivity, viewModel.song!!)
                finish()
                return
            }
            val startMv = startMv
            val song = startMv?.song
            if (startMv == null || song == null) {
                finish()
                return
            }
            // The skip flag is added only when extra is non-null. For example, refer "home", extra
            // null and cached true give {refer=home} with no "skip_before_sing_ad_check".
            val params = hashMapOf<String, String>()
            refer?.let { params["refer"] = it }
            extra?.let {
                params.putAll(it)
                params["skip_before_sing_ad_check"] = if (cached) "1" else "0"
            }
            SingActivity.startWithChecks(
                this@BeforeCheckRewardActivity,
                song,
                params
            )
        } else {
            // The chorus starts only when the launch mv_id matches the shared startMv; if they
            // differ, the popup just closes.
            if (mvId == startMv?.mvId) {
                val startMv = startMv
                if (startMv == null) {
                    finish()
                    return
                }
                val params = hashMapOf<String, String>()
                refer?.let { params["refer"] = it }
                extra?.let {
                    params.putAll(it)
                    params["skip_before_sing_ad_check"] = if (cached) "1" else "0"
                }
                SingActivity.startChorus2(
                    this@BeforeCheckRewardActivity,
                    startMv,
                    params,
                    false
                )
            }
        }
        // Reached on every path that did not return early, so the popup always closes after a sing
        // attempt.
        finish()
    }

    override fun bindingView(): ActivityBeforeHqSingRewardBinding {
        return ActivityBeforeHqSingRewardBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to results for REQUEST_CODE that report RESULT_OK.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                type?.let {
                    // A result alone is not enough: a reward count must still be available for
                    // this type before singing starts or success is returned.
                    if (AdManager.hasRewardCount(it)) {
                        when (type) {
                            "hq" -> {
                                toSing(true, 1)
                            }
                            "effect", "background" -> {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh launch reads the intent; recreation reads the bundle written by
        // onSaveInstanceState. The song is not in that bundle, so after recreation it comes only
        // from what the view model still holds.
        if (null == savedInstanceState) {
            type = intent?.getStringExtra("TYPE")
            viewModel.song = intent?.getParcelableExtra<Song?>("SONG")
            mvId = intent?.getLongExtra("mv_id", 0)
            refer = intent?.getStringExtra("REFER")
            extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        } else {
            type = savedInstanceState.getString("TYPE")
            mvId = savedInstanceState.getLong("mv_id")
            refer = savedInstanceState.getString("REFER")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
        }
        // When no caller set an MV (launch through start()), a new one wrapping the song is
        // created so that toSing has a song to work with.
        if (null == startMv) {
            startMv = MV().apply {
                song = viewModel.song
            }
        }
        initView()
        initData()
        when (type) {
            "background" -> UmengLogger.logUmengLabel("alert", "reward_ad_impression_background")
            "effect" -> UmengLogger.logUmengLabel("alert", "reward_ad_impression_effect")
            "hq" -> UmengLogger.logUmengLabel("alert", "reward_ad_rank_impression_hq")
        }
    }

    override fun onDestroy() {
        // Clears the shared static so the MV is not kept after the popup closes; the next
        // startWithMv sets it again.
        startMv = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("TYPE", type)
        // A null mvId is saved as 0, matching the intent default.
        outState.putLong("mv_id", mvId ?: 0)
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val REQUEST_CODE = 5544

        /**
         * Static and shared by every instance, so a second popup launched before the first is
         * destroyed replaces the MV the first one uses.
         */
        private var startMv: MV? = null

        fun setStartMv(mv: MV?) {
            startMv = mv
        }

        /**
         * Launches without an MV; the popup then builds its own from the song in onCreate.
         */
        fun start(context: Context, type: String, song: Song? = null, refer: String? = null, sliverCoin: Int? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(context, BeforeCheckRewardActivity::class.java)
            intent.putExtra("TYPE", type)
            intent.putExtra("SONG", song)
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("sliver_coin", sliverCoin)
            // A non-Activity context cannot receive a result, so the popup runs in a new task; an
            // Activity gets the result through REQUEST_CODE.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                context.startActivityForResult(intent, REQUEST_CODE)
            }
        }

        /**
         * setStartMv must run before the activity is created, because onCreate and toSing read the
         * static startMv instead of an intent extra.
         */
        fun startWithMv(context: Context, type: String, mv: MV?, refer: String?, extra: HashMap<String, String>?) {
            setStartMv(mv)
            val intent = Intent(context, BeforeCheckRewardActivity::class.java)
            intent.putExtra("TYPE", type)
            // "mv_id" is put only for a non-null mv, so a null mv leaves mvId at 0 in onCreate.
            mv?.let { intent.putExtra("mv_id", it.mvId) }
            intent.putExtra("REFER", refer)
            intent.putExtra("EXTRA", extra)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                context.startActivityForResult(intent, REQUEST_CODE)
            }
        }
    }
}
