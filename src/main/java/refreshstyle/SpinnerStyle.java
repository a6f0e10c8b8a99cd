package refreshstyle;

/**
 * How a refresh header or footer moves while the list is pulled: Translate moves it with the
 * content, Scale stretches it in place.
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
