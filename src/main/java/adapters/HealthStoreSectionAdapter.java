package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.caldebex.valvirix.kModels.SectionItem;
import com.caldebex.valvirix.kModels.TemplateDetails;
import com.obretia.valvirix.base.model.MStarProductDetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sections of a dynamic page: each section's title (leading where its template says) and its
 * products, one row each, which open the product.
 */
public class HealthStoreSectionAdapter extends RecyclerView.Adapter<HealthStoreSectionAdapter.SectionHolder> {

    private final List<SectionItem> sections;
    private final Function2<String, TemplateDetails, Unit> navigate;
    private final MutableLiveData<String> pageName = new MutableLiveData<>("");
    private final TitleHolder titleHolder = new TitleHolder();
    private FragmentManager fragmentManager;

    public HealthStoreSectionAdapter(List<SectionItem> sections, Function2<String, TemplateDetails, Unit> navigate) {
        this.sections = new ArrayList<>(sections);
        this.navigate = navigate;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The name of the page the sections belong to. */
    public MutableLiveData<String> getPageName() {
        return pageName;
    }

    /** The page's title, as the health store page hands it over. */
    public TitleHolder getTitleHolder() {
        return titleHolder;
    }

    /** The page's sections, all given again: they take the place of those shown. */
    public void replaceItems(List<SectionItem> items) {
        sections.clear();
        sections.addAll(items);
        notifyDataSetChanged();
    }

    public void updateItems(List<SectionItem> items) {
        updateSections(items);
    }

    /** Sections that came after the first ones are added below them. */
    public void addSections(List<SectionItem> more) {
        int start = sections.size();
        sections.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** A section that comes again (same id) takes its old place; a new one is added below. */
    public void updateSections(List<SectionItem> updated) {
        for (SectionItem section : updated) {
            int index = indexOf(section.getId());
            if (index >= 0) {
                sections.set(index, section);
                notifyItemChanged(index);
            } else {
                sections.add(section);
                notifyItemInserted(sections.size() - 1);
            }
        }
    }

    private int indexOf(String id) {
        for (int i = 0; id != null && i < sections.size(); i++) {
            if (id.equals(sections.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        SectionItem section = sections.get(position);
        holder.title.setText(section.getTitle());
        // A title leads on only where its section names where (the pages' navigation takes no null details).
        holder.title.setOnClickListener(section.getTemplateDetails() == null ? null
                : v -> navigate.invoke(String.valueOf(section.getTitle()), section.getTemplateDetails()));
        holder.products.removeAllViews();
        if (section.getProducts() == null) {
            return;
        }
        for (MStarProductDetails product : section.getProducts()) {
            TextView row = new TextView(holder.itemView.getContext());
            row.setPadding(0, 12, 0, 12);
            String name = product.getDisplayName() != null ? product.getDisplayName() : product.getName();
            row.setText(holder.itemView.getContext().getString(R.string.storepages_product_row, name,
                    product.getSellingPrice() != null ? product.getSellingPrice().toPlainString() : ""));
            row.setOnClickListener(v -> navigate.invoke(name, new TemplateDetails(null, product.getProductCode(), name)));
            holder.products.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static final class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout products;

        SectionHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            products = itemView.findViewById(R.id.section_products);
        }
    }
}
