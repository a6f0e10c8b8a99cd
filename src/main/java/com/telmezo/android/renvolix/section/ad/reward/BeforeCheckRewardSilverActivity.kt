/*
 * A popup that offers one locked feature, picked by the "TYPE" string ("background", "effect",
 * "hq", "pic" or "color"). It offers up to four ways in: spend silver coins, watch a reward ad to
 * earn coins, use a free VIP right, or go to VIP login. The companion's start or startWithMv
 * launches it. onCreate reads its state from the intent on a fresh start, or from the saved bundle
 * on recreation, then initView sets texts, button visibility and click handlers for that kind.
 * Each click handler logs an analytics event and usually finishes the popup. The companion also
 * holds a shared MV that toSing reads to pick which singing screen to open.
 */
package com.telmezo.android.renvolix.section.ad.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityBeforeRewardSilverBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.createImageSpanFromResource
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchCoroutineAsync
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.event.IconTextTip
import app.eventbus.EventBusHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.json.JSONArray

class BeforeCheckRewardSilverActivity : com.telmezo.android.renvolix.section.ad.reward.Hilt_BeforeCheckRewardSilverActivity<ActivityBeforeRewardSilverBinding>() {
  private val viewModel: com.telmezo.android.renvolix.section.ad.reward.BeforeCheckRewardSilverViewModel by viewModels()

  @Inject
  lateinit var singRepository: SingRepository

  /**
   * Feature kind that every when in this class switches on. When it is null, the title is empty,
   * the ad section is never filled and the ad click does nothing.
   */
  private var type: String? = null

  /**
   * Compared with startMv.mvId in toSing so that chorus mode only starts for the MV this popup was
   * opened for.
   */
  private var mvId: Long? = null

  private var refer: String? = null

  /**
   * Caller's key/value pairs, passed on to the reward ad, VIP login and singing screens. onClickAd
   * adds "popup_name" to them.
   */
  private var extra: HashMap<String, String>? = null

  /**
   * Remembers which shared MV this instance saw, so onDestroy does not clear one that a newer
   * startWithMv call has put there.
   */
  private var ownStartMv: MV? = null

  override fun bindingView(): ActivityBeforeRewardSilverBinding = ActivityBeforeRewardSilverBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On recreation the song is not read back from the bundle. It relies on the view model still
    // holding it, which it does across configuration changes.
    if (savedInstanceState == null) {
      type = intent?.getStringExtra("TYPE")
      viewModel.song = intent?.getParcelableExtra("SONG")
      // getLongExtra falls back to 0, so a launch through start, which puts no "mv_id", gives 0
      // rather than null.
      mvId = intent?.getLongExtra("mv_id", 0)
      refer = intent?.getStringExtra("REFER")
      extra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
    } else {
      type = savedInstanceState.getString("TYPE")
      mvId = savedInstanceState.getLong("mv_id")
      refer = savedInstanceState.getString("REFER")
      extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
    }
    // After a plain start call no shared MV is set, so a new MV wrapping only the song is made.
    // That way toSing can still find startMv.song.
    if (startMv == null) {
      val mv = MV()
      mv.song = viewModel.song
      startMv = mv
    }
    ownStartMv = startMv
    initView()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result with request code 5544 is handled, and only while AdManager still reports
    // a reward count for the kind. "hq" then goes straight to singing with skipCheck and
    // rewardFrom 1. The other four kinds just close; any other result leaves the popup open.
    if (requestCode == 5544 && resultCode == Activity.RESULT_OK) {
      val currentType = type ?: return
      if (AdManager.hasRewardCount(currentType)) {
        when(currentType){
          "hq" -> {
            toSing(true, 1)
          }
          "background", "effect", "pic", "color" -> {
            finish()
          }
        }

      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("TYPE", type)
    // A null mvId is saved as 0, the same value a missing intent extra gives.
    outState.putLong("mv_id", mvId ?: 0)
    outState.putString("REFER", refer)
    outState.putSerializable("EXTRA", extra)
    super.onSaveInstanceState(outState)
  }

  /**
   * onDestroy also runs on a configuration change; startMv is kept then, so the recreated instance
   * still finds the MV with its mvId and vocalType.
   */
  override fun onDestroy() {
    // Identity check: the shared MV is cleared only if it is still the one this instance saw, and
    // only when the screen is really going away.
    if (startMv === ownStartMv && !isChangingConfigurations) {
      startMv = null
    }
    super.onDestroy()
  }

  override fun getStatusBarView(): View? = null

  /**
   * Builds a JSON array of the visible button tags in screen order. For example, "effect" with the
   * ad shown, the free right hidden and buy VIP shown gives ["ad","buy_vip"]. It reads visibility,
   * so it is only meaningful after initView has set it.
   */
  private fun getBtns(): String {
    val json = JSONArray()
    if (mViewBinding.beforeRewardSilverAd.isVisible) {
      json.put("ad")
    }
    if (mViewBinding.beforeRewardSilverSingerCl.isVisible) {
      json.put(getMiddleBtnTagName())
    }
    if (mViewBinding.beforeRewardSilverBuyVip.isVisible) {
      json.put("buy_vip")
    }
    return json.toString()
  }

  /**
   * Tag for the middle "free right" button in the pop event. A null or unknown kind gives "empty".
   */
  private fun getMiddleBtnTagName(): String {
    return when (type) {
      "background" -> "background_taste"
      "effect" -> "soundEffect_taste"
      "hq" -> "hq_taste"
      "pic" -> "pic_taste"
      "color" -> "color_taste"
      else -> "empty"
    }
  }


  private fun initView() {
    val curType = type

    mViewBinding.beforeRewardSilverBuyVip.setOnClickListener { onClickBuyVip() }

    // Each branch sets up the middle button and returns the title. "background", "pic" and "color"
    // always hide the middle button. "effect" and "hq" show it only while canUsePrivilege holds
    // for their VIP key. The title text depends on whether the user can afford the privilege at
    // this moment.
    val topTips: String = when (curType) {
      "background" -> {
        mViewBinding.beforeRewardSilverSingerCl.setGone()
        getString(if (AccountManager.instance.canAffordPrivilege("background")) R.string.before_reward_silver_bg_top_enough_silver_tips
        else R.string.Task_New_AD_Award_VIPBackground)
      }
      "effect" -> {
        val hasPrivilege = AccountManager.instance.canAffordPrivilege("effect")
        val useVipPrivilege = AccountManager.instance.canUsePrivilege("vip_effect")
        mViewBinding.beforeRewardSilverSingerCl.setVisibleOrGone(useVipPrivilege)
        mViewBinding.beforeRewardSilverSingerLabel.setVisibleOrGone(useVipPrivilege)
        mViewBinding.beforeRewardSilverSingerTitle.text = getString(R.string.before_reward_silver_vip_title)
        mViewBinding.beforeRewardSilverSingerLabel.text = getString(R.string.before_reward_silver_label)
        mViewBinding.beforeRewardSilverSingerCl.setOnClickListener {
          // Privilege is checked again at click time; if it is no longer usable, the click does
          // nothing and the popup stays open. consumePrivilege reports through its callback: true
          // returns RESULT_OK with "type" = "effect", false just closes without a result.
          if (AccountManager.instance.canUsePrivilege("vip_effect")) {
            AccountManager.instance.consumePrivilege("vip_effect") {
              if (it) {
                val extra = HashMap<String, String>()
                extra["popup_name"] = getPopName()
                extra["btn_name"] = "free_right"
                AnalyticsTracker.logEvent("popup", "click", extra)
                val data = Intent()
                data.putExtra("type", "effect")
                setResult(Activity.RESULT_OK, data)
                finish()
              } else {
                finish()
              }
            }
          }
        }
        getString(if (hasPrivilege) R.string.before_reward_silver_se_top_enough_silver_tips
        else R.string.Task_New_AD_Award_VIPEffect)
      }
      "hq" -> {
        val hasPrivilege = AccountManager.instance.canAffordPrivilege("hq")
        val useVipPrivilege = AccountManager.instance.canUsePrivilege("acc_high_quality")
        mViewBinding.beforeRewardSilverSingerCl.setVisibleOrGone(useVipPrivilege)
        mViewBinding.beforeRewardSilverSingerLabel.setVisibleOrGone(useVipPrivilege)
        // Unlike "effect", this handler logs and finishes even when the privilege is no longer
        // usable. Singing starts only when it is usable, with skipCheck and rewardFrom 3.
        mViewBinding.beforeRewardSilverSingerCl.setOnClickListener {
          if (AccountManager.instance.canUsePrivilege("acc_high_quality")) {
            toSing(true, 3)
          }
          val extra = HashMap<String, String>()
          extra["popup_name"] = getPopName()
          extra["btn_name"] = "free_right"
          AnalyticsTracker.logEvent("popup", "click", extra)
          finish()
        }
        getString(if (hasPrivilege) R.string.before_reward_silver_hq_top_enough_silver_tips
        else R.string.Task_New_AD_Award_VIPHQ)
      }
      "pic" -> {
        mViewBinding.beforeRewardSilverSingerCl.setGone()
        getString(if (AccountManager.instance.canAffordPrivilege("pic")) R.string.before_reward_silver_pic_top_enough_silver_tips
        else R.string.Task_New_AD_Award_VIPGif)
      }
      "color" -> {
        mViewBinding.beforeRewardSilverSingerCl.setGone()
        getString(if (AccountManager.instance.canAffordPrivilege("color")) R.string.before_reward_silver_color_top_enough_silver_tips
        else R.string.Task_New_AD_Award_VIPComment)
      }
      else -> ""
    }

    mViewBinding.beforeRewardSilverTitle.text = topTips

    // The subtitle and title switch between their enough-coins and not-enough-coins texts. The
    // title ends with a 14 dp silver icon, then " x " and the cost; a cost of 20 reads "…[icon] x
    // 20".
    if (curType != null) {
      mViewBinding.beforeRewardSilverAd.setVisibleOrGone(AdManager.canShowRewardAd(curType))
      mViewBinding.beforeRewardSilverAdSubtitle.text = getString(if (AccountManager.instance.canAffordPrivilege(curType)) R.string.before_reward_silver_ad_subtitle_when_silver_enough
      else R.string.before_reward_silver_ad_subtitle_when_silver_not_enough)
      val span = SpannableStringBuilder()
      span.append(getString(if (AccountManager.instance.canAffordPrivilege(curType)) R.string.before_reward_silver_ad_title_when_silver_enough
      else R.string.before_reward_silver_ad_title_when_silver_not_enough))
      span.appendWithSpan("img", createImageSpanFromResource(R.drawable.jm2_wallet_silver, DisplayUtils.dpIntToPxInt(14), DisplayUtils.dpIntToPxInt(14), -100))
      span.append(" x ")
      span.append(AccountManager.instance.getPrivilegeCoinCost(curType).toString())
      mViewBinding.beforeRewardSilverAdTitle.text = span
    }

    // If the user can afford the privilege, it is bought with coins; otherwise a reward ad is
    // shown. The click is logged at once with "pay_silver_coin" or "ad_play_to_get_silver_coin",
    // before the exchange or the ad reports back.
    mViewBinding.beforeRewardSilverAd.setOnClickListener {
      type?.let {
        var item = getPopName()
        val btn = if (AccountManager.instance.canAffordPrivilege(it)) {
          exchangeSliverCoin2Privilege(it, item)
          "pay_silver_coin"
        } else {
          onClickAd()
          "ad_play_to_get_silver_coin"
        }
        val extra = HashMap<String, String>()
        extra["popup_name"] = getPopName()
        extra["btn_name"] = btn
        AnalyticsTracker.logEvent("popup", "click", extra)
      }
    }

    mViewBinding.beforeRewardSilverDestroy.setOnClickListener { onClickClose() }
    // Logged from initView, so it fires on every onCreate, including a recreation.
    AnalyticsTracker.logEvent("popup",
        "pop",
        hashMapOf("popup_name" to getPopName(), "btn_type" to getBtns(), "song_id" to viewModel.song?.id.toString()))
  }

  /**
   * On a true callback it logs success, sets RESULT_OK and closes. The success tip is posted
   * through the event bus 500 ms later from a coroutine started just before finish. On a false
   * callback nothing happens and the popup stays open.
   */
  private fun exchangeSliverCoin2Privilege(type: String, popName:String) {
    AdManager.checkRewardAvailability(type) {
      if (it) {
        AnalyticsTracker.logEvent("task_center",
            "get_reward_success",
            hashMapOf("popup_name" to popName))
        launchCoroutineAsync {
          delay(500)
          EventBusHelper.instance.post(IconTextTip(getString(R.string.Task_New_VIP_Success_Toast), true, R.drawable.icon_real_coin_small))
        }
        setResult(Activity.RESULT_OK)
        finish()
      }
    }
  }

  /**
   * The name combines the kind with affordability at call time, so it can change if the balance
   * changes between calls. type!! only runs in a branch that already matched a non-null literal.
   */
  private fun getPopName(): String {
    return when (type) {
      "background" -> if (AccountManager.instance.canAffordPrivilege(type!!)) "custom_bg_enough_silver_coin" else "custom_bg_not_enough_silver_coin"
      "effect" -> if (AccountManager.instance.canAffordPrivilege(type!!)) "vip_sound_effect_enough_silver_coin" else "vip_sound_effect_not_enough_silver_coin"
      "hq" -> if (AccountManager.instance.canAffordPrivilege(type!!)) "hq_song_enough_silver_coin" else "hq_song_not_enough_silver_coin"
      "pic" -> if (AccountManager.instance.canAffordPrivilege(type!!)) "big_emoji_enough_silver_coin" else "big_emoji_not_enough_silver_coin"
      "color" -> if (AccountManager.instance.canAffordPrivilege(type!!)) "color_comment_enough_silver_coin" else "color_comment_not_enough_silver_coin"
      else -> "empty"
    }
  }

  /**
   * extra is created when missing, so "popup_name" always reaches the ad. This happens even when
   * type is null and the method then returns.
   */
  private fun onClickAd() {
    if (extra == null) {
      extra = HashMap()
    }
    extra?.put("popup_name", getPopName())
    val curType = type ?: return
    when (curType) {
      "background" -> if (viewModel.isMeOnAnyMic()) {
        toastResourceDefault(this, R.string.cant_be_setting_background_on_mic)
        finish()
        return
      } else {
        AdManager.showRewardAd(this, "background", refer, extra)
      }
      "effect", "hq", "pic", "color" -> {
        AdManager.showRewardAd(this, curType, refer, extra)
      }
    }
  }

  /**
   * Maps the kind to the VIP login privilege tag; an unknown or null kind falls back to
   * "highQuality".
   */
  private fun onClickBuyVip() {
    val privilegeTag = when (type) {
      "background" -> "customizeKTVBackImage"
      "effect" -> "effects"
      "hq" -> "highQuality"
      "pic" -> "chartlet"
      "color" -> "comment"
      else -> "highQuality"
    }
    // The field extra goes to the VIP login; the local map declared just below shadows it and is
    // used only for the click event.
    AccountManager.instance.startVipLogin(this, privilegeTag, refer = refer, extra = extra)
    val extra = HashMap<String, String>()
    extra["popup_name"] = getPopName()
    extra["btn_name"] = "vip_login"
    AnalyticsTracker.logEvent("popup", "click", extra)
    finish()
  }

  private fun onClickClose() {
    // finish only schedules closing, so the abandon label below is still logged. An unknown kind
    // logs nothing.
    finish()
    when (type) {
      "background" -> UmengLogger.instance.logUmengLabel("alert", "reward_ad_abandon_background")
      "effect" -> UmengLogger.instance.logUmengLabel("alert", "reward_ad_abandon_effect")
      "hq" -> UmengLogger.instance.logUmengLabel("alert", "reward_ad_rank_abandon_hq")
      "pic" -> UmengLogger.instance.logUmengLabel("alert", "reward_ad_abandon_pic")
      "color" -> UmengLogger.instance.logUmengLabel("alert", "reward_ad_abandon_color")
    }
  }

  /**
   * Routes to one of three singing screens. vocalType 1, 2 or 3 counts as chorus. Chorus starts
   * only when mvId matches startMv.mvId; for example startWithMv with mvId 42 gives mv_id 42 and a
   * match. On a mismatch nothing is launched and the popup just closes. Otherwise a landscape song
   * goes to SingingGroundActivity, and any other song goes to SingActivity.startWithChecks.
   */
  private fun toSing(skipCheck: Boolean, rewardFrom: Int) {
    // Records where the HQ reward came from before routing: 1 after a reward ad, 3 from the free
    // right.
    startMv?.song?.hqRewardFrom = rewardFrom
    val isChorusMode = (startMv?.vocalType == 1) || (startMv?.vocalType == 2) || (startMv?.vocalType == 3)
    when {
      isChorusMode -> {
        if (mvId == startMv?.mvId) {
          val mv = startMv
          if (mv == null) {
            finish()
            return
          }
          val extra = HashMap<String, String>()
          refer?.let { extra["refer"] = it }
          this.extra?.also { extra.putAll(it) }?.also { extra["skip_before_sing_ad_check"] = if (skipCheck) "1" else "0" }
          SingActivity.startChorus2(this, mv, extra, false)
        }
      }
      viewModel.song?.isLandscape == true -> {
        viewModel.song?.let {
          // The repository is prepared with the song before the singing-ground screen starts, and
          // no extra map is passed to it.
          singRepository.prepare(it)
          SingingGroundActivity.start(this, it)
          finish()
          return
        }
      }
      else -> {
        val song = startMv?.song ?: run {
          finish()
          return
        }
        val extra = HashMap<String, String>()
        refer?.let { extra["refer"] = it }
        this.extra?.also { extra.putAll(it) }?.also { extra["skip_before_sing_ad_check"] = if (skipCheck) "1" else "0" }
        SingActivity.startWithChecks(this, song, extra)
      }
    }
    finish()
  }

  companion object {

    /**
     * Shared across all instances because it lives in the companion object. startWithMv sets it
     * before launching, onCreate fills it when it is still null, and onDestroy clears it while it
     * still holds that instance's MV. It is not written to the saved state.
     */
    private var startMv: MV? = null

    fun setStartMv(mv: MV?) {
      startMv = mv
    }

    fun start(ctx: Context, type: String, song: Song? = null, refer: String? = null, sliverCoin: Int? = null, extra: HashMap<String, String>? = null) {
      val intent = Intent(ctx, BeforeCheckRewardSilverActivity::class.java)
      intent.putExtra("TYPE", type)
      intent.putExtra("SONG", song)
      intent.putExtra("REFER", refer)
      intent.putExtra("EXTRA", extra)
      intent.putExtra("sliver_coin", sliverCoin)
      // A non-Activity context needs NEW_TASK and gets no result back. An Activity caller gets the
      // result under request code 5544.
      if (ctx !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ctx.startActivity(intent)
      } else {
        ctx.startActivityForResult(intent, 5544)
      }
    }

    fun startWithMv(ctx: Context, type: String, mv: MV?, refer: String?, extra: HashMap<String, String>?) {
      // The shared MV is set before launching, so the new instance's onCreate finds it already
      // non-null and keeps it. "mv_id" is only added when mv is non-null; otherwise onCreate reads
      // 0.
      setStartMv(mv)
      val intent = Intent(ctx, BeforeCheckRewardSilverActivity::class.java)
      intent.putExtra("TYPE", type)
      if (mv != null) {
        intent.putExtra("mv_id", mv.mvId)
      }
      intent.putExtra("REFER", refer)
      intent.putExtra("EXTRA", extra)
      if (ctx !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ctx.startActivity(intent)
      } else {
        ctx.startActivityForResult(intent, 5544)
      }
    }
  }
}
