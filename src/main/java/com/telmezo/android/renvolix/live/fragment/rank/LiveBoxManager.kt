package com.telmezo.android.renvolix.live.fragment.rank

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.liveroom.data.LiveBox
import com.telmezo.android.renvolix.liveroom.data.RoomBox
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomBoxGift
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

/**
 * Singleton holding reward-box state. openBox and sendTick do nothing unless boxKey is set, and
 * each returns quietly when repository is null.
 */
object LiveBoxManager {
  var boxKey: String? = null
  var sessionToken: String? = null
  var rankPosition = 0
    private set
  var rewardLimit = 200
    private set
  var latestBox: RoomBox? = null

  fun getBox(): RoomBox? = latestBox
  var repository: LiveRepository? = null
  val roomBoxData = MutableLiveData<RoomBoxBean?>()
  var enabled: Boolean = true

  /**
   * Clears the key, cached box and repository, posts null to observers and stops the rank loop.
   * After this, openBox and sendTick are no-ops until boxKey and repository are set again.
   */
  fun reset() {
    boxKey = null
    latestBox = null
    roomBoxData.postValue(null)
    repository = null
    LoopRequestManager.getInstance().stopRank()
  }

  fun pauseLoop() {
    LoopRequestManager.getInstance().stopRank()
  }

  fun openBox(boxId: Int, callBack: ((RoomBoxGift) -> Unit)? = null) {
    boxKey?.let { key ->
      launchCoroutineDefault {
        // The request carries rewardLimit, which starts at 200 and can only be changed inside this
        // object.
        val data = repository?.openRewardBox(LiveBox(key, boxId, rewardLimit)) ?: return@launchCoroutineDefault
        data.unwrapWithCallbacks({
          toastResourceDefault(App.appContext(), R.string.opened_reward_box_success)
          // On success, re-enables the box, starts a sendTick(1) so observers get the refreshed
          // bean, then hands the gift to callBack.
          enabled = true
          sendTick(1)
          callBack?.invoke(it)
        }, {
          toastErrorDefault(App.appContext(), it)
        })
      }
    }
  }

  /**
   * opMode 0 only updates latestBox, while 1 also posts the response to roomBoxData. Failures are
   * ignored by the empty error callback.
   */
  fun sendTick(opMode: Int = 0) {
    boxKey?.let { key ->
      launchCoroutineDefault {
        val data =
            repository?.stayRewardBox(key, rewardLimit, rankPosition, opMode, sessionToken ?: "")
                ?: return@launchCoroutineDefault
        data.unwrapWithCallbacks({
          if (opMode == 1) {
            roomBoxData.postValue(it)
          }
          latestBox = it.latestBox
        }, {})
      }
    }
  }
}
