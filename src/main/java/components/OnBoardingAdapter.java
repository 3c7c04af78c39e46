/*
 * Supplies a RecyclerView with one page per title, each inflated from item_onboarding. Each page's
 * title and description come from the two arrays at the same index. The titles array sets the page
 * count, and the descriptions array may be shorter.
 */
package components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

/**
 * The onboarding pages, one title and one description each, laid out side by side as a
 * horizontal pager.
 */
public class OnBoardingAdapter extends RecyclerView.Adapter<OnBoardingAdapter.PageHolder> {

    private final String[] titles;
    private final String[] descriptions;

    public OnBoardingAdapter(String[] titles, String[] descriptions) {
        this.titles = titles;
        this.descriptions = descriptions;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        holder.title.setText(titles[position]);
        // When descriptions is shorter, the last pages get empty text instead of an out-of-bounds
        // error. For example, with 3 titles and 2 descriptions, page 2 shows a title and no
        // description.
        holder.description.setText(position < descriptions.length ? descriptions[position] : "");
    }

    @Override
    public int getItemCount() {
        // Only titles counts here, so extra entries in a longer descriptions array are never
        // shown.
        return titles.length;
    }

    static final class PageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;

        /**
         * Each view is looked up once per holder, so binding only sets text.
         */
        PageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.onboardingTitle);
            description = itemView.findViewById(R.id.onboardingDescription);
        }
    }
}
