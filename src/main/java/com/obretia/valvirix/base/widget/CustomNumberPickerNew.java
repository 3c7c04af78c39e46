/*
 * A quantity stepper view that shows either an add-to-cart button or a minus, value and plus row,
 * and reports each tap to a NumberPickerListener together with the extras map. The constructors
 * only keep the context and attributes. Builder.build, or a direct applyBuilder call, inflates the
 * layout, merges builder values with XML attributes and resource defaults, sizes the controls and
 * draws the current value. increment and decrement change the stored value and disable both
 * buttons, but they do not redraw. The no-argument setValue() must be called to refresh the text
 * and to switch between the two modes.
 */
package com.obretia.valvirix.base.widget;


import com.caldebex.valvirix.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import common.AddressUtils;
import callbacks.NumberPickerListener;

public class CustomNumberPickerNew extends LinearLayout {
    private int value;
    private int minValue;
    private int maxValue;
    private int stepSize = 1;
    private NumberPickerListener listener;
    private LinearLayout numberPickerLayout;
    private ImageView buttonMinus;
    private ImageView buttonPlus;
    private TextView textValue;
    private TextView addToCartButton;
    private boolean showLeadingZeros;
    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime in onAddToCartClick.
     */
    private static final long CLICK_INTERVAL = 2000; // 2 seconds
    private long mLastClickTime = 0;
    /**
     * Passed unchanged to every listener callback; applyAttributes replaces it with the builder's
     * map.
     */
    private Map<String, String> extras = new HashMap<>();
    private Size size = Size.MEDIUM;
    /**
     * Context and attributes are kept from construction because applyBuilder reads the XML
     * attributes later, not the constructor.
     */
    private final Context context;
    private final AttributeSet attrs;

    public CustomNumberPickerNew(Context context) {
        this(context, null);
    }

    public CustomNumberPickerNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumberPickerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
    }

    /**
     * Each numeric setting follows the same precedence: a builder value above zero wins, then the
     * XML attribute, then the resource default. The listener is taken from the builder and is
     * called without a null check, so it must be set before any tap.
     */
    private void applyAttributes(Context context, AttributeSet attrs, Builder builder) {
        // In the layout editor preview nothing is inflated or bound.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // numberPickerLayout is only found after a first pass, so a repeated applyBuilder reuses
        // the inflated views instead of adding a second copy of the layout.
        if (numberPickerLayout == null) inflater.inflate(R.layout.number_picker_new, this);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalNumberPicker, 0, 0);
        Resources resources = getResources();
        this.listener = builder.listener;
        this.extras = builder.extras;
        this.size = builder.size != null ? builder.size : this.size;
        // When AddressUtils.isMinValueEnabled() is false the minimum is fixed at 1. Otherwise a
        // builder minimum of 0 falls through to the XML attribute or the default.
        this.minValue = AddressUtils.isMinValueEnabled() ? (builder.minValue > 0 ? builder.minValue :
                typedArray.getInt(R.styleable.HorizontalNumberPicker_minValue, resources.getInteger(R.integer.default_value))) : 1;
        this.maxValue = builder.maxValue > 0 ? builder.maxValue :
                typedArray.getInt(R.styleable.HorizontalNumberPicker_maxValue, resources.getInteger(R.integer.default_maxValue));
        this.stepSize = builder.stepSize > 0 ? builder.stepSize :
                typedArray.getInt(R.styleable.HorizontalNumberPicker_stepSize, resources.getInteger(R.integer.default_stepSize));
        this.showLeadingZeros = typedArray.getBoolean(R.styleable.HorizontalNumberPicker_showLeadingZeros,
                resources.getBoolean(R.bool.default_showLeadingZeros));
        // A negative starting value is clamped to 0, which makes setValue() show the add-to-cart
        // button.
        this.value = Math.max(builder.value, 0);
        typedArray.recycle();

        // size is already set at this point, and the init methods depend on it. They must run
        // before setValue(), which uses numberPickerLayout, addToCartButton and textValue.
        initMinusButton();
        initPlusButton();
        initTextValue();
        initNumberPickerLayout();
        initAddToCartButton();
        setValue();
        setButtonsEnabled(true);
    }

    private void initAddToCartButton() {
        addToCartButton = findViewById(R.id.add_to_cart_btn);
        // SMALL keeps the sizes from the layout file. MEDIUM sets a height of 32dp and LARGE 38dp,
        // converted to pixels for the current display, with the width filling the parent.
        if (!size.equals(Size.SMALL)) {
            LayoutParams newLL = (LayoutParams) addToCartButton.getLayoutParams();
            newLL.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size.equals(Size.MEDIUM) ? 32 : (size.equals(Size.LARGE) ? 38 : 16), getResources().getDisplayMetrics());
            newLL.width = LayoutParams.MATCH_PARENT;
        }
        addToCartButton.setOnClickListener(v1 -> {
            onAddToCartClick(addToCartButton);
        });
    }

    private void initMinusButton() {
        buttonMinus = findViewById(R.id.decrement);
        // MEDIUM and LARGE both make the minus button 32 by 32dp.
        if (!size.equals(Size.SMALL)) {
            LayoutParams newLL = (LayoutParams) buttonMinus.getLayoutParams();
            newLL.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size.equals(Size.MEDIUM) || size.equals(Size.LARGE) ? 32 : 16, getResources().getDisplayMetrics());
            newLL.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size.equals(Size.MEDIUM) || size.equals(Size.LARGE) ? 32 : 16, getResources().getDisplayMetrics());
        }
        buttonMinus.setOnClickListener(v -> {
            onMinusClick(buttonMinus);
        });
    }

    private void initPlusButton() {
        buttonPlus = findViewById(R.id.increment);
        if (!size.equals(Size.SMALL)) {
            LayoutParams newLL = (LayoutParams) buttonPlus.getLayoutParams();
            newLL.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size.equals(Size.MEDIUM) || size.equals(Size.LARGE) ? 32 : 16, getResources().getDisplayMetrics());
            newLL.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    size.equals(Size.MEDIUM) || size.equals(Size.LARGE) ? 32 : 16, getResources().getDisplayMetrics());
        }
        buttonPlus.setOnClickListener(v -> {
            onPlusClick(buttonPlus);
        });
    }

    private void initNumberPickerLayout() {
        numberPickerLayout = findViewById(R.id.number_picker);
    }

    private void initTextValue() {
        textValue = findViewById(R.id.text_value);
        // The size is given in scaled pixels: 10 for MEDIUM, 8 for SMALL and 14 for LARGE.
        textValue.setTextSize(size == Size.MEDIUM ? 10 : size == Size.SMALL ? 8 : 14);
    }

    /**
     * Taps are debounced: a tap within 2000 ms of the last accepted one is dropped. An accepted
     * tap does not change value itself. It reports minValue as the quantity to add, or
     * onMaxReached when the minimum already exceeds the maximum.
     */
    private void onAddToCartClick(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < CLICK_INTERVAL) {
            return; // Ignore click if it happens within 2 seconds since the last click
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (minValue > maxValue) {
            listener.onMaxReached();
        } else {
            listener.onQuantityIncreased(extras, minValue);
        }
    }

    private void onMinusClick(View view) {
        decrement();
    }

    private void onPlusClick(View view) {
        increment();
    }

    /**
     * Stores the value without clamping or redrawing; call setValue() afterwards to update the
     * display.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * With min 2, step 2 and value 4, the value becomes 2 and 2 is reported. A further tap leaves
     * it at 2 and reports minValue, which is 2. A value below the minimum is reported as is and
     * not changed.
     */
    public void decrement() {
        if (value > minValue) {
            setValue(value - stepSize);
            listener.onQuantityDecreased(extras, stepSize);
            setButtonsEnabled(false);
        } else if (value == minValue) {
            listener.onQuantityDecreased(extras, minValue);
        } else {
            listener.onQuantityDecreased(extras, value);
        }
    }


    /**
     * When maxValue is below minValue no upper limit is applied. Otherwise the limit is checked
     * before the step is added: value 4 with step 2 and max 5 becomes 6.
     */
    public void increment() {
        if (maxValue < minValue) {
            setValue(value + stepSize);
            listener.onQuantityIncreased(extras, stepSize);
            setButtonsEnabled(false);
        } else {
            if (value < maxValue) {
                setValue(value + stepSize);
                listener.onQuantityIncreased(extras, stepSize);
                setButtonsEnabled(false);
            } else {
                listener.onMaxReached();
            }
        }
    }

    public int getValue() {
        return value;
    }

    /**
     * Values above zero show the stepper and hide the add button. The zero-padding width is the
     * digit count of maxValue, so max 99 and value 7 show "07".
     */
    public void setValue() {
        if (value > 0) {
            numberPickerLayout.setVisibility(VISIBLE);
            addToCartButton.setVisibility(GONE);
            String format = "%0" + String.valueOf(maxValue).length() + "d";
            textValue.setText(showLeadingZeros ? String.format(format, value) : String.valueOf(value));
        } else {
            numberPickerLayout.setVisibility(GONE);
            addToCartButton.setVisibility(VISIBLE);
        }
    }

    public void applyBuilder(Builder builder) {
        applyAttributes(context, attrs, builder);
    }

    /**
     * Only applyAttributes passes true; increment and decrement pass false after a change.
     */
    private void setButtonsEnabled(boolean b) {
        buttonPlus.setEnabled(b);
        buttonMinus.setEnabled(b);
    }

    public enum Size {
        SMALL, MEDIUM, LARGE
    }

    /**
     * Numeric fields default to 0, which applyAttributes treats as unset for min, max and step.
     */
    public static class Builder {
        private int value;
        private int minValue;
        private int maxValue;
        private Size size;
        private NumberPickerListener listener;
        private int stepSize;
        private Map<String, String> extras = new HashMap<>();
        private Context context;

        public Builder() {

        }

        /**
         * setContext must be called first. The view is built with no attribute set, so the XML
         * lookups fall back to the resource defaults.
         */
        public CustomNumberPickerNew build() {
            CustomNumberPickerNew numberPickerLayout = new CustomNumberPickerNew(context);
            numberPickerLayout.applyBuilder(this);
            return numberPickerLayout;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            // Zero or a negative maximum becomes 99.
            this.maxValue = maxValue <= 0 ? 99 : maxValue;
            return this;
        }

        /**
         * The initial value; applyAttributes clamps negative values to 0.
         */
        public Builder setValue2(int value) {
            this.value = value;
            return this;
        }

        public Builder setListener(NumberPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setSize(Size size) {
            this.size = size;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }
}
