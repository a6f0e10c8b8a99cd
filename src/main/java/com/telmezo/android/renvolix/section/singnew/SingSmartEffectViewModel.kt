/*
 * Holds LiveData state for choosing a smart audio effect for a song and the current user. setSong
 * must run first: it sorts the song's extras into speed and pitch bands, reads the user's pitch
 * band from AudioParameter, and then derives a tone pair, a random transparency and a random score
 * pair. checkSmartEffect then uses these values to pick an AudioEffectEQEnum from a 4x4 table, and
 * it lowers the score pair when the pitch shift moves the choice away from the user's tone. DSP
 * engine callbacks post effect and vocal arrays, and an ON_START hook publishes the user and
 * fetches a usage count.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongExtra
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.media.dsp.KaraDspEngine

import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random

class SingSmartEffectViewModel : ViewModel(), LifecycleObserver, KaraDspEngine.SmartEfftDataCallback, KaraDspEngine.VocalDataCallback {

    /**
     * Sorts the song into a pitch band from 0 to 4. The first source is cpdx minus one. If cpdx is
     * null the result is -1, and if the conversion throws the value stays at -1.
     */
    private fun setSongPitch(extra: SongExtra) {
        var songPitch = -1
        try {
            songPitch = extra.cpdx?.toInt() ?: 0
            songPitch--
        } catch (e: Exception) {
            //ignore exception.
        }
        // A negative result falls back to the key of the cpd entry with the largest value, minus
        // one. If cpd is null, the value stays negative.
        if (songPitch < 0) {
            extra.cpd?.let {
                val pitchIndex = it.maxByOrNull { entry -> entry.value.toFloat() }?.key?.toInt() ?: 0
                songPitch = pitchIndex - 1
            }
        }
        // Only 1, 2, 4 and 5 map to their own bands. The values 3, 0, negatives and anything above
        // 5 all go to the middle band 2. For example, cpdx 6 becomes 5 and then band 4, while cpdx
        // 4 becomes 3 and then band 2.
        this.songPitch.value = when (songPitch) {
            1 -> 0
            2 -> 1
            4 -> 3
            5 -> 4
            else -> 2
        }
    }

    private fun setSongSpeed(song: Song) {
        // A null tf matches none of the ranges below, so it lands in the else branch. Negative
        // values do the same. Example: tf 100 is in 80..119, which gives band 2.
        val speed = song.extra?.tf?.toInt()
        songSpeed.value = when {
            speed in 0..59 -> {
                0
            }
            speed in 60..79 -> {
                1
            }
            speed in 80..119 -> {
                2
            }
            speed in 120..149 -> {
                3
            }
            speed in 150..Int.MAX_VALUE -> {
                4
            }
            else -> {
                2
            }
        }
    }

    private fun setUserPitch() {
        // Valid note indices 0 to 4 pass through unchanged. Any other index falls back to the
        // middle band 2.
        userPitch.value = when (AudioParameter.getSmartNoteIndex()) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 2
        }
    }

    /**
     * Picks a random increase and base score from the song's score band. The upper bounds of
     * Random.nextInt are exclusive. The values are kept in fields so that checkSmartEffect can
     * lower them later. The else branch is reached only for scores above 100, because the first
     * branch covers every score up to 50.
     */
    private fun setUserScore(songScore: Int) {
        when {
            songScore <= 50 -> {
                userScoreIncrease = Random.nextInt(30, 35) //30~34+
                userScoreValue = Random.nextInt(70, 75)
            }
            songScore in 51..60 -> {
                userScoreIncrease = Random.nextInt(25, 30) //25~29+
                userScoreValue = Random.nextInt(70, 80)
            }
            songScore in 61..70 -> {
                userScoreIncrease = Random.nextInt(20, 25) //20~24+
                userScoreValue = Random.nextInt(75, 85)
            }
            songScore in 71..80 -> {
                userScoreIncrease = Random.nextInt(15, 20) //15~19+
                // For example, a song score of 75 yields an increase of 15 to 19 and a value of 80
                // to 88.
                userScoreValue = Random.nextInt(80, 89)
            }
            songScore in 81..90 -> {
                userScoreIncrease = Random.nextInt(10, 15) //10~14+
                userScoreValue = Random.nextInt(85, 95)
            }
            songScore in 91..100 -> {
                userScoreIncrease = Random.nextInt(5, 10) //5~9+
                userScoreValue = Random.nextInt(90, 98)
            }
            else -> {
                userScoreIncrease = Random.nextInt(20, 25)
                userScoreValue = Random.nextInt(75, 85)
            }
        }
        userScore.value = intArrayOf(userScoreIncrease, userScoreValue)
    }

    private fun setUserTone() {
        // Bands 0 and 1 share speed tone 0, which leaves four columns for the smartEffects table.
        val speedTone = when (songSpeed.value) {
            0 -> 0
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 1
        }
        // The user's pitch band is reversed into a tone. Bands 0 and 1 both give tone 3, so the
        // tone stays between 0 and 3.
        val pitchTone = when (userPitch.value) {
            4 -> 0
            3 -> 1
            2 -> 2
            1 -> 3
            0 -> 3
            else -> 2
        }
        // The stored order is the pitch tone first, then the speed tone.
        userTone.value = intArrayOf(pitchTone, speedTone)
    }

    private fun setUserTransparency() {
        // Both bands are between 0 and 4, so the difference is between 0 and 4. A difference of 4
        // takes the else branch, which gives the same range as a difference of 2. A null band
        // counts as 0.
        val pitchIndexDiff = abs((userPitch.value ?: 0) - (songPitch.value ?: 0))
        when (pitchIndexDiff) {
            0 -> {
                userTransparency.value = Random.nextInt(88, 95) //88~94
            }
            1 -> {
                userTransparency.value = Random.nextInt(78, 87) //78~86
            }
            2 -> {
                userTransparency.value = Random.nextInt(68, 77) //68~76
            }
            3 -> {
                userTransparency.value = Random.nextInt(60, 67) //60~66
            }
            else -> {
                userTransparency.value = Random.nextInt(68, 77) //68~76
            }
        }
    }

    val song = MutableLiveData<Song>()
    var userScoreIncrease: Int = 0
    var userScoreValue: Int = 0

    val user = MutableLiveData<User>()
    val efftData = MutableLiveData<FloatArray>()
    val vocalData = MutableLiveData<FloatArray>()

    val smartEffectUsedCount = MutableLiveData<Long>()
    val userScore: MutableLiveData<IntArray> = MutableLiveData()
    val songSpeed: MutableLiveData<Int> = MutableLiveData()
    val songPitch: MutableLiveData<Int> = MutableLiveData()
    val userTransparency: MutableLiveData<Int> = MutableLiveData()
    val userPitch: MutableLiveData<Int> = MutableLiveData()
    val userTone: MutableLiveData<IntArray> = MutableLiveData()
    /**
     * The default position 1 applies no pitch shift in checkSmartEffect.
     */
    val effectCheckPosition = MutableLiveData(1)
    /**
     * These offsets are drawn once for each ViewModel instance. offset1 is between 4 and 7, and
     * offset2 is between 2 and 5.
     */
    val offset1 = Random.nextInt(4, 8)
    val offset2 = Random.nextInt(2, 6)

    // Rows are indexed by pitch tone, columns by speed tone.
    private val smartEffects = arrayOf(
        arrayOf(
            AudioEffectEQEnum.SMART10,
            AudioEffectEQEnum.SMART7,
            AudioEffectEQEnum.SMART3,
            AudioEffectEQEnum.SMART12,
        ),
        arrayOf(
            AudioEffectEQEnum.SMART15,
            AudioEffectEQEnum.SMART8,
            AudioEffectEQEnum.SMART4,
            AudioEffectEQEnum.SMART1,
        ),
        arrayOf(
            AudioEffectEQEnum.SMART11,
            AudioEffectEQEnum.SMART9,
            AudioEffectEQEnum.SMART5,
            AudioEffectEQEnum.SMART13,
        ),
        arrayOf(
            AudioEffectEQEnum.SMART16,
            AudioEffectEQEnum.SMART14,
            AudioEffectEQEnum.SMART6,
            AudioEffectEQEnum.SMART2,
        )
    )

    /**
     * Expects setSong to have filled songSpeed, userPitch and the score fields first. Without
     * them, the defaults give column 1 and row 2.
     */
    fun checkSmartEffect(position: Int) {
        effectCheckPosition.value = position

        val speedTone = when (songSpeed.value) {
            0 -> 0
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            else -> 1
        }
        // Unlike setUserTone, band 0 maps to tone 4 here. The row index is clamped to 3 further
        // down.
        val songPitchTone = when (userPitch.value) {
            4 -> 0
            3 -> 1
            2 -> 2
            1 -> 3
            0 -> 4
            else -> 2
        }

        // Position 0 raises the pitch tone by two, position 2 lowers it by two.
        val pitchTone = when (position) {
            0 -> if (songPitchTone + 2 <= 4) {
                songPitchTone + 2
            } else {
                4
            }
            2 -> if (songPitchTone - 2 >= 0) {
                songPitchTone - 2
            } else {
                0
            }
            else -> {
                songPitchTone
            }
        }
        // Example: userPitch 2 gives tone 2, position 0 raises it to 4, min clamps the row to 3,
        // and songSpeed 3 gives column 2, which selects SMART6.
        smartEffect.value = smartEffects[min(pitchTone, 3)][speedTone]
        // The difference is 2 for a full shift. It is 1 or 0 when the shift hits the 0 or 4 bound.
        // Example with increase 17, value 85 and offset2 of 4: the increase becomes 13 and the
        // value becomes 85 - 4 = 81. The increase never goes below 2, and the value drops by the
        // same amount the increase lost.
        when (abs(pitchTone - songPitchTone)) {
            1 -> {
                val increase = if (userScoreIncrease - offset1 < 2) 2 else userScoreIncrease - offset1
                val score = userScoreValue - (userScoreIncrease - increase)
                userScore.value = intArrayOf(increase, score)
            }
            2 -> {
                val increase = if (userScoreIncrease - offset2 < 2) 2 else userScoreIncrease - offset2
                val score = userScoreValue - (userScoreIncrease - increase)
                userScore.value = intArrayOf(increase, score)
            }
            else -> {
                userScore.value = intArrayOf(userScoreIncrease, userScoreValue)
            }
        }
    }

    val smartEffect = MutableLiveData<AudioEffectEQEnum>()

    /**
     * Uses postValue, so this callback works from any thread. errCode is not checked, and a null
     * array is posted as is.
     */
    override fun onSmartEfftDataReady(score: FloatArray?, errCode: Int) {
        efftData?.postValue(score)
    }

    override fun onVocalDataReady(score: FloatArray?, errCode: Int) {
        vocalData?.postValue(score)
    }

    /**
     * The order of these calls matters. The tone and transparency steps read songSpeed, songPitch
     * and userPitch back through value, which is set synchronously just above. If extra is null,
     * songPitch keeps its earlier value.
     */
    fun setSong(song: Song) {
        this.song.value = song
        setSongSpeed(song)
        song.extra?.let {
            setSongPitch(it)
        }
        setUserPitch()
        setUserTone()
        setUserTransparency()
        this@SingSmartEffectViewModel.song.value?.let { song ->
            setUserScore(song.score.toInt())
        }
    }

    /**
     * Runs only while this ViewModel is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        if (AccountManager.instance.isLoggedIn()) {
            user.postValue(AccountManager.currentUser)
        } else {
            user.postValue(null)
        }

        loadSmartEffectUsedCount()
    }

    @SuppressLint("CheckResult")
    private fun loadSmartEffectUsedCount() {
        // The subscription is not kept. On success, the sp_effect_ai_mv_cnt field is posted. On
        // failure, smartEffectUsedCount stays unchanged, and the stack trace is printed only in
        // debug builds.
        HttpManager.instance.api.getCommonCount()
                .unwrapOnMainThread()
                .subscribe({ response ->
                    smartEffectUsedCount.postValue(response.sp_effect_ai_mv_cnt)
                }, {
                    if (App.isDebug()) {
                        it.printStackTrace()
                    }
                })
    }
}
