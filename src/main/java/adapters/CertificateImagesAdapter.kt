/*
 * Shows each lab certificate's image through Glide in a fixed 96×96 ImageView, with the
 * certificate's name as its content description.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import models.LabCertificate

/** A lab's accreditation badges. */
class CertificateImagesAdapter(private val certificates: List<LabCertificate>) : RecyclerView.Adapter<CertificateImagesAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(96, 96) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.contentDescription = certificates[position].name
        // Glide.with(view) ties the load to the view's lifecycle, and into() on a reused view
        // replaces the earlier request for it.
        Glide.with(holder.image).load(certificates[position].image).into(holder.image)
    }

    override fun getItemCount() = certificates.size
}
