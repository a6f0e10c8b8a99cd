/*
 * Starts each observer of the dialog through launchCoroutine on the given scope, one per block, so
 * a long-suspending collector does not hold up the others.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope

suspend fun LuckilyReelDialog.launchObservers(scope: CoroutineScope) {
    scope.launchCoroutine {
        sendResultCollectCoroutine()
    }
    scope.launchCoroutine {
        // this@launchObservers names the dialog explicitly, so it cannot be confused with the
        // block's own receiver, which is what the bare this passes in.
        MultiChangeCollector(this@launchObservers)(this)
    }
    scope.launchCoroutine {
        ReelItemCollector(this@launchObservers)(this)
    }
    scope.launchCoroutine {
        CountChangeCollector(this@launchObservers)(this)
    }
    scope.launchCoroutine {
        TabUiCollector(this@launchObservers).collect()
    }
    scope.launchCoroutine {
        ChooseViewCollector(this@launchObservers).collect()
    }
    scope.launchCoroutine {
        ChooseUserCollector(this@launchObservers).collect()
    }
    scope.launchCoroutine {
        HeadLinesCollector(this@launchObservers).collect()
    }
    scope.launchCoroutine {
        HeadLineCollector(this@launchObservers).collect()
    }
    scope.launchCoroutine {
        // Its own block keeps HeadlineCollector's five-second pauses away from the other
        // observers.
        headlineCollectCoroutine()
    }
    scope.launchCoroutine {
        RepositoryMessageCollector(this@launchObservers)(this)
    }
}
