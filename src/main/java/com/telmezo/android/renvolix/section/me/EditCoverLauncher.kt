/*
 * Acts as a no-argument callback that opens the user cover editing screen, started from the stored
 * FragmentActivity.
 */
package com.telmezo.android.renvolix.section.me

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.section.me.edit.cover.EditUserCoverActivity

/**
 * 打开个人封面编辑页。
 */
class EditCoverLauncher(private val activity: FragmentActivity): ()->Unit{
    override fun invoke() {
        EditUserCoverActivity.start(activity)
    }
}
