package consultadapter

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import consultmodel.ChatMessage
import consultmodel.MedicineInfoResponse
import consultview.ChatView

/**
 * The chat's rows: the member's on the right, the doctor's and the assistant's on the left; a row
 * with a file is downloaded, then previewed, through the screen.
 */
class ChatMessageAdapter(
    private val context: Context,
    private val messages: MutableList<ChatMessage>,
    private val view: ChatView,
    private val application: Application
) : RecyclerView.Adapter<ChatMessageAdapter.ViewHolder>() {

    private var intentFrom = ""
    private var medicineInfo: MedicineInfoResponse? = null

    fun setIntentFrom(intentFrom: String) {
        this.intentFrom = intentFrom
    }

    fun updateMedicineInfo(medicineInfoResponse: MedicineInfoResponse) {
        medicineInfo = medicineInfoResponse
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        messages.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        holder.text.text = message.getMessage()
        holder.text.gravity = if (message.getFromUser()) Gravity.END else Gravity.START
        // A file's row downloads the file on its first tap, and previews the downloaded copy after.
        holder.itemView.setOnClickListener(
            if (message.getFileName() != null) View.OnClickListener {
                if (message.getDownloaded()) view.previewAttachment(message.getLocalFilePath(), message.getFileName())
                else view.onAttachmentClick(message, holder.bindingAdapterPosition)
            } else null
        )
    }

    override fun getItemCount() = messages.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById<View>(android.R.id.text1) as TextView
    }
}
