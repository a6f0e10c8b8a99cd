/*
 * Exception holding a javax.lang.model Element, with its message built by String.format from msg
 * and args.
 */
package com.telmezo.android.renvolix.annotation.compiler

import javax.lang.model.element.Element

class ProcessingException(
        element: Element,
        msg: String,
        vararg args: Any
) : Exception(String.format(msg, *args)) {
    var element: Element? = element
}
