/*
 * Implements a reusable content block view that inflates a fixed layout into itself and keeps all
 * of its state in a Model. The init block first collects the inflated container and text views
 * into the model, then asks ContentBlockPresenter to apply the XML attributes. Each public setter
 * writes one model field and then hands control to the presenter, which reads the model back
 * through the ModelProvider interface. The accessibility overrides report this class's name and
 * label a click action with the model's content description.
 */
package com.galsavik.ds.contentblock

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsavik.ds.button.Button
import enums.BlockSize
import enums.HeaderType
import com.caldebex.valvirix.R

/**
 * 공통 콘텐츠블록 역할
 */
class ContentBlock @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), ContentBlockPresenter.ModelProvider {
    /**
     * Read from the ContentBlock styleable; the array is only passed to the presenter at the end
     * of init.
     */
    var attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentBlock)

    /**
     * Declared before renderer, so the model already exists when the presenter receives this as
     * its ModelProvider.
     */
    override val model: Model = Model()

    val renderer = ContentBlockPresenter(this, context)

    /**
     * Read live from the model on each access, so the value may be null.
     */
    val secondaryCTA: Button?
        get() = model.buttonSecondary

    val primaryCTA: Button?
        get() = model.buttonPrimary

    val titleTextView: TextView?
        get() = model.titleTextView

    val descriptionTextView: TextView?
        get() = model.descriptionTextView

    init {
        // Defaults to full width and wrapped height.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Attaching to root makes the layout's views children of this block, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.content_block_layout, this, true)
        // Views are stored in the model before applyAttributes runs, so the presenter can reach
        // them through the model.
        model.parentHolder = findViewById(R.id.parent_holder)
        model.middleHolder = findViewById(R.id.middle_holder)
        model.contentHolder = findViewById(R.id.content_holder)
        model.header = findViewById(R.id.header)
        model.childrenHolder = findViewById(R.id.children_holder)
        model.buttonHolder = findViewById(R.id.button_holder)

        model.titleTextView = findViewById(R.id.tv_title)
        model.descriptionTextView = findViewById(R.id.tv_description)
        model.spaceView = findViewById(R.id.space)
        // Runs last, because the presenter needs the view references gathered above.
        renderer.applyAttributes(attributes)
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ContentBlock::class.java.name
    }

    /**
     * Runs on every node-info request, so the action label follows the latest
     * model.contentDescription, or is null if none was set.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val customAction: AccessibilityNodeInfo.AccessibilityAction =
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                this.model.contentDescription
            )
        info?.addAction(customAction)

    }

    /**
     * Every setter except setContentDescription follows this pattern: write the model field, then
     * call clearContainers on the presenter.
     */
    fun setAutoSpacing(autoSpacing: Boolean) {
        this.model.autoSpacing = autoSpacing
        renderer.clearContainers()
    }

    /**
     * The caption is stored as the model's headerText.
     */
    fun setCaption(caption: String?) {
        this.model.headerText = caption
        renderer.clearContainers()
    }

    /**
     * Sets only childView and leaves any childReference from the other overload in place.
     */
    fun setChildView(view: View) {
        this.model.childView = view
        renderer.clearContainers()
    }

    fun setChildView(layoutResId: Int) {
        this.model.childReference = layoutResId
        renderer.clearContainers()
    }

    /**
     * This String overload writes only the model and calls updateContentDescription instead of
     * clearContainers.
     */
    fun setContentDescription(description: String) {
        this.model.contentDescription = description;
        renderer.updateContentDescription()
    }

    fun setDescription(description: String?) {
        this.model.description = description
        renderer.clearContainers()
    }

    fun setHeaderView(viewType: HeaderType) {
        this.model.headerType = viewType
        renderer.clearContainers()
    }

    fun setPrimaryCTA(primaryCTA: String?) {
        this.model.primaryCTA = primaryCTA
        renderer.clearContainers()
    }

    fun setSecondaryCTA(secondaryCTA: String?) {
        this.model.secondaryCTA = secondaryCTA
        renderer.clearContainers()
    }

    fun setSize(size: BlockSize) {
        this.model.size = size
        renderer.clearContainers()
    }

    fun setTitle(title: String?) {
        this.model.title = title
        renderer.clearContainers()
    }

    /**
     * Holds configuration values alongside references to the inflated views; as a data class, its
     * equality also compares those view references.
     */
    data class Model(
        //size
        var size: BlockSize = BlockSize.XS,

        //header
        var headerType: HeaderType = HeaderType.Badge,

        //title
        var title: String? = null,

        //description
        var description: String? = null,

        //orientation
        var orientation: Boolean = false,

        //headerText
        var headerText: String? = null,

        //cta to be shown
        var primaryCTA: String? = null,
        var secondaryCTA: String? = null,

        var childView: View? = null,
        var childReference: Int? = null,

        //views
        var titleTextView: TextView? = null,
        var descriptionTextView: TextView? = null,
        var spaceView: View? = null,
        var buttonPrimary: Button? = null,
        var buttonSecondary: Button? = null,
        var contentDescription: String? = null,
        var parentHolder: LinearLayout? = null,
        var middleHolder: LinearLayout? = null,
        var contentHolder: LinearLayout? = null,
        var header: LinearLayout? = null,
        var childrenHolder: LinearLayout? = null,
        var buttonHolder: LinearLayout? = null,
        var autoSpacing: Boolean = false,

        var isHeaderVisible: Boolean = false,
    )
}
