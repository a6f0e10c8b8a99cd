package com.telmezo.android.renvolix.family.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * A view model whose coroutines run with an exception handler: a failure is logged and handed to
 * the caller's onError instead of crashing the app.
 */
open class ViewModelWithExceptionHandler : ViewModel() {

    /**
     * Runs block on viewModelScope, so it is cancelled when the view model is cleared. A failure
     * that is not an Exception reaches onError wrapped in one.
     */
    fun launchInCoroutine(
        onError: ((Exception) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        val handler = CoroutineExceptionHandler { _, throwable ->
            Logger2.logThrowable(throwable)
            onError?.invoke(throwable as? Exception ?: Exception(throwable))
        }
        return viewModelScope.launch(handler) {
            block()
        }
    }
}
