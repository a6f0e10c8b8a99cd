/*
 * Loads, page by page, the families bound to an MV, and binds an MV to a family, publishing
 * results through two LiveData fields. loadMvFamilies sends the stored cursor, posts (familyId,
 * list) and keeps the next cursor for the following call. bindMvToFamily posts a JSON body and, on
 * success, posts the family id. Both requests are kept in one CompositeDisposable and pass
 * failures to toastErrorDefault.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyListData
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MvFamilyBinder {
    /**
     * Starts at 0 and is not reset when a different mvId is loaded, so switching MVs continues
     * from the old cursor.
     */
    private var nextCursor: Long = 0
    private val disposables = CompositeDisposable()
    internal val familyListLiveData = MutableLiveData<Pair<Long, List<Family>>>()
    /**
     * Despite its name, only bindMvToFamily writes here, posting the id of the family just bound.
     */
    internal val nextCursorLiveData = MutableLiveData<Long>()


    fun loadMvFamilies(mvId: Long) {
        disposables.add(HttpManager.api.getMVBindFamilyList(mvId, nextCursor)
                .unwrapOnMainThread()
                .subscribe({ familyListData: FamilyListData ->
                    familyListLiveData.postValue(Pair(familyListData.familyId ?: 0L, familyListData.list ?: emptyList()))
                    // A response without pagination resets the cursor to 0, so the next call
                    // starts again from the first page; on error the cursor is left unchanged.
                    nextCursor = familyListData.pagination?.nextCursor ?: 0
                }) { throwable: Throwable ->
                    App.getInstance().toastErrorDefault(throwable)
                })
    }

    fun getFamilyList(): MutableLiveData<Pair<Long, List<Family>>> {
        return familyListLiveData
    }

    fun getCursorLiveData(): MutableLiveData<Long> {
        return nextCursorLiveData
    }


    fun bindMvToFamily(mvId: Long, familyId: Long) {
        // Gives null rather than throwing if the string cannot be parsed.
        val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonObject = JSONObject()
        jsonObject.put("mv_id", mvId)
        jsonObject.put("family_id", familyId)

        disposables.add(HttpManager.api.postMVBindFamily(jsonObject.toString().toRequestBody(jsonMediaType))
                .unwrapOnMainThread()
                .subscribe({
                    nextCursorLiveData.postValue(familyId)
                }) {
                    App.getInstance().toastErrorDefault(it)
                })

    }
}
