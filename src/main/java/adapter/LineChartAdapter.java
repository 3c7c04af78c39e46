/*
 * Lists the member's measures as plain text rows, each "label: value" with the value to two
 * decimals. A missing, zero or negative value shows as "-". Each row is one padded TextView built
 * in code.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.model.LineChartLabels;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/** The member's measures, one row each ("Weight: 72.50"). */
public class LineChartAdapter extends RecyclerView.Adapter<LineChartAdapter.ViewHolder> {

    /** The screen that shows the chart. */
    public interface ChartListener {
    }

    private final List<LineChartLabels> labels;
    /**
     * Stored only; ChartListener declares no methods.
     */
    private final ChartListener listener;

    public LineChartAdapter(List<LineChartLabels> labels, ChartListener listener) {
        this.labels = labels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 8 dp of padding on every side, e.g. 16 px at density 2.0.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LineChartLabels label = labels.get(position);
        BigDecimal value = label.getValue();
        // Positive values are rounded half-even to two places, e.g. 72.505 gives "72.50" and
        // 72.515 gives "72.52"; null, zero or negative show "-".
        holder.textView.setText(label.getLabel() + ": " + (value != null && value.compareTo(BigDecimal.ZERO) > 0
                ? value.setScale(2, RoundingMode.HALF_EVEN).toPlainString() : "-"));
    }

    @Override
    public int getItemCount() {
        // A null label list shows no rows.
        return labels != null ? labels.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
