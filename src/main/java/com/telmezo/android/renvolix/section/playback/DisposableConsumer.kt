/*
 * Ignores the Disposable it receives, so subscribing does nothing extra.
 */
package com.telmezo.android.renvolix.section.playback

import io.reactivex.disposables.Disposable

object DisposableConsumer : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) { }
}
