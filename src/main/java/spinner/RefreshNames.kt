package spinner

typealias SpinnerStyle = refreshstyle.SpinnerStyle

typealias RefreshState = refreshstate.SpinnerStyle
