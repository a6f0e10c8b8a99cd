/*
 * Holds a fixed show flag, exposed again read-only as isVisible.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

/**
 * UI显隐标记
 */
class VisibilityFlag(val show: Boolean) {
    val isVisible: Boolean get() = show
}
