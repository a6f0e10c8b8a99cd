/*
 * Holds a safety flag and a list of integer ids as Gson reads them, and compares and hashes on
 * both.
 */
package gamedata

import com.google.gson.annotations.SerializedName

class TruthOrDareCardFlip {
    @SerializedName("is_safe")
    var isSafe = false

    /**
     * All three overrides read this, so it must be set before any of them runs.
     */
    @SerializedName("id_list")
    lateinit var idList: List<Int>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruthOrDareCardFlip) return false

        if (isSafe != other.isSafe) return false
        if (idList != other.idList) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: isSafe true with an empty list gives 1, then 31*1 + 1 (the empty list's hash) =
        // 32.
        var result = if (isSafe) 1 else 0
        result = 31 * result + idList.hashCode()
        return result
    }

    override fun toString(): String {
        return "TruthOrDareCardFlip(isSafe=$isSafe, idList=$idList)"
    }
}
