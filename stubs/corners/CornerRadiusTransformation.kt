// Stand-in for the name under which the files import Glide's rounding of each corner (Glide 4.16 is served):
// top-left, top-right, bottom-right, bottom-left radii.
package corners

typealias CornerRadiusTransformation = com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
