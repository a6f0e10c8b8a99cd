package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.liveroom.data.LiveRoomStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.g_2

class SocialSession {

    private suspend fun refreshViewerCount() {
    }

    private suspend fun refreshSongList() {
    }

    private fun refreshAccumulateState() {
    }

    fun getRoomRepository(): RoomRepository3 {
        TODO()
    }

    private fun getTagFlow(): FlowCollector<String> {
        TODO()
    }

    private fun getAccumulateShowFlow(): FlowCollector<Boolean?> {
        TODO()
    }

    class ViewerCountCollector(private val session: SocialSession) {

        suspend fun collect() {
            // Suspends until the flow completes or the calling coroutine is cancelled.
            g_2.l(session.getRoomRepository().getViewerCountFlow()).collect(ViewerCountSink(session))
        }

    }

    class ViewerCountSink(private val session: SocialSession) : FlowCollector<Int> {
        /**
         * The emitted count is ignored; any change only triggers a full viewer-count refresh.
         */
        suspend fun onCountChanged(roomCount: Int) {
            session.refreshViewerCount()
        }

        override suspend fun emit(value: Int) {
            onCountChanged(value)
        }
    }

    class RoomCountCollector(private val session: SocialSession) {

        suspend fun collect() {
            g_2.l(session.getRoomRepository().getRoomCountFlow()).collect(RoomCountSink(session))
        }

    }

    class RoomCountSink(private val session: SocialSession) : FlowCollector<Int> {
        /**
         * Room count changes refresh the viewer count too, not a separate room state.
         */
        suspend fun onRoomCountChanged(roomCount: Int) {
            session.refreshViewerCount()
        }

        override suspend fun emit(value: Int) {
            onRoomCountChanged(value)
        }
    }

    class ListCountCollector(private val session: SocialSession) {

        suspend fun collect() {
            g_2.l(session.getRoomRepository().getListCountFlow()).collect(ListCountSink(session))
        }

    }

    class ListCountSink(private val session: SocialSession) : FlowCollector<Int> {
        /**
         * The count value is unused; any change reloads the song list.
         */
        suspend fun onListCountChanged(listCount: Int) {
            session.refreshSongList()
        }

        override suspend fun emit(value: Int) {
            onListCountChanged(value)
        }
    }

    class SongCollector(private val session: SocialSession) {

        suspend fun collect() {
            g_2.l(session.getRoomRepository().getSongFlow()).collect(SongSink(session))
        }

    }

    class SongSink(private val session: SocialSession) : FlowCollector<Song?> {
        suspend fun onSongChanged(song: Song?) {
            session.refreshSongList()
        }

        override suspend fun emit(value: Song?) {
            onSongChanged(value)
        }
    }

    class StatusCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getStatusFlow().collect(StatusSink(session))
        }

    }

    class StatusSink(private val session: SocialSession) : FlowCollector<LiveRoomStatus?> {
        suspend fun onStatusChanged(status: LiveRoomStatus?) {
            val isPlayCountHidden = !session.getRoomRepository().isDisplayEnabled()

            // When display is off nothing is emitted, so the tag flow keeps whatever value it last
            // held.
            if (isPlayCountHidden) {
                return
            }

            // A null status is shown as "0".
            val userCount = status?.numUsers ?: 0

            // Counts of 10000 and above are shown in units of ten thousand
            val output = if (userCount >= 10000) {
                // Division is in Double and printed with toString, so 12345 becomes "1.2345" and
                // 10000 becomes "1.0" before going into the format string.
                String.format(
                    App.context.getString(R.string.KTV_user_num_formate),
                    (userCount.toDouble() / 10000).toString()
                )
            } else {
                userCount.toString()
            }

            session.getTagFlow().emit(output)
        }

        override suspend fun emit(value: LiveRoomStatus?) {
            onStatusChanged(value)
        }
    }

    class EnabledCollector(private val session: SocialSession) {

        suspend fun collect() {
            session.getRoomRepository().getEnabledFlow().collect(EnabledSink(session))
        }

    }

    class EnabledSink(
        private val session: SocialSession
    ) : FlowCollector<Boolean> {
        suspend fun onEnabledChanged(value: Boolean) {
            // Disabled emits null, not false, so collectors can tell "disabled" from "enabled but
            // display off".
            if (value) {
                val card = session.getRoomRepository().isDisplayEnabled()
                session.getAccumulateShowFlow().emit(card)
            } else {
                session.getAccumulateShowFlow().emit(null)
            }

            // Runs after the emit in both branches, so the refresh sees the newly emitted show
            // state.
            session.refreshAccumulateState()
        }

        override suspend fun emit(value: Boolean) {
            onEnabledChanged(value)
        }
    }
}
