package debug

/** The app's debug log under the package name that some files import. */
typealias DebugLog = com.telmezo.android.renvolix.common.log.DebugLog
