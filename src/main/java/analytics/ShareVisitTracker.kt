package analytics

/** The visit tracker under the name the live room's share logging reaches it by. */
typealias ShareVisitTracker = app.stats.VisitTracker
