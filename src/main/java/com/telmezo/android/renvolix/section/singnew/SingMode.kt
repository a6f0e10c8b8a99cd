/*
 * Each recording mode carries a fixed integer code in mode.
 */
package com.telmezo.android.renvolix.section.singnew

/**
 * 录制歌曲界面的模式：普通录唱、练歌模式、剪切模式
 */
enum class SingMode(val mode: Int) {

    NORMAL(0), PRACTISE(1),CUT(2)
}
