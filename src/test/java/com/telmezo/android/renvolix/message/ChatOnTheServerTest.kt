package com.telmezo.android.renvolix.message

import app.event.ConversationHistoryLoadedEvent
import app.eventbus.EventBusHelper
import com.google.gson.JsonParser
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.section.main.MessageFragment
import com.telmezo.android.renvolix.server.eventually
import com.telmezo.android.renvolix.server.signIn
import com.telmezo.android.renvolix.server.signOut
import com.telmezo.android.renvolix.server.startApp
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Guest
import server.StandInServer

// Two users of the server stand-in chat: the app, signed in as Mika, and Takeshi on a connection of the stand-in's own.
// The app starts on its message tab; night mode is its default theme.
// The app on the stand-in in a sandbox of its own (its graphics mode sets it apart), as in a fresh process: the tests of single
// parts that run first leave the process-wide singletons (the socket's among them) in another app's state.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "night")
class ChatOnTheServerTest {

    companion object {
        private lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server = StandInServer().start()
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() = server.stop()
    }

    /** The next test starts signed out, whether this one passed or not. */
    @After
    fun signOutAgain() = signOut()

    @Test
    fun aMessageSentByOneShowsInTheOthersConversation() {
        val mika = server.signIn("+819011110001")
        val main = server.startApp("msg_home")
        Guest(server, "100002").use { takeshi ->
            // Takeshi, whom Mika neither follows nor wrote to, writes first: the socket's unread push brings the tab's new
            // friends' row (over her conversation with Nana) and the main bar's badge (Nana's unread message and his)
            takeshi.post("/x/chat/send", mapOf("messages" to listOf(mapOf("client_id" to "t0", "to_uid" to mika.uid, "type" to 0, "text" to "Hi Mika!"))))
            val tab = main.supportFragmentManager.findFragmentByTag("msg_home") as MessageFragment
            val badge = main.mViewBinding.bottomBar.binding.numberMsg
            eventually("the new friends' row") { tab.msgAdapter?.itemCount == 2 && tab.msgAdapter?.getDatas()?.size == 1 && badge.text.toString() == "2" }

            // Mika writes to Takeshi: it reaches him over his socket
            ConversationSender.sendTextMessage(takeshi.uid, "Duet tonight?", "chat")
            val arrived = takeshi.frame(1004).getAsJsonObject("data").getAsJsonObject("data")
            assertEquals(mika.uid, arrived.get("from_uid").asString)
            assertEquals("Duet tonight?", JsonParser.parseString(arrived.get("data").asString).asJsonObject.get("text").asString)

            // Takeshi answers: it arrives on the app's socket and shows in Mika's conversation with him
            takeshi.post("/x/chat/send", mapOf("messages" to listOf(mapOf("client_id" to "t1", "to_uid" to mika.uid, "type" to 0, "text" to "Sure, at nine"))))
            val cid = arrived.get("cid").asString
            fun conversation() = ConversationSender.queryMessages(cid, takeshi.uid).subscribeOn(Schedulers.io()).blockingGet()
                .map { JsonParser.parseString(it.data).asJsonObject.get("text").asString }
            eventually("Takeshi's answer in the conversation") { conversation() == listOf("Hi Mika!", "Duet tonight?", "Sure, at nine") }

            // the message tab's list, which the push fetches again: the conversation with Takeshi, his answer unread
            eventually("the conversation list") { ConversationManager.flow.replayCache.lastOrNull()?.list?.any { it.cid == cid } == true }
            val row = ConversationManager.flow.replayCache.last().list.first { it.cid == cid }
            assertEquals(listOf("Sure, at nine", 1), listOf(row.summary, row.unread))

            // Mika reads it (as his chat page does: the ack, then the word that it loaded): his row and the badge count it no more
            HttpManager.instance.api.sendConversationAck(mapOf(cid to row.timestamp!!)).blockingFirst()
            EventBusHelper.post(ConversationHistoryLoadedEvent(0L, cid, takeshi.uid))
            eventually("the read conversation") { ConversationManager.flow.replayCache.last().list.first { it.cid == cid }.unread == 0 && badge.text.toString() == "1" }
        }
    }

    // the stand-in's client-id frame comes once without its id: the socket's frames after it still reach the app
    @Test
    fun aClientIdFrameWithoutItsIdLeavesTheLaterFramesComing() {
        val mika = server.signIn("+819011110001")
        server.startApp("msg_home")
        val socket = server.sockets.clients.first { it.session?.uid == mika.uid }
        server.sockets.send(socket, "client_id", StandInServer.CLIENT_ID_COMMAND, null)
        eventually("the next frame's client id") {
            server.sockets.send(socket, "client_id", StandInServer.CLIENT_ID_COMMAND, mapOf("client_id" to "next"))
            WebSocketManager.clientId == "next"
        }
    }
}
