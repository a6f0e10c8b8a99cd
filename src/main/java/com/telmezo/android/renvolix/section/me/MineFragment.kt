package com.telmezo.android.renvolix.section.me

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.coin.TagCoinUiState
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setViewSize
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraImageDialog
import com.telmezo.basic.utils.TimeUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineFragment {
  //订单失败弹窗
  private suspend fun observeFailDialog() {
    paidRemainVM.failDialog.collectLatest {
      if (isDetached) return@collectLatest
      if (isAdded) {
        // The popup is marked shown and logged before text and image are checked, so a record
        // missing either is consumed without a dialog.
        paidRemainVM.repository.onFailDialogShown()
        AnalyticsTracker.logEvent("popup", "pop", it.logExtra)
        KaraImageDialog.newInstance(it.text ?: return@collectLatest, it.image ?: return@collectLatest, getString(R.string.Check_Card_PaySuccess_Btn))
          .showDialog(activity, "KaraImageDialog")
      }
    }
  }

/*
* 启动倒计时
*/
  private fun countDownTimer(timestamp: Long, text: String) = lifecycleScope.launch {
    var leftTime = 0L
    while (true) {
      // 退出
      if (timestamp <= ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {
        if (timestamp <= ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {
          // Once the deadline has passed, the countdown gives way to the first-recharge tag, also
          // written into the current entry, and the loop ends.
          val tagText = getString(R.string.FirstRecharge_Tag)
          mViewBinding.mineIvCashGuide.text = tagText
          mViewBinding.mineIvCashGuide.setVisibleOrGone(true)
          billingViewModel.billingDisplayEntryLiveData.value?.text = tagText
        }
        return@launch
      }
      // Seconds remaining, e.g. deadline 1000 with server time 940 gives 60.
      leftTime = timestamp - ServerConfig.getCurrentTime(TimeUnit.SECONDS)
      // Without a resumed view or an entry, the loop keeps ticking but draws nothing.
      if (isResumed && billingViewModel.billingDisplayEntryLiveData.value != null) {
        withContext(Dispatchers.Main) {
          val time = TimeUtils.formatDurationMuiltHHMM(leftTime)
          // While time is left, a formatted "00:00" is shown as "00:01", so the label never reads
          // zero before the expiry branch takes over.
          val timeText = if (time == "00:00") "00:01" else time
          mViewBinding.mineIvCashGuide.text = "$text $timeText"
          mViewBinding.mineIvCashGuide.setVisibleOrGone(true)
        }
      }
      // One tick per second; the loop ends at the deadline or when lifecycleScope is cancelled.
      delay(1000L)
    }
  }



  /**
   * 处理升级返回的dialog
   */
  private inner class FirstUpResponseCollector: FlowCollector<SingerFirstUpResponse?> {
    override suspend fun emit(value: SingerFirstUpResponse?) {
      handleFirstUpResponse(value)
    }

    private fun handleFirstUpResponse(response: SingerFirstUpResponse?) {
      response ?: return
      // Types 4 and 5 get the level-up dialog; a null or any other type gets the guide dialog.
      if (response.type == null || (response.type != 5 && response.type != 4)) {
        PersonalSingLevelGuideDialog.show(
          this@MineFragment,
          response,
          object : PersonalSingLevelGuideDialog.DismissListener {
            override fun onDismiss() {
            }

          })
      } else {
        PersonalLevelUpDialog.show(
          this@MineFragment,
          response,
          object : PersonalLevelUpDialog.DismissListener {
            override fun onDismiss() {
            }
          })
      }
    }
  }

  private inner class PaidRemainTagCollector: FlowCollector<TagCoinUiState?> {
    override suspend fun emit(value: TagCoinUiState?) {
      handleTagCoinState(value)
    }

    private fun handleTagCoinState(uiState: TagCoinUiState?) {
      if (uiState == null) {
        mViewBinding.paidRemainTagView.setVisibleOrGone(false)
        setTagForPayBtn(viewModel.personalLiveData.value?.extra)
      } else {
        // The paid-remain tag and the cash guide are never shown together.
        mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
        if (uiState.isCountdownStyle) {
          mViewBinding.paidRemainTagViewCenter.text = uiState.txtStr + " " + getString(R.string.count_down_label)
        } else {
          mViewBinding.paidRemainTagViewCenter.text = uiState.txtStr
          mViewBinding.paidRemainTagViewRight.setViewSize(
              width = ViewGroup.LayoutParams.WRAP_CONTENT,
              height = DensityUtils2.dpIntToPxWithContext(requireContext(), 14).toInt())
        }
        // Prefers the sign-in count, then the time string, else blank.
        mViewBinding.paidRemainTagViewRight.text = uiState.signInCount ?: uiState.timeStr ?: ""
        mViewBinding.paidRemainTagView.setVisibleOrGone(true)

        //埋点
        val logCount = uiState.isCountdownStyle && !paidRemainCountdownLog
        val logSign = !uiState.isCountdownStyle && !paidRemainSignLog
        if (logCount) {
          paidRemainCountdownLog = true
        }
        if (logSign) {
          paidRemainSignLog = true
        }
        if (logCount || logSign) {
          AnalyticsTracker.logEvent("profile", "check_card_tip_show", uiState.logExtra)
        }
      }
    }
  }

  private fun checkShowAutoSaveHint() {
    lifecycleScope.launch {
      AutoSaveManager.checkShowHint()
    }
  }


  private suspend fun observeTagCoin() {
    paidRemainVM.tagCoinUiState.collect(PaidRemainTagCollector())
  }
}
