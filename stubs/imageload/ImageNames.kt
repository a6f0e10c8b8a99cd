// Stand-in for the names under which the files import Glide's transformation and decode format (Glide 4.16 is served).
package imageload

typealias ImageTransformation<T> = com.bumptech.glide.load.Transformation<T>

typealias DecodePreference = com.bumptech.glide.load.DecodeFormat
