package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class XConfig {
  /**
   * Every parameter has a default, so Kotlin also generates a no-arg constructor, and keys missing
   * from the JSON keep these defaults.
   */
  data class AnchorGearConfig(
      @SerializedName("time")
      var time: Long = 0L,
      @SerializedName("tip")
      var tip: String = "",
      @SerializedName("desc")
      var desc: String = ""
  )

  data class AndroidOnlyNewUserPush(
      @SerializedName("day")
      var day: Int? = null,
      @SerializedName("content")
      var content: String? = null,
      @SerializedName("title")
      var title: String? = null,
      @SerializedName("open_url")
      var openUrl: String? = null,
      @SerializedName("resource_url")
      var resourceUrl: String? = null,
      @SerializedName("sound")
      var sound: Int? = null,
      @SerializedName("type")
      var type: Int? = null
  ) {
    /**
     * A null, empty or whitespace-only open_url falls back to the sing tab, so this getter never
     * returns a blank link.
     */
    val validOpenUrl: String
      get() = if (openUrl.isNullOrBlank()) "local://root?tab=sing" else openUrl!!
    // Sound flag limited to 0 or 1, falling back to 1
    val validSound: Int
      get() {
        val value = sound ?: 1
        // For example, sound null gives 1, 0 stays 0, and 5 gives 1.
        return if (listOf(0, 1).contains(value)) value else 1
      }
    // Type limited to 0 or 1, falling back to 0
    val validType: Int
      get() {
        val value = type ?: 0
        // For example, type null gives 0, 1 stays 1, and 3 gives 0.
        return if (listOf(0, 1).contains(value)) value else 0
      }

    companion object {
      /**
       * Seven entries, one per day from 1 to 7 in order, each with an empty title, type 0 and
       * sound 1.
       */
      val DEFAULT_DATE = listOf(
          AndroidOnlyNewUserPush(
              day = 1,
              content = "あなたの声が聴きたい！！いいですか(*´◒`*)",
              title = "",
              openUrl = "local://root?tab=sing",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 2,
              content = "私からのメッセージ、届いたでしょうか?",
              title = "",
              openUrl = "local://root?tab=discover&fragment=api_feed_recommend",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 3,
              content = "え？！まさかプロですか？(*'ω'*)",
              title = "",
              openUrl = "local://webview?url=https://www.singing-app.example/static/online/cli/voice/dist/index.html",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 4,
              content = "挑戦状が届いた！今から勝負しようぜ！",
              title = "",
              openUrl = "local://pokematch",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 5,
              content = "うますぎ！本当に歌手さんじゃないの？Σ(ﾟдﾟlll)",
              title = "",
              openUrl = "local://root?tab=discover&fragment=api_feed_recommend",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 6,
              content = "君が好きな新曲は追加されましたよ！(*˘︶˘*)",
              title = "",
              openUrl = "local://webview?url=https://www.singing-app.example/static/online/cli/daily/dist/index.html",
              type = 0,
              sound = 1
          ),
          AndroidOnlyNewUserPush(
              day = 7,
              content = "あなたにプレゼントが届いてるよ、開いてみよう",
              title = "",
              openUrl = "local://task",
              type = 0,
              sound = 1
          )
      )
    }
  }

  /**
   * These switches are Int rather than Boolean, unlike reportDebugInfo, and each defaults to 0
   * when its key is absent.
   */
  data class AutoTrackConfig(
      @SerializedName("auto_track_enable")
      val autoTrackEnable: Int = 0, // 是否开启 auto track
      @SerializedName("app_view_screen")
      val appViewScreen: Int = 0, // 是否开启app_view_screen上报
      @SerializedName("app_view_screen_fragment")
      val appViewScreenFragment: Int = 0, // 是否开启fragment app_view_screen上报
      @SerializedName("click_enable")
      val clickEnable: Int = 0, // 是否开启$AppClick上报
      @SerializedName("include_filter")
      val includeFilter: IncludeFilter? = null, // 元素白名单
      @SerializedName("report_debug_info")
      val reportDebugInfo: Boolean = false, // 是否上报 debug信息
  ) {
    data class IncludeFilter(
        @SerializedName("include_version")
        val includeVersion: Int = 1, // 版本
        @SerializedName("include_config_url")
        val includeConfigUrl: String? = null, // 白名单资源文件
        @SerializedName("min_support_version")
        val minSupportVersion: Int = 1, // filter 支持的最低版本
        @SerializedName("old_include")
        val oldIncludeFilter: List<IncludeFilter>? = null, // 白名单，旧协议
    )
  }

}
