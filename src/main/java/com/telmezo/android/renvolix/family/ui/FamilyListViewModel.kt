/*
 * Loads pages of family users, publishes each page through familyListLiveData, and opens family or
 * live room screens. loadData reads uid, type and cursor, then runs one of two repository fetches
 * in a coroutine. On success it stores the next cursor for the following call, so uid and type
 * must be set before loading. On failure it shows a toast and posts null.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.family.fetchFamilyUsers
import com.telmezo.android.renvolix.family.fetchUsers
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyUserItem
import com.telmezo.android.renvolix.family.data.bean.FamilyUserList
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastError
import app.family.FamilyRepository2

class FamilyListViewModel(private val familyRepository: FamilyRepository2) :
    ViewModelWithExceptionHandler() {

    /**
     * Reset to "0" on refresh and replaced by the response's nextCursorStr after each success. It
     * is left unchanged when a request fails.
     */
    var cursor: String? = null
    /**
     * With 1 the fetch uses uid and "square", with 2 it uses only the cursor, and with any other
     * value the coroutine starts but makes no request.
     */
    var type = 1
    var uid: String? = null
    var from: String? = null
    var refer: String? = null

    val extra : HashMap<String, String> by lazy { HashMap<String, String>() }

    val familyListLiveData : MutableLiveData<FamilyUserList> by lazy { MutableLiveData<FamilyUserList>() }

    fun loadData(isRefresh: Boolean) {
        // Without a uid nothing loads, and a refresh does not reset the cursor either.
        val newUid = uid ?: return
        if (isRefresh) {
            cursor = "0"
        }

        launchInCoroutine {
            // The page is posted before the cursor advances, and a null page posts null and also
            // clears the cursor.
            val successBlock: (FamilyUserList?) -> Unit = {
                familyListLiveData.postValue(it)
                cursor = it?.pagination?.nextCursorStr
            }
            val exceptionBlock: (Throwable) -> Unit = {
                toastError(App.context, it)
                familyListLiveData.postValue(null)
            }
            when (type) {
                1 -> {
                    val response =
                        familyRepository.fetchFamilyUsers(
                            newUid,
                            "square",
                            cursor
                        )
                    ResponseUnwrapper.unwrapHttpResponse<FamilyUserList>(
                        response,
                        successBlock,
                        exceptionBlock
                    )
                }
                2 -> {
                    val response = familyRepository.fetchUsers(cursor)
                    ResponseUnwrapper.unwrapHttpResponse<FamilyUserList>(
                        response,
                        successBlock,
                        exceptionBlock
                    )
                }
            }
        }

    }

    fun gotoFamily(ctx: Context, family: Family) {
        // A family without an id opens nothing.
        family.familyId?.let {
            FamilyHomeActivity.launch(ctx, it.toLong())
        }
    }

    fun joinRoom(ctx: Context, family: FamilyUserItem) {
        // visitSource is always 2 from this list, and a null familyId or openUrl is passed through
        // as it is.
        LiveRoomActivity.enterRoom(
            ctx,
            visitSource = 2,
            familyId = family.family?.familyId,
            openUrl = family.openUrl
        )
    }

    override fun onCleared() {
        super.onCleared()
    }

}
