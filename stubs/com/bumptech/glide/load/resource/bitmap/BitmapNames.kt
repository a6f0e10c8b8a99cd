// Stand-in for the short names that the files give Glide's bitmap transformations (Glide 4.16 is served):
// each name is joined to the Glide class that its callers show.
package com.bumptech.glide.load.resource.bitmap

typealias f_2 = BitmapTransformation

typealias j_2 = CenterCrop

typealias k_2 = CenterInside

typealias l_2 = CircleCrop

typealias w_2 = FitCenter
