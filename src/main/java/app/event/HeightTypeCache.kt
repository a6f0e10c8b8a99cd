/*
 * Building an instance records its height under its type in one shared companion map, and a height
 * of zero removes that type instead.
 */
package app.event

class HeightTypeCache(val type: String, val height: Int) {
    companion object {
        private val heightByType = hashMapOf<String, Int>()
        val heightMap: HashMap<String, Int>
            get() = heightByType
        val maxHeight: Int
            get() = heightByType.maxByOrNull { it.value }?.value ?: 0

        fun removeType(item: String) {
            heightByType.remove(item)
        }
    }

    init {
        if (height == 0) {
            removeType(type)
        } else {
            heightByType[type] = height
        }
    }
}
