// Stand-in for the name under which the files import Glide's decode format (Glide 4.16 is served).
package decode

typealias DecodePreference = com.bumptech.glide.load.DecodeFormat
