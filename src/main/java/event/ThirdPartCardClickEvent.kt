package event

/** Posted when the moments feed's third-party friend card is tapped. */
class ThirdPartCardClickEvent
