/*
 * Lists labs for the cart, inflating select_lab_item for each and showing the lab name, price and
 * how many cart tests it offers. For each row, testsInCart keeps those of the lab's tests whose
 * ids appear in cartTestIds. That list and the lab go to onLabSelected when Select is tapped. The
 * count compares the matches against cartTests.size() rather than cartTestIds, so the two lists
 * need to describe the same cart for the count to read right.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;

import java.util.ArrayList;
import java.util.List;

import cart.DiagnosticsCartHelper;
import kotlin.jvm.functions.Function2;
import models.CartTest;
import models.LabSelection;
import models.TestItem;

/**
 * The labs for the cart: each row shows the lab, its price and how many of the cart's tests it
 * does; "Select" hands the lab's tests that are in the cart, with the lab, to onLabSelected.
 */
public class SelectLabAdapter extends RecyclerView.Adapter<SelectLabAdapter.ViewHolder> {

    private final List<LabSelection> labs;
    private final FragmentManager fragmentManager;
    private final List<String> cartTestIds;
    private final List<CartTest> cartTests;
    private final DiagnosticsCartHelper cartHelper;
    private final Function2<ArrayList<TestItem>, LabSelection, ?> onLabSelected;

    public SelectLabAdapter(List<LabSelection> labs, FragmentManager fragmentManager, ArrayList<String> cartTestIds,
                            List<CartTest> cartTests, DiagnosticsCartHelper cartHelper,
                            Function2<ArrayList<TestItem>, LabSelection, ?> onLabSelected) {
        // The lists are kept by reference, so changes the caller makes to them appear on the next
        // bind.
        this.labs = labs;
        this.fragmentManager = fragmentManager;
        this.cartTestIds = cartTestIds;
        this.cartTests = cartTests;
        this.cartHelper = cartHelper;
        this.onLabSelected = onLabSelected;
    }

    /** The lab's tests that are in the cart, in the lab's order. */
    static ArrayList<TestItem> testsInCart(LabSelection lab, List<String> cartTestIds) {
        ArrayList<TestItem> available = new ArrayList<>();
        for (TestItem test : lab.getTests()) {
            // contains scans the id list linearly, so a row costs the lab's test count times the
            // cart id count. A test the lab lists twice is added twice.
            if (cartTestIds.contains(test.getTestId())) {
                available.add(test);
            }
        }
        return available;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_lab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabSelection lab = labs.get(position);
        // This list is recomputed on every bind, so Select hands over the matches as cartTestIds
        // stood when the row was last bound.
        ArrayList<TestItem> available = testsInCart(lab, cartTestIds);
        // A lab with no info shows an empty name.
        holder.labName.setText(lab.getLabInfo() != null ? lab.getLabInfo().getLabName() : null);
        holder.price.setText(lab.getPrice());
        // The string gets two numbers: the lab's matching tests and the cart's total. With 4 cart
        // tests of which the lab does 3, the arguments are 3 and 4.
        holder.testCount.setText(holder.itemView.getContext().getString(R.string.text_lab_tests_available, available.size(), cartTests.size()));
        holder.select.setOnClickListener(v -> onLabSelected.invoke(available, lab));
    }

    @Override
    public int getItemCount() {
        return labs.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView labName;
        final TextView price;
        final TextView testCount;
        final Button select;

        ViewHolder(View view) {
            super(view);
            labName = view.findViewById(R.id.lab_name);
            price = view.findViewById(R.id.lab_price);
            testCount = view.findViewById(R.id.lab_test_count);
            select = view.findViewById(R.id.select_lab);
        }
    }
}
