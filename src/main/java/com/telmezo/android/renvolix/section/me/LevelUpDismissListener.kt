/*
 * Dismiss listener for PersonalLevelUpDialog that does nothing when the dialog closes.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog

    internal class LevelUpDismissListener : PersonalLevelUpDialog.DismissListener {
        override fun onDismiss() {
        }
    }
