package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.utils.launchCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * One launchCoroutine per collector, because each collect suspends. Called in sequence, a
 * collector would not start until the one before it returned.
 */
suspend fun LuckilyReelDialog.launchObservers(scope: CoroutineScope) {
    scope.launchCoroutine {
        sendResultCollectCoroutine()
    }
    scope.launchCoroutine {
        multiChangeCollector()
    }
    scope.launchCoroutine {
        meanwhileMultiChangeCollector()
    }
    scope.launchCoroutine {
        countChangeCollector()
    }
    scope.launchCoroutine {
        tabUiCollector()
    }
    scope.launchCoroutine {
        chooseViewCollector()
    }
    scope.launchCoroutine {
        chooseUserCollector()
    }
    scope.launchCoroutine {
        headLinesCollector()
    }
    scope.launchCoroutine {
        headLineCollector()
    }
    scope.launchCoroutine {
        headlineCollectCoroutine()
    }
    scope.launchCoroutine {
        repositoryMessageCollector()
    }
}
