/*
 * Shows a toast for the result of the Twitter direct-message invite that InviteThirdPartRvAdapter
 * sends: the sent message on success, the invite message string on failure.
 */
package com.telmezo.android.renvolix.section.discover.friends

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import app.twitter.DirectMessageBody

class InviteCallback : Callback<DirectMessageBody>() {
    override fun success(result: Result<DirectMessageBody>?) {
        // A null result shows no toast, and failure below likewise ignores a null exception.
        if (result != null) {
            App.getInstance().toastResourceDefault(R.string.invite_sent)
        }
    }

    override fun failure(exception: TwitterException?) {
        if (exception != null) {
            App.getInstance().toastResourceDefault(R.string.twitter_invite_msg)
        }
    }

}
