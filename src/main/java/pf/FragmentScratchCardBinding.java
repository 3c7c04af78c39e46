/*
 * Finds the scratch-card screen's five views by id once, when the binding is built, and keeps a
 * view model whose reward text is copied into the cash-back label only when that model is set.
 */
package pf;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obretia.valvirix.base.LayoutBinding;

/** Binding of layout/fragment_scratch_card, written by hand: its views by id and its variables. */
public class FragmentScratchCardBinding extends LayoutBinding {
    public final android.widget.ImageView cashBackImage;
    public final android.widget.TextView cashBackText;
    public final dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout scratchCardLayout;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final android.widget.TextView hintText;
    private vf.ScratchCardViewModel viewModel;

    /**
     * Each view field is looked up by id under root; an id that root does not contain leaves that
     * field null.
     */
    public FragmentScratchCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        cashBackImage = root.findViewById(com.caldebex.valvirix.R.id.scratch_card_cash_back);
        cashBackText = root.findViewById(com.caldebex.valvirix.R.id.scratch_card_cash_back_text);
        scratchCardLayout = root.findViewById(com.caldebex.valvirix.R.id.scratch_card_layout);
        animationView = root.findViewById(com.caldebex.valvirix.R.id.scratch_card_animation);
        hintText = root.findViewById(com.caldebex.valvirix.R.id.scratch_card_hint);
    }

    public void setViewModel(vf.ScratchCardViewModel viewModel) {
        this.viewModel = viewModel;
        // The text is read once, so a later change in the view model reaches the label only when
        // setViewModel is called again.
        cashBackText.setText(viewModel.getRewardText());
    }

    public vf.ScratchCardViewModel getViewModel() {
        return viewModel;
    }
}
