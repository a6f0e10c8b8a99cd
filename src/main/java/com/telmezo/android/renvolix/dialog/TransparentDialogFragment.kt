package com.telmezo.android.renvolix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telmezo.android.renvolix.R

/**
 * An empty, see-through dialog that the live and game screens show (tag "transparent_dialog") to
 * hold touches while their view models ask for it, and dismiss when they no longer do.
 */
class TransparentDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
        // Only its owner dismisses it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_transparent, container, false)
}
