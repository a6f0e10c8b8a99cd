package hh

import logging.Logger2

/**
 * Logger2 under the short name that some files use: h(tag) gives the tag to log under.
 */
object a_2 {

    @JvmStatic
    fun h(tag: String) = Logger2.tag(tag)

    @JvmStatic
    fun tag(tag: String) = Logger2.tag(tag)

    @JvmStatic
    fun d(t: Throwable?) = Logger2.d(t)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = Logger2.e(message, *args)
}
