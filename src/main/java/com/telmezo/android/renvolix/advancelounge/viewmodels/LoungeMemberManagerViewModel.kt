/*
 * Backs the lounge member management screen. It loads the lounge detail, answers tag and
 * permission questions from that detail, and toggles member-apply auditing or dismisses the lounge
 * through the repository. Each network call runs inside launchInCoroutine and reports its result
 * by posting to a LiveData field. canSetSelfTag, getCurrentShowTag and isWhiteUid read
 * loungeDetailResponse, so they return fallback results until getLoungeDetail has posted a value.
 */
package com.telmezo.android.renvolix.advancelounge.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeDetailResponse
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.ResponseUnwrapper

class LoungeMemberManagerViewModel(
        val repository: LoungeRepository
) : ViewModelWithExceptionHandler()
{
    // audit
    val switchCheck = MutableLiveData<Boolean>()

    // error
    val error = MutableLiveData<Throwable>()

    // dismiss result
    val dismissRes = MutableLiveData<Boolean>()


    var loungeDetailResponse = MutableLiveData<LoungeDetailResponse>()

    fun canSetSelfTag(): Boolean
    {
        // A missing detail or level counts as 0, so level 9 gives false and level 10 gives true.
        val userLevel = loungeDetailResponse.value?.info?.level ?: 0
        return userLevel >= 10
    }

    fun getCurrentShowTag(containDefault: Boolean = true): String?
    {
        val memberTag = loungeDetailResponse.value?.info?.memberTag

        // When containDefault is false, a null or empty tag is returned unchanged.
        if (containDefault && (memberTag == null || memberTag.isEmpty()))
        {
            return App.getInstance().getString(R.string.lounge_member_manager_set_member_tag_content_default)
        }

        return memberTag
    }

    fun getLoungeDetail(loungeId: Long)
    {
        // Non-positive ids return at once and post nothing.
        if (loungeId <= 0) return
        launchInCoroutine(onError = { error.postValue(it) })
        {
            val response = repository.fetchLoungeDetail(loungeId)
            ResponseUnwrapper.unwrapHttpResponse(response,
                    onSuccess =
                {
                    it.info?.user?.let{
                        // Avatar and screen name are stored on the shared repository only when
                        // info.user is present.
                        repository.imageInfo = it.avatarUrl
                        repository.extraText = it.screenName
                    }
                    loungeDetailResponse.postValue(it)
                },
                    onFailure = { error.postValue(it) }
            )
        }
    }

    fun isWhiteUid(): Boolean
    {
         return loungeDetailResponse.value?.isWhiteUid == true
    }

    fun loungeDismiss()
    {
        // No onError handler is given here, and unwrapper failures post false to dismissRes rather
        // than to error.
        launchInCoroutine()
        {
            val response = repository.dismissLounge()
            ResponseUnwrapper.unwrapHttpResponse(response,
                    onSuccess = {
                        dismissRes.postValue(true)
                    },
                    onFailure = {
                        dismissRes.postValue(false)
                    }
            )
        }
    }

    fun loungeMemberApplyAudit()
    {
        launchInCoroutine()
        {
            // Inverts the stored setting: needCheck 0 sends audit 1, while any other value or a
            // null roomLevel sends 0.
            val isChecked = (repository.roomLevel?.needCheck == 0)
            val audit = if (isChecked) 1 else 0

            val lid = repository.roomLevel?.lid ?: 0L
            val response = repository.auditLoungeMemberApply(lid, audit)
            // On success the local needCheck is set to the sent value, so the next call flips it
            // back.
            ResponseUnwrapper.unwrapHttpResponse(response,
                    onSuccess = {
                        repository.roomLevel?.let{ it.needCheck = audit }
                        switchCheck.postValue(audit == 1)
                 },
                    onFailure = { error.postValue(it) }
            )
        }
    }
}
