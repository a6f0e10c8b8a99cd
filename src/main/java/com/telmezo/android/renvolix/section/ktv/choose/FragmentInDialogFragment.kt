/*
 * Hosts a given fragment in a dialog. onCreateView makes an empty FrameLayout with a fresh id,
 * onViewCreated adds the fragment into it through the child fragment manager, and onStart styles
 * the window once the dialog exists.
 */
package com.telmezo.android.renvolix.section.ktv.choose

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Shows a fragment inside a dialog: the fragment is added to the dialog's own container, so
 * removing it or dismissing the dialog closes both.
 */
class FragmentInDialogFragment(
    private val content: Fragment,
    private val backgroundRes: Int = 0,
    private val dimAmount: Float? = null,
    private val dismissCallback: (() -> Unit)? = null,
    private val cancelable: Boolean = true
) : KaraBaseDialogFragment() {

    /**
     * The generated id lets the fragment transaction target this container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = cancelable
        // Because it is a child transaction, the content lives and dies with this dialog.
        childFragmentManager.beginTransaction().add(view.id, content).commit()
    }

    override fun onStart() {
        super.onStart()
        // A backgroundRes of 0 keeps the theme's background, and a null dimAmount keeps the
        // default dim.
        dialog?.window?.let { window ->
            if (backgroundRes != 0) {
                window.setBackgroundDrawableResource(backgroundRes)
            }
            dimAmount?.let { window.setDimAmount(it) }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after super, on every dismiss, whether it was a cancel or done in
        // code.
        dismissCallback?.invoke()
    }
}
