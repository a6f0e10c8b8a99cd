package event

/**
 * The event a login screen posts when it finishes (LoginActivity, LoginOldActivity), under the
 * name LoginGuideActivity subscribes with; one class, so EventBus delivers it to every screen.
 */
typealias ExitAppEvent = app.event.FromSourceEvent
