package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.caldebex.valvirix.R;

/** The toolbar part of a hand-written binding's layout: the toolbar, its title and its progress. */
public final class TitledToolbar {
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ProgressBar toolbarProgress;

    TitledToolbar(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTitle = root.findViewById(R.id.toolbarTitle);
        toolbarProgress = root.findViewById(R.id.toolbarProgress);
    }
}
