// Short names of the video composer library stand-in (videocomposer/*), as ShareMvExporter imports them.
package f2

typealias VideoComposer = videocomposer.VideoComposer
typealias FrameImage = videocomposer.ImageFrame
typealias WatermarkFilter = videocomposer.BitmapOverlayFilter
