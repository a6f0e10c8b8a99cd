/*
 * Shows the given canned chat lines as a vertical list in a dialog docked at the screen's bottom.
 * The dialog only builds the list; the adapter receives the listener and hands the tapped line to
 * it.
 */
package com.ixnenex.karagame.business.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenex.karagame.business.adapter.QuickCommentAdapter

/** The canned chat lines at the bottom of the game room; a tap sends one through the listener. */
class QuickCommentDialog(
    context: Context,
    private val comments: List<String>,
    private val listener: QuickCommentAdapter.CommentClickListener
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = QuickCommentAdapter(comments, listener)
        setContentView(list)
        // The window is pinned to the bottom, full width and only as tall as its rows, instead of
        // the default centred dialog.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
