package com.telmezo.android.renvolix.message

import com.google.gson.JsonParser
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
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
        server.startApp("msg_home")
        Guest(server, "100002").use { takeshi ->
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
            eventually("Takeshi's answer in the conversation") { "Sure, at nine" in conversation() }
            assertEquals(listOf("Duet tonight?", "Sure, at nine"), conversation())

            // the message tab's list: the conversation with Takeshi, his answer unread
            ConversationManager.restartLoop()
            eventually("the conversation list") { ConversationManager.flow.replayCache.lastOrNull()?.list?.any { it.cid == cid } == true }
            val row = ConversationManager.flow.replayCache.last().list.first { it.cid == cid }
            assertEquals(listOf("Sure, at nine", 1), listOf(row.summary, row.unread))
        }
    }
}
