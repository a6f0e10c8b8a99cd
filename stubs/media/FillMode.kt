// Short name of the video composer stand-in's fill mode (scaling/FillMode.kt).
package media

typealias FillMode = scaling.FillMode
