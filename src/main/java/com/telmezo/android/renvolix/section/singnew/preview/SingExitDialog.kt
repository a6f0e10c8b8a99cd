/*
 * Shows a list dialog when the user backs out of a singing screen. It runs the caller's restart,
 * exit or score callback for the chosen row and logs an analytics event for that choice. The menu
 * array depends on the screen: the preview screen picks a preview menu or a score menu from
 * scoreAction and isLongEnough, and other screens use exitDialogMenuId. A row index means
 * different things on different screens, so each index branch switches on the activity type.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity

fun showExitDialog(activity: Activity?,
                   restartAction: () -> Unit,
                   exitAction: () -> Unit,
                   scoreAction: (() -> Unit)?,
                   isLongEnough: Boolean = false,
                   exitDialogMenuId: Int = R.array.dialog_exit_normal) {
    // When the activity is null or has no window, no dialog is shown and no callback ever runs.
    if (activity != null && activity.window != null) {
        // Example: on the preview screen with scoreAction set but isLongEnough false, the preview
        // menu is used. With both set, the score menu is used.
        val menuResId = if (activity is SingPreviewActivity) {
            if (scoreAction == null || !isLongEnough) {
                R.array.dialog_exit_preview
            } else {
                R.array.dialog_exit_score
            }
        } else {
            exitDialogMenuId
        }

        val dialog = AlertDialog.Builder(activity, R.style.Theme_Renvolix_DialogMask)
                .setItems(menuResId) { dialog: DialogInterface, index: Int ->
                    when (index) {
                        // Row 0 restarts on every screen, but the label depends on the activity,
                        // and any other activity type restarts without logging.
                        0 -> {
                            restartAction.invoke()
                            when (activity) {
                                is SingActivity -> {
                                    UmengLogger.logEvent(event = "sing", label = "click_back_sing_repeat")
                                }

                                is SingingGroundActivity -> {
                                    UmengLogger.logEvent(event = "sing", label = "click_back_sing_ground_repeat")
                                }

                                is SingPreviewActivity -> {
                                    UmengLogger.logEvent(event = "sing", label = "click_back_done_repeat")
                                }
                            }
                            Unit
                        }
                        // Row 1 finishes a singing screen by running scoreAction, if one is given,
                        // and quits the preview screen by running exitAction. This is the only
                        // place exitAction is ever invoked.
                        1 -> {
                            when (activity) {
                                is SingActivity -> {
                                    scoreAction?.invoke()
                                    UmengLogger.logEvent(event = "sing", label = "click_back_sing_finish")
                                }

                                is SingingGroundActivity -> {
                                    scoreAction?.invoke()
                                    UmengLogger.logEvent(event = "sing", label = "click_back_sing_ground_finish")
                                }

                                is SingPreviewActivity -> {
                                    exitAction.invoke()
                                    UmengLogger.logEvent(event = "sing", label = "click_back_done_quit")
                                }
                            }
                            Unit
                        }

                        // Branches are tried in order, so a non-null scoreAction takes the first
                        // branch unless the preview screen showed no score menu. On other screens
                        // that branch logs nothing, and no cancel event is sent.
                        2 -> when {
                            scoreAction != null && (isLongEnough || activity !is SingPreviewActivity) -> when (activity) {
                                is SingPreviewActivity -> {
                                    UmengLogger.logEvent(event = "sing", label = "click_back_sing_Private")
                                    // The private-save flag is set before scoreAction runs, so
                                    // whatever scoreAction triggers already sees it.
                                    SingPreviewFragment.setSavePrivate(true)
                                    scoreAction.invoke()
                                }
                                else -> Unit
                            }
                            activity is SingActivity -> UmengLogger.logEvent(event = "sing", label = "halfway_click_back_sing_cancel")
                            // Example: on the preview screen with scoreAction set and isLongEnough
                            // false, the first condition fails, so this cancel event is logged.
                            activity is SingPreviewActivity -> UmengLogger.logEvent(event = "sing", label = "done_click_back_done_cancel")
                        }

                        // Row 3 only logs a cancel event and runs no callback.
                        // SingingGroundActivity logs nothing here.
                        3 -> when (activity) {
                            is SingActivity -> UmengLogger.logEvent(event = "sing", label = "halfway_click_back_sing_cancel")
                            is SingPreviewActivity -> UmengLogger.logEvent(event = "sing", label = "done_click_back_done_cancel")
                            else -> Unit
                        }
                    }

                    // The dialog is dismissed after every row, including indexes that no branch
                    // handles.
                    dialog.dismiss()
                }
                .create()
        dialog.show()
    }
}
