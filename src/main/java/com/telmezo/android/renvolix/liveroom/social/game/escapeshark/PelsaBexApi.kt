/*
 * Wraps six game actions as suspend calls. Each one builds a fresh RoomToothInfo with the room and
 * round ids, adds a tooth id or angle where the action needs one, and passes it to the matching
 * endpoint on HttpManager.getApi(). The Retrofit Response comes back as is, so callers must check
 * both the HTTP status and the HttpResponse body. No state is kept between calls.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark

import app.game.view.RoomToothInfo
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import retrofit2.Response

class PelsaBexApi {

    /**
     * Join, cancel and start send only the two ids; the other RoomToothInfo fields keep whatever
     * its no-arg constructor sets.
     */
    suspend fun joinPelsaBex(roomId: String, roundId: String): Response<HttpResponse<Any>> {
        val data = RoomToothInfo().apply {
            this.roomId = roomId
            this.roundId = roundId
        }
        return HttpManager.getApi().joinPelsaBex(data)
    }

    suspend fun cancelJoin(roomId: String, roundId: String): Response<HttpResponse<Any>> {
        val data = RoomToothInfo().apply {
            this.roomId = roomId
            this.roundId = roundId
        }
        return HttpManager.getApi().cancelJoinPelsaBex(data)
    }

    /**
     * Sends the same payload shape as pressTooth; only the endpoint differs.
     */
    suspend fun chooseTooth(roomId: String, roundId: String, toothId: Int): Response<HttpResponse<Any>> {
        val data = RoomToothInfo().apply {
            this.roomId = roomId
            this.roundId = roundId
            this.toothId = toothId
        }
        return HttpManager.getApi().chooseTooth(data)
    }

    suspend fun startPelsaBex(roomId: String, roundId: String): Response<HttpResponse<Any>> {
        val data = RoomToothInfo().apply {
            this.roomId = roomId
            this.roundId = roundId
        }
        return HttpManager.getApi().startPelsaBex(data)
    }

    suspend fun pressTooth(roomId: String, roundId: String, toothId: Int): Response<HttpResponse<Any>> {
        val data = RoomToothInfo().apply {
            this.roomId = roomId
            this.roundId = roundId
            this.toothId = toothId
        }
        return HttpManager.getApi().pressTooth(data)
    }

    /**
     * The raw angle is sent. PelsaBexData maps the values 1, 2 and 3 from current_angle to
     * orientations.
     */
    suspend fun changeAngle(roomId: String, roundId: String, angle: Int): Response<HttpResponse<Any>> {
        val data = RoomToothInfo().apply {
            this.roomId = roomId
            this.roundId = roundId
            this.angle = angle
        }
        return HttpManager.getApi().changeAngle(data)
    }

}
