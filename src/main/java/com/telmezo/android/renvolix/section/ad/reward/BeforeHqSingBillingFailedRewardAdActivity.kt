/*
 * Shows a prompt after a high-quality sing purchase fails. The user can unlock the song by
 * spending silver or by watching a reward ad for the "hq" position, and then goes on to
 * SingActivity. The MV to sing lives in the companion's static startMv. startWithMv sets it, or
 * onCreate builds it from the intent's song, and onDestroy clears it unless the activity is only
 * being recreated. Launch extras are kept in the shared CommonAdViewModel. Success paths call
 * toSing, which picks the MV or song route, while declined or failed paths call cancelAndFinish.
 */
package com.telmezo.android.renvolix.section.ad.reward

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.utils.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityBeforeHqSingBillingFailedRewardAdBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.viewmodel.CommonAdViewModel
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.createIconDrawable
import com.telmezo.android.renvolix.utils.launchWithDefaultScope
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.safedk.android.utils.Logger
import app.eventbus.EventBusHelper
import app.event.IconTextTip
import app.selection.CancelAdEvent
import kotlinx.coroutines.delay

class BeforeHqSingBillingFailedRewardAdActivity : KaraActivity<ActivityBeforeHqSingBillingFailedRewardAdBinding>() {

  /**
   * Id of the MV passed by startWithMv, or 0 when the activity was started with a song. toSing
   * matches it against startMv before it takes the MV route.
   */
  private var mvId: Long? = null

  private val viewModel: CommonAdViewModel by viewModels()

  /**
   * Posts CancelAdEvent before finishing so subscribers learn the prompt ended without a reward.
   * The close button, failed ads and onActivityResult all use it.
   */
  fun cancelAndFinish() {
    EventBusHelper.post(CancelAdEvent())
    finish()
  }

  override fun bindingView(): ActivityBeforeHqSingBillingFailedRewardAdBinding {
    return ActivityBeforeHqSingBillingFailedRewardAdBinding.inflate(layoutInflater)
  }

  override fun getStatusBarView(): View? {
    return null
  }

  /**
   * Handles only request 5544 with RESULT_OK. If extra holds SUCCESS_TO_SING as "1", the user goes
   * on to sing. If extra or that key is missing, the prompt is cancelled. Any other value leaves
   * the activity open.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 5544 && resultCode == RESULT_OK) {
      viewModel.extra?.get(SUCCESS_TO_SING)
          ?.also {
            when (it) {
              "1" -> toSing(true)
            }
          } ?: cancelAndFinish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Intent extras are read only on first creation. On recreation the view model still holds
    // song, refer and extra, so only mvId has to be restored.
    if (savedInstanceState == null) {
      intent?.apply {
        viewModel.song = getParcelableExtra(PARAM_SONG)
        mvId = getLongExtra(PARAM_MV_ID, 0L)
        viewModel.refer = getStringExtra(PARAM_REFER)
        @Suppress("UNCHECKED_CAST")
        viewModel.extra = getSerializableExtra(PARAM_EXTRA) as? HashMap<String, String>
      }
    } else {
      mvId = savedInstanceState.getLong(PARAM_MV_ID, 0L)
    }
    // When opened through startWithSong no MV was stored, so a bare MV wrapping the song is
    // created. An MV stored by startWithMv is kept as is.
    startMv ?: also {
      startMv = MV().apply { song = viewModel.song }
    }
    initView()
    initData()
    UmengLogger.logEvent("alert", "reward_ad_impression_hq")
  }

  override fun onDestroy() {
    // startMv is static, so it is dropped only when the screen really closes. During a
    // configuration change it is kept for the new instance.
    if (!isChangingConfigurations) startMv = null
    super.onDestroy()
  }

  private fun initView() {
    updateRewardAdBtn()
    mViewBinding.hqSingRewardSilverAd.setOnClickListener {
      val userRewards = AccountManager.userRewardsLiveData.value
      (userRewards?.ad?.getAdByPosition("hq")?.needCoin ?: 100).also {
        if (it > 0 && AccountManager.getSilverAmount() >= it) {
          lifecycleScope.launchWithScope {
            // The callback gets true when the silver redemption succeeded. On false nothing
            // happens and the prompt stays open.
            AdManager.checkRewardAvailability("hq") {
              if (it) {
                AnalyticsTracker.logEvent(
                    "task_center",
                    "get_reward_success",
                    hashMapOf("popup_name" to "sing_hq_song_bill_fail")
                )
                // The tip is posted 500 ms later, after toSing below has already called finish.
                launchWithDefaultScope {
                  delay(500)
                  EventBusHelper.post(IconTextTip(getString(R.string.Task_New_VIP_Success_Toast), true, 2131232982))
                }
                toSing(true)
              }
            }
          }
        } else {
          // The popup name is merged with the caller's extra so the ad gets both. If the ad is not
          // shown, the prompt cancels itself one second later.
          AdManager.showRewardAd(this, "hq", viewModel.refer, hashMapOf("popup_name" to "sing_hq_song_bill_fail")
              .apply { viewModel.extra?.also { putAll(it) } }) {
            if (!it) mainHandler.postDelayed({ cancelAndFinish() }, 1000)
          }
        }
      }
    }
    // Plain ad button, visible only when silver is not offered (see updateRewardAdBtn). It passes
    // extra unchanged.
    mViewBinding.hqSingBillingFailedPlayAd.setOnClickListener {
      UmengLogger.logEvent("alert", "reward_ad_click_hq")
      AdManager.showRewardAd(this, "hq", viewModel.refer, viewModel.extra) {
        if (!it) mainHandler.postDelayed({ cancelAndFinish() }, 1000)
      }
    }

    mViewBinding.hqSingBillingFailedDestroy.setOnClickListener {
      cancelAndFinish()
      UmengLogger.logEvent("alert", "reward_ad_abandon_hq")
    }
  }

  private fun initData() {

  }

  fun toSing(skipCheck: Boolean) {
    // Marks the song as reached through this reward flow before it is handed on.
    startMv?.song?.hqRewardFrom = 1

    val from = startMv?.vocalType

    // vocal types 1 to 3 start singing from the MV, all others from the song
    val isHq = (from == 1 || from == 2)
    if (isHq || from == 3) {
      // The stored MV is used only if its id equals mvId. Otherwise the activity closes without
      // opening the sing screen.
      getStartMvById(mvId)?.also {
        val extra = hashMapOf<String, String>().apply {
          viewModel.refer?.apply {
            put("refer", this)
          }
          viewModel.extra?.apply {
            putAll(this)
          }
        }
        SingActivity.startWithMv(this, it, extra, false)
      } ?: return finish()
    } else {
      // Song route: it needs both a stored MV and its song, or else the activity just closes.
      startMv?.also {
        it.song?.also { song ->
          val extra = hashMapOf<String, String>().apply {
            viewModel.refer?.apply {
              put("refer", this)
            }
            viewModel.extra?.apply {
              putAll(this)
              put("skip_before_sing_ad_check", if (skipCheck) "1" else "0")
            }
          }
          SingActivity.startWithChecks(this, song, extra)
        } ?: return finish()
      } ?: return finish()
    }
    // Reached only after SingActivity was started, because the early returns above finish on their
    // own.
    finish()
  }

  private fun updateRewardAdBtn() {
    // With no rewards data loaded, or with silver turned off, only the plain ad button is shown.
    AccountManager.userRewardsLiveData.value?.also {
      if (ClientConfigManager.isSilverEnabled()) {
        // The title is built as label, silver icon, " x ", cost; with a cost of 100 it ends in
        // "[icon] x 100". The label, hint and subtitle switch between the spend-silver and
        // watch-ad wording by the same affordability test the click handler uses.
        val silverCost = it.ad?.getAdByPosition("hq")?.needCoin ?: 100
        val builder = SpannableStringBuilder()
        val desc: String
        val subTitle: String
        when {
          silverCost > 0 && AccountManager.getSilverAmount() >= silverCost -> {
            builder.append(getString(2131893753))
            desc = getString(R.string.Task_New_ConsumeSilver_VIPHQ)
            subTitle = getString(2131893762)
          }
          else -> {
            builder.append(getString(2131893752))
            desc = getString(R.string.Task_New_AD_Award_VIPHQ)
            subTitle = getString(2131893754)
          }
        }
        // The "img" text carries a 14 by 14 dp silver icon drawable as its span.
        builder.appendWithSpan("img", createIconDrawable(R.drawable.ic_silver,
            DisplayUtils.dpIntToPxInt(14), DisplayUtils.dpIntToPxInt(14), -100))
            .append(" x ")
            .append(silverCost.toString())

        mViewBinding.hqSingBillingFailedHintDesc.text = desc
        mViewBinding.hqSingRewardSilverAdTitle.text = builder
        mViewBinding.hqSingRewardSilverAdSubtitle.text = subTitle
        mViewBinding.hqSingRewardSilverAd.setVisibleOrGone(true)
        mViewBinding.hqSingBillingFailedPlayAd.setVisibleOrGone(false)
      } else {
        showPlayAdOnly()
      }
    } ?: showPlayAdOnly()

  }

  private fun showPlayAdOnly() {
    mViewBinding.hqSingRewardSilverAd.setVisibleOrGone(false)
    mViewBinding.hqSingBillingFailedPlayAd.setVisibleOrGone(true)
  }


  /**
   * Only mvId is saved, since startMv is static and the other values live in the view model.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putLong(PARAM_MV_ID, mvId ?: 0L)
    super.onSaveInstanceState(outState)
  }

  companion object {

    /**
     * Shared by every instance. startWithMv sets it before sending the intent, so it is ready when
     * onCreate and toSing read it.
     */
    private var startMv: MV? = null

    private fun getStartMvById(id: Long?): MV? {
      return if (getStartMv()?.mvId == id) getStartMv() else null
    }

    fun getStartMv(): MV? {
      return startMv
    }

    fun setStartMv(mv: MV?) {
      BeforeHqSingBillingFailedRewardAdActivity.startMv = mv
    }

    private const val PARAM_REFER = "REFER"
    private const val PARAM_EXTRA = "EXTRA"
    private const val PARAM_SONG = "SONG"
    private const val PARAM_MV_ID = "mv_id"
    const val SUCCESS_TO_SING = "success_to_sing"

    /**
     * Song entry point that stores no MV, since onCreate builds one. FLAG_ACTIVITY_NEW_TASK is set
     * when ctx is not an Activity, which Android requires for starting an activity from other
     * contexts.
     */
    fun startWithSong(ctx: Context, song: Song, refer: String? = null, extra: HashMap<String, String>? = null) {
      val intent = Intent(ctx, BeforeHqSingBillingFailedRewardAdActivity::class.java).apply {
        putExtra(PARAM_REFER, refer)
        putExtra(PARAM_EXTRA, extra)
        putExtra(PARAM_SONG, song)
        if (ctx !is Activity) {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
      }

      safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(ctx, intent)
    }

    fun startWithMv(ctx: Context, mv: MV, refer: String? = null, extra: HashMap<String, String>? = null) {
      setStartMv(mv)
      val intent = Intent(ctx, BeforeHqSingBillingFailedRewardAdActivity::class.java).apply {
        putExtra(PARAM_REFER, refer)
        putExtra(PARAM_EXTRA, extra)
        putExtra(PARAM_MV_ID, mv.mvId)
        if (ctx !is Activity) {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
      }

      safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(ctx, intent)
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts the activity from the given
     * context.
     */
    fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) return;
      context.startActivity(intent);
    }
  }
}
