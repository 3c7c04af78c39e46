package tracking

/** A view whose clicks are tracked under [trackingName] with the values its [props] compute. */
interface Trackable {
    val model: Any
    val props: MutableMap<String, out () -> String?>
    var trackingName: String
}
