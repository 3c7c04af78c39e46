/*
 * Shows FAQ categories as a column of buttons made in code from the view model's list, with an
 * empty text whose visibility follows the model. The views are found in the constructor, and
 * setViewModel builds the buttons. It must therefore run after construction, and again whenever
 * the categories should be redrawn.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.caldebex.valvirix.model.FAQCategoryModel;
import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/activity_need_help, written by hand: toolbar, the categories, the empty text. */
public class ActivityNeedHelpBinding extends LayoutBinding {
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.LinearLayout categoryList;
    public final android.widget.TextView emptyText;
    private viewmodel.NeedHelpViewModel viewModel;

    public ActivityNeedHelpBinding(DataBindingComponent component, View root) {
        super(component, root);
        collapsingToolbar = root.findViewById(com.caldebex.valvirix.R.id.collapsing_toolbar);
        toolbar = root.findViewById(com.caldebex.valvirix.R.id.toolbar);
        categoryList = root.findViewById(com.caldebex.valvirix.R.id.category_list);
        emptyText = root.findViewById(com.caldebex.valvirix.R.id.empty_text);
    }

    /** One button per category; the empty text once the categories came and there are none. */
    public void setViewModel(viewmodel.NeedHelpViewModel viewModel) {
        this.viewModel = viewModel;
        // Clears earlier buttons so that a second call does not append duplicates.
        categoryList.removeAllViews();
        for (FAQCategoryModel category : viewModel.getCategories()) {
            // Takes its context from the container it joins.
            Button button = new Button(categoryList.getContext());
            button.setText(category.getName());
            // Each lambda captures its own loop variable, so a tap reports that button's category.
            button.setOnClickListener(v -> viewModel.onCategoryClick(category));
            categoryList.addView(button);
        }
        // Visibility comes from isEmpty alone, not from the number of buttons just added.
        emptyText.setVisibility(viewModel.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public viewmodel.NeedHelpViewModel getViewModel() {
        return viewModel;
    }
}
