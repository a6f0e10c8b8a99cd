// Stand-in for the short names that the files give Glide's targets (Glide 4.16 is served): h_2 is made with no size
// and overrides only onResourceReady (a simple target), c_2 takes a width and height and clears itself (a custom target).
package com.bumptech.glide.request.target

@Suppress("DEPRECATION")
typealias h_2<Z> = SimpleTarget<Z>

typealias c_2<Z> = CustomTarget<Z>
