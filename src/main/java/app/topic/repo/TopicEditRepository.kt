/*
 * Sends a topic board edit: editTopic wraps the room id and content in a RoomMessageBody and
 * returns the raw Retrofit Response, leaving status and body checks to callers.
 */
package app.topic.repo

import com.telmezo.android.renvolix.common.network.ApiClient
import com.telmezo.android.renvolix.data.bean.HttpResponse
import net.selnedor.topic.RoomMessageBody
import retrofit2.Response

class TopicEditRepository {
    suspend fun editTopic(roomId: String, content: String): Response<HttpResponse<Any>> {
        val body = RoomMessageBody(roomId, content)
        return ApiClient.api.editTopicBoard(body)
    }
}
