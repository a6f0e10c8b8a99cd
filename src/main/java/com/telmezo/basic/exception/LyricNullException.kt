/*
 * Exception that carries only a message; the lyric parser throws it when a parsed lyric fails
 * validation.
 */
package com.telmezo.basic.exception

class LyricNullException(msg:String) : Exception(msg)
