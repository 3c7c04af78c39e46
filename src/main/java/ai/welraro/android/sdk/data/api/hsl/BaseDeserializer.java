/*
 * Shared Gson logic for turning a JSON object into an Actionable or subclass. A subclass creates
 * the instance in deserialize() and hands it to initActionable. That method reads type, uri, text
 * and flags, then asks PayloadResolver which payload kind applies and deserializes the "payload"
 * object into the matching BasePayload subtype. If no kind or class is found, payload stays null.
 */
package ai.welraro.android.sdk.data.api.hsl;

import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListTextOnlyPayload;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

@Keep
public abstract class BaseDeserializer<T extends Actionable> implements JsonDeserializer<Actionable> {

    @Override
    public abstract T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;

    protected final void initActionable(JsonElement json, T actionable, JsonDeserializationContext context) {
        // The element must be a JSON object; any other element makes this cast throw
        // ClassCastException.
        JsonObject object = (JsonObject) json;

        actionable.type = (Actionable.ActionType) context.deserialize(object.get("type"), Actionable.ActionType.class);
        actionable.uri = (Actionable.Uri) context.deserialize(object.get("uri"), Actionable.Uri.class);

        // actionable_text and is_default must be present: get returns null for a missing key, so
        // the following call throws.
        actionable.actionable_text = object.get("actionable_text").getAsString();
        actionable.is_default = object.get("is_default").getAsInt();

        // location_required is optional; when it is absent the field keeps false.
        JsonElement locationRequired = object.get("location_required");
        if (locationRequired != null) {
            actionable.location_required = locationRequired.getAsBoolean();
        }

        // Runs only after the fields above are set, so the resolver sees them; a null result means
        // no payload is parsed.
        PayloadResolver.PayloadType payloadType = PayloadResolver.resolve(actionable);

        if (payloadType == null) {
            return;
        }
        // Gson's getAsJsonObject casts the member, so a "payload" value that is not an object
        // throws.
        JsonObject payloadObject = json.getAsJsonObject().getAsJsonObject("payload");

        Class payloadClass = null;

        switch (payloadType) {
            case DEFAULT:
                payloadClass = BasePayload.class;
                break;
            case ID_BASED:
                payloadClass = IdBasedPayload.class;
                break;
            case LINK:
                payloadClass = LinkPayload.class;
                break;
            case MESSAGE_BASED:
                payloadClass = MessageBasedPayload.class;
                break;
            case URL_BASED:
            // URL_BASED and AUTO_LAUNCH fall through to the same class.
            case AUTO_LAUNCH:
                payloadClass = UrlBasedPayload.class;
                break;
            case CAROUSEL_DETAILS:
                payloadClass = CarouselPayload.class;
                break;
            case GALLERY_PICKER:
                payloadClass = GalleryPickerPayload.class;
                break;
            case TAB_LIST_TEXT_ONLY:
                payloadClass = TabbedListTextOnlyPayload.class;
                break;
            case SHOPPING_DETAIL:
                payloadClass = OptionsUrlPayload.class;
                break;
            case BUSINESS_BASED:
                payloadClass = BusinessBasedPayload.class;
                break;
            case LOCATION_BASED:
                payloadClass = LocationBasedPayload.class;
                break;
            case SHOPPING_DEFAULT:
                payloadClass = ShoppingDefaultPayload.class;
                break;
            case LAUNCH_BOT:
                payloadClass = LaunchBotPayload.class;
                break;
            case LOCATIONS_BASED:
                payloadClass = LocationsBasedPayload.class;
                break;
            case SHARE_PAYLOAD:
                payloadClass = SharePayload.class;
                break;
            case FILE_UPLOAD_PAYLOAD:
                payloadClass = FileUploadPayload.class;
                break;
            default:
                break;
        }

        // A kind without a case here leaves payload null rather than failing.
        if (payloadClass == null) {
            return;
        }

        // Each mapped class is cast to BasePayload after deserializing, so each one must be a
        // BasePayload subtype.
        actionable.payload = (BasePayload) context.deserialize(payloadObject, payloadClass);
    }

}
