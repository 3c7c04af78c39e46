/*
 * Shows five star images from an inflated layout and lets a tap choose a rating from one to five.
 * Each star's click is routed to onClick, which maps the star's id to a count. All five images are
 * then redrawn so that stars up to that count are filled and the rest are empty; the count itself
 * lives only in the images.
 */
package com.obretia.valvirix.base.view;


import com.caldebex.valvirix.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class AppRatingBar extends FrameLayout implements View.OnClickListener {

    public interface OnAppRatingBarChangeListener {

    }

    private ImageView mImageViewRating1;
    private ImageView mImageViewRating2;
    private ImageView mImageViewRating3;
    private ImageView mImageViewRating4;
    private ImageView mImageViewRating5;
    private OnAppRatingBarChangeListener mOnRatingBarChangeListener;

    public AppRatingBar(Context context) {
        super(context);
        initViews();
    }

    public AppRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Shared by all three constructors; the lookups below find the stars only because inflate has
     * attached the layout to this frame first.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_app_ratingbar, this);

        // Requests wrap-content width and height on the frame itself at construction.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        mImageViewRating1 = findViewById(R.id.img_rating_1);
        mImageViewRating2 = findViewById(R.id.img_rating_2);
        mImageViewRating3 = findViewById(R.id.img_rating_3);
        mImageViewRating4 = findViewById(R.id.img_rating_4);
        mImageViewRating5 = findViewById(R.id.img_rating_5);

        // This view is the click listener for every star, so onClick must tell them apart by id.
        mImageViewRating1.setOnClickListener(this);
        mImageViewRating2.setOnClickListener(this);
        mImageViewRating3.setOnClickListener(this);
        mImageViewRating4.setOnClickListener(this);
        mImageViewRating5.setOnClickListener(this);
    }

    public void setOnAppRatingBarChangeListener(OnAppRatingBarChangeListener listener) {

    }

    /**
     * Each star is filled when ratingCount reaches its position; for 3, stars one to three are
     * filled and four and five are empty, a count of 0 or below empties all, and any count above 5
     * fills all.
     */
    private void updateRating(int ratingCount) {
        mImageViewRating1.setImageDrawable(ContextCompat.getDrawable(getContext(), ratingCount >= 1 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg));
        mImageViewRating2.setImageDrawable(ContextCompat.getDrawable(getContext(), ratingCount >= 2 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg));
        mImageViewRating3.setImageDrawable(ContextCompat.getDrawable(getContext(), ratingCount >= 3 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg));
        mImageViewRating4.setImageDrawable(ContextCompat.getDrawable(getContext(), ratingCount >= 4 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg));
        mImageViewRating5.setImageDrawable(ContextCompat.getDrawable(getContext(), ratingCount >= 5 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg));
    }

    @Override
    public void onClick(View v) {
        // Ids other than the five stars fall through with no change.
        int id = v.getId();
        if (id == R.id.img_rating_5) {
            updateRating(5);
        } else if (id == R.id.img_rating_4) {
            updateRating(4);
        } else if (id == R.id.img_rating_3) {
            updateRating(3);
        } else if (id == R.id.img_rating_2) {
            updateRating(2);
        } else if (id == R.id.img_rating_1) {
            updateRating(1);
        }
    }
}
