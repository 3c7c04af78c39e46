/*
 * Builds a quantity control out of an Add button and a minus, count and plus row, and reports each
 * change to two optional listeners. The Builder collects the limits, start value, size and
 * listeners; the private constructor makes the child views from them and keeps the Builder to read
 * them later. A value of 0 means the product is not in the cart, and show() then swaps the row for
 * the Add button. Clicks change the value through add() and step(), each followed by show() and
 * then the listener calls.
 */
package com.obretia.valvirix.base.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.valvirix.R;

import java.util.HashMap;
import java.util.Map;

import listener.ProductDetailEventListener;

/**
 * A product page's quantity picker: "Add" while the product is not in the cart, then minus, the
 * quantity and plus between the minimum and maximum. Going below the minimum takes the product
 * out (quantity 0); plus at the maximum does nothing.
 */
public class CustomNumberPicker extends LinearLayout {

    /**
     * The size sets the text of Add and of the count to 12, 14 or 18 sp.
     */
    public enum Size { SMALL, MEDIUM, LARGE }

    private final Builder builder;
    private int value;
    private final Button addButton;
    private final LinearLayout stepper;
    private final TextView valueText;

    private CustomNumberPicker(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // The start value is taken unchecked; 0, the Builder's default, opens with the Add button.
        this.value = builder.value;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float textSize = builder.size == Size.SMALL ? 12 : builder.size == Size.LARGE ? 18 : 14;
        addButton = new Button(builder.context);
        addButton.setText(R.string.text_add);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        addButton.setOnClickListener(v -> add());
        stepper = new LinearLayout(builder.context);
        stepper.setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(builder.context);
        minus.setText(R.string.text_minus);
        minus.setOnClickListener(v -> step(-1));
        valueText = new TextView(builder.context);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The padding is in raw pixels, not dp.
        valueText.setPadding(16, 0, 16, 0);
        Button plus = new Button(builder.context);
        plus.setText(R.string.text_plus);
        plus.setOnClickListener(v -> step(1));
        stepper.addView(minus);
        stepper.addView(valueText);
        stepper.addView(plus);
        addView(addButton);
        addView(stepper);
        show();
    }

    public int getValue() {
        return value;
    }

    private void add() {
        // The first quantity is the minimum but never below 1, so adding always leaves the product
        // in the cart: a minimum of 3 gives 3, and a minimum of 0 gives 1.
        value = Math.max(builder.minValue, 1);
        show();
        if (builder.listener != null) {
            builder.listener.onAddToCart(builder.data, value);
        }
        if (builder.quantityListener != null) {
            // The product is passed as null here, as in every quantity callback of this class.
            builder.quantityListener.onQuantityIncreased(null, value);
        }
    }

    private void step(int delta) {
        int next = value + delta;
        // Past the maximum, the value, the view and the cart stay as they were, and only the limit
        // callback runs.
        if (next > builder.maxValue) {
            if (builder.quantityListener != null) {
                builder.quantityListener.onMaxLimitReached();
            }
            return;
        }
        // Dropping under the minimum takes the product out. With minimum 2 at quantity 2, minus
        // gives 1, which becomes 0; show() then hides the row and brings back Add, and
        // onUpdateCart reports 0.
        value = next < builder.minValue ? 0 : next;
        show();
        if (builder.listener != null) {
            builder.listener.onUpdateCart(builder.data, value);
        }
        if (builder.quantityListener != null) {
            if (delta > 0) {
                builder.quantityListener.onQuantityIncreased(null, value);
            } else {
                builder.quantityListener.onQuantityDecreased(null, value);
            }
        }
    }

    private void show() {
        // Any quantity of zero or less counts as out of the cart.
        boolean inCart = value > 0;
        addButton.setVisibility(inCart ? GONE : VISIBLE);
        stepper.setVisibility(inCart ? VISIBLE : GONE);
        valueText.setText(String.valueOf(value));
    }

    /**
     * The defaults are minimum 1, maximum Integer.MAX_VALUE, start value 0 and MEDIUM size.
     * build() needs setContext first, because every child view is made from that context.
     */
    public static class Builder {
        private Context context;
        private int minValue = 1;
        private int maxValue = Integer.MAX_VALUE;
        private int value;
        private ProductDetailEventListener listener;
        private QuantityListener quantityListener;
        private Size size = Size.MEDIUM;
        private boolean pincodeSpecific;
        private final Map<String, String> data = new HashMap<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setValue(int value) {
            this.value = value;
            return this;
        }

        /**
         * This sets the cart listener. Both listeners may be set, and each change then reaches
         * both.
         */
        public Builder setListener(ProductDetailEventListener listener) {
            this.listener = listener;
            return this;
        }

        /** A product page's picker: told each new quantity and a step past the maximum. */
        public Builder setListener(QuantityListener quantityListener) {
            this.quantityListener = quantityListener;
            return this;
        }

        public Builder setSize(Size size) {
            this.size = size;
            return this;
        }

        /** Whether the quantity limits hold only for the selected pin code. */
        public Builder setPincodeSpecific(boolean pincodeSpecific) {
            this.pincodeSpecific = pincodeSpecific;
            return this;
        }

        public CustomNumberPicker build() {
            return new CustomNumberPicker(this);
        }
    }

    /**
     * A product page's picker listener: the new quantity after each step (the product is the page's
     * own, so none is passed), and a step past the maximum.
     */
    public interface QuantityListener {
        void onQuantityIncreased(com.obretia.valvirix.base.model.MStarProductDetails product, int quantity);

        void onQuantityDecreased(com.obretia.valvirix.base.model.MStarProductDetails product, int quantity);

        void onMaxLimitReached();
    }
}
