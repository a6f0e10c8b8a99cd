/*
 * Mutable key/value pair whose two fields start as null; @JvmField exposes them to Java as plain
 * fields without accessors.
 */
package binding

/**
 * 键值对方式的元数据
 */
class MetaEntry {
    @JvmField
    var key: String? = null
    @JvmField
    var value: Any? = null
}
