// Stand-in for the old support-library names (android.support.v7.widget) that some files import: each is
// joined to its AndroidX class (served).
package android.support.v7.widget

typealias RecyclerView = androidx.recyclerview.widget.RecyclerView

typealias LinearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager

typealias GridLayoutManager = androidx.recyclerview.widget.GridLayoutManager

typealias DividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration

typealias Toolbar = androidx.appcompat.widget.Toolbar
