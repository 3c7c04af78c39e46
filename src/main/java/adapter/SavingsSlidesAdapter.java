package adapter;

import android.content.Context;

import com.obretia.valvirix.base.model.CartSubstitutionResponseModel;
import com.obretia.valvirix.base.model.Slides;

import java.util.List;

import base.FontUtils;

/** The alternate cart's savings slides; the word "amount" in a slide's text stands for the cart's savings. */
public class SavingsSlidesAdapter extends GenericVsBrandedAdapter {

    private final CartSubstitutionResponseModel response;

    public SavingsSlidesAdapter(List<Slides> slides, CartSubstitutionResponseModel response, Context context) {
        super(slides, context);
        this.response = response;
    }

    @Override
    CharSequence description(Slides slide) {
        String text = slide.getDescription() != null ? slide.getDescription() : "";
        return text.replace("amount", FontUtils.formatAmount(response.getTotalSavings()));
    }
}
