/*
 * Fills a content block's views from a model that it reads again from its provider on each access.
 * XML attributes enter through applyAttributes, and every redraw goes through clearContainers,
 * which empties the containers that render fills, so views are never stacked twice. render sets
 * the texts and their visibility, then the header, child and buttons, then spacing, padding and
 * the content description.
 */
package com.galsavik.ds.contentblock

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galsavik.ds.badges.Badge
import com.galsavik.ds.button.Button
import com.galsavik.ds.button.ButtonType
import enums.BlockSize
import enums.HeaderType
import com.caldebex.valvirix.R

/**
 * Draws a content block from its model: the header (a badge or a caption), title, description,
 * the child view and the primary and secondary calls to action.
 */
class ContentBlockPresenter(private val provider: ModelProvider, private val context: Context) {

    interface ModelProvider {
        val model: ContentBlock.Model
    }

    /**
     * A getter, not a stored value: each use reads provider.model again, so a replaced model is
     * picked up.
     */
    private val model get() = provider.model

    /** Reads the XML title and text (the description), then draws the block. */
    fun applyAttributes(attributes: TypedArray) {
        // An absent attribute gives null and keeps the model's current title or description.
        attributes.getString(R.styleable.ContentBlock_title)?.let { model.title = it }
        attributes.getString(R.styleable.ContentBlock_text)?.let { model.description = it }
        // The TypedArray is recycled here, so callers must not read it after this call.
        attributes.recycle()
        clearContainers()
    }

    /** Empties the header, child and button containers and draws them again from the model. */
    fun clearContainers() {
        // render adds views to these containers; without emptying them first, each redraw would
        // add the header, child and buttons again.
        model.header?.removeAllViews()
        model.childrenHolder?.removeAllViews()
        model.buttonHolder?.removeAllViews()
        // Buttons are recreated only for a non-empty CTA, so clearing them keeps a removed CTA
        // from leaving its old button in the model.
        model.buttonPrimary = null
        model.buttonSecondary = null
        render()
    }

    fun updateContentDescription() {
        (provider as? View)?.contentDescription = model.contentDescription
    }

    private fun render() {
        renderHeader()
        model.titleTextView?.apply {
            text = model.title
            visibility = if (model.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        model.descriptionTextView?.apply {
            text = model.description
            visibility = if (model.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        renderChild()
        renderButtons()
        model.spaceView?.visibility = if (model.autoSpacing) View.VISIBLE else View.GONE
        // Padding follows the block size and is the same on all four sides: XS uses the xs
        // spacing, S the s, M the base and L the m.
        val padding = context.resources.getDimensionPixelOffset(
            when (model.size) {
                BlockSize.XS -> R.dimen.size_spacing_xs
                BlockSize.S -> R.dimen.size_spacing_s
                BlockSize.M -> R.dimen.size_spacing_base
                BlockSize.L -> R.dimen.size_spacing_m
            }
        )
        model.parentHolder?.setPadding(padding, padding, padding, padding)
        updateContentDescription()
    }

    private fun renderHeader() {
        val caption = model.headerText
        // With no header container, this returns before isHeaderVisible is updated.
        val header = model.header ?: return
        model.isHeaderVisible = !caption.isNullOrEmpty() && model.headerType != HeaderType.None
        if (!model.isHeaderVisible) {
            header.visibility = View.GONE
            return
        }
        // Badge gets a badge; any other visible type gets a plain text view.
        val view: View = when (model.headerType) {
            HeaderType.Badge -> Badge(context).apply { setText(caption) }
            else -> android.widget.TextView(context).apply { text = caption }
        }
        header.addView(view)
        header.visibility = View.VISIBLE
    }

    private fun renderChild() {
        val holder = model.childrenHolder ?: return
        model.childView?.let { child ->
            (child.parent as? LinearLayout)?.removeView(child)
            holder.addView(child)
        }
        model.childReference?.let { LayoutInflater.from(context).inflate(it, holder, true) }
        holder.visibility = if (holder.childCount > 0) View.VISIBLE else View.GONE
    }

    private fun renderButtons() {
        val holder = model.buttonHolder ?: return
        model.primaryCTA?.takeIf { it.isNotEmpty() }?.let {
            model.buttonPrimary = Button(context).apply { setText(it) }.also(holder::addView)
        }
        model.secondaryCTA?.takeIf { it.isNotEmpty() }?.let {
            model.buttonSecondary = Button(context).apply {
                setKind(ButtonType.Secondary)
                setText(it)
            }.also(holder::addView)
        }
        // true stacks the buttons vertically, false puts them side by side.
        holder.orientation = if (model.orientation) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        holder.visibility = if (holder.childCount > 0) View.VISIBLE else View.GONE
    }
}
