// Stand-in for the old support-library annotation name that some files import, joined to AndroidX.
package android.support.annotation

typealias StringRes = androidx.annotation.StringRes
