package hg;

/** What the user asked for on an order screen; the view model hands it to its screen. */
public enum DiagnosticOrderAction {
    TRACK_ORDER,
    VIEW_ORDER,
    NEED_HELP
}
