/*
 * Adds and removes favorites for MV items, sending book items to the book endpoints and all others
 * to the regular favorite endpoints. Each public call first sends logged-out users to login.
 * Otherwise it logs the like or unlike, sends the request and handles the result on the main
 * thread. Success sets mv.hasFavorite, shows a toast and usually posts a CollectChangeEvent.
 * Failure shows the error, except code 999 on add, which opens CollectionLimitMemberDialog. Every
 * path ends by calling the callback.
 */
package com.telmezo.android.renvolix.section.me.collection

import android.app.Activity
import android.content.Context
import com.telmezo.android.renvolix.api.KaraHttpException
import app.event.CollectChangeEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BookFavoriteRequestBody
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvFavoriteBean
import com.telmezo.android.renvolix.data.bean.MvFavoriteRequestBody
import jsonutil.read
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import io.reactivex.Observable
import retrofit2.Response
import tech.renlefen.mgp.wrapper.R
import java.util.HashMap

/**
 * 收藏单例, 负责增加/删除收藏
 */
object FavoriteManager {

    /**
     * The callback gets (success, isFirst); a logged-out user or any failure gives (false, false).
     */
    fun addFavorite(ctx: Context, mv: MV?, refer: String?, extra: HashMap<String, String>?, callback: (Boolean, Boolean) -> Unit) {
        if (!AccountManager.instance.isLoggedIn) {
            LoginActivity.startActivity(ctx)
            callback(false, false)
            return
        }
        // Logged before the request is sent, so the like is recorded even if the request then
        // fails.
        VisitTracker.instance.logLike(mv, refer, extra)
        buildAddRequest(mv).unwrapOnMainThread().subscribe({
            if (it.isFirst) {
                ctx.toastResourceDefault(R.string.operate_success_mv_first_delete)
            } else {
                ctx.toastResourceDefault(R.string.operate_success_mv_delete)
            }
            mv?.hasFavorite = 1
            EventBusHelper.instance.post(CollectChangeEvent(true, mv))
            callback.invoke(true, it.isFirst)
        }, {
            // The code is read first inside the try, so if reading the limit throws, code keeps
            // its value, limit becomes null and the dialog falls back to showing 10.
            var code: Int? = null
            val limit = try {
                code = (it as? KaraHttpException)?.code
                val value = (it as? KaraHttpException)?.data?.read("limit")
                // A limit of 20 in the data becomes "20" and then 20; a value that is not a number
                // throws inside the try and gives null.
                value?.toString()?.toInt()
            } catch (e: Exception) {
                null
            }
            when (code) {
                // 999: 收藏达到上限, 弹出会员提示
                999 -> showLimitDialog(ctx, limit)
                else -> {
                    ctx.toastErrorDefault(it)
                }
            }
            // Reported after the dialog or toast, whichever error branch ran.
            callback.invoke(false, false)
        })
    }

    fun removeFavorite(ctx: Context, mv: MV?, isDelAll: Boolean, refer: String?, extra: HashMap<String, String>?, callback: (Boolean) -> Unit) {
        if (!AccountManager.instance.isLoggedIn) {
            LoginActivity.startActivity(ctx)
            callback.invoke(false)
            return
        }
        VisitTracker.instance.logUnlike(mv, refer, extra)
        buildDeleteRequest(mv, isDelAll).unwrapOnMainThread().subscribe({
            ctx.toastResourceDefault(2131886655)
            mv?.hasFavorite = 0
            // Deleting all posts no event; only the passed mv, if any, has hasFavorite cleared.
            if (!isDelAll) {
                EventBusHelper.instance.post(CollectChangeEvent(false, mv))
            }
            callback.invoke(true)
        }, {
            ctx.toastErrorDefault(it)
            callback.invoke(false)
        })
    }

    /**
     * A null mv or a non-book item goes to the regular endpoint, where a null mv sends a null
     * mvId; book items send mvId and the owner uid, or 0 when there is no user.
     */
    private fun buildAddRequest(mv: MV?): Observable<Response<HttpResponse<MvFavoriteBean>>> {
        return if (mv?.isVideoBook == true) {
            HttpManager.instance.api.bookFavoriteAdd(BookFavoriteRequestBody(
                mv.mvId.toString(), (mv.user?.uid ?: 0).toString(), 1, 1
            ))
        } else {
            HttpManager.instance.api.addFavorite(MvFavoriteRequestBody(
                mvId = mv?.mvIdStr
            ))
        }
    }

    /**
     * isDelAll only changes the regular request, into an all = 1 body; book items always delete
     * just the one item, using the same body as add but 0 in the third argument.
     */
    private fun buildDeleteRequest(mv: MV?, isDelAll: Boolean): Observable<Response<HttpResponse<Any>>> {
        return if (mv?.isVideoBook == true) {
            HttpManager.instance.api.bookFavoriteDel(BookFavoriteRequestBody(
                mv.mvId.toString(), (mv.user?.uid ?: 0).toString(), 0, 1
            ))
        } else {
            HttpManager.instance.api.delFavorite(
                if (!isDelAll) MvFavoriteRequestBody(mvId = mv?.mvIdStr)
                else MvFavoriteRequestBody(all = 1)
            )
        }
    }

    /**
     * A context that is not an Activity, or an Activity that is finishing or destroyed, is
     * replaced by the current activity; if there is none, no dialog is shown.
     */
    private fun showLimitDialog(ctx: Context, limit: Int?) {
            var activity = ctx as? Activity
            if (ctx !is Activity || ctx.isFinishing || ctx.isDestroyed) {
                activity = KaraBaseActivity.currentActivity()
            }
            if (activity == null) {
                return
            }
            CollectionLimitMemberDialog(activity, limit, R.style.Theme_dialog).show()
    }

    /**
     * Takes its id from mv.mvId and also passes the whole mv.
     */
    fun showCollectionDetail(ctx: Context, type: Int, mv: MV) {
        CollectionDetailActivity(ctx, type, mv.mvId, mv).show()
    }
}
