/*
 * Each row binds one ReviewedProductResult: name, rating, review text, photo count, an add-photo
 * button and submit. Edits are written straight into that product: the text on every change, the
 * rating when the user moves the bar. The screen hears when submit becomes enabled or disabled,
 * when a photo is wanted for a position, and when a product is submitted. Photos come back through
 * updatePrescriptions, which refills that product's images and redraws its row.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.MStarUploadPrescription;
import com.obretia.valvirix.base.model.ReviewedProductResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of an order to rate, one row each: rating, review text, photos added and the
 * submit button (only while the reviews can be changed).
 */
public class ProductReviewAdapter extends RecyclerView.Adapter<ProductReviewAdapter.ReviewHolder> {

    /** The screen. */
    public interface ReviewAdapterListener {
        void openImageUploadDialog(int position);

        void onProductReviewed(ReviewedProductResult reviewedProductResult);

        void onSubmitEnabledChanged(boolean enabled);

        void onPrescriptionSelected(MStarUploadPrescription prescription);

        void showImagePreview(Bitmap bitmap);

        void onRetry();
    }

    private final Context context;
    private final List<ReviewedProductResult> products;
    private final boolean editable;
    private final ReviewAdapterListener listener;

    public ProductReviewAdapter(Context context, List<ReviewedProductResult> products, boolean editable, ReviewAdapterListener listener) {
        this.context = context;
        // A null list is treated as empty, and a given list is kept as passed, not copied.
        this.products = products != null ? products : new ArrayList<>();
        this.editable = editable;
        this.listener = listener;
    }

    /**
     * Redraws every row from the products as they now stand.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** The row's photos are now these. */
    public void updatePrescriptions(int position, ArrayList<MStarUploadPrescription> prescriptions) {
        // Positions outside the list are ignored, such as -1 from a row that was being removed
        // when it was tapped.
        if (position < 0 || position >= products.size()) {
            return;
        }
        // The product's image list is cleared and refilled in place, so it must not be null.
        List<MStarUploadPrescription> images = products.get(position).getImages();
        images.clear();
        images.addAll(prescriptions);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReviewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_review, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder holder, int position) {
        ReviewedProductResult product = products.get(position);
        holder.name.setText(product.getProductName());
        holder.rating.setRating(product.getRating());
        // The previous watcher is kept in the view's tag and removed before setText. Otherwise
        // setting this product's text on a recycled row would write it into the product bound
        // before.
        if (holder.review.getTag() instanceof TextWatcher) {
            holder.review.removeTextChangedListener((TextWatcher) holder.review.getTag());
        }
        holder.review.setText(product.getReview());
        TextWatcher reviewWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is written into the product at once.
                product.setReview(s.toString());
            }
        };
        holder.review.addTextChangedListener(reviewWatcher);
        holder.review.setTag(reviewWatcher);
        // The count comes from the product's images, so it changes only after updatePrescriptions
        // or a redraw.
        holder.images.setText(context.getString(R.string.text_review_photos, product.getImages().size()));
        holder.rating.setIsIndicator(!editable);
        holder.review.setEnabled(editable);
        holder.addImage.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.submit.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Submit needs a rating above 0: a rating of 0 disables it, and 0.5 enables it.
        holder.submit.setEnabled(product.getRating() > 0);
        holder.rating.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Only user moves are stored. setRating above still reaches a recycled row's old
            // listener, with fromUser false, so this check keeps the old product from being
            // overwritten.
            if (fromUser) {
                product.setRating(rating);
                holder.submit.setEnabled(rating > 0);
                listener.onSubmitEnabledChanged(rating > 0);
            }
        });
        // The position is read at tap time, so it still matches the row after items above it
        // change.
        holder.addImage.setOnClickListener(v -> listener.openImageUploadDialog(holder.getBindingAdapterPosition()));
        holder.submit.setOnClickListener(v -> {
            // The field's text is copied into the product once more just before it is handed on.
            product.setReview(holder.review.getText().toString());
            listener.onProductReviewed(product);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds the item_product_review views, looked up once per row.
     */
    static class ReviewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RatingBar rating;
        final EditText review;
        final TextView images;
        final Button addImage;
        final Button submit;

        ReviewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_product_name);
            rating = itemView.findViewById(R.id.rating_bar);
            review = itemView.findViewById(R.id.et_review);
            images = itemView.findViewById(R.id.tv_review_photos);
            addImage = itemView.findViewById(R.id.btn_add_image);
            submit = itemView.findViewById(R.id.btn_submit_review);
        }
    }
}
