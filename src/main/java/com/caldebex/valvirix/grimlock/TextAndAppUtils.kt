package com.caldebex.valvirix.grimlock

import android.app.Activity
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

/** The text cut to max characters with the ellipsis added, or the text itself when it fits. */
fun shorten(text: String, max: Int, ellipsis: String): String =
    if (text.length > max) text.take(max) + ellipsis else text

/** No copy, cut or paste menu on the field: long presses and the selection menus do nothing. */
fun TextView.disableCopyPaste() {
    isLongClickable = false
    val noMenu = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    customSelectionActionModeCallback = noMenu
    customInsertionActionModeCallback = noMenu
}

/** Leaves the app: closes this activity and the ones below it in its task. */
fun exitApplication(activity: Activity) {
    activity.finishAffinity()
}
