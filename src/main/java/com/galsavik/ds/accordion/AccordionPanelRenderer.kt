/*
 * Draws an accordion panel's header and content from a model that a ModelProvider supplies.
 * applyAttributes copies XML style attributes into the model and then calls refreshAll, which
 * pushes title, helper text, prefix style, toggle icon, clickability and content description onto
 * the model's views. Content layouts are inflated into a container only after it has been emptied
 * and hidden. Divider visibility follows the model's divider flag.
 */
package com.galsavik.ds.accordion

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.galsavik.ds.button.ButtonSize
import com.galsavik.ds.button.ButtonType
import theme.ThemeColors
import com.caldebex.valvirix.R
import app.content.ContentType

class AccordionPanelRenderer(
    private val provider: ModelProvider,
    private val context: Context) {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var attributes: TypedArray? = null

    fun applyAttributes(attributes: TypedArray) {
        this.attributes = attributes
        for (index in 0 until attributes.length()) {
            when (index) {
                // Only a matching index writes to the model. A missing enabled value falls back to
                // true, and getString gives null, so the title and helper text later use their
                // defaults.
                R.styleable.Accordion_android_enabled -> model.enabled = attributes.getBoolean(index, true)
                R.styleable.Accordion_text -> model.text = attributes.getString(index)
                R.styleable.Accordion_supportText -> model.supportText = attributes.getString(index)
                R.styleable.Accordion_android_contentDescription -> model.contentDescription = attributes.getString(index)
            }
        }
        // Runs after the model fields are set, so the views show the values just read.
        refreshAll()
    }

    fun updateTitle() {
        // A null text shows "Accordion Panel" rather than leaving the previous title.
        model.listBlock?.run { setTitle(model.text ?: "Accordion Panel") }
    }

    fun updateHelperText() {
        // A null support text clears the helper text to an empty string.
        model.listBlock?.run { setHelperBlockText(model.supportText ?: "") }
    }

    fun updateTextColor() {
        val view = model.listBlock?.titleBlockTextView as TextView
        TextViewCompat.setTextAppearance(view, model.textAppearance)
        // The colour is set after the text appearance because an appearance that defines a colour
        // would replace an earlier setTextColor.
        view.setTextColor(Color.parseColor(ThemeColors.resolveColor(view.context, R.attr.colorPrimaryGrey100)))
    }

    fun updateContentDescription() {
        val description = model.contentDescription
        if (description == null) {
            // With no description, screen readers get the title, or "Accordion Panel" when the
            // text is null.
            model.listBlock?.contentDescription = getTitleOrDefault()
        } else {
            model.listBlock?.contentDescription = description
        }
    }

    fun getTitleOrDefault() = model.text?.toString() ?: "Accordion Panel"


    /**
     * Both header types differ only in the prefix view, NONE or AVATAR. A null text or support
     * text leaves the current value in place, unlike updateTitle.
     */
    fun updateBlockStyle() {
        when (model.headerType) {
            ContentType.Text -> {
                model.listBlock?.setPrefixView(com.galsavik.ds.listblock.ContentType.NONE)
                model.text?.let { model.listBlock?.setTitle(it) }
                model.supportText?.let { model.listBlock?.setHelperBlockText(it) }
            }
            ContentType.ListBlockImage -> {
                model.listBlock?.setPrefixView(com.galsavik.ds.listblock.ContentType.AVATAR)
                model.text?.let { model.listBlock?.setTitle(it) }
                model.supportText?.let { model.listBlock?.setHelperBlockText(it) }
            }
        }
        // Reapplies the appearance and colour after the block style changes.
        updateTextColor()
    }

     fun updateExpandState() {
        // A null children container counts as not visible, so the button is hidden and the block
        // cannot be clicked.
        if (model.children?.visibility == View.VISIBLE) {
            model.buttonIcon?.run { visibility = View.VISIBLE }
            model.listBlock?.isClickable = true
        } else {
            model.buttonIcon?.run { visibility = View.GONE }
            model.listBlock?.isClickable = false
        }
    }

    fun updateToggleButton() {
        // Visible children give the add icon; hidden or null children give the minus icon.
        val icon = if (model.children?.visibility == View.VISIBLE)
            R.drawable.ic_jds_add else R.drawable.ic_jds_minus
        model.buttonIcon?.run {
            setKind(ButtonType.Tertiary)
            setSize(ButtonSize.Medium)
            // Empty text leaves the button showing only its icon.
            setText("")
            val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, icon)
            // the icon is only set when the tinted drawable could be produced
            if (ThemeColors.tintDrawable(context, drawable, Color.parseColor(ThemeColors.resolveColor(context, R.attr.colorPrimary60))) != null) {
                setIcon(icon)
            }
        }
    }

    /** clears and hides the container, inflates the layout into it and shows it */
    fun inflateContent(resId: Int, container: LinearLayout?) {
        clearAndHide(container)
        // With a non-null root, inflate attaches the new views to the container.
        inflater.inflate(resId, container)
        container?.show()
    }

    /** clears and hides the content layout, if there is one */
    fun clearLayout() = model.children?.let { container ->
        clearAndHide(container)
    }

    fun clearAndHide(container: LinearLayout?) {
        // Both steps use safe calls, so a null container does nothing.
        container?.removeAllViews()
        container?.hide()
    }

    /** shows or hides the divider view according to the model */
    fun updateDividerVisibility() {
        when {
            model.divider -> model.dividerView?.visibility = View.VISIBLE
            else -> model.dividerView?.visibility = View.GONE
        }
    }

    /** runs the title, helper text, style, toggle button, expand state and content description updates */
    fun refreshAll() {
        updateTitle()
        updateHelperText()
        updateBlockStyle()
        updateToggleButton()
        updateExpandState()
        updateContentDescription()
    }

    /**
     * The model is read through the provider on each access, so a model the provider replaces is
     * picked up by the next update.
     */
    val model: AccordionPanel.Model get() = provider.model
    fun View.hide() { visibility = View.GONE }
    fun View.show() { visibility = View.VISIBLE }
    interface ModelProvider { val model: AccordionPanel.Model }

    companion object

}
