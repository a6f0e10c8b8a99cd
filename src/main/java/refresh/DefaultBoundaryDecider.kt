package refresh

/** The app's short name for SmartRefreshLayout's default scroll-boundary decider. */
typealias DefaultBoundaryDecider = com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter
