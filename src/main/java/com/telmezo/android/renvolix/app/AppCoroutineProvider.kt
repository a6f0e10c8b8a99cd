/*
 * Supplies the app's shared coroutine building blocks: a supervised scope carrying a common
 * exception handler, the IO dispatcher, and factories for the launch initializer and the sing
 * repository. Each call to applicationScope() makes a new scope with its own SupervisorJob.
 * Cancelling one such scope leaves the others running, and a failing child does not cancel its
 * siblings. The handler logs cancellations and other failures under the "launch_task" tag.
 */
package com.telmezo.android.renvolix.app

import android.content.Context
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.runIfAppFlag
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

object AppCoroutineProvider {
    //全局协程作用域，使用 SupervisorJob 保证子协程异常隔离，避免某一个任务出错，影响同层级其他job
    fun applicationScope() = CoroutineScope(
        SupervisorJob() + exceptionHandler
    )

    //IO 线程，耗时操作，如网络请求/文件 读取 等操作，尽量在这个线程里
    fun ioDispatcher() = Dispatchers.IO

    //创建Repository
    fun createAppRepository(context: Context, applicationScope: CoroutineScope, ioDispatcher: CoroutineDispatcher) =
            LaunchInitializer(context, applicationScope, ioDispatcher)

    /**
     * Returns a new SingRepository on every call; nothing is cached here.
     */
    fun createSingNewManager() = SingRepository()

    /**
     * Shared by every scope from applicationScope(), so all of them handle uncaught failures the
     * same way.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // On the JVM the coroutine cancellation type is this same java.util.concurrent
                // class, so coroutine cancellations take this branch.
                if (exception is CancellationException){
                    runIfAppFlag {
                        DebugLog.log(Timber.tag("launch_task"), "coroutine cancel!")
                    }
                    // A cancellation is always rethrown after the optional log line.
                    throw exception
                }else{
                    // Includes the suppressed exceptions so that secondary failures show in the
                    // log as well.
                    val message = "CoroutineExceptionHandler got $exception with suppressed ${exception.suppressed.contentToString()}"
                    Timber.tag("launch_task").d(message)
                    // Any other failure is always logged, but it is rethrown only inside the
                    // runIfAppFlag block.
                    runIfAppFlag {
                        throw exception
                    }
                }
            }
        }
}
