/*
 * Pairs a resource id with its name and a dark-color flag.
 */
package app.resource

data class DebugCommonResourceBean(
    val resourceId: Int,

    val resourceStr: String,

    val isDarkColor: Boolean = false,
)
