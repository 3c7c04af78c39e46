/*
 * Each item's path is decoded into a full-size bitmap with BitmapFactory at bind time, with no
 * scaling or caching. Both the paths list and the toggle are kept as passed.
 */
package adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import N9.ItemPdfImageViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One page of a rendered PDF per item. inputToggle is told true while a page is touched, so the
 * pager stops paging meanwhile, and false when the touch ends.
 */
public class PreviewPagesAdapter extends RecyclerView.Adapter<PreviewPagesAdapter.PageHolder> {

    private final List<String> paths;
    private final Function1<Boolean, Unit> inputToggle;

    public PreviewPagesAdapter(List<String> paths, Function1<Boolean, Unit> inputToggle) {
        this.paths = paths;
        this.inputToggle = inputToggle;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPdfImageViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                com.caldebex.valvirix.R.layout.item_pdf_image_view, parent, false);
        return new PageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // decodeFile returns null for a path it cannot read or decode, and the page is then blank.
        holder.binding.pageImage.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
        holder.binding.pageImage.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            // DOWN, MOVE and POINTER_UP pass true, and only UP and CANCEL pass false, so lifting a
            // second finger keeps paging stopped.
            inputToggle.invoke(action != android.view.MotionEvent.ACTION_UP && action != android.view.MotionEvent.ACTION_CANCEL);
            // Returning false leaves the touch unconsumed, so the image still gets its normal
            // handling.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static final class PageHolder extends RecyclerView.ViewHolder {
        final ItemPdfImageViewBinding binding;

        PageHolder(ItemPdfImageViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
