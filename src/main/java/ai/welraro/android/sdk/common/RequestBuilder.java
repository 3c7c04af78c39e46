/*
 * Describes one image load: address, placeholder, scaling, what the disk cache keeps, and an
 * optional tint. Builder sets the private fields directly. ImageService implementations only read
 * them.
 */
package ai.welraro.android.sdk.common;

/** One image request: the address and how to show it. */
public class RequestBuilder {
    /**
     * NONE asks for no scaling. The other two map to Glide's fitCenter and centerCrop.
     */
    public enum ScaleType { NONE, FIT_CENTER, CENTER_CROP }

    /**
     * SOURCE asks the disk cache to keep the downloaded data rather than the processed result.
     * RESULT adds no setting.
     */
    public enum Source { RESULT, SOURCE }

    private String url;
    /**
     * 0 means no placeholder, because no resource has id 0.
     */
    private int placeholder;
    private ScaleType scaleType = ScaleType.NONE;
    private Source source = Source.RESULT;
    /**
     * Boxed so that null can mean no tint. Any int, including 0, counts as a tint once set.
     */
    private Integer tint;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Returns the same object, so a RequestBuilder can be passed on as-is after url.
     */
    public RequestBuilder build() {
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public Source getSource() {
        return source;
    }

    public Integer getTint() {
        return tint;
    }

    /**
     * Writes into a single RequestBuilder, so calling build twice returns the same object, and
     * setting anything after build changes a request already handed out.
     */
    public static class Builder {
        private final RequestBuilder request = new RequestBuilder();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }

        public Builder placeholder(int placeholder) {
            request.placeholder = placeholder;
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            return placeholder(placeholder);
        }

        public Builder scaleType(ScaleType scaleType) {
            request.scaleType = scaleType;
            return this;
        }

        public Builder setSource(Source source) {
            request.source = source;
            return this;
        }

        /**
         * The color is boxed into tint, so once set it can't be cleared back to null through the
         * builder.
         */
        public Builder setTint(int color) {
            request.tint = color;
            return this;
        }

        public RequestBuilder build() {
            return request;
        }
    }
}
