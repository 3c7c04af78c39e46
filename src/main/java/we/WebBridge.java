package we;

import android.content.Context;

/**
 * The object a product page's web content reaches under the java_script_interface name; the
 * screen that shows the content hands itself over, with its extra data when it has any.
 */
public class WebBridge {

    private final Context context;
    private final Object data;

    public WebBridge(Context context, Object data) {
        this.context = context;
        this.data = data;
    }
}
