package tracking

import android.view.View

/**
 * The property functions of a tracked view, evaluated when an event is sent. The view's
 * content description is added under "contentDescription" unless the map already has one.
 */
class TrackingProps private constructor(private val props: Map<String, () -> String?>) {

    fun resolve(view: View): Map<String, String?> {
        val out = linkedMapOf<String, String?>()
        props.forEach { (key, value) -> out[key] = value() }
        if ("contentDescription" !in out) out["contentDescription"] = view.contentDescription?.toString()
        return out
    }

    fun collect(view: View): Map<String, String?> = resolve(view)

    companion object {
        fun from(props: Map<String, () -> String?>): TrackingProps = TrackingProps(props.toMap())
    }
}
