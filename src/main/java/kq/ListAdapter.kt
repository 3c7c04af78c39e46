/*
 * Fills a RecyclerView with size ListBlock rows made from the constructor's context. Each row
 * spans the list's width and wraps its height, and binding only sets its title.
 */
package kq

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.listblock.ListBlock

/** A list section's rows: [size] list blocks, titled by their position from 1. */
class ListAdapter(private val size: Int, private val context: Context) :
    RecyclerView.Adapter<ListAdapter.RowHolder>() {

    class RowHolder(val listBlock: ListBlock) : RecyclerView.ViewHolder(listBlock)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(ListBlock(context).apply {
            /**
             * The block is made without a parent, so it gets RecyclerView layout params here.
             */
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Titles count from 1: position 4 is titled "5".
        holder.listBlock.setTitleBlockText("${position + 1}")
    }

    /** A negative size shows no rows. */
    override fun getItemCount(): Int = size.coerceAtLeast(0)
}
