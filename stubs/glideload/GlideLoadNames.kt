// Stand-in for the shortened package name that the files give Glide's com.bumptech.glide.load (the library itself is served).
package glideload

/** DataSource: where Glide got a resource from. */
typealias DataSource = com.bumptech.glide.load.DataSource
