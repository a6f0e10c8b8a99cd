package com.telmezo.android.renvolix.section.ktv.create

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Keeps the text selection menu from opening on the read-only announcement of the look page.
 */
class AnnouncementActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
