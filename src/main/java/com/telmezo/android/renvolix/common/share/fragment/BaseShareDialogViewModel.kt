/*
 * Backs the share dialog with LiveData for the outer platform list, the recent contacts and an
 * error text. loadOuterPlatForm builds a default platform list and, when an id is present, trims
 * or annotates it from a server response before posting it; loadShareFriends fills the contacts or
 * sets errorText. The contacts request lives in disposables, which onCleared disposes, while the
 * platform request runs in viewModelScope.
 */
package com.telmezo.android.renvolix.common.share.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import io.reactivex.disposables.CompositeDisposable

open class BaseShareDialogViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val recentContactsList = MutableLiveData<List<RecentContactsItem>>()
    val shareOuterDataList = MutableLiveData<List<ShareOuterData>>()
    val errorText = MutableLiveData<String>()

    fun loadOuterPlatForm(mvId: Long?, songId: Long?) {
        // Default list, chosen by whether mvId is non-null; entries are removed from it in place
        // below, so it is posted in its trimmed form.
        val shareDataList = ShareOuterDataProvider.buildShareList(mvId != null)
        // Null ids count as zero: mvId = null with songId = 5 queries the server, while both null
        // or non-positive goes to the logging branch.
        if ((mvId ?: 0L) > 0 || (songId ?: 0L) > 0) {
            viewModelScope.launchSafely({
                shareOuterDataList.postValue(shareDataList)
            }) {
                HttpManager.api.getShareSongDisable(songId, mvId).unwrapHttpResponse({
                    // A null body or a null shareDisableV2 skips the loop, so the full list is
                    // posted.
                    it?.shareDisableV2?.forEach {
                        // A disabled platform without a message is hidden, otherwise it shows the message
                        if (it.errMsg.isNullOrBlank()) {
                            // Known codes remove their matching item; any other code leaves the
                            // list as it is.
                            when (it.platform) {
                                0 -> shareDataList.remove(ShareOuterDataProvider.facebookItem)
                                1 -> shareDataList.remove(ShareOuterDataProvider.twitterItem)
                                13 -> shareDataList.remove(ShareOuterDataProvider.forwardItem)
                                6 -> shareDataList.remove(ShareOuterDataProvider.linkItem)
                                2 -> shareDataList.remove(ShareOuterDataProvider.lineItem)
                                3 -> shareDataList.remove(ShareOuterDataProvider.instagramItem)
                                11 -> shareDataList.remove(ShareOuterDataProvider.youtubeItem)
                            }
                        } else {
                            shareDataList.forEach { shareOuterData ->
                                shareOuterData.apply {
                                    // Inside apply, this is the list item while it is still the
                                    // disable entry, so each item's mapped code is compared with
                                    // the entry's code.
                                    if (ShareManager.getPlatformCode(platform) == it.platform) {
                                        disableErrMsg = it.errMsg
                                    }
                                }
                            }
                        }
                    }
                    shareOuterDataList.postValue(shareDataList)
                }, {
                    // On a failed response the list is posted without any trimming.
                    shareOuterDataList.postValue(shareDataList)
                })
            }
        } else {
            // A null id is logged as the text "null", and the default list is still posted.
            val map = hashMapOf<String, String>()
            map["mv_id"] = mvId.toString()
            map["song_id"] = songId.toString()
            AppLog.logEventWithExtra("share_error", map)
            shareOuterDataList.postValue(shareDataList)
        }
    }

    fun loadShareFriends() {
        if (AccountManager.isLoggedIn()) {
            disposables.add(HttpManager.api.getRecentContacts().unwrapData().applySchedulers().subscribe({
                // A null or empty contact list is treated like having nobody to share with.
                if (!it.recentContacts.isNullOrEmpty()) {
                    it.recentContacts?.let {
                        recentContactsList.value = it
                    }
                } else {
                    errorText.value = App.getContext().getString(R.string.no_followings)
                }
            }, {
                errorText.value = App.getContext().getString(R.string.network_error_toast)
            }))
        } else {
            errorText.value = App.getContext().getString(R.string.login_to_use_function)
        }
    }


    override fun onCleared() {
        disposables.disposeIfActive()
        super.onCleared()
    }
}
