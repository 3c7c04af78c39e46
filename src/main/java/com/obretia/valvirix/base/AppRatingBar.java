/*
 * A five-star rating control. The constructors inflate a layout holding five star images and make
 * this view the click listener of all five. onClick maps the tapped star's id to a rating from 1
 * to 5. updateRating first reports that rating to the listener set through
 * setOnAppRatingBarChangeListener, then redraws the stars so that the first ones up to the rating
 * are filled.
 */
package com.obretia.valvirix.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class AppRatingBar extends FrameLayout implements View.OnClickListener {

    private ImageView mImageViewRating1;
    private ImageView mImageViewRating2;
    private ImageView mImageViewRating3;
    private ImageView mImageViewRating4;
    private ImageView mImageViewRating5;

    private RatingChangeListener mOnRatingBarChangeListener;

    public AppRatingBar(Context context) {
        super(context);
        initViews();
    }

    public AppRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The star views are looked up only after this inflate, because it attaches the layout's
        // children to this view.
        inflate(getContext(), R.layout.view_app_ratingbar, this);
        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        );

        mImageViewRating1 = findViewById(R.id.img_rating_1);
        mImageViewRating2 = findViewById(R.id.img_rating_2);
        mImageViewRating3 = findViewById(R.id.img_rating_3);
        mImageViewRating4 = findViewById(R.id.img_rating_4);
        mImageViewRating5 = findViewById(R.id.img_rating_5);

        // All five stars share one listener, and onClick tells them apart by view id.
        mImageViewRating1.setOnClickListener(this);
        mImageViewRating2.setOnClickListener(this);
        mImageViewRating3.setOnClickListener(this);
        mImageViewRating4.setOnClickListener(this);
        mImageViewRating5.setOnClickListener(this);
    }

    /**
     * The rating decides each star separately, for example 3 fills stars 1 to 3 and leaves stars 4
     * and 5 unfilled, and 0 leaves every star unfilled. The listener is told before the drawables
     * change, and nothing is reported when no listener is set.
     */
    private void updateRating(final int rating) {
        if (mOnRatingBarChangeListener != null) {
            mOnRatingBarChangeListener.onRatingChanged(rating);
        }

        mImageViewRating1.setImageDrawable(ContextCompat.getDrawable(getContext(), (rating >= 1 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg)));
        mImageViewRating2.setImageDrawable(ContextCompat.getDrawable(getContext(), (rating >= 2 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg)));
        mImageViewRating3.setImageDrawable(ContextCompat.getDrawable(getContext(), (rating >= 3 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg)));
        mImageViewRating4.setImageDrawable(ContextCompat.getDrawable(getContext(), (rating >= 4 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg)));
        mImageViewRating5.setImageDrawable(ContextCompat.getDrawable(getContext(), (rating >= 5 ? R.drawable.ic_star_filled_svg : R.drawable.ic_star_unfilled_svg)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // A click from any view other than the five stars matches no branch and changes nothing.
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

    public void setOnAppRatingBarChangeListener(RatingChangeListener ratingChangeListener) {
        mOnRatingBarChangeListener = ratingChangeListener;
    }

    public interface RatingChangeListener {
        void onRatingChanged(int rating);
    }
}
