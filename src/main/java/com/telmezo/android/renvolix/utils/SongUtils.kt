/*
 * Helpers around Song data. buildChallengeParams reads a song's phrase scores through
 * parsePhraseScores and copies its totals into a ChallengeParams. Other helpers check expiry and
 * enabled state, with a toast for disabled songs. Others measure a local MV file, map score rates
 * and medals to icons and rank labels, and map source codes.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.text.TextUtils
import com.google.common.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ChallengeParams
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Performance
import com.telmezo.android.renvolix.data.bean.SentenceRate
import com.telmezo.android.renvolix.data.bean.Skill
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import logging.Logger2
import java.io.File

object SongUtils {

    fun buildChallengeParams(song: Song): ChallengeParams {
        var perfect = 0
        var great = 0
        var good = 0
        var cool = 0
        // The callback runs synchronously, so the counters are filled before ChallengeParams is
        // built.
        parsePhraseScores(song.phraseScore) {
            if (it.isEmpty()) return@parsePhraseScores

            it.entries.forEach { entry ->
                val score = entry.value.score
                // Tiers are checked from the top, so 85 counts only as great; scores below 52 are
                // not counted.
                when {
                    score >= 92f -> perfect++
                    score >= 82f -> great++
                    score >= 72f -> good++
                    score >= 52f -> cool++
                }
            }
        }
        return ChallengeParams(
            scoreRate = song.cumulateScoreRate,
            score = song.score,
            sentenceRate = SentenceRate(perfect, great, good, cool),
            skill = Skill(
                vibratoCnt = song.vibratoTotal,
                vibratoAchieve = song.vibrato,
                mordentCnt = song.mordentTotal,
                mordentAchieve = song.mordent,
                glissandoCnt = song.glissandoTotal,
                glissandoAchieve = song.glissando
            ),
            performance = Performance(
                pitch = song.pitchScore,
                smooth = song.smoothScore,
                stability = song.stabilityScore,
                modulation = song.modulationScore,
                rhythm = song.rhythmScore
            ),
            uid = AccountManager.instance.getCurrentUidOrFallback()
        )
    }

    /**
     * 3600*1000*24*14 = 1,209,600,000 ms (14 days), which still fits in Int before widening to
     * Long.
     */
    const val EXPIRATION: Long = 3600 * 1000 * 24 * 14

    /**
     * The comparison is strict, and a lastTime in the future gives a negative gap, so it is not
     * expired.
     */
    fun isExpired(lastTime: Long) = System.currentTimeMillis() - lastTime > EXPIRATION

    /**
     * A null song returns false without a toast; only isEnabled == 0 produces a toast.
     */
    fun isEnabledOrToast(ctx: Context, song: Song?): Boolean {
        song?.let {
            if (it.isEnabled == 0) {
                val statusDesc = song.statusDesc
                toastMessage(ctx, if (statusDesc.isNullOrBlank()) {
                    ctx.getString(R.string.unknown_error)
                } else {
                    statusDesc
                })
                return false
            }
            return true
        }
        return false
    }

    fun getMvSizeMb(localMvPath: String?): Float {
        if (null == localMvPath) {
            return 0f
        }
        val file = File(localMvPath)
        try {
            val fileSize = if (file.exists()) file.length() else 0L
            // For example, 5,242,880 bytes gives 5.0; a missing file gives 0.
            return fileSize / (1024f * 1024f)
        } catch (e: Exception) {
            Logger2.d(e)
        }

        return 0f
    }

    fun formatMvSize(localMvPath: String?): CharSequence {
        if (null == localMvPath) {
            return "0.0M"
        }
        val file = File(localMvPath)
        try {
            val fileSize = if (file.exists()) file.length() else 0L
            // String.format uses the default locale, so the decimal separator may be a comma;
            // 1,572,864 bytes gives "1.5M".
            return "${(String.format("%.1f", (fileSize / (1024f * 1024f))))}M"
        } catch (e: Exception) {
            Logger2.d(e)
        }

        return "0.0M"
    }

    /**
     * Both 2 and any unknown value map to bronze.
     */
    fun getSkillMedalIcon(skillMedal: Int) =
        when (skillMedal) {
            2 -> R.mipmap.icon_skills_bronze
            3 -> R.mipmap.icon_skills_silver
            4 -> R.mipmap.icon_skills_gold
            5 -> R.mipmap.icon_skills_platinum
            else -> R.mipmap.icon_skills_bronze
        }

    fun getScoreRateIcon(scoreRate: Float): Int {
        // Going through toString keeps the decimal the float prints as. 0.82f widened directly is
        // about 0.8199999928, which would fall into the lower band. Values above 1.0 or below 0.32
        // fall to F.
        val d = scoreRate.toString().toDouble()
        return when {
            (0.92 <= d && d <= 1.0) -> R.mipmap.icon_ss
            (0.92 > d && d >= 0.82) -> R.mipmap.icon_s
            (0.82 > d && d >= 0.72) -> R.mipmap.icon_a
            (0.72 > d && d >= 0.62) -> R.mipmap.icon_b
            (0.62 > d && d >= 0.52) -> R.mipmap.icon_c
            (0.52 > d && d >= 0.32) -> R.mipmap.icon_d
            else -> R.mipmap.icon_f
        }
    }

    /**
     * The bands match getScoreRateIcon but carry labels one step higher, e.g. 0.92–1.0 is SSS
     * where the icon is ss.
     */
    fun getScoreRank(scoreRate: Float): String {
        val d = scoreRate.toString().toDouble()
        return when {
            (0.92 <= d && d <= 1.0) -> "SSS"
            (0.92 > d && d >= 0.82) -> "SS"
            (0.82 > d && d >= 0.72) -> "S"
            (0.72 > d && d >= 0.62) -> "A"
            (0.62 > d && d >= 0.52) -> "B"
            (0.52 > d && d >= 0.32) -> "C"
            else -> "D"
        }
    }

    /**
     * Codes 4 and 5 shift down to 3 and 4; 3, null and anything else give 0.
     */
    fun getMusicSourceType(musicSource: Int?): Int {
        return when (musicSource) {
            1 -> 1
            2 -> 2
            4 -> 3
            5 -> 4
            else -> 0
        }
    }

    fun isSupportedSource(song: Song) =
        song.musicSource != 3 &&
                song.musicSource != 4


    fun isCoverMissing(song: LocalSong) =
        TextUtils.isEmpty(song.originCover)

    /**
     * An empty or null string gives an empty HashMap. JSON object keys are parsed as Int, and
     * malformed JSON throws from fromJson to the caller.
     */
    fun parsePhraseScores(phraseScore: String?,
                          action: ((phraseScoreMap: Map<Int, SongPhraseScore>) -> Unit)?) {
        val phraseScoreMap = when {
            TextUtils.isEmpty(phraseScore).not() -> {
                // The anonymous subclass keeps the generic Map<Int, SongPhraseScore> type, which
                // erasure would otherwise drop.
                val type = object : TypeToken<Map<Int, SongPhraseScore>>() {}.type
                GsonUtils.gson.fromJson<Map<Int, SongPhraseScore>>(phraseScore, type)
            }
            else -> HashMap<Int, SongPhraseScore>()
        }
        action?.invoke(phraseScoreMap)
    }

}
