// Stand-in for the short name that the files give glide-transformations' rounded corners, called with a radius and
// a margin (the library is served).
package jp.wasabeef.glide.transformations

typealias b_2 = RoundedCornersTransformation
