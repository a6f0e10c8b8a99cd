/*
 * Holds one dialog together with its priority and display flags, filled in through the nested
 * Builder. The constructor copies priority, dialog, customDialog and prepareShow from the builder.
 * isShowing and crowdOut are not set by it and start false, and only customDialog is fixed after
 * construction.
 */
package com.telmezo.basic.view.karadialog

import androidx.appcompat.app.AppCompatDialog

/**
 * description: Dialog的参数信息
 *
 */
class KaraDialogParam(builder: Builder) {
    var priority = 1
    var dialog: KaraDialog? = null
    val customDialog: AppCompatDialog?
    var isPrepareShow: Boolean
    var isShowing = false
    var crowdOut = false

    init {
        dialog = builder.dialog
        customDialog = builder.customDialog
        priority = builder.priority
        isPrepareShow = builder.prepareShow
    }


    class Builder {
        /**
         * Each setter returns the builder so calls can be chained before build; unset fields keep
         * these defaults.
         */
        var priority = 1
        var dialog: KaraDialog? = null
        var customDialog: AppCompatDialog? = null
        var prepareShow = false

        fun priority(priority: Int): Builder {
            this.priority = priority
            return this
        }

        fun dialog(dialog: KaraDialog): Builder {
            this.dialog = dialog
            return this
        }

        fun customDialog(dialog: AppCompatDialog): Builder {
            this.customDialog = dialog
            return this
        }

        fun prepareShow(prepareShow: Boolean): Builder {
            this.prepareShow = prepareShow
            return this
        }

        fun build(): KaraDialogParam {
            return KaraDialogParam(this)
        }
    }

}
