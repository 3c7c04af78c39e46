/*
 * Each test parses a JSON string with the shared HttpClient.gson and checks the typed fields. It
 * then sends the object through throughParcel and compares the copy with the original by equality,
 * so the result rests on the models' equals. The cases cover nested models, lists, untyped maps,
 * explicit nulls, empty collections and enum names. Robolectric provides a working Parcel on the
 * JVM.
 */
package com.sdk

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.sdk.application.cart.ProductAvailability
import com.sdk.application.cart.ProductAvailabilitySize
import com.sdk.common.HttpClient
import com.sdk.platform.webhook.SubscriberDetails
import com.sdk.platform.webhook.SubscriberStatus
import com.sdk.universal.webhook.EventConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The platform's models: read from JSON by Gson under their keys, and carried through a Parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkModelsTest {

    /**
     * Writes the value, rewinds to offset 0 and rebuilds it with the given creator. The read
     * position must end where the write ended, so a creator that reads more or fewer bytes than
     * writeToParcel wrote fails here, even when the fields happen to match.
     */
    private fun <T : Parcelable> throughParcel(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            val written = parcel.dataPosition()
            parcel.setDataPosition(0)
            val back = creator.createFromParcel(parcel)
            assertEquals("bytes read back", written, parcel.dataPosition())
            return back
        } finally {
            // Recycled in finally, so the Parcel goes back to the pool even when an assertion
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun modelWithNestedModelsListsAndMapsIsReadFromJsonAndComesBackFromParcel() {
        val json = """
            {"id": 12, "name": "orders", "webhook_url": "https://hooks.test/orders",
             "provider": "rest", "source": "admin", "type": "webhook", "email_id": "ops@test",
             "status": "active", "custom_headers": {"x-token": "abc", "retries": 3},
             "event_configs": [
               {"id": 1, "event_name": "order", "event_type": "placed", "version": "1",
                "event_schema": {"required": ["id"]}},
               {"id": 2, "event_name": "order", "event_type": "cancelled", "group": "oms"}
             ]}
        """.trimIndent()

        // Keys such as webhook_url and email_id land in webhookUrl and emailId, so the assertions
        // below also check each field's JSON name.
        val details = HttpClient.gson.fromJson(json, SubscriberDetails::class.java)

        assertEquals(12, details.id)
        assertEquals("https://hooks.test/orders", details.webhookUrl)
        assertEquals("ops@test", details.emailId)
        assertEquals(SubscriberStatus.active, details.status)
        // Numbers inside the untyped map come back as Double, so the integer 3 is compared as 3.0.
        assertEquals(mapOf("x-token" to "abc", "retries" to 3.0), details.customHeaders)
        // The first config has a schema map that holds a list; the second has no schema but sets
        // group. Map and list equality compares contents, so hashMapOf and arrayListOf match the
        // parsed collections.
        assertEquals(
            listOf(
                EventConfig(id = 1, eventName = "order", eventType = "placed", version = "1",
                    eventSchema = hashMapOf("required" to arrayListOf("id"))),
                EventConfig(id = 2, eventName = "order", eventType = "cancelled", group = "oms"),
            ),
            details.eventConfigs,
        )
        // Round trip of the whole object, including its list of nested models and its mixed map.
        assertEquals(details, throughParcel(details, SubscriberDetails.CREATOR))
    }

    @Test
    fun nullFieldsStayNullAndEmptyOnesStayEmpty() {
        // Explicit nulls, an empty map and an empty list must each keep their kind: null stays
        // null, and empty does not turn into null on either side of the Parcel.
        val fromJson = HttpClient.gson.fromJson(
            """{"id": null, "status": null, "name": "n", "custom_headers": {}, "event_configs": []}""",
            SubscriberDetails::class.java,
        )
        assertNull(fromJson.id)
        assertNull(fromJson.status)
        // authMeta does not appear in the JSON at all, so a missing key also leaves the field
        // null.
        assertNull(fromJson.authMeta)

        val back = throughParcel(fromJson, SubscriberDetails.CREATOR)
        assertEquals(fromJson, back)
        assertNull(back.id)
        assertNull(back.status)
        assertNull(back.webhookUrl)
        assertEquals(emptyMap<String, Any?>(), back.customHeaders)
        assertEquals(emptyList<EventConfig>(), back.eventConfigs)

        // A default-constructed object, with no field set, must also survive the round trip.
        val empty = SubscriberDetails()
        assertEquals(empty, throughParcel(empty, SubscriberDetails.CREATOR))
    }

    @Test
    fun nestedListKeepsItsCountAndOrderAndTheFieldsAfterIt() {
        val availability = HttpClient.gson.fromJson(
            """{"out_of_stock": false, "deliverable": true,
                "available_sizes": [{"display": "S", "value": "s", "is_available": true},
                                    {"display": "M", "value": "m", "is_available": false}],
                "is_valid": true, "other_store_quantity": 4, "sizes": ["S", null, "M"]}""",
            ProductAvailability::class.java,
        )
        assertEquals(
            listOf(ProductAvailabilitySize("S", "s", true), ProductAvailabilitySize("M", "m", false)),
            availability.availableSizes,
        )

        // availableSizes is followed by isValid, otherStoreQuantity and sizes. A nested list read
        // with the wrong count would shift every later field, and the checks after the list catch
        // that.
        val back = throughParcel(availability, ProductAvailability.CREATOR)
        assertEquals(availability, back)
        assertEquals(listOf("s", "m"), back.availableSizes?.map { it.value })
        assertEquals(true, back.isValid)
        assertEquals(4, back.otherStoreQuantity)
        // The null in the middle of sizes keeps its place, giving three entries rather than two.
        assertEquals(listOf("S", null, "M"), back.sizes)
    }

    @Test
    fun mapValuesKeepTheirJsonTypes() {
        val details = HttpClient.gson.fromJson(
            """{"custom_headers": {"text": "a", "count": 5, "ratio": 2.5, "on": true,
                "nested": {"k": 1}, "list": [1, "two"], "none": null}}""",
            SubscriberDetails::class.java,
        )
        // The map is taken from the Parcel copy, so each type check below applies to what the
        // Parcel carried.
        val headers = throughParcel(details, SubscriberDetails.CREATOR).customHeaders!!

        assertEquals(details.customHeaders, headers)
        assertEquals("a", headers["text"])
        // 5 becomes 5.0, and nested objects and arrays become a map and a list whose numbers are
        // also Double.
        assertEquals(5.0, headers["count"])
        assertEquals(2.5, headers["ratio"])
        assertEquals(true, headers["on"])
        assertEquals(mapOf("k" to 1.0), headers["nested"])
        assertEquals(listOf(1.0, "two"), headers["list"])
        // A key whose JSON value is null is kept with a null value rather than dropped.
        assertTrue(headers.containsKey("none"))
        assertNull(headers["none"])
    }

    @Test
    fun enumIsReadByItsJsonNameAndCarriedByName() {
        val inactive = HttpClient.gson.fromJson("""{"status": "inactive"}""", SubscriberDetails::class.java)
        assertEquals(SubscriberStatus.inactive, inactive.status)
        assertEquals(SubscriberStatus.inactive, throughParcel(inactive, SubscriberDetails.CREATOR).status)
        // Writing back uses the same JSON name, and the expected text shows that null fields are
        // left out of the output.
        assertEquals("""{"status":"inactive"}""", HttpClient.gson.toJson(inactive))

        val unknown = HttpClient.gson.fromJson("""{"status": "paused"}""", SubscriberDetails::class.java)
        // A name that matches no constant reads as null instead of failing the parse.
        assertNull(unknown.status)
    }
}
