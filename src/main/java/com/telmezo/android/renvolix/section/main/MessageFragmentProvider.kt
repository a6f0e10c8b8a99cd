/*
 * Supplies a new MessageFragment from its newInstance factory on each invocation.
 */
package com.telmezo.android.renvolix.section.main

internal object MessageFragmentProvider : () -> MessageFragment {

    override fun invoke(): MessageFragment {
        return MessageFragment.newInstance()
    }
}
