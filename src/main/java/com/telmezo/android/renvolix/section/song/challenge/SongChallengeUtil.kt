/*
 * Builds the display text for a singing-challenge feature and opens its web page. It fetches
 * challenge configs into a shared map, formats level titles, task descriptions and score results
 * from a song's extra key/value data, and draws level numbers as image spans. getScoreText also
 * updates the song's hit counters, so each call counts one scored line. The start methods check
 * login first, then open the challenge page. updateChallengeLog turns one-shot challenge flags
 * into a single log marker on the song.
 */
package com.telmezo.android.renvolix.section.song.challenge

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.ChallengeNextLevel
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.createImageSpanFromResource
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

object SongChallengeUtil {

    /**
     * Returns the object itself, so callers can use the instance-style access as well as the
     * object name.
     */
    val instance: SongChallengeUtil
        get() = this

    /**
     * Null until the first successful fetch; each success replaces the whole map, and a failed
     * fetch leaves the previous value in place.
     */
    var challengeConfigs: HashMap<String, ChallengeConfig>? = null

    /**
     * Suspends on the network call, so it must run inside a coroutine.
     */
    suspend fun getChallengeConfigApi(extra: HashMap<String, String>?) {

        val newMap = HashMap<String, String>()
        // Entries with null or blank values are dropped before the request, so the server never
        // receives empty parameters.
        extra?.forEach {
            if (!it.value.isNullOrBlank()) {
                newMap[it.key] = it.value
            }
        }
        val response = HttpManager.instance.api.singChallengeConfig(newMap)
        response.unwrapWithCallbacks(
            onSuccess = {
                challengeConfigs = it
            },
            onError = {
                it.printStackTrace()
            }
        )
    }

    fun buildLevelTitle(
        level: String?,
        completionTxt: CharSequence,
        challengeConfig: ChallengeConfig? = null
    ): CharSequence {
        // The config's own play-mode title wins when present; otherwise the level is put into the
        // string template.
        val mode = challengeConfig?.playModeTitle
            ?: App.context.getString(R.string.challenge_template_play_mode, level)
        // The template turns completionTxt into a plain String, so any spans on it are not kept.
        return "$mode: $completionTxt"
    }

    fun buildLevelTitleWithProgress(
        level: String?,
        completionTxt: CharSequence,
        completionProgress: CharSequence,
        challengeConfig: ChallengeConfig?
    ): CharSequence {

        val progressSuffix = "(${App.context.getString(R.string.challenge_template_progress, completionProgress)})"
        val mainTitle = "${buildLevelTitle(level, completionTxt, challengeConfig)} $progressSuffix"

        // The span is placed at the first match of the suffix. SPAN_INCLUSIVE_EXCLUSIVE means text
        // inserted at its start takes the color, while text inserted at its end does not.
        val start = mainTitle.indexOf(progressSuffix)
        val end = start + progressSuffix.length

        return SpannableStringBuilder(mainTitle).apply {
            setSpan(
                ForegroundColorSpan(App.context.getColor(com.telmezo.android.renvolix.R.color.challenge_progress_text)),
                start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /** The next level's line on the score screen: its level number, then its task text (spans kept). */
    fun formatNextLevelContent(level: String, taskText: CharSequence): CharSequence =
        android.text.SpannableStringBuilder(App.context.getString(R.string.challenge_next_level_content, level))
            .append(taskText)

    fun getNextLevelText(challengeNextLevel: ChallengeNextLevel): CharSequence {
        return formatLevelText(
            App.context,
            challengeNextLevel.taskType,
            challengeNextLevel.num,
            challengeNextLevel.rank,
            challengeNextLevel.dimension.toString()
        )
    }

    fun getSongLevelText(song: Song): CharSequence {
        // Reads the same task fields as getNextLevelText, but from the string map. A missing
        // task_type gives null, which formats to an empty string.
        val transform = song.songExtraTransform

        return formatLevelText(
            App.context,
            transform?.get("task_type")?.toIntOrNull(),
            transform?.get("num"),
            transform?.get("rank"),
            transform?.get("dimension")
        )
    }

    private fun formatLevelText(
        context: Context,
        taskType: Int?,
        taskNum: String?,
        rank: String?,
        dimension: String?
    ): CharSequence {
        // Null or unknown rank and grade fall back to "SS" for type 1 and "good" for type 3. Type
        // 4 adds a percent sign, so num "80" shows as 80%.
        return when (taskType) {
            1 -> {
                String.format(context.getString(R.string.challenge_task_grade), rank ?: "SS")
            }
            2 -> {
                String.format(context.getString(R.string.challenge_task_play_count), taskNum.toString())
            }
            3 -> {
                String.format(context.getString(R.string.challenge_task_num_in_rank), rank ?: "good", taskNum.toString())
            }
            4 -> {
                String.format(context.getString(R.string.challenge_task_skill_data), taskNum + '%')
            }
            5 -> {
                // Dimension codes 1 to 5 pick an ability name. Any other value, including null,
                // uses the rhythm name.
                val dimen = when (dimension?.toIntOrNull()) {
                    1 -> R.string.challenge_task_ability_stability
                    2 -> R.string.challenge_task_ability_modulation
                    3 -> R.string.challenge_task_ability_smooth
                    4 -> R.string.challenge_task_ability_rhythm
                    5 -> R.string.challenge_task_ability_pitch
                    else -> R.string.challenge_task_ability_rhythm
                }
                String.format(
                    context.getString(R.string.challenge_task_skill_data_with_dimension),
                    context.getString(dimen),
                    taskNum.toString()
                )
            }
            else -> ""
        }
    }

    /**
     * Only digits 1 to 9 get their own drawable. Everything else, including 0 and the -1 that
     * getNumericValue returns for non-digits, uses the level_0 icon.
     */
    private fun getLevelIconRes(num: Int): Int {
        return when (num) {
            1 -> R.drawable.renvolix_challenge_level_1
            2 -> R.drawable.renvolix_challenge_level_2
            3 -> R.drawable.renvolix_challenge_level_3
            4 -> R.drawable.renvolix_challenge_level_4
            5 -> R.drawable.renvolix_challenge_level_5
            6 -> R.drawable.renvolix_challenge_level_6
            7 -> R.drawable.renvolix_challenge_level_7
            8 -> R.drawable.renvolix_challenge_level_8
            9 -> R.drawable.renvolix_challenge_level_9
            else -> R.drawable.renvolix_challenge_level_0
        }
    }

    fun buildLevelIcons(song: Song, refer: String?): SpannableStringBuilder {
        val str = song.challengeLevel ?: "1"
        // Levels longer than two characters shrink each icon to 80% of 34dp to save width. The px
        // value is multiplied by 8 before the integer division by 10.
        val len = if (str.length > 2) 34.dpIntToPxInt() * 8 / 10 else 34.dpIntToPxInt()
        return SpannableStringBuilder().apply {
            // A background image comes first, then one image per character of the level. Level
            // "12" gives three images in total.
            appendWithSpan("img", createImageSpanFromResource(R.drawable.renvolix_challenge_level_bg, len, len, 0, isHead = true))
            str.forEach {
                appendWithSpan("img", createImageSpanFromResource(getLevelIconRes(Character.getNumericValue(it)), len, len, 0, isHead = true))
            }
        }
    }

    fun getScoreText(score: Float, song: Song): CharSequence {
        val transform = song.songExtraTransform
        val taskType = transform?.get("task_type")?.toIntOrNull()
        val taskNum = transform?.get("num")?.toIntOrNull()
        val rank = transform?.get("rank")
        val dimension = transform?.get("dimension")?.toIntOrNull()
        // Each call adds one hit to the highest band the score reaches. For example, 85 adds to
        // great, and a score below 52 counts nothing.
        when {
            score >= 92 -> song.perfect++
            score >= 82 -> song.great++
            score >= 72 -> song.good++
            score >= 52 -> song.cool++
        }
        return when (taskType) {
            1 -> {
                val cumulateScoreRate = song.cumulateScoreRate
                // The first matching range wins, so 0.92 gives SSS, not SS. A rate outside
                // 0.32..1.0 gives D.
                when (cumulateScoreRate) {
                    in 0.92..1.0 -> "SSS"
                    in 0.82..0.92 -> "SS"
                    in 0.72..0.82 -> "S"
                    in 0.62..0.72 -> "A"
                    in 0.52..0.62 -> "B"
                    in 0.32..0.52 -> "C"
                    else -> "D"
                }
            }
            2 -> {
                String.format("%.3f", song.score)
            }
            3 -> {
                // The count includes every hit at the target rank or better. For example, "good"
                // sums good, great and perfect.
                when (rank) {
                    "cool" -> (song.cool + song.good + song.great + song.perfect).toString()
                    "good" -> (song.good + song.great + song.perfect).toString()
                    "great" -> (song.great + song.perfect).toString()
                    "perfect" -> (song.perfect).toString()
                    else -> ""
                }
            }
            // Returned as the song already holds it, with no formatting here.
            4 -> {
                song.skillScoreDesc
            }
            5 -> {
                // Uses the same dimension codes as formatLevelText and shows the matching ability
                // score with three decimals.
                when (dimension) {
                    1 -> String.format("%.3f", song.stabilityScore)
                    2 -> String.format("%.3f", song.modulationScore)
                    3 -> String.format("%.3f", song.smoothScore)
                    4 -> String.format("%.3f", song.rhythmScore)
                    5 -> String.format("%.3f", song.pitchScore)
                    else -> ""
                }
            }
            else -> ""
        }
    }

    /**
     * Works like buildLevelTitleWithProgress but takes a ready-made prefix instead of building the
     * level title.
     */
    fun buildPrefixedTitleWithProgress(prefix: CharSequence, completionProgress: CharSequence): CharSequence {
        val progressSuffix = "(${App.context.getString(R.string.challenge_template_progress, completionProgress)})"
        val mainTitle = "$prefix $progressSuffix"

        val start = mainTitle.indexOf(progressSuffix)
        val end = start + progressSuffix.length

        return SpannableStringBuilder(mainTitle).apply {
            setSpan(
                ForegroundColorSpan(App.context.getColor(com.telmezo.android.renvolix.R.color.challenge_progress_text)),
                start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun openChallengePage(context: Context, songId: Long? = null, isHq: Int = 0) {
        val url = WebViewLauncher.buildUrl("https://api.karaoke-host.example/webkara/static/online/cli/sing_challenge/dist/tower.html")
        val params = "?transparent=1&fullscreen=1"
        // The fixed query parameters always come first. song_id and is_hq are added only when
        // songId is non-null, so the plain call opens the page without a song.
        WebViewLauncher.openWebPage(context, url + params + if (songId != null) "&song_id=$songId&is_hq=$isHq" else "")
    }

    fun startChallenge(context: Context) {
        // A logged-out user goes to the login screen, tagged with the challenge source, and the
        // page is not opened.
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(context, "sing_challenge")
            return
        }
        openChallengePage(context)
    }

    /**
     * startChallenge for one song: the login check of startChallenge(context), then the challenge
     * page with song_id and is_hq. A null context does nothing.
     */
    fun startChallenge(context: Context?, songId: Long?, isHq: Int) {
        if (context == null) return
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(context, "sing_challenge")
            return
        }
        openChallengePage(context, songId, isHq)
    }

    /**
     * Counts which one-shot challenge markers were set and clears each one so it is logged only
     * once.
     */
    fun updateChallengeLog(song: Song) {
        var logByChallenge = 0
        if (song.songExtraTransform?.get("is_challenge") == "1") {
            song.songExtraTransform?.set("is_challenge", "0")
            logByChallenge++
        }
        if (song.scoreState?.firstChallengeSuccess == true) {
            song.scoreState?.firstChallengeSuccess = false
            logByChallenge++
        }
        // If either marker was set, logByChallenge becomes 1. If neither was set, the field keeps
        // its earlier value.
        if (logByChallenge > 0) {
            song.logByChallenge = 1
        }
    }
}
