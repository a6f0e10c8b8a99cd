/*
 * Debug screen for testing network load and timeouts. Two fields and an apply button read and set
 * the request limits of the shared API client's dispatcher, and always show back the limits
 * actually in force. Another button starts a coroutine that runs eleven short downloads one after
 * another, cancelling each after two seconds, and then a last download that is left to run. A
 * toggle button only flips a flag and relabels itself.
 */
package com.telmezo.android.renvolix.section.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpClientManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.ActivityTestTimeoutBinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TestTimeoutActivity : KaraActivity<ActivityTestTimeoutBinding>() {

    companion object {
        /**
         * Opens this screen from the given context.
         */
        fun start(ctx: Context) {
            val intent = Intent(ctx, TestTimeoutActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    private val disposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun getStatusBarView(): View? = null

    private var withGlide = true
    private val listener = DownloadListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (withGlide) {
            mViewBinding.btnStop.text = "Open Glide"
        } else {
            mViewBinding.btnStop.text = "Close Glide"
        }
        // Flips the flag and relabels the button to match, using the same mapping as the initial
        // label above.
        mViewBinding.btnStop.setOnClickListener {
            withGlide = !withGlide
            if (withGlide) {
                mViewBinding.btnStop.text = "Open Glide"
            } else {
                mViewBinding.btnStop.text = "Close Glide"
            }
        }
        mViewBinding.btnApply.setOnClickListener {
            // Input that is empty, not a number, or below 1 falls back to 32; for example "0" and
            // "abc" both give 32, and "8" gives 8.
            val i = mViewBinding.maxRequest.text.toString().toIntOrNull()?.takeIf { it >= 1 } ?: 32
            HttpClientManager.getOrCreate(App.context2).apiClient?.dispatcher?.maxRequests = i
            // Reads the limit back from the dispatcher rather than echoing the input, so the field
            // shows what was applied, or "null" when there is no API client.
            mViewBinding.maxRequest.setText(HttpClientManager.getOrCreate(App.context2).apiClient?.dispatcher?.maxRequests.toString())
            // The per-host limit uses the same parsing, with 5 as its fallback.
            val host = mViewBinding.maxHost.text.toString().toIntOrNull()?.takeIf { it >= 1 } ?: 5
            HttpClientManager.getOrCreate(App.context2).apiClient?.dispatcher?.maxRequestsPerHost = host
            mViewBinding.maxHost.setText(HttpClientManager.getOrCreate(App.context2).apiClient?.dispatcher?.maxRequestsPerHost.toString())
        }
        // Fills both fields with the current limits when the screen is created, before any apply.
        mViewBinding.maxRequest.setText(HttpClientManager.getOrCreate(App.context2).apiClient?.dispatcher?.maxRequests.toString())
        mViewBinding.maxHost.setText(HttpClientManager.getOrCreate(App.context2).apiClient?.dispatcher?.maxRequestsPerHost.toString())
        mViewBinding.btnApi.setOnClickListener {
            // Starts a download every second and disposes it after two seconds, then starts one last download
            CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
                // Runs on the IO dispatcher. Each of the 11 passes waits one second and then keeps
                // its download alive for two seconds, so the loop takes about 33 seconds and no
                // two of these downloads overlap.
                var i = 0
                while (i < 11) {
                    delay(1000)
                    HttpManager.downLoadApi.download(url = "https://cdn.example/audio/m4a/large/56/fb/5632f24fb691c7218adb7efc2b1109fb.m4a")
                        .subscribe({
                            // Success
                        }, {
                            // Error
                        }).let {
                            // Suspending here is allowed because let is inline, so the lambda runs
                            // inside the coroutine.
                            kotlinx.coroutines.delay(2000)
                            it.dispose()
                        }
                    i += 1
                }
                // This subscription is never disposed, so this download runs until it completes or
                // fails.
                HttpManager.downLoadApi.download(url = "https://cdn.example/audio/m4a/large/56/fb/5632f24fb691c7218adb7efc2b1109fb.m4a")
                    .subscribe({
                        // Success
                    }, {
                        // Error
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun bindingView(): ActivityTestTimeoutBinding =
        ActivityTestTimeoutBinding.inflate(
            layoutInflater
        )
}
