/*
 * Builds each row in code as a horizontal LinearLayout holding a weighted name TextView and an add
 * Button, and binds a Test's name to it. Taps go to TestListener: a tap on the name opens details
 * and passes along the whole list, and the button adds the test to the cart.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.Test;

import java.util.List;

/**
 * Rows of diagnostic tests or packages: a tap on the name opens its details, the button puts it in
 * the diagnostics cart.
 */
public class DiagnosticTestAdapter extends RecyclerView.Adapter<DiagnosticTestAdapter.TestHolder> {

    private final List<Test> tests;
    private final TestListener listener;

    public DiagnosticTestAdapter(List<Test> tests, TestListener listener) {
        this.tests = tests;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is built without a layout resource. RecyclerView.LayoutParams with MATCH_PARENT
        // width makes it span the list.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        // A width of 0 with weight 1 lets the name take whatever space the button leaves, so long
        // names wrap instead of pushing the button out of the row.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button add = new Button(parent.getContext());
        add.setText(R.string.text_add);
        row.addView(add);
        return new TestHolder(row, name, add);
    }

    @Override
    public void onBindViewHolder(@NonNull TestHolder holder, int position) {
        Test test = tests.get(position);
        holder.name.setText(test.getTestName());
        // The whole tests list is sent with the tapped test, so the listener gets the test
        // together with the list it came from.
        holder.name.setOnClickListener(v -> listener.onTestClicked(tests, test));
        holder.add.setOnClickListener(v -> listener.onTestAddedToCart(test));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. RecyclerView then binds nothing, so tests.get is never
        // reached with a null list.
        return tests == null ? 0 : tests.size();
    }

    /** Hears which test is opened or put in the cart. */
    public interface TestListener {
        void onTestClicked(List<Test> testList, Test test);

        void onTestAddedToCart(Test test);
    }

    static final class TestHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final Button add;

        /**
         * The name and button are passed in from onCreateViewHolder because the code-built views
         * have no ids to look up.
         */
        TestHolder(LinearLayout row, TextView name, Button add) {
            super(row);
            this.name = name;
            this.add = add;
        }
    }
}
