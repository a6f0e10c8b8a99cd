/*
 * Dismiss listener for PersonalSingLevelGuideDialog; closing that dialog triggers no further
 * action.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog

    internal class SingLevelGuideDismissListener : PersonalSingLevelGuideDialog.DismissListener {
        override fun onDismiss() {

        }
    }
