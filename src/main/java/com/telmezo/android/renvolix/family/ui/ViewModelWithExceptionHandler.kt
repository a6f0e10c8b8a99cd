package com.telmezo.android.renvolix.family.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * A view model whose coroutines run with an exception handler: a failure is logged and handed to
 * the caller's onError instead of crashing the app.
 */
open class ViewModelWithExceptionHandler : ViewModel() {

    /** The failures that no caller's onError took, for the screen to report. */
    val exceptionLiveData = MutableLiveData<Throwable>()

    private fun exceptionHandler(onError: ((Exception) -> Unit)?) = CoroutineExceptionHandler { _, throwable ->
        Logger2.logThrowable(throwable)
        if (onError != null) {
            onError(throwable as? Exception ?: Exception(throwable))
        } else {
            exceptionLiveData.postValue(throwable)
        }
    }

    /**
     * Runs block on viewModelScope, so it is cancelled when the view model is cleared. A failure
     * that is not an Exception reaches onError wrapped in one; without onError it goes to
     * exceptionLiveData.
     */
    fun launchInCoroutine(
        onError: ((Exception) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch(exceptionHandler(onError)) {
            block()
        }
    }

    fun launchCoroutineInIO(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(exceptionHandler(null) + Dispatchers.IO, block = block)

    fun launchCoroutineInMain(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(exceptionHandler(null) + Dispatchers.Main, block = block)

    private val disposables = CompositeDisposable()

    /** Keeps an Rx subscription until the view model is cleared, then disposes it. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
