/*
 * Looks up the symptom result screen's views once, by id, from the inflated root and keeps them in
 * final fields. The view model is only stored. No listener or text is set from it here, so the
 * title, risk, advice and response list get their content from whoever holds this binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obretia.valvirix.base.LayoutBinding;

import viewmodel.SymptomResultViewModel;

/** Binding of layout/activity_symptom_result, written by hand: the COVID form's result. */
public class ActivitySymptomResultBinding extends LayoutBinding {

    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView resultTitle;
    public final TextView resultRisk;
    public final TextView resultAdvice;
    public final LinearLayout responseList;
    public final Button downloadButton;
    private SymptomResultViewModel viewModel;

    /**
     * Each lookup searches the whole tree under root. findViewById returns null for an id that
     * tree lacks, so such a field stays null instead of failing here.
     */
    public ActivitySymptomResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        resultTitle = root.findViewById(R.id.resultTitle);
        resultRisk = root.findViewById(R.id.resultRisk);
        resultAdvice = root.findViewById(R.id.resultAdvice);
        responseList = root.findViewById(R.id.responseList);
        downloadButton = root.findViewById(R.id.downloadButton);
    }

    public void setViewModel(SymptomResultViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
