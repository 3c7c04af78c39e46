/*
 * An expandable panel view with a header ListBlock, a suffix Button and a child container. It
 * keeps view references and settings in a Model and hands rendering to AccordionPanelRenderer,
 * which reads that Model through ModelProvider. Construction inflates the layout, looks up the
 * views and applies the XML attributes, then wires clicks, sets the text appearance, refreshes and
 * recycles the TypedArray. Clicks on the header or icon toggle the children's visibility, swap the
 * plus/minus icon and tell the listener the new collapsed state. Setters write the Model first,
 * then call the matching renderer update.
 */
package com.galsavik.ds.accordion

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.content.ContentType

import com.galsavik.ds.button.Button
import com.galsavik.ds.divider.Divider
import com.galsavik.ds.listblock.ListBlock

import theme.ThemeColors

import androidx.appcompat.content.res.AppCompatResources

import com.caldebex.valvirix.R


class AccordionPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, AccordionPanelRenderer.ModelProvider {


    /**
     * Read eagerly from the constructor attrs and recycled at the end of initialize, so nothing
     * may read it after construction.
     */
    @SuppressLint("CustomViewStyleable")
    var attributes: TypedArray = context.obtainStyledAttributes(
        attrs,
        R.styleable.Accordion
    )
    /**
     * View fields stay null until bindViews fills them.
     */
    override val model = Model()

    var accordionListener: AccordionPanelClickListener? = null;
    fun setAccordionPanelClickListener(listener: AccordionPanelClickListener) {
        this.accordionListener = listener
    }

    /**
     * isCollapsed is true when the children have just been hidden.
     */
    interface AccordionPanelClickListener {
        fun onCollapseChanged(isCollapsed: Boolean?)
    }

    /**
     * Declared before the init block: initializers run in order, so the renderer exists when
     * initialize uses it.
     */
    private val presenter = AccordionPanelRenderer(this, context)

    init {
        initialize()
    }

    /**
     * bindViews must run first because the later steps read the bound views from model, and
     * recycle must run last because bindViews passes attributes to applyAttributes.
     */
    private fun initialize() {

        bindViews()
        setClickListeners()
        setTextAppearance(model.textAppearance)
        refreshViews()
        attributes.recycle()
    }


    /**
     * Only VISIBLE counts as open: VISIBLE becomes GONE with the add icon, and any other state
     * becomes VISIBLE with the minus icon. The button gets the resource id, not the tinted
     * drawable.
     */
    fun toggleExpand() {
        var icon: Int
        val ivSuffixAccordion = model.listBlock?.suffixView
        if (model.children?.visibility == VISIBLE) {
            icon = R.drawable.ic_jds_add
            model.children?.visibility = GONE

        } else {
            icon = R.drawable.ic_jds_minus
            model.children?.visibility = VISIBLE

        }
        val drawable = AppCompatResources.getDrawable(context, icon)
        val color: Int = Color.parseColor(
            ThemeColors.getThemedColor(context, R.attr.colorPrimary60)
        )
        // The suffix icon is only swapped when the tinted drawable is available
        val iconDrawable = ThemeColors.tintDrawable(context, drawable, color)
        iconDrawable?.let {
            model.buttonIcon?.setIcon(icon)

        }
        // Passes the negation of the new visibility; after hiding, the inner check is false, so
        // the listener gets true.
        accordionListener?.let { listener ->
            listener?.onCollapseChanged(!(model.children?.let { it.visibility == VISIBLE })!!)
        }
    }

    /**
     * Hides unconditionally and sets a 1000 ms duration on any existing layout transition; unlike
     * toggleExpand it does not notify accordionListener.
     */
    fun collapse() {
        var icon: Int
        val ivSuffixAccordion = model.listBlock?.suffixView
        icon = R.drawable.ic_jds_add
        model.children?.visibility = GONE
        model.children?.layoutTransition?.setDuration(1000)

        val drawable = AppCompatResources.getDrawable(context, icon)
        val color: Int = Color.parseColor(
            ThemeColors.getThemedColor(context, R.attr.colorPrimary60)
        )
        val iconDrawable = ThemeColors.tintDrawable(context, drawable, color)
        iconDrawable?.let {
            model.buttonIcon?.setIcon(icon)

        }

    }
    fun expand() {
        var icon: Int
        val ivSuffixAccordion = model.listBlock?.suffixView
        icon = R.drawable.ic_jds_minus
        model.children?.visibility = VISIBLE
        model.children?.layoutTransition?.setDuration(1000)

        val drawable = AppCompatResources.getDrawable(context, icon)
        val color: Int = Color.parseColor(
            ThemeColors.getThemedColor(context, R.attr.colorPrimary60)
        )
        val iconDrawable = ThemeColors.tintDrawable(context, drawable, color)
        iconDrawable?.let {
            model.buttonIcon?.setIcon(icon)

        }
    }
    /**
     * Header and suffix button share this listener; onClick tells them apart by identity.
     */
    fun setClickListeners() {
        model.listBlock?.setOnClickListener(this)
        model.buttonIcon?.setOnClickListener(this)
        model.clickListener = this

    }

    /**
     * The cast needs the ListBlock's suffixView to be a non-null Button, or it throws. Attributes
     * are applied only after every view is bound.
     */
    fun bindViews() {

        LayoutInflater.from(context).inflate(R.layout.accordion_panel_layout, this, true)
       model.linearLayoutMainContainer = findViewById<View>(R.id.llMainContainer) as LinearLayout
        model.listBlock =findViewById<View>(R.id.accordionListBlock) as ListBlock
        model.children = findViewById<View>(R.id.llChildContainer) as LinearLayout
        model.dividerView = findViewById<View>(R.id.divider) as Divider
        model.buttonIcon =
            (model.listBlock?.suffixView as Button)

            presenter.applyAttributes(attributes)

    }


    fun refreshViews() {
        presenter.clearLayout()
        presenter.updateExpandState()
    }

    override fun getAccessibilityClassName() = AccordionPanel::class.java.name

    val enabled get() = model.enabled

    fun setContentDescription(description: String) {
        model.contentDescription = description
        presenter.updateContentDescription()
    }

    /**
     * Calls both title and content-description updates.
     */
    fun setText(text: String?) {
        model.text = text
        presenter.updateTitle()
        presenter.updateContentDescription()
    }
    fun setTextAppearance(styleId: Int) {
        model.textAppearance = styleId
        presenter.updateTextColor()
    }

    fun setSupportText(supportText: String?) {
        model.supportText = supportText
        presenter.updateHelperText()
    }

    fun setAccordionPanelHeaderType(type: ContentType) {
        model.headerType = type
        presenter.updateBlockStyle()
    }
    fun setDivider(divider: Boolean) {
        model.divider = divider
        presenter.updateDividerVisibility()
    }

    /**
     * Content is inflated only if the title's string form is non-empty; a null listBlock or title
     * gives "null", length 4, which passes. If the updated state is open, expand() reapplies the
     * minus icon and transition duration.
     */
    fun setChildView(layoutId: Int) {
        if (model.listBlock?.title.toString().length > 0) {
            presenter.inflateContent(layoutId, model.children)
            presenter.updateExpandState()
            if (expandStatus) {
                expand()
            }
        }
    }
    /**
     * False when children is null as well as when hidden.
     */
    val expandStatus get() = model.children?.visibility == VISIBLE
    override fun onClick(v: View?) {
        if (v == model.listBlock || v == model.buttonIcon) {
            toggleExpand()
        }
    }

    /**
     * Accessibility services see a click action labelled with the current contentDescription.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val action =
            AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)
        info?.addAction(action)
    }

    /**
     * Holds settings and view references together; as a data class, equals and copy include the
     * views.
     */
    data class Model(
        var enabled: Boolean = true,
        var text: String? = null,
        var supportText: String? = null,
        var headerType: ContentType = ContentType.ListBlockImage,
        var contentDescription: String? = null,
        var listBlock:ListBlock? = null,
        var buttonIcon: Button? = null,
        var children:LinearLayout? = null,
        var divider:Boolean = true,
        var dividerView: Divider? = null,
        var textAppearance:Int = R.style.TextAppearance_List_Title,
       var clickListener:View.OnClickListener? = null,
        var linearLayoutMainContainer: LinearLayout? = null
    )
}
