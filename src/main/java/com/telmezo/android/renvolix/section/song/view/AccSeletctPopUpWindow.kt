/*
 * Shows a full-screen, cancelable dialog with the main entrance layout and sets up a single-mode
 * SelectorGroup. Each selection change in that group is reported as a short toast naming the tag
 * and whether it was selected or deselected. In onCreate, the full-screen flag is set before the
 * content is attached. The selector group is created after the content, and the window is
 * stretched to match its parent last.
 */
package com.telmezo.android.renvolix.section.song.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.widget.SelectorGroup
import com.telmezo.basic.view.ToastCompat

/**
 * The dialog takes the full-screen dialog theme, so the theme and the window flags set in onCreate
 * together decide how it covers the screen.
 */
class AccSeletctPopUpWindow(private val ctx: Context): Dialog(ctx, R.style.Theme_KageSing_Dialog_Fullscreen) {

    private lateinit var singleGroup: SelectorGroup
    private lateinit var stateListener: SelectorGroup.OnStateChangeListener

    /**
     * Runs from onCreate after the content view is set. It builds a new group and listener on
     * every call.
     */
    private fun initViews() {

        singleGroup = SelectorGroup()
        // In single mode the group reports a deselection as well as a selection, so one change can
        // produce two toasts.
        singleGroup.setMode(SelectorGroup.singleMode());
        stateListener = object : SelectorGroup.OnStateChangeListener {
            override fun onStateChanged(groupTag: String, tag: String, isSelected: Boolean){
                // Uses the application context rather than the dialog's context, so the toast does
                // not depend on the dialog's window.
                ToastCompat.makeText(App.getAppContext(),"$tag is ${if (isSelected) "selected" else "deselected"}", Toast.LENGTH_SHORT).show()
            }
        }
        singleGroup.setOnStateChangeListener(stateListener);

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_main_entrance)
        setCancelable(true)
        initViews()
        // The attributes are read, changed and assigned back, because the new width and height
        // only reach the window on reassignment.
        val params = window!!.attributes
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }

}
