/*
 * TypedTransition adds no members; all it does comes from the generic supertype it extends.
 */
package image

class TypedTransition<T> : com.bumptech.glide.g_2.b_2<T>
