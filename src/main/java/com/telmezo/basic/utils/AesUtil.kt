package com.telmezo.basic.utils

import com.telmezo.basic.media.MediaTypeJni

/**
 * The key value comes from native code through MediaTypeJni.
 */
private val textPassword = MediaTypeJni.getMediaTypeOne() //aes加密的key
