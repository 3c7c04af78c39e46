package image;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/** A member's picture on the health-record server, loaded with the signed-in user's headers. */
public class ProfileImageModel extends GlideUrl {

    public ProfileImageModel(String url, Headers headers) {
        super(url, headers);
    }
}
