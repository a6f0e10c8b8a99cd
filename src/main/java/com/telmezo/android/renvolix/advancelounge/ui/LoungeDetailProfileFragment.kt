/*
 * Shows a user's profile card over the lounge detail page, reusing the live-room profile dialog
 * from LiveUserProfileFragment. newInstance packs the user, room and display options into the
 * arguments and flags the instance for lounge detail use. The base fragment then fetches the user
 * through getLiveUserHttpObservable, which points at the lounge detail status endpoint. When a
 * result arrives, updateRoomStatus decides whether the bottom action bar appears and which buttons
 * it shows.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.databinding.DialogUserLiveProfileBinding
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.fragment.LiveUserProfileFragment
import com.telmezo.android.renvolix.utils.setGone
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.Response

class LoungeDetailProfileFragment : LiveUserProfileFragment() {

    companion object {
        fun newInstance(
            user: LiveUser,
            roomId: String,
            source: String? = null,
            operability: Boolean = true,
            refer: String? = null,
            extras: HashMap<String, String>? = null
        ): LoungeDetailProfileFragment {
            // The lounge detail flag is set on the instance directly, not stored in the arguments
            // bundle like the other options.
            val fragment = LoungeDetailProfileFragment()
            val bundle = Bundle()

            bundle.putParcelable("room_user", user)
            bundle.putString("room_id", roomId)
            bundle.putString("REFER",refer)
            bundle.putSerializable("EXTRA", extras)
            bundle.putString("source", source)
            bundle.putBoolean("operability", operability)
            fragment.arguments = bundle
            // Writes through to the inherited isForLoungeDetail via the property below.
            fragment.forLoungeDetail = true
            fragment.setStyle(STYLE_NO_TITLE, 2131952476)
            return fragment
        }
    }

    /** Set by newInstance: this profile card is shown over the lounge detail page. */
    var forLoungeDetail: Boolean
        get() = isForLoungeDetail
        /**
         * JvmName gives the setter a separate JVM method name, so Java callers see
         * setForLoungeDetailFlag.
         */
        @JvmName("setForLoungeDetailFlag") set(value) { isForLoungeDetail = value }

    /**
     * Returns null when the room user, its user or its uid is missing, so no request is built in
     * that case.
     */
    override fun getLiveUserHttpObservable(): Observable<Response<HttpResponse<LiveUser>>>? {
        val uid = viewProfileModel.roomUser?.user?.uid
        if (uid != null) {
            return HttpManager.api.getLoungeDetailUserStatus(uid)
        }
        return null
    }
    override fun updateRoomStatus(roomUser: LiveUser, isNetworkSuccess: Boolean) {
        // The retry view is hidden only on success; after a failed request its visibility is left
        // as it was.
        if (isNetworkSuccess) {
            (mViewBinding as DialogUserLiveProfileBinding).userDetailKtvRetry.visibility = View.GONE
        }

        // The action bar is hidden, and the button setup skipped, when the card shows the
        // signed-in user's own profile or operability was passed as false.
        if (!AccountManager.isDifferentUser(roomUser.user) || !operability) {
            (mViewBinding as DialogUserLiveProfileBinding).bottomButtons.visibility = View.GONE
            return
        } else {
            (mViewBinding as DialogUserLiveProfileBinding).bottomButtons.visibility = View.VISIBLE
        }

        // The at-user and gift buttons get false and the follow button gets true; each call
        // receives the same roomUser.
        modifyAtUserButton(false, roomUser)
        modifyGiftButton(false, roomUser)
        modifyFollowButton(true, roomUser)

        val userDetailKtvMore = (mViewBinding as DialogUserLiveProfileBinding).userDetailKtvMore
        userDetailKtvMore.setGone()

    }
}
