package app.drabedor;

/**
 * The host screen's side of the SDK: 1253 results for the host, 1258 the result has been
 * delivered, 1261 asks for the current screen's name.
 */
public interface HostListener {
    Object onMessage(int what, Object data);
}
