/*
 * Shows the generic-versus-branded slides, each with a title and a text. The text goes through
 * description(), so a subclass in the same package can change how it is rendered without
 * rebinding.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Slides;

import java.util.List;

/** The generic-versus-branded section's slides: a title and its text each. */
public class GenericVsBrandedAdapter extends RecyclerView.Adapter<GenericVsBrandedAdapter.Holder> {

    private final List<Slides> slides;
    private final Context context;

    public GenericVsBrandedAdapter(List<Slides> slides, Context context) {
        this.slides = slides;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the context given to the constructor rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_alternate_cart_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(slides.get(position).getTitle());
        holder.description.setText(description(slides.get(position)));
    }

    /** A slide's text as it shows. */
    CharSequence description(Slides slide) {
        // Returns the slide's description unchanged.
        return slide.getDescription();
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
