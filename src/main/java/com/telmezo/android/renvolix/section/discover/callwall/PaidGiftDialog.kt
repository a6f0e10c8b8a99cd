/*
 * Plain dialog with center_dialog_style; callers supply its content, window settings and buttons.
 */
package com.telmezo.android.renvolix.section.discover.callwall

import android.app.Dialog
import android.content.Context
import com.telmezo.android.renvolix.R

class PaidGiftDialog internal constructor(context: Context) : Dialog(context, R.style.center_dialog_style)
