/*
 * Shows a full-width horizontal strip of recommended users to follow in a popup, loaded from the
 * feed recommendation endpoint. The companion create builds the window only for an Activity, sets
 * the mode, then starts the first load. The init block wires the content view, list, impression
 * logging and refresh button. Each request's subscription goes into one CompositeDisposable that
 * the dismiss listener clears, and padding is settled at each show from the mode and noPadding.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.PopupRecommendFollowBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.visibleItemPositions
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RecommendFollowPopupWindow(ac: Activity, val refer: String, private val dismissCallback: (() -> Unit)?) :
    PopupWindow(ac) {

    /*
    host activity
     */
    private val activity = ac

    /*
    adapter holder
     */
    private val adapter: RecommendFollowAdapter by lazy {
        RecommendFollowAdapter(refer = refer)
    }

    /*
    rx manager
     */
    private val disposables = CompositeDisposable()

    /*
    binding holder
     */
    val binding: PopupRecommendFollowBinding = PopupRecommendFollowBinding.inflate(LayoutInflater.from(ac))

    /*
    is profile mode
     */
    private var isProfile = false

    /*
    is without padding
     */
    var noPadding: Boolean = false

    /**
     * factory, create instance
     */
    companion object {
        /**
         * Zero until any instance is dismissed; one value shared by every instance in the process.
         */
        private var lastDismissTime = 0L

        fun getLastDismissTime(): Long {
            return lastDismissTime
        }

        /**
         * Returns null for any non-Activity context. applyProfileMode runs before loadData so the
         * isProfile field matches the endpoint the first load uses, and later refreshes and shows
         * read that field.
         */
        fun create(ctx: Context, refer: String, isProfile: Boolean, dismiss: (() -> Unit)? = null): RecommendFollowPopupWindow? {
            return when (ctx) {
                is Activity -> {
                    val instance = RecommendFollowPopupWindow(ctx, refer, dismiss)
                    instance.applyProfileMode(isProfile)
                    instance.loadData(isProfile, false)
                    instance
                }
                else -> null
            }
        }
    }

    /**
     * init window
     */
    init {
        {
            // The block is a lambda invoked at once; it runs after binding and isProfile are
            // initialized because they are declared above it.
            binding.root.let(::setContentView)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            // Dismiss records the time, notifies the caller, then clears pending requests; clear,
            // unlike dispose, leaves the composite usable for later loads.
            setOnDismissListener {
                lastDismissTime = System.currentTimeMillis()
                dismissCallback?.invoke()
                disposables.clear()
            }
            binding.recommendFollowRecycler.let {
                it.adapter = adapter
                val linearLayoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                it.layoutManager = linearLayoutManager
                // Each reported index is logged with the item's reason and uid; an index past the
                // data yields the string "null" for both, since toString is called on a null.
                it.addViewImpressionCallback({
                    it.forEach { index ->
                        AppLog.logEvent("follow_recommend_module", "user:show", hashMapOf(Pair("rec_reason", adapter.datas.getOrNull(index)?.desc.toString()), Pair("uid", adapter.datas.getOrNull(index)?.user?.uid.toString())))
                    }
                }, true)
            }

            binding.recommendFollowRefresh.setOnClickListener {
                loadData(isProfile, true)
            }
        }()
    }

    /**
     * load user data
     * @param isProfile - if profile mode, get profile data, or else
     * @param isReload - if refresh action or else, the default value if false
     */
    private fun loadData(isProfile: Boolean, isReload: Boolean = false) {
        val api = HttpManager.api
        // Profile mode asks for "profile" recommendations, otherwise "mv"; a null result or null
        // data leaves the list unchanged, and errors go to the empty handler.
        val apiDis = RxUtils.unwrapOnMainThread(api.getFeedRecUser(if (isProfile) "profile" else "mv"))
            .subscribe({ result ->
                result?.data?.let {
                    adapter.refreshData(it.focusUser)
                    if (isReload) {
                        launchCoroutine {
                            withContext(Dispatchers.Main) {
                                // After a refresh, waits 500 ms on the main thread so the new
                                // items can be laid out before the visible positions are read and
                                // logged.
                                delay(500)
                                binding.recommendFollowRecycler.visibleItemPositions(true).forEach { index ->
                                    AppLog.logEvent("follow_recommend_module", "user:show", hashMapOf(Pair("rec_reason", adapter.datas.getOrNull(index)?.desc.toString()), Pair("uid", adapter.datas.getOrNull(index)?.user?.uid.toString())))
                                }
                            }
                        }
                    }
                }
            }, {})
        // Kept so a dismiss cancels a request still in flight.
        disposables.add(apiDis)
    }

    /**
     * apply mode view
     */
    private fun applyProfileMode(isProfile: Boolean) {
        this.isProfile = isProfile
        // Non-profile mode gets 12 dp left and right padding; profile mode none.
        if (!isProfile) {
            binding.recommendFollowRoot.setPadding(DisplayUtils.dp2px(contentView.context, 12).toInt(), 0, DisplayUtils.dp2px(contentView.context, 12).toInt(), 0)
        } else {
            binding.recommendFollowRoot.setPadding(0, 0, 0, 0)
        }
    }

    private fun applyPadding() {
        // noPadding is read only here, so it must be set before the window is shown; profile mode
        // never calls this and stays unpadded.
        if (noPadding) {
            binding.recommendFollowRoot.setPadding(0, 0, 0, 0)
        } else {
            binding.recommendFollowRoot.setPadding(DisplayUtils.dp2px(contentView.context, 12).toInt(), 0, DisplayUtils.dp2px(contentView.context, 12).toInt(), 0)
        }
    }

    /**
     * overrides
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        // Padding is recomputed at each show in non-profile mode, picking up any change to
        // noPadding.
        if (!isProfile) {
            applyPadding()

        }
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        AppLog.logLabelEvent("follow_recommend_module", "show")

    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (!isProfile) {
            applyPadding()
        }
        super.showAtLocation(parent, gravity, x, y)
        AppLog.logLabelEvent("follow_recommend_module", "show")
    }
}
