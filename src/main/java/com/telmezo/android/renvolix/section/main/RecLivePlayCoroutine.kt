/*
 * Suspending wrapper that delegates straight to the adapter's startRecLivePlay.
 */
package com.telmezo.android.renvolix.section.main

private suspend fun RecLivePlayCoroutine(adapter: MessageRvAdapter) = adapter.startRecLivePlay()
