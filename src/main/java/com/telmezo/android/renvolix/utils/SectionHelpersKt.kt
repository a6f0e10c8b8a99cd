package com.telmezo.android.renvolix.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.Observable
import com.telmezo.android.renvolix.data.bean.HttpResponse
import retrofit2.Response
import io.reactivex.disposables.Disposable

// Helpers under the names that the sing, playback, song and album screens import from this package;
// each joins a helper of this package where one exists.

/** The view is taken out of its parent, if it has one. */
fun removeFromParent(view: View?) = ViewUtils.removeFromParent(view)

/** Back to no layer once an animation that needed a hardware layer is done. */
fun View.disableHardwareLayer() {
    setLayerType(View.LAYER_TYPE_NONE, null)
}

/** Disposed when still active; null or already disposed does nothing. */
fun Disposable?.disposeSafely() = RxUtils.disposeSafely(this)

/**
 * An API call made ready for the screen: the response is unwrapped to its data (a failed response
 * becomes an error), subscribed on the io scheduler and observed on the main thread.
 */
fun <T> Observable<Response<HttpResponse<T>>>.toUiObservable(): Observable<T> = unwrapData().ioToMain()

/**
 * The list set-up the screens share once their layout manager is set: item changes don't
 * cross-fade (a changed item is rebound in place).
 */
fun RecyclerView.initRecyclerView() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

@JvmName("initRecyclerViewOf")
fun initRecyclerView(recyclerView: RecyclerView) = recyclerView.initRecyclerView()

/** formatDurationSeconds(seconds), for the callers that write it on the value. */
fun Long.formatDurationSeconds(): String = formatDurationSeconds(this)

/** Runs block on the shared Default scope (launchCoroutine), off the main thread. */
fun launchAsync(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): kotlinx.coroutines.Job =
    launchCoroutine(block = block)

/** Runs block in the given scope with the shared exception handler (launchCoroutineIn). */
fun launchInScopeAsync(scope: kotlinx.coroutines.CoroutineScope, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): kotlinx.coroutines.Job =
    launchCoroutineIn(scope, block)

/** dp to px in the fragment's context (mini_anko's DpUtils). */
fun androidx.fragment.app.Fragment.dip(value: Float): Int = com.telmezo.android.mini_anko.DpUtils.dip(requireContext(), value)

fun androidx.fragment.app.Fragment.dipInt(value: Int): Int = com.telmezo.android.mini_anko.DpUtils.dip(requireContext(), value)

/** Disposes every subscription of the screen when it goes away. */
fun io.reactivex.disposables.CompositeDisposable.disposeAll() = dispose()

/** The error toast of a failed request, from a fragment (toastError). */
fun androidx.fragment.app.Fragment.showErrorToast(e: Throwable) {
    toastError(e)
}
