/*
 * Models the bomb game's messages as a closed set of cases. Each case wraps its payload and fixes
 * a server state number, from 1 for Prepare to 8 for Punishment.
 */
package velrilor

import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGamePrepareData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGamePunishmentData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGameStartData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGuessResultData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGuessingData
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombSettingData

sealed class BombGameMessage(private val serverState: Int) {

    /**
     * The declaration order differs from the state numbers: Start is 2, after Prepare's 1.
     */
    data class Start(val data: BombGameStartData) : BombGameMessage(2)

    data class Prepare(val data: BombGamePrepareData) : BombGameMessage(1)

    data class Setting(val data: BombSettingData) : BombGameMessage(3)

    /**
     * Only this case takes an untyped payload.
     */
    data class SettingFinish(val data: Any) : BombGameMessage(4)

    data class Guessing(val data: BombGuessingData) : BombGameMessage(5)

    data class GuessSuccess(val data: BombGuessResultData) : BombGameMessage(6)

    data class GuessFail(val data: BombGuessResultData) : BombGameMessage(7)

    data class Punishment(val data: BombGamePunishmentData) : BombGameMessage(8)
}
