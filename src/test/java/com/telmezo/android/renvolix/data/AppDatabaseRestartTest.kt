package com.telmezo.android.renvolix.data

import androidx.room.Room
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.CreateRoomInfo
import com.telmezo.android.renvolix.data.bean.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app starts and opens its database file; a second open of that file, as the next launch makes it, must accept
// the schema's identity and read the same rows.
@RunWith(RobolectricTestRunner::class)
class AppDatabaseRestartTest {

    @Test
    fun whatTheAppStoredIsReadBackAfterARestart() = offMain {
        val running = AppDatabase.getDatabase()
        running.searchHistoryDao().insertHistory(SearchHistory("kept song", 42))
        running.createRoomInfoDao().insertInfo(CreateRoomInfo("u-restart", "Kept room"))
        running.conversationDao().insertMsg(ConversationMsg(clientId = "kept-msg", cid = "c-kept", type = 0, timestamp = 7))

        // the file the running app opened (its name is AppDatabase.getDbName(); the app's database outlives one test here)
        val file = running.openHelper.writableDatabase.path!!
        assertEquals(AppDatabase.getDbName(), java.io.File(file).name)
        val nextLaunch = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, file)
            .addMigrations(*AppDatabaseMigration.getMigrations()).build()
        try {
            assertEquals(42L, nextLaunch.searchHistoryDao().observeAll().blockingFirst().single { it.text == "kept song" }.time)
            assertEquals("Kept room", nextLaunch.createRoomInfoDao().get("u-restart")?.name)
            assertEquals(listOf("c-kept"), nextLaunch.conversationDao().findByClientId("kept-msg").map { it.cid })
        } finally {
            nextLaunch.close()
        }
    }
}
