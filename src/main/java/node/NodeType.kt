package node

/**
 * Kind of a page node in the page path: an activity, a fragment, a page's parameters or its
 * status.
 */
enum class NodeType {
    IActivity,
    IFragment,
    IPageParams,
    IPageStatus
}
