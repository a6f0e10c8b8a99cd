/*
 * Holds an in-memory set of followed uids and a LiveData that is stamped with the current time
 * whenever the set gains at least one uid. Observers are therefore told that something changed,
 * not which uid changed. The set itself is the lock for every read and write. Both the set and the
 * LiveData objects are created on first access.
 */
package com.telmezo.android.renvolix.common.follow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog

object RelationshipManager {

    private val followedUidsLazy = lazy { mutableSetOf<String>() }

    fun getFollowedUids() = followedUidsLazy.value

    private val followLiveDataLazy = lazy { MutableLiveData<Long>() }

    private val blackLiveDataLazy = lazy { MutableLiveData<Long>() }

    private fun getFollowLiveData() = followLiveDataLazy.value

    private fun getBlackLiveData() = blackLiveDataLazy.value

    fun addFollowedUids(list: List<String>) {
        synchronized(getFollowedUids()) {
            // The non-short-circuit or makes every uid get added. For example, with "a" already
            // present, adding ["a","b"] gives false, then true, so one notification is posted.
            val notify = list.fold(false) { n, it -> n or getFollowedUids().add(it) }
            // postValue can be called off the main thread, and a timestamp gives each post a new
            // value.
            if (notify) getFollowLiveData().postValue(System.currentTimeMillis())
        }
    }

    fun addFollowedUid(uid: String) {
        synchronized(getFollowedUids()) {
            val notify = getFollowedUids().add(uid)
            if (notify) getFollowLiveData().postValue(System.currentTimeMillis())
        }
    }

    /**
     * Reads under the lock. A null uid gives false.
     */
    fun isFollowed(uid: String?) = synchronized(getFollowedUids()) { getFollowedUids().contains(uid) }

    fun observe2(owner: LifecycleOwner, followObserver: Observer<Long>?, blackObserver: Observer<Long>?) {
        if (followObserver != null) {
            // Drops this owner's earlier follow observers first, so calling this again replaces
            // the observer instead of stacking a second one.
            removeObservers2(owner)
            try {
                getFollowLiveData().observe(owner, followObserver)
            } catch (e: Exception) {
                // Debug builds rethrow, while other builds log the observer and the message as an
                // event and continue.
                if (App.isDebug()) throw e
                val params = HashMap<String, String>()
                params["register"] = "follow:$followObserver"
                params["err_msg"] = e.message.toString()
                "relationship_manager".apply { AppLog.logEvent("app_buginfo", this, params) }
            }
        }
        if (blackObserver != null) {
            getBlackLiveData().removeObservers(owner)
            try {
                getBlackLiveData().observe(owner, blackObserver)
            } catch (e: Exception) {
                if (App.isDebug()) throw e
                val params = HashMap<String, String>()
                params["register"] = "black:$blackObserver"
                params["err_msg"] = e.message.toString()
                "relationship_manager".apply { AppLog.logEvent("app_buginfo", this, params) }
            }
        }
    }

    /**
     * Removing a uid does not notify the follow observers.
     */
    fun removeFollowedUid(uid: String) {
        synchronized(getFollowedUids()) {
            getFollowedUids().remove(uid)
        }
    }

    fun removeObservers2(owner: LifecycleOwner) {
        getFollowLiveData().removeObservers(owner)
    }

    /** observe2 / removeObservers2 under the names most callers use. */
    fun observe(owner: LifecycleOwner, followObserver: Observer<Long>?, blackObserver: Observer<Long>?) =
        observe2(owner, followObserver, blackObserver)

    fun removeObservers(owner: LifecycleOwner) = removeObservers2(owner)

}
