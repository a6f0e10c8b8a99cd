/*
 * Describes one page in a navigation chain: its id, NodeType, parent id and a jumpFinish flag.
 * isActivityType is true only for NodeType.IActivity. Equality covers id, type, parent, jumpFinish
 * and the private tag, so two nodes match only when all five agree.
 */
package page

import node.NodeType

/**
 * 页面跳转信息Node
 */
class PageNode(var id: String, val type: NodeType, var parent: String,
               var jumpFinish: Boolean = false) {

    // 类型
    val isActivityType: Boolean
        get() = type == NodeType.IActivity

    /**
     * Nothing shown assigns tag, so it stays null, yet it still takes part in equals, hashCode and
     * toString.
     */
    private var tag: String? = null

    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (obj !is PageNode) {
            return false
        }

        return id == obj.id && type == obj.type && tag == obj.tag && parent == obj.parent && jumpFinish == obj.jumpFinish
    }

    /**
     * Uses the same five fields as equals, so equal nodes hash alike; a null tag adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + parent.hashCode()
        result = 31 * result + jumpFinish.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "\n" + "PageNode params is (id:" + id + "  type:" + type + " parent:" + parent +
                " tag:" + tag + ")"
    }

}
