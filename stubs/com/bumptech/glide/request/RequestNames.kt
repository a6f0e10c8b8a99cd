// Stand-in for the short names that the files give Glide's request classes (Glide 4.16 is served).
package com.bumptech.glide.request

typealias h_2<R> = RequestListener<R>

typealias i_2 = RequestOptions

typealias Target<R> = com.bumptech.glide.request.target.Target<R>
