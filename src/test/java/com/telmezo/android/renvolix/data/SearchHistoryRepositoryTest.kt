/*
 * Drives the search history repository against the app's own database. Rows are added, read back
 * newest first as text@time strings, removed by text and cleared. Each write is awaited with
 * blockingAwait before the next one starts, so the order of rows follows the order of calls.
 */
package com.telmezo.android.renvolix.data

import com.telmezo.android.renvolix.data.bean.SearchHistory
import com.telmezo.android.renvolix.data.repository.SearchHistoryRepository
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

// The app starts (its database opens in the app's files); the repository's hand-back to the main thread is made
// immediate so that the test can wait on its results.
@RunWith(RobolectricTestRunner::class)
class SearchHistoryRepositoryTest {

    @Before
    fun mainThreadImmediate() = RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }

    @After
    fun reset() = RxAndroidPlugins.reset()

    /**
     * Takes only the first list that getAllHistory emits. The 20-second timeout makes a stream
     * that never emits fail the test instead of hanging it.
     */
    private fun SearchHistoryRepository.texts() =
        getAllHistory().timeout(20, TimeUnit.SECONDS).blockingFirst().map { "${it.text}@${it.time}" }

    @Test
    fun searchesAreKeptNewestFirstOncePerTextAndCanBeRemovedOrCleared() {
        val repository = SearchHistoryRepository()
        // The database lives in the app's files, so the test clears it first and rows left from
        // earlier runs can't change the expected list.
        repository.clearHistory().blockingAwait()
        repository.addHistory(SearchHistory("ballad", 100)).blockingAwait()
        repository.addHistory(SearchHistory("duet", 200)).blockingAwait()
        repository.addHistory(SearchHistory("rock", 300)).blockingAwait()
        repository.addHistory(SearchHistory("ballad", 400)).blockingAwait() // searched again: one row, newest time
        assertEquals(listOf("ballad@400", "rock@300", "duet@200"), repository.texts())

        repository.deleteHistories(listOf(SearchHistory("rock"), SearchHistory("never-searched"))).blockingAwait()
        assertEquals(listOf("ballad@400", "duet@200"), repository.texts())

        repository.clearHistory().blockingAwait()
        assertEquals(emptyList<String>(), repository.texts())
    }
}
