/*
 * Holds a version as a list of ints, reads one from a stream, and checks it against the fixed
 * supported version CURRENT.
 */
package metadata

import version.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    /**
     * @return whether this version is compatible with [CURRENT]
     */
    override fun isCompatible(): Boolean = this.isCompatibleTo(CURRENT)

    companion object {
        /**
         * The version this reader supports.
         */
        @JvmField
        val CURRENT = BinaryVersion(1, 0, 7)

        @JvmField
        val EMPTY = BinaryVersion()

        // Leaves the stream open and positioned just after the version ints, so parsing can
        // continue from there.
        fun read(stream: InputStream): BinaryVersion {
            val input = DataInputStream(stream)
            // A count of 0 or less gives an empty version because 1..size is then empty; count 3
            // reads three more ints, e.g. 1, 0, 7; a short stream throws EOFException.
            val size = input.readInt()
            val numbers = (1..size).map { input.readInt() }.toIntArray()
            return BinaryVersion(*numbers)
        }
    }
}
