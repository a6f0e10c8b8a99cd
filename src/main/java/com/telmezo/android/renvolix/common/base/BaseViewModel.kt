/*
 * Ties network subscriptions to the ViewModel's life. enqueue subscribes to a request, sends its
 * outcome to a NetCallBack and stores the subscription in one shared CompositeDisposable. That
 * container is disposed when the ViewModel is cleared, or when an observed lifecycle owner is
 * destroyed.
 */
package com.telmezo.android.renvolix.common.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.Response

open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    protected val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private fun dispose() {
        // The check makes a second call, such as onDestroy after onCleared, do nothing. Once
        // disposed, the container disposes anything added later at once.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * 添加订阅
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 发送网络请求
     */
    fun <D> enqueue(
        httpObservable: Observable<Response<HttpResponse<D>>>, netCallBack: NetCallBack<D>
    ): Disposable {
        // On success the emitted value goes to onSuccess. On failure the throwable's message goes
        // to onError, or its toString when the message is null.
        val disposable = RxUtils.unwrapOnMainThread(
            httpObservable
        ).subscribe({ baseResponse -> netCallBack.onSuccess(baseResponse) }
        ) { throwable -> netCallBack.onError(throwable.message ?: throwable.toString()) }
        addDisposable(disposable)
        return disposable
    }

    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs only if this ViewModel was added as an observer to a lifecycle.
        dispose()
    }
}
