/*
 * Each suspend method builds a BombRequestBody from the room and round ids, sets at most one extra
 * field, and calls the matching HttpManager.api endpoint. It returns Retrofit's Response, so a
 * non-2xx status comes back in the Response rather than as an exception.
 */
package x6

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombRequestBody
import retrofit2.Response

/**
 * The game api the live-room repository holds for its room's games (getGiftManager, gameApi()):
 * the digital bomb round requests, each for one room and round.
 */
class GameApi {

    suspend fun joinBombGame(roomId: String, roundId: String): Response<HttpResponse<Any>> =
        HttpManager.api.joinVelriLorGame(BombRequestBody(roomId, roundId))

    /**
     * Sends the same body as joining; only the endpoint differs.
     */
    suspend fun cancelJoinBombGame(roomId: String, roundId: String): Response<HttpResponse<Any>> =
        HttpManager.api.cancelJoinVelriLorGame(BombRequestBody(roomId, roundId))

    /**
     * The chosen count goes only in the body's bomb field.
     */
    suspend fun settingBomb(roomId: String, roundId: String, bombNum: Int): Response<HttpResponse<Any>> =
        HttpManager.api.setBombNum(BombRequestBody(roomId, roundId).apply { bomb = bombNum })

    /**
     * The guess goes in guessNum, and bomb keeps the constructor's value.
     */
    suspend fun guessBombNum(roomId: String, roundId: String, num: Int): Response<HttpResponse<Any>> =
        HttpManager.api.guessBombNum(BombRequestBody(roomId, roundId).apply { guessNum = num })

    suspend fun startBombGame(roomId: String, roundId: String): Response<HttpResponse<Any>> =
        HttpManager.api.startVelriLorGame(BombRequestBody(roomId, roundId))

    suspend fun endBombGame(roomId: String, roundId: String): Response<HttpResponse<Any>> =
        HttpManager.api.endBombGame(BombRequestBody(roomId, roundId))
}
