// Stand-in for the short names that the files give Glide's com.bumptech.glide.load classes (Glide 4.16 is served):
// each name is joined to the Glide class that its members and callers show.
package c1

/** Glide's transformation of a resource. */
typealias l_2<T> = com.bumptech.glide.load.Transformation<T>

typealias Transformation<T> = com.bumptech.glide.load.Transformation<T>

/** Glide's decode format. */
typealias b_2 = com.bumptech.glide.load.DecodeFormat

/** Glide's request option. */
typealias g_2<T> = com.bumptech.glide.load.Option<T>

/** Glide's cache key (a request signature). */
typealias e = com.bumptech.glide.load.Key

/** Glide's chain of transformations. */
typealias f_2<T> = com.bumptech.glide.load.MultiTransformation<T>
