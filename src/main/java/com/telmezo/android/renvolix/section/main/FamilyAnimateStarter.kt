/*
 * Passes the start request straight to MessageFragment's header family animation.
 */
package com.telmezo.android.renvolix.section.main

/**
 * 家族动画启动协调器：从 MessageFragment 中抽离
 */
class FamilyAnimateStarter(private val fragment: MessageFragment) {

    fun start() {
        fragment.startHeaderFamilyAnimate()
    }
}
