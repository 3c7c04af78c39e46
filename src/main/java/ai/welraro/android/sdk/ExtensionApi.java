package ai.welraro.android.sdk;

/** Optional extension of the SDK; the null one adds no banner model. */
public class ExtensionApi {
    public static final ExtensionApi NULL = new ExtensionApi(null);

    private final Class<?> bannerModelClass;

    public ExtensionApi(Class<?> bannerModelClass) {
        this.bannerModelClass = bannerModelClass;
    }

    public boolean isNull() {
        return bannerModelClass == null;
    }

    @SuppressWarnings("unchecked")
    public <T> Class<? extends T> getBannerModelClass() {
        return (Class<? extends T>) bannerModelClass;
    }
}
