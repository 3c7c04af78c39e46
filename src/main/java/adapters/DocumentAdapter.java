/*
 * Shows the upload list held by UploadedDocuments plus one trailing add cell; the adapter keeps no
 * list of its own. getItemCount is that list's size plus one, and onBindViewHolder treats the
 * position equal to the size as the add cell. Removing, previewing and adding go through
 * ItemListener, and callers use refresh to redraw after the shared list changes.
 */
package adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.model.EHRUploadDocumentModel;

import utils.UploadedDocuments;

/**
 * The files picked for upload, in a row: an image shows its picture (a tap previews it), a PDF
 * its name; each can be removed, and the last cell adds another file.
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.Holder> {

    public interface ItemListener {
        void removeDocument(int position);

        void showImagePreview(Bitmap icon);

        void showUploadFragment();
    }

    private final ItemListener listener;

    public DocumentAdapter(ItemListener listener) {
        this.listener = listener;
    }

    /** Shows the shared list again after it changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ehr_document, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With 2 documents there are 3 rows: positions 0 and 1 are files and position 2 is the add
        // cell. With no documents, position 0 is the add cell.
        if (position == UploadedDocuments.getDocuments().size()) {
            // The image and the remove button are reset because this holder may have shown a file
            // before.
            holder.image.setImageDrawable(null);
            holder.name.setText(R.string.text_add_document);
            holder.remove.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> listener.showUploadFragment());
            return;
        }
        EHRUploadDocumentModel document = UploadedDocuments.getDocuments().get(position);
        // PDFs get no bitmap. For an image, decodeFile returns null if the file cannot be decoded,
        // and that row then gets no preview either.
        Bitmap bitmap = document.isPdf() ? null : BitmapFactory.decodeFile(document.getUploadDocumentPath());
        holder.image.setImageBitmap(bitmap);
        String path = document.getUploadDocumentPath();
        // The row shows the part after the last slash. A path with no slash shows whole, because
        // lastIndexOf returns -1 and the substring starts at 0.
        holder.name.setText(path == null ? "" : path.substring(path.lastIndexOf('/') + 1));
        holder.remove.setVisibility(View.VISIBLE);
        // The position is read when the button is tapped, not captured at bind time, so it stays
        // right after rows above it are removed.
        holder.remove.setOnClickListener(v -> listener.removeDocument(holder.getBindingAdapterPosition()));
        // Only rows with a decoded bitmap can be tapped for preview. Otherwise the listener is
        // cleared, so a reused holder cannot preview an earlier image.
        holder.itemView.setOnClickListener(bitmap == null ? null : v -> listener.showImagePreview(bitmap));
    }

    @Override
    public int getItemCount() {
        return UploadedDocuments.getDocuments().size() + 1;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final View remove;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.document_image);
            name = itemView.findViewById(R.id.document_name);
            remove = itemView.findViewById(R.id.document_remove);
        }
    }
}
