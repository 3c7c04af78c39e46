package ai.welraro.android.sdk.data.api.hsl;

import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListTextOnlyPayload;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import s1.d.d.j;
import s1.d.d.k;
import s1.d.d.l;
import s1.d.d.o;
import s1.d.d.p_2;

@Keep
public abstract class BaseDeserializer<T extends Actionable> implements k {

    @Override
    public abstract T deserialize(l json, Type typeOfT, j context) throws p_2;

    /**
     * Fills the shared Actionable fields so subclasses can reuse it before adding their own. The
     * payload comes last because PayloadResolver takes the partly filled actionable.
     */
    protected final void initActionable(l json, T actionable, j context) {
        o object = (o) json;

        actionable.type = (Actionable.ActionType) context.a(object.A("type"), Actionable.ActionType.class);
        actionable.uri = (Actionable.Uri) context.a(object.A("uri"), Actionable.Uri.class);

        actionable.actionable_text = object.x("actionable_text").j();
        actionable.is_default = object.x("is_default").e();

        // An absent location_required keeps the default false.
        l locationRequired = object.x("location_required");
        if (locationRequired != null) {
            actionable.location_required = locationRequired.c();
        }

        // Must run after type and uri are set, since the resolver receives the actionable itself.
        PayloadResolver.PayloadType payloadType = PayloadResolver.resolve(actionable);

        // No resolved type means no payload, and the field stays null.
        if (payloadType == null) {
            return;
        }
        o payloadObject = json.h().z("payload");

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
            // AUTO_LAUNCH shares the URL-based payload class with URL_BASED.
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
            // Any payload type not listed here leaves payloadClass null, so no payload is parsed.
            default:
                break;
        }

        if (payloadClass == null) {
            return;
        }

        actionable.payload = (BasePayload) context.a(payloadObject, payloadClass);
    }

}
