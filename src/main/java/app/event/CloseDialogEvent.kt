package app.event

/**
 * Posted to close the open dialogs.
 */
class CloseDialogEvent
