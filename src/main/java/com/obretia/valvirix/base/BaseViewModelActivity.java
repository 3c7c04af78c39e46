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
}
