/*
 * Looks up the web view screen's seven views by id once, at construction. These are the
 * coordinator layout, the app bar and its toolbar, and two web views, each with its own container
 * view. It loads no page and sets no listener; whoever owns the binding configures both web views.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import com.obretia.valvirix.base.LayoutBinding;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of layout activity_valvirix_web_view: the app bar with its toolbar, the page's web view
 * and the video web view, each in its container.
 */
public class ValvirixWebViewBinding extends LayoutBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View defaultContainer;
    @NonNull
    public final WebView webView;
    @NonNull
    public final View youtubeContainer;
    @NonNull
    public final WebView youtubeWebView;

    /**
     * A view whose id is missing from the inflated layout is stored as null, since findViewById
     * returns null for an id it doesn't find.
     */
    public ValvirixWebViewBinding(DataBindingComponent component, View root) {
        super(component, root);
        coordinatorLayout = root.findViewById(R.id.coordinatorLayout);
        appBar = root.findViewById(R.id.appBar);
        toolbar = root.findViewById(R.id.toolbar);
        defaultContainer = root.findViewById(R.id.defaultContainer);
        webView = root.findViewById(R.id.webView);
        youtubeContainer = root.findViewById(R.id.youtubeContainer);
        youtubeWebView = root.findViewById(R.id.youtubeWebView);
    }
}
