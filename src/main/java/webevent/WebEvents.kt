package webevent

import events.UploadEvent

/** A page's observed-function result, handed to the registered JS callback. */
class WebObserveFuncEvent(val data: String?)

/** The web page's audio-record upload result: the event the record dialog posts. */
typealias WebviewAudioUploadEvent = UploadEvent

/** Asks the web page with this page id to close. */
class WebviewClosePageEvent(val pageId: String)

/** A JS broadcast from one web page, passed on to the other open pages. */
class WebviewOnJsBroadcastEvent(val data: String)
