package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.CartSubstitutionResponseModel;
import com.obretia.valvirix.base.model.Slides;

import java.util.List;

import base.FontUtils;

/** The alternate cart's savings slides; the word "amount" in a slide's text stands for the cart's savings. */
public class SavingsSlidesAdapter extends RecyclerView.Adapter<SavingsSlidesAdapter.Holder> {

    private final List<Slides> slides;
    private final CartSubstitutionResponseModel response;
    private final Context context;

    public SavingsSlidesAdapter(List<Slides> slides, CartSubstitutionResponseModel response, Context context) {
        this.slides = slides;
        this.response = response;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_alternate_cart_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Slides slide = slides.get(position);
        holder.title.setText(slide.getTitle());
        String text = slide.getDescription() != null ? slide.getDescription() : "";
        holder.description.setText(text.replace("amount", FontUtils.formatAmount(response.getTotalSavings())));
    }

    @Override
    public int getItemCount() {
        return slides.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.alternate_cart_slide_title);
            description = view.findViewById(R.id.alternate_cart_slide_description);
        }
    }
}
