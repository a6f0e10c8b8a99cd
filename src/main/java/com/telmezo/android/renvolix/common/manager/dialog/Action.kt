package com.telmezo.android.renvolix.common.manager.dialog

/**
 * A launch-alert step: run by its LaunchAlert node (node.action) or by a popup's buttons.
 */
interface Action : () -> Unit
