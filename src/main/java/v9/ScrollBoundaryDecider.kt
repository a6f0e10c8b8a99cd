package v9

/** The app's short name for SmartRefreshLayout's default scroll-boundary decider. */
typealias ScrollBoundaryDecider = com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter
