/*
 * Bridges a live room's repository flows to LiveData for a topic board screen and sends topic
 * edits. Construction starts two collections through the view model: social game updates feed
 * topicData and user updates feed userData. editTopic calls the topic API for the room, hands the
 * response to unwrapHttpResponse with a logging callback and a toast handler, then logs the edit.
 * The private collectors and callbacks hold the session to reach its LiveData and the view model's
 * room fields.
 */
package com.telmezo.android.renvolix.liveroom.social.game.topicboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.liveroom2.SocialGameBean
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.android.renvolix.utils.toastErrorApp
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.selnedor.topic.TopicData

class TopicSession(val model: LiveRoomViewModel, val roomRepository: LiveRoomRepository) {
    private val mutableUserData = MutableLiveData<User>()
    val userData: LiveData<User>
        get() = mutableUserData
    /**
     * Nullable and public. A topic_board bean whose topicBoard is null posts null here.
     */
    val topicData = MutableLiveData<TopicData?>()

    init {
        // Both flows never complete, so each collection lasts as long as the view model's scope.
        model.launchInCoroutine {
            roomRepository
                .socialGameFlow()
                .collect(TopicBoardCollector(this@TopicSession))
        }

        model.launchInCoroutine {
            roomRepository
                .userFlow()
                .collect(UserCollector(this@TopicSession))
        }
    }

    fun editTopic(content: String) {
        model.viewModelScope.launch {
            // Launched directly in viewModelScope, not through launchInCoroutine as in init.
            val publisher = roomRepository.topicApi().editTopic(model.roomId, content)
            unwrapHttpResponse(publisher, TopicSetLogger(this@TopicSession), EditErrorHandler)
            // Runs after unwrapHttpResponse returns in the same coroutine, so it does not depend
            // on which callback fired.
            AppLog.logEvent("topic_board", "edit_topic", hashMapOf(
                "room_id" to model.roomId,
                "content" to content
            ))
        }
    }

    private class TopicSetLogger(private val session: TopicSession): (Any) -> Unit {
        override fun invoke(p1: Any) {
            // The level fields use string templates, so a null roomLevel logs the text "null" for
            // both lvl and lid.
            AppLog.logEvent("ktv_room", "topic_board_set_success", hashMapOf(
                "room_sub_type" to "${session.model.roomRepository.roomSubType().value}",
                "room_id" to session.model.roomId,
                "owner_id" to session.model.ownerUid,
                "lvl" to "${session.model.roomLevel?.level}",
                "lid" to "${session.model.roomLevel?.lid}"
            ))
        }
    }

    private object EditErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            toastErrorApp(p1)
        }
    }

    private class UserCollector(private val session: TopicSession) : FlowCollector<User> {
        override suspend fun emit(value: User) {
            // Every emitted user is forwarded.
            session.mutableUserData.postMainLiveValue(value)
        }
    }

    private class TopicBoardCollector(private val session: TopicSession) : FlowCollector<SocialGameBean?> {
        override suspend fun emit(value: SocialGameBean?) {
            value.handleTopic(session)
        }

        private suspend fun SocialGameBean?.handleTopic(session: TopicSession) {
            // A null bean is skipped, so topicData keeps its last value.
            if (this != null) {
                // Only the "topic_board" game id is handled. Beans for any other game are ignored.
                when (gameId) {
                    "topic_board" -> {
                        session.topicData.postMainLiveValue(topicBoard)
                        AppLog.logEvent("topic_board", "topic_board_data", hashMapOf(
                            "room_id" to session.model.roomId,
                            "content" to (topicBoard?.content ?: "")
                        ))
                    }
                }
            }
        }
    }
}
