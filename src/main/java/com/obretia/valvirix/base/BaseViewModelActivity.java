package com.obretia.valvirix.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import common.BaseViewModel;

public abstract class BaseViewModelActivity<VM extends BaseViewModel> extends BaseWebViewActivity {

    private VM attachedViewModel;

    /** The screen hands over the view model it has made. */
    protected void attachViewModel(VM viewModel) {
        attachedViewModel = viewModel;
    }

    protected VM getAttachedViewModel() {
        return attachedViewModel;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        // The title is cleared after the base class installs the action bar, so the toolbar shows
        // no text.
        super.setupToolbar(toolbar);
        toolbar.setTitle("");
    }

    /**
     * Both retry buttons must exist in the current layout. Either one calls retry on the same
     * model.
     */
    public <T extends BaseViewModel> void bindRetryButtons(T viewModel) {
        findViewById(R.id.btn_api_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.retry();
            }
        });

        findViewById(R.id.btn_network_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.retry();
            }
        });
    }

    /** Where a screen makes its view model; the screen calls it when its binding exists. */
    protected VM onCreateViewModel() {
        return null;
    }

    /** Starts screens for their result; the callback is given at launch. */
    protected final ActivityLauncher<android.content.Intent, androidx.activity.result.ActivityResult> activityLauncher =
            ActivityLauncher.Factory.create(this, new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult());

    /** Puts the title in the toolbar's own title view. */
    protected void setTitleText(android.widget.TextView titleView, String title) {
        titleView.setText(title);
    }
    /** Loads the screen again: its view model repeats its load. */
    protected void reload() {
        if (attachedViewModel != null) {
            attachedViewModel.retry();
        }
    }
}
