/*
 * Keeps an in-memory list of recommended users that screens read through copyRecommendUsers, and
 * refills it from a paged server call whose cursor and timestamp are stored in default
 * preferences. start must run first: it registers this object on the event bus and schedules the
 * first fetch 3 s later. Login and logout events clear the list and fetch it again, a successful
 * block removes the blocked user, and dismiss clears the list and stops fetches for three days.
 * Every change to the list is announced with an EmptyEvent, so observers can copy it again.
 */
package com.telmezo.android.renvolix.section.main

import android.content.Context
import io.reactivex.schedulers.Schedulers
import app.event.EmptyEvent
import app.event.FollowChangedEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RecommendUserItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers

object RecommendUserManager {

    /**
     * Kept so that a new fetch can cancel a request that is still pending before it starts its
     * own.
     */
    private var recommendDisposable: Disposable? = null
    /**
     * Set by openRecommendUser and read by the followUser success toast, so the toast names
     * whichever user was opened last.
     */
    private var userScreenName: String = ""
    
    /**
     * Locked on itself because the event handlers run on background threads and the network
     * callbacks may run on other threads.
     */
    private val recommendUsers = mutableListOf<RecommendUserItem>()
    /**
     * Set when a fetch fails. refreshIfEmpty retries only while this is set and the list is empty.
     */
    private var needsRefresh = false

    private fun getCloseRecommendTime(): Long {
        return StoragePrefs.defaultPrefs.getLong("close_recommend_user_time", 0L)
    }

    private fun getRequestCursor(): Long {
        val at = StoragePrefs.defaultPrefs.getLong("recommend_user_request_at", 0L)
        // A cursor older than 30 days (2,592,000,000 ms) is dropped. For example, a cursor saved
        // 31 days ago gives 0, and paging starts again from the beginning.
        return if (System.currentTimeMillis() - at > 30L * 24 * 60 * 60 * 1000) {
            0
        } else StoragePrefs.defaultPrefs.getLong("recommend_user_request_cursor", 0)
    }

    private fun isCloseExpired(): Boolean {
        // A stored time of 0, meaning the list was never dismissed, always counts as expired.
        // After dismiss, fetches are skipped until 259,200,000 ms (three days) have passed.
        return System.currentTimeMillis() - getCloseRecommendTime() > 3L * 24 * 60 * 60 * 1000
    }

    private fun clearUsers() {
        synchronized(recommendUsers) {
            recommendUsers.clear()
        }
        EventBusHelper.post(EmptyEvent())
    }

    private fun removeUser(uid: String?) {
        if (uid.isNullOrBlank()) return
        var isRemoved = false
        synchronized(recommendUsers) {
            // Walks backward so that removeAt does not shift entries not yet visited. Every entry
            // with the matching uid is removed, not just the first one.
            for (i in recommendUsers.lastIndex downTo 0) {
                val item = recommendUsers[i]
                if (item.user?.uid == uid) {
                    recommendUsers.removeAt(i)
                    isRemoved = true
                }
            }
        }
        if (isRemoved) {
            EventBusHelper.post(EmptyEvent())
        }
    }

    private fun saveCloseTime() {
        val editor = StoragePrefs.defaultPrefs.edit()
        editor.putLong("close_recommend_user_time", System.currentTimeMillis())
        editor.apply()
    }

    private fun saveRequestCursor(newCursor: Long) {
        val editor = StoragePrefs.defaultPrefs.edit()
        editor.putLong("recommend_user_request_cursor", newCursor)
        editor.putLong("recommend_user_request_at", System.currentTimeMillis())
        editor.apply()
    }

    private fun fetchRecommendUsers(delayMS: Long = 0L) {
        needsRefresh = false
        // The pending request is cancelled before the expiry check, so a suppressed call still
        // stops an earlier fetch and leaves needsRefresh false.
        recommendDisposable?.dispose()
        if (!isCloseExpired()) return

        // Asks for 10 users from the "hot" list, starting at the saved cursor. delayMS holds back
        // delivery of the result.
        recommendDisposable = HttpManager.api.getUserRecommendation("hot", getRequestCursor(), 10)
                .subscribeOn(Schedulers.io())
                .delay(delayMS, TimeUnit.MILLISECONDS)
                .unwrapData()
                .subscribe({
                    synchronized(recommendUsers) {
                        recommendUsers.clear()
                        // The next cursor (0 when absent) is saved with the current time, so the
                        // next fetch continues the paging unless 30 days pass first.
                        saveRequestCursor(it.nextCursor?:0)
                        val items = it.items
                        if (!items.isNullOrEmpty()) {
                            recommendUsers.addAll(items)
                        }
                    }
                    EventBusHelper.post(EmptyEvent())
                }, {
                    // A failure leaves the previous list as it was and marks it for a retry
                    // through refreshIfEmpty.
                    needsRefresh = true
                })
    }

    fun refreshIfEmpty() {
        if (needsRefresh && recommendUsers.isEmpty()) {
            fetchRecommendUsers()
        }
    }

    /**
     * Clears the list, then stamps the close time. The stamp keeps fetchRecommendUsers from
     * refilling the list for three days.
     */
    fun dismiss() {
        clearUsers()
        saveCloseTime()
    }

    /**
     * Does nothing for a null or blank uid. Otherwise it writes the recommend_user URL into the
     * caller's map and passes that map to LoginActivity with forceLogin set to false.
     */
    fun openRecommendUser(context: Context, uid: String?, userScreenName: String, refer: HashMap<String, String>) {
        if (uid.isNullOrBlank()) return
        this.userScreenName = userScreenName
        refer["url"] = "local://recommend_user?uid=$uid"
        refer["open_url_interrupt"] = "true"
        LoginActivity.start(context, "", extras = refer, forceLogin = false)
    }

    fun followUser(uid: String) {
        val user = User(uid)
        // The result is delayed 2 s and observed on the main thread, so the relation update, the
        // event posts and the toast all run there.
        HttpManager.api.followUsers2(uid)
                .subscribeOn(Schedulers.io())
                .delay(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .unwrapData()
                .subscribe({
                    user.relation = it.relation
                    EventBusHelper.post(ProfileUpdateEvent(uid))
                    EventBusHelper.post(FollowChangedEvent(user, true))
                    toastMessageDefault(App.context, String.format(App.context.getString(R.string.Tips_Followed), userScreenName))
                }, {
                    toastErrorDefault(App.context, it)
                })
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBlackSomeoneEvent(event: BlockResult) {
        // Only a successful add to the blocklist removes the user. An unblock or a failed block
        // leaves the list unchanged.
        if (event.isAddBlack && event.isOperateSuccess) {
            removeUser(event.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLoginEvent(event:LoginEvent) {
        // The list is emptied at once, so observers see it empty while the fetch for the new
        // session runs.
        clearUsers()
        fetchRecommendUsers()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLogoutEvent(event: LogoutEvent) {
        clearUsers()
        fetchRecommendUsers()
    }

    /**
     * Returns a snapshot taken under the lock, so callers can iterate over it or change it while
     * fetches and removals change the live list.
     */
    fun copyRecommendUsers(): MutableList<RecommendUserItem> {
        val output = mutableListOf<RecommendUserItem>()
        synchronized(recommendUsers) {
            output.addAll(recommendUsers)
        }
        return output
    }

    fun start() {
        EventBusHelper.register(this)
        fetchRecommendUsers(3000L)
    }

}
