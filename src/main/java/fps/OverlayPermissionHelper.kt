package fps

/** The performance-monitor helper under the name that the debug screen imports. */
typealias OverlayPermissionHelper = overlay.OverlayPermissionHelper
