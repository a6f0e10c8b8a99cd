// Stand-in for the short name under which the feed cards import Glide's MultiTransformation (Glide 4.16 is served).
package imageload

typealias EmojiClickListener = com.bumptech.glide.load.MultiTransformation<android.graphics.Bitmap>
