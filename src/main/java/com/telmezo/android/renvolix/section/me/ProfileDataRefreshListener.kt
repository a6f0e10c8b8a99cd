/*
 * Reloads the held ProfileActivity's profile data each time the privacy visit dialog is dismissed.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.section.playback.PrivacyVisitDialogFragment

    internal class ProfileDataRefreshListener(
        private val activity: ProfileActivity
    ) : PrivacyVisitDialogFragment.DismissListener {
        override fun onDismiss() {
            activity.loadProfileData()
        }
    }
