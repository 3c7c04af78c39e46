/*
 * Shows a RecyclerView list below an optional header row and inflates its own layout. Header text,
 * header style and list size live in a mutable ListSectionModel, filled first from XML attributes.
 * Each setter writes the model and then redraws. Header changes only call updateHeader, while size
 * changes call refreshList, which also rebuilds the adapter. The list size is capped at 10 both
 * from XML and from setListSize.
 */
package com.galsavik.ds.listsection

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.listblock.ListBlock
import kq.ListAdapter
import theme.ThemeColors
import com.caldebex.valvirix.R

class ListSection @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: ListAdapter? = null

    /**
     * The attributes are read once, at construction, and this array is recycled at the end of
     * init.
     */
    private var typedArray: TypedArray =
        context.obtainStyledAttributes(attrs, R.styleable.ListSection)

    private var model: ListSectionModel = ListSectionModel()

    private var recyclerView: RecyclerView

    private var listBlock: ListBlock

    /**
     * The layout must be inflated before findViewById, because both child views come from
     * R.layout.list_section.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.list_section, this, true)
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view_list_section)!!
        listBlock = findViewById<ListBlock>(R.id.list_block_list_section)!!
        typedArray.let {
            for (i in 0 until typedArray.length()) {
                if (i == R.styleable.ListSection_headerText) {
                    model.headerText = typedArray.getString(i)
                } else if (i == R.styleable.ListSection_listSize) {
                    // Values above 10 are clamped: listSize="25" stores 10, while "4" stores 4.
                    model.listSize = if (typedArray.getInt(i, 10) > 10) 10
                    else typedArray.getInt(i, 10)
                }
            }
        }
        // Recycled after the attribute loop, so typedArray must not be read again after this
        // point.
        typedArray.recycle()
        refreshList()
    }

    /**
     * If the header text is non-blank, shows the header block with the model's text and style and
     * a theme grey colour. Null, empty or whitespace-only text sets GONE, so the header takes no
     * space.
     */
    fun updateHeader() {
        val headerText = model.headerText
        if (!headerText.isNullOrBlank()) {
            listBlock.visibility = VISIBLE
            listBlock.setCaptionBlockText(headerText)
            val captionTextView = listBlock.captionBlockTextView as TextView
            // The one-argument setTextAppearance exists only from API 23; older devices need the
            // Context overload. In both branches the colour is set after the style, so it
            // overrides the style's colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                captionTextView.setTextAppearance(model.headerStyleId)
                captionTextView.setTextColor(
                    Color.parseColor(
                        ThemeColors.resolveColor(
                            listBlock.context,
                            R.attr.colorPrimaryGrey100
                        )
                    )
                )
            }
            else{
                captionTextView.setTextAppearance(listBlock.context,model.headerStyleId)
                captionTextView.setTextColor(
                    Color.parseColor(
                        ThemeColors.resolveColor(
                            listBlock.context,
                            R.attr.colorPrimaryGrey100
                        )
                    )
                )
            }
        } else {
            listBlock.visibility = GONE
        }
    }

    /**
     * Each call creates a new layout manager and a new ListAdapter sized by model.listSize, which
     * replaces the previous adapter.
     */
    fun refreshList() {
        updateHeader()
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ListAdapter(model.listSize, context)
        recyclerView.adapter = adapter
    }

    fun getListSize(): Int {
        return model.listSize
    }

    fun setListSize(listSize: Int) {
        // This is the same cap as the XML attribute: setListSize(15) stores 10 and then rebuilds
        // the list.
        model.listSize = if (listSize > 10) 10 else listSize
        refreshList()
    }

    fun setHeaderText(headerText: String) {
        model.headerText = headerText
        updateHeader()
    }

    fun setHeaderTextAppearance(styleId: Int) {
        model.headerStyleId = styleId
        updateHeader()
    }

    /**
     * These defaults apply when no attributes are given: no header, so it is hidden, ten rows, and
     * the Xxs heading style.
     */
    data class ListSectionModel(
        var headerText: String? = null,
        var listSize: Int = 10,
        var headerStyleId: Int = R.style.TextAppearance_Heading_Xxs,
    )

    companion object {

    }

}
