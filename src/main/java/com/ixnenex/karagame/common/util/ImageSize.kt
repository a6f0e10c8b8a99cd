package com.ixnenex.karagame.common.util

/** Sizes asked of the image server: the clear download is the full-screen avatar's. */
object ImageSize {
    val clearDownLoad: Int = 720
}
