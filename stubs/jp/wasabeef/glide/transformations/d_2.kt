// Stand-in for the short name that the files give glide-transformations' circle crop (the library is served).
package jp.wasabeef.glide.transformations

typealias d_2 = CropCircleTransformation
