package events

/** The app's bus of named page events (post(key, value) to the observers of key). */
typealias PageEvents = analytics.AnalyticsTracker
