/*
 * Maps an actionable to the kind of payload it carries. The type is checked first, and the uri
 * only when the type settles nothing. The result is null only when the type is null.
 */
package ai.welraro.android.sdk.data.api.hsl;

/** Which payload class an actionable carries, from its type and uri. */
public class PayloadResolver {
    /**
     * The kinds resolve can return; several types or uris share one kind.
     */
    public enum PayloadType {
        DEFAULT, ID_BASED, LINK, MESSAGE_BASED, URL_BASED, AUTO_LAUNCH, CAROUSEL_DETAILS,
        GALLERY_PICKER, TAB_LIST_TEXT_ONLY, SHOPPING_DETAIL, BUSINESS_BASED, LOCATION_BASED,
        SHOPPING_DEFAULT, LAUNCH_BOT, LOCATIONS_BASED, SHARE_PAYLOAD, FILE_UPLOAD_PAYLOAD
    }

    /**
     * The type wins over the uri: an actionable of type SHARE whose uri is LINK resolves to
     * SHARE_PAYLOAD, not LINK.
     */
    public static PayloadType resolve(Actionable actionable) {
        if (actionable.type == null) {
            return null;
        }
        switch (actionable.type) {
            case SHARE:
            case SHARE_RECEIPT:
                return PayloadType.SHARE_PAYLOAD;
            case TAB_LIST_TEXT_ONLY:
                return PayloadType.TAB_LIST_TEXT_ONLY;
            case MESSAGE_BAR:
            case TEXT_ONLY:
            case FORM_SHOW:
                return PayloadType.MESSAGE_BASED;
            case APP_FEEDBACK:
                return PayloadType.DEFAULT;
            // Every other type falls through to the uri checks below.
            default:
                break;
        }
        // A type that needs the uri but has none gets DEFAULT.
        if (actionable.uri == null) {
            return PayloadType.DEFAULT;
        }
        switch (actionable.uri) {
            case CAROUSEL_DETAIL:
                return PayloadType.CAROUSEL_DETAILS;
            case GALLERY_PICKER:
                return PayloadType.GALLERY_PICKER;
            case SHOPPING_DETAIL:
                return PayloadType.SHOPPING_DETAIL;
            case CAROUSEL_DEFAULT:
                return PayloadType.SHOPPING_DEFAULT;
            case SEND_LOCATION:
                return PayloadType.LOCATION_BASED;
            case SEND_MULTIPLE_LOCATIONS:
                return PayloadType.LOCATIONS_BASED;
            case LAUNCH_CHANNEL:
                return PayloadType.BUSINESS_BASED;
            case LAUNCH_CHANNEL_WITH_BOT:
                return PayloadType.LAUNCH_BOT;
            case LINK:
                return PayloadType.LINK;
            case SELF_SERVE_WEB:
                return PayloadType.URL_BASED;
            case AUTO_LAUNCH:
                return PayloadType.AUTO_LAUNCH;
            case DOCUMENT_PICKER:
                return PayloadType.FILE_UPLOAD_PAYLOAD;
            // These three uris share ID_BASED.
            case CALL:
            case PROFILE:
            case SAVED_ADDRESSES:
                return PayloadType.ID_BASED;
            // Uris with no case here, such as the settings uris, resolve to DEFAULT.
            default:
                return PayloadType.DEFAULT;
        }
    }
}
