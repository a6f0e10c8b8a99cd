/*
 * Fetches the list of boot splash ads, downloads each ad's image into an app-named folder under
 * the cache directory, and picks which ad to show at the next cold start. loadBootSplash is the
 * entry point: it requests the list through a cached Rx call, then uses selectBestItem,
 * isAdAvailable and cacheItemImage to decide between showing an ad and reporting a reason, and
 * ends by pruning image files with clearExpiredData. updateLastShowId and getLastShowInfo share
 * one preference string that counts how often an id has been shown today, which isAdAvailable
 * reads to limit daily replacements.
 */
package com.telmezo.android.renvolix.common.bootsplash

import android.annotation.SuppressLint
import cachestrategy.CacheStrategies
import com.google.common.io.Files
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.getBootSplashPrefs
import com.telmezo.android.renvolix.data.bean.BootSplashItem
import com.telmezo.android.renvolix.data.bean.BootSplashResp
import com.telmezo.android.renvolix.utils.getTodayDate
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import cache.CacheManager as RxCache
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

object BootSplashAds {
  /**
   * 加载 Boot splash ad 缓存在磁盘中，用于下次启动时展示，同时缓存下一次的广告
   *
   * @param customAdCallback 自有广告回调
   * @param nextAdCallback 下一次数据已获取回调
   */
  @SuppressLint("CheckResult")
  fun loadBootSplash(customAdCallback: ((BootSplashItem) -> Unit)? = null, nextAdCallback: ((BootSplashItem?, String?) -> Unit)? = null) {
    DebugLog.log(
        Timber.tag("ads"), "getBootSplashForNextTime ${customAdCallback != null}")
    val params = ConcurrentHashMap<String, String>().apply {
      put("launch_times", AppConfig.launchTimes.toString())
      put("screen_height", UIUtils.getScreenHeight(App.context2).toString())
      put("screen_width", UIUtils.getScreenWidth(App.context2).toString())
    }
    // With a custom callback the cached response is preferred so the ad can be shown quickly;
    // without one the network is preferred, so the cache is refreshed for the next launch.
    val cacheStrategy = if (customAdCallback == null) CacheStrategies.networkFirst() else CacheStrategies.cacheFirst()

    // The first launch makes no request and reports a null item with a null reason.
    if (AppConfig.launchTimes <= 1) {
      nextAdCallback?.invoke(null, null)
      return
    }

    HttpManager.api
        .getBootSplash(params)
        .subscribeOn(Schedulers.io())
        .unwrapData()
        .compose(RxCache.getDefault().transformObservable<BootSplashResp>("/api/common/boot_splash", object : TypeToken<BootSplashResp>() {}.type, cacheStrategy))
        .subscribe({ cacheObj ->
          DebugLog.log(Timber.tag("ads"), "getBootSplash ${cacheObj.b()} ")
          var reason: String? = null
          val items = cacheObj.data?.images
          if (items != null) {
            if (customAdCallback != null) {
              val item = selectBestItem(items)
              AppLog.recordEvent("ad", "request", "cold", hashMapOf(
                  "source" to "poke_bg",
                  "ad_platform" to "poke_bg",
                  "ad_type" to "interstitial_ad",
                  "boot_type" to "cold",
                  "poke_bg_ad_id" to item?.id.toString()))
              // Computed before the item is checked for null; for a null item it is true, since
              // only an item with canReplaceAd can make it false.
              val replaceShow = isAdAvailable(item)
              if (item == null) {
                reason = "no available ad"
              } else {
                val file = cacheItemImage(item)
                if (file == null || !file.exists()) {
                  reason = "no file"
                } else if (replaceShow) {
                  reason = "no need replace show"
                }
              }
              // The custom ad is shown only when an item exists, its image file is on disk, and
              // the daily replacement limit has not been reached; every other case goes to
              // nextAdCallback with the item and reason.
              if (item == null || replaceShow || reason != null) {
                nextAdCallback?.invoke(item, reason)
              } else {
                customAdCallback(item)
              }
            } else {
              // Without a custom callback this only prefetches every image, so a later launch can
              // find the files already cached.
              items.forEach {
                cacheItemImage(it)
              }
            }
            clearExpiredData(items)
          } else {
            reason = "empty data"
            nextAdCallback?.invoke(null, reason)
          }
        }, { error ->
          error.printStackTrace()
          nextAdCallback?.invoke(null, "network exception")
        })
  }

  /**
   * 设置当前展示的广告 id
   */
  fun updateLastShowId(currentId: Int) {
    var showTime = 0
    val lastShowItem = getLastShowInfo()
    // The count continues only while the same id is shown on the same day; a new id or day restarts it at 0.
    if (lastShowItem.id == currentId && lastShowItem.dateStr == getTodayDate()) {
      showTime = lastShowItem.hasShowTime + 1
    }
    DebugLog.log(Timber.tag("ads"), "setLastShowId showTime $showTime")
    getBootSplashPrefs().edit().let {
      // Stored as date_id_count, the format getLastShowInfo splits on underscores; for example,
      // showing id 7 a third time today stores today's date followed by _7_2.
      it.putString("last_show_id", getTodayDate() + "_" + currentId + "_" + showTime)
      it.apply()
    }
  }

  /**
   * 拉取广告列表后，清除过期的下载的图片
   */
  private fun clearExpiredData(items: List<BootSplashItem>) {
    DebugLog.log(Timber.tag("ads"), "clearExpiredData")
    val currentTime = System.currentTimeMillis()
    // Keeps the names of images whose end time has not passed; an item without an end time counts
    // as 0 and is not kept.
    val needPreserve = items.filter { item -> currentTime <= (item.endTimeStamp ?: 0) }.map { item -> "boot_splash_img_${item.id}.jpg" }
    // When nothing is still valid, no file is deleted, so an empty or fully expired list leaves
    // the folder as it is.
    if (needPreserve.isEmpty()) return
    val fileDir = File(getCachePath())
    if (fileDir.exists() && fileDir.isDirectory) {
      fileDir.listFiles()?.forEach {
        if (!needPreserve.contains(it.name)) {
          it.delete()
        }
      }
    }
  }

  /**
   * Returns the cached image for a valid item, downloading it on first use; item.file is set to
   * the result, or to null when the download or move fails.
   */
  private fun cacheItemImage(item: BootSplashItem?): File? {
    val url = item?.imageInfo?.firstValidUrl
    if (item != null && item.id > 0 && url != null) {
      var file: File? = null
      try {
        val startTime = System.currentTimeMillis()
        file = File(getCachePath(), "boot_splash_img_${item.id}.jpg")
        // An existing file is reused without downloading again, because its name depends only on
        // the item id.
        if (!file.exists()) {
          file.parentFile?.apply {
            if (!exists()) {
              mkdirs()
            }
          }
          // get() blocks until Glide finishes, so this must run off the main thread, as it does
          // inside the io-scheduled subscription.
          Files.move(GlideRequestsProvider.with(App.context2)
              .asFile()
              .load(url)
              .submit()
              .get(), file)
        }
        DebugLog.log(Timber.tag("ads"), "downloadItemImage ${System.currentTimeMillis() - startTime}")
      } catch (e: Exception) {
        e.printStackTrace()
        file = null
      }
      item.file = file
    }
    // For a null item, an id of 0 or less, or no URL, whatever item.file already held is returned
    // unchanged.
    return item?.file
  }

  private fun getCachePath() = App.context2.cacheDir.path + "/" + App.context2.getString(R.string.app_name) + "/"

  private fun getLastShowInfo(): LastShowInfo {
    val lastShowId = getBootSplashPrefs().getString("last_show_id", null)
    lastShowId?.let {
      val showTime = it.split("_")
      DebugLog.log(Timber.tag("ads"), "getLastShowItem showTime $showTime")
      // A string that does not split into exactly three parts falls through to the empty default
      // with id 0 and count 0.
      if (showTime.size == 3) {
        return LastShowInfo(showTime[0], showTime[1].toInt(), showTime[2].toInt())
      }
    }
    return LastShowInfo("", 0, 0)
  }

  private fun selectBestItem(items: List<BootSplashItem>): BootSplashItem? {
    val sortedItems = ArrayList<BootSplashItem>()
    val currentTime = System.currentTimeMillis()
    // Keeps only items inside their start and end window, then orders them by priority, highest
    // first.
    items.filter { item -> currentTime > (item.startTimeStamp ?: 0) && currentTime < (item.endTimeStamp ?: 0) }
        .sortedWith(Comparator { t1, t2 -> compareValues(t2.priority, t1.priority) }).run {
          if (size > 1) {
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val others = ArrayList<BootSplashItem>()
            forEach { item ->
              val specialStartTime = item.specialStartTime
              val specialEndTime = item.specialEndTime
              // The special window holds start to end minus one, wrapping past midnight when end
              // is below start; with start 22 and end 6, hours 22 to 5 match, while start 9 and
              // end 12 match hours 9, 10 and 11.
              if (specialStartTime != null && specialEndTime != null &&
                  ((specialEndTime >= specialStartTime && hour in specialStartTime..(specialEndTime - 1)) ||
                  (specialEndTime < specialStartTime && (hour >= specialStartTime || hour < specialEndTime)))) {
                sortedItems.add(item)
                return@forEach
              }
              others.add(item)
            }
            // Items in their special hour window come first, each group keeping its priority
            // order, so firstOrNull prefers them.
            sortedItems.addAll(others)
          } else {
            sortedItems.addAll(this)
          }
        }
    return sortedItems.firstOrNull()
  }

  /**
   * Returns true when the item should not be shown as a replacement ad.
   */
  private fun isAdAvailable(item: BootSplashItem?): Boolean {
    var needNotShow = true
    if (item?.canReplaceAd == true) {
      val lastShowItem = getLastShowInfo()
      val today = getTodayDate()
      DebugLog.log(Timber.tag("ads"), "current item $today ${item.id} ${item.dailyReplaceTimes}")
      // Blocks the item once today's count reaches its daily limit: with dailyReplaceTimes 2 and a
      // stored count of 2 for the same id and day, it returns true.
      needNotShow = item.id == lastShowItem.id && today == lastShowItem.dateStr && item.dailyReplaceTimes <= lastShowItem.hasShowTime
      DebugLog.log(Timber.tag("ads"), "need show current item : ${!needNotShow} canReplace:${item.canReplaceAd}")
    }
    return needNotShow
  }

  /**
   * Holds the parsed date string, ad id and the count of earlier shows of that id on that date.
   */
  class LastShowInfo(var dateStr: String, var id: Int, var hasShowTime: Int)
}
