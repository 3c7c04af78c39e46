/*
 * Builds a configurable list row: a ConstraintLayout inflated from list_block holds a top and
 * bottom section, a prefix and suffix slot, and three rows (caption, title, helper) of three cells
 * each (text, helper, value). Every setting goes first into the nested ListBlockState, and then a
 * matching refresh method rebuilds the affected LinearLayout cell by clearing it and inflating a
 * fresh child. Title and caption are linked: refreshTitleAndCaption decides whether the title row
 * shows a bold stand-alone title, which empties the caption cells and the title helper and value
 * cells. Cell widths and padding are not set during refresh; onLayout runs layoutBlocks, which
 * measures the prefix, suffix and root and then posts ConstraintSet width changes and padding to
 * the main looper.
 */
package com.galsavik.ds.listblock

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import androidx.core.view.isEmpty
import androidx.core.widget.TextViewCompat
import com.galsavik.ds.avatar.Avatar
import com.galsavik.ds.avatar.AvatarKind
import com.galsavik.ds.badges.Badge
import com.galsavik.ds.button.Button
import com.galsavik.ds.button.ButtonSize
import com.galsavik.ds.links.Link
import com.galsavik.ds.tags.Tag
import utils.dp
import utils.dsColorFromAttr
import kotlin.math.absoluteValue

/**
 * Custom FrameLayout that owns a ListBlockState and turns it into child views. Construction
 * inflates the layout, binds the cells, reads XML attributes into state and runs refreshAll.
 * Public setters change one piece of state and refresh only the parts that depend on it. The *Text
 * setters for helper and value cells write straight into the current child view and keep nothing
 * in state, so any later refresh that re-inflates that cell drops the text.
 */
class ListBlock @JvmOverloads constructor(context : Context, val attrs : AttributeSet? = null, defStyleAttr : Int = 0) : FrameLayout(context,attrs,defStyleAttr) {

    /**
     * Root ConstraintLayout of the inflated layout. ConstraintSet clones are taken from it and
     * applied back to it for spacing, vertical alignment and every cell width, and its measured
     * width is the basis for the width calculation.
     */
    lateinit var listBlockRoot : ConstraintLayout
    /**
     * Top and bottom sections hold caller views, from the Top and Bottom attributes or from
     * setTopView and setBottomView. topView and bottomView read only their first child.
     */
    private var topSection : LinearLayout? = null
    private var bottomSection : LinearLayout? = null
    /**
     * Prefix and suffix slots. Each holds the single view inflated for the current ContentType or
     * ActionType, and is emptied and hidden when the type is NONE.
     */
    private var prefixBlock : LinearLayout? = null
    private var suffixBlock : LinearLayout? = null
    /**
     * Each cell is a LinearLayout whose first child is the live view for that position.
     * inflateInto and addViewTo clear the cell before adding a child, which is why every getter
     * can read child 0 as the current content.
     */
    private var captionBlockText : LinearLayout? = null
    private var titleBlockText : LinearLayout? = null
    private var helperBlockText : LinearLayout? = null
    private var captionBlockHelper : LinearLayout? = null
    private var titleBlockHelper : LinearLayout? = null
    private var helperBlockHelper : LinearLayout? = null
    private var captionBlockValue : LinearLayout? = null
    private var titleBlockValue : LinearLayout? = null
    private var helperBlockValue : LinearLayout? = null
    /**
     * Space views that follow the prefix and suffix. They are shown while a prefix or suffix
     * exists and hidden for NONE. refreshSpacing sets their start and end margins, so these
     * margins only take effect while the spaces are visible.
     */
    private var prefixEmptyReference : Space? = null
    private var suffixEmptyReference : Space? = null

    /**
     * Minimum width given to each helper or value child when it is inflated. setDp50 changes it
     * only for children inflated afterwards.
     */
    private var dp50 : Int = dp(context,50)
    /**
     * Half of the size_spacing_s dimension, in pixels. It is the gap the pad* methods put on the
     * inner edges of neighbouring cells. Changing this public var affects only the next padding
     * pass.
     */
    var marginInternally : Int = context.resources.getDimensionPixelOffset(R.dimen.size_spacing_s) / 2

    /**
     * Single source of truth for the row's configuration. The refresh methods read it, and layout
     * reads prefix, suffix and spacing from it.
     */
    private var state : ListBlockState = ListBlockState()

    /**
     * Styled attributes for this view. They are read once in init and recycled there, so this
     * array must not be used after construction.
     */
    private var typedArray : TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ListBlock)
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Order matters here. The layout must be inflated and bound before attributes are read,
     * because the Top and Bottom attributes inflate straight into topSection and bottomSection.
     * refreshAll runs only after every attribute is stored, so each refresh sees the complete
     * state.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.list_block,this,true)
        bindViews()
        typedArray.apply {
            // Walks the indices 0 until length() and matches each one against the styleable
            // constants. Enum-like attributes go through the fromValue mappers of SizeType,
            // PositionType, ContentType, ActionType and TagType; the defaults are 2 for spacing
            // and 0 for the rest.
            for(i in 0 until length()) {
                when(i) {
                    R.styleable.ListBlock_spacing -> state.setSpacing(SizeType.fromValue(getInt(i,2)))
                    R.styleable.ListBlock_verticalAlignment -> state.setVerticalAlignment(PositionType.fromValue(getInt(i,0)))
                    R.styleable.ListBlock_title -> state.setTitle(getString(i))
                    // The Top and Bottom attributes take a layout resource. Inflating it with the
                    // section as root attaches it immediately, and a resource id of 0 (attribute
                    // not set) skips inflation.
                    R.styleable.ListBlock_Top -> {
                        if(getResourceId(i,0) != 0) {
                            inflater.inflate(getResourceId(i,0),topSection,)
                        }
                    }
                    R.styleable.ListBlock_Bottom -> {
                        if(getResourceId(i,0) != 0) {
                            inflater.inflate(getResourceId(i,0),bottomSection,)
                        }
                    }
                    R.styleable.ListBlock_Prefix -> state.setPrefix(ContentType.fromValue(getInt(i,0)))
                    R.styleable.ListBlock_Suffix -> state.setSuffix(ActionType.fromValue(getInt(i,0)))
                    R.styleable.ListBlock_captionBlockText -> state.setCaptionBlockText(getString(i))
                    R.styleable.ListBlock_titleBlockText -> state.setTitleBlockText(getString(i))
                    R.styleable.ListBlock_helperBlockText -> state.setHelperBlockText(getString(i))
                    R.styleable.ListBlock_captionBlockHelper -> state.setCaptionBlockHelper(TagType.fromValue((getInt(i, 0))))
                    R.styleable.ListBlock_titleBlockHelper -> state.setTitleBlockHelper(TagType.fromValue((getInt(i, 0))))
                    R.styleable.ListBlock_helperBlockHelper -> state.setHelperBlockHelper(TagType.fromValue((getInt(i, 0))))
                    R.styleable.ListBlock_captionBlockValue -> state.setCaptionBlockValue(TagType.fromValue((getInt(i, 0))))
                    R.styleable.ListBlock_titleBlockValue -> state.setTitleBlockValue(TagType.fromValue((getInt(i, 0))))
                    R.styleable.ListBlock_helperBlockValue -> state.setHelperBlockValue(TagType.fromValue((getInt(i, 0))))
                }
            }
            // Recycling returns the array to the system pool, which is why typedArray is unusable
            // after this point.
            recycle()
        }
        // Builds every view from the state collected above. Setters called later refresh only
        // their own part.
        refreshAll()
    }

    /**
     * Density of the system display metrics, not of the view's context. It is declared after the
     * init block, so it is assigned only after init runs; that is safe because it is read only by
     * the width getters, which run during layout.
     */
    val density : Float = Resources.getSystem().displayMetrics.density

    /**
     * Both overloads replace whatever the bottom section held: inflateInto and addViewTo clear it
     * first and then show it.
     */
    fun setBottomView(layoutId : Int) {
        inflateInto(layoutId,bottomSection)
    }

    fun setBottomView(view : View) {
        addViewTo(view,bottomSection)
    }

    fun setTopView(layoutId: Int) {
        inflateInto(layoutId,topSection)
    }

    fun setTopView(view: View) {
        addViewTo(view,topSection)
    }

    /**
     * Stores the new cell type and rebuilds the caption helper cell. The rebuild ends by
     * re-running refreshCaptionBlockText.
     */
    fun setCaptionBlockHelper(helper: TagType) {
        state.setCaptionBlockHelper(helper)
        refreshCaptionBlockHelper()
    }

    /**
     * Writes text only while the stored type is TEXT, TAG or BADGE, meaning a child exists to
     * receive it. NONE is ignored. The text is not kept in state.
     */
    fun setCaptionBlockHelperText(text: String) {
        val initialHelperTag = state.getCaptionBlockHelper()
        when(initialHelperTag) {
            TagType.TEXT,TagType.TAG,TagType.BADGE -> setViewText(captionBlockHelperView,text)
            TagType.NONE -> {}
        }
    }

    /**
     * With a null title the caption is refreshed, and then, because null?.trim() is not "",
     * refreshTitleAndCaption also runs. With a title of "  " only the caption refresh runs. With a
     * real title such as "Inbox", refreshTitleAndCaption runs and hides the caption text again,
     * since a stand-alone title suppresses the caption row.
     */
    fun setCaptionBlockText(text: String) {
        state.setCaptionBlockText(text)
        if(state.getTitle() == null) {
            refreshCaptionBlockText()
        }
        if(state.getTitle()?.trim() == "") {
            refreshCaptionBlockText()
        } else {
            refreshTitleAndCaption()
        }
    }

    fun setCaptionBlockValue(helper : TagType) {
        state.setCaptionBlockValue(helper)
        refreshCaptionBlockValue()
    }
    /**
     * The helper- and value-cell text setters write directly to the current child. If the cell is
     * NONE the getter returns null and setViewText does nothing.
     */
    fun setCaptionBlockValueText(text : String) {
        setViewText(captionBlockValueView,text)
    }

    fun setHelperBlockHelper(helper: TagType) {
        state.setHelperBlockHelper(helper)
        refreshHelperBlockHelper()
    }

    fun setHelperBlockHelperText(text: String) {
        setViewText(helperBlockHelperView,text)
    }

    fun setHelperBlockText(text: String) {
        state.setHelperBlockText(text)
        refreshHelperBlockText()
    }

    fun setHelperBlockValue(helper : TagType) {
        state.setHelperBlockValue(helper)
        refreshHelperBlockValue()
    }

    fun setHelperBlockValueText(text : String) {
        setViewText(helperBlockValueView,text)
    }

    /**
     * Has an effect only when the suffix child is a Link, that is after
     * setSuffixView(ActionType.LINK). Any other suffix ignores the call.
     */
    fun setLinkForSuffix(link : String) {
        val view = suffixView
        if (view is Link) {
            view.setLink(link)
        }
    }

    /**
     * Avatar prefixes take the text as initials; Button prefixes take it as the label and are set
     * back to ButtonSize.Small. Icons, an empty prefix and any other child type ignore it.
     */
    fun setPrefixText(text : String) {
        prefixView?.apply {
            when(this) {
                is Avatar -> this.setInitials(text)
                is Button -> {
                    this.setText(text)
                    this.setSize(ButtonSize.Small)
                }
            }
        }
    }

    /**
     * Stores the prefix type and rebuilds the prefix slot. The new width is picked up at the next
     * onLayout, through layoutBlocks.
     */
    fun setPrefixView(prefix : ContentType) {
        state.setPrefix(prefix)
        refreshPrefix()
    }

    /**
     * Buttons get the label and Small size, Links and plain TextViews get the text, and an empty
     * suffix ignores the call. Link is tested before TextView, so a Link is handled by its own
     * branch.
     */
    fun setSuffixText(text : String) {
        suffixView?.apply {
            when(this) {
                is Button -> {
                    this.setText(text)
                    this.setSize(ButtonSize.Small)
                }
                is Link -> this.text = text
                is TextView -> this.text = text
            }
        }
    }

    fun setSuffixView(suffix : ActionType) {
        state.setSuffix(suffix)
        refreshSuffix()
    }

    /**
     * Stores the title and re-runs the title/caption decision. A non-blank title wins over a blank
     * or null title block text.
     */
    fun setTitle(title : String) {
        state.setTitle(title)
        refreshTitleAndCaption()
    }

    /**
     * These title-row setters finish with refreshTitleAndCaption, so in stand-alone title mode the
     * helper or value that was just set is emptied and hidden again.
     */
    fun setTitleBlockHelper(helper: TagType) {
        state.setTitleBlockHelper(helper)
        refreshTitleBlockHelper()
        refreshTitleAndCaption()
    }

    /**
     * The text goes into the existing title helper child before the title decision runs, so it
     * survives only when the title row is not in stand-alone title mode.
     */
    fun setTitleBlockHelperText(text: String) {
        setViewText(titleBlockHelperView,text)
        refreshTitleAndCaption()
    }

    /**
     * refreshTitleBlockText inflates the text unstyled, and the following refreshTitleAndCaption
     * restyles it. A non-blank title block text is then shown in caption style and takes priority
     * over the title.
     */
    fun setTitleBlockText(text: String) {
        state.setTitleBlockText(text)
        refreshTitleBlockText()
        refreshTitleAndCaption()
    }

    fun setTitleBlockValue(helper : TagType) {
        state.setTitleBlockValue(helper)
        refreshTitleBlockValue()
        refreshTitleAndCaption()
    }

    fun setTitleBlockValueText(text : String) {
        setViewText(titleBlockValueView,text)
        refreshTitleAndCaption()
    }

    fun setUrlForSuffix(url : String) {
        val view = suffixView
        if(view is Link) {
            view.setUrl(url)
        }
    }

    fun getCaptionBlockHelper(): TagType {
        return state.getCaptionBlockHelper()
    }

    fun getCaptionBlockValue(): TagType {
        return state.getCaptionBlockValue()
    }

    /**
     * dp50 is exposed through this getter and setDp50; see the field for when a new value takes
     * effect.
     */
    fun getDp50() : Int {
        return dp50
    }

    fun setDp50(size : Int) {
        dp50 = size
    }

    fun getHelperBlockHelper(): TagType {
        return state.getHelperBlockHelper()
    }

    fun getHelperBlockValue(): TagType {
        return state.getHelperBlockValue()
    }

    /**
     * Read-only view of the stored title. Change it through setTitle so the row is refreshed.
     */
    val title : String?
        get() = state.getTitle()

    fun getTitleBlockHelper(): TagType {
        return state.getTitleBlockHelper()
    }

    fun getTitleBlockValue(): TagType {
        return state.getTitleBlockValue()
    }

    /**
     * Setting spacing re-applies the margins and then re-runs the title decision. The 12 or 16
     * subtracted during width layout follows the new value at the next onLayout.
     */
    var spacing : SizeType
        get() = state.getSpacing()
        set(spacing) {
            state.setSpacing(spacing)
            refreshSpacing()
            refreshTitleAndCaption()
        }

    /**
     * Setting alignment re-wires the prefix's bottom constraint and then re-runs the title
     * decision.
     */
    var verticalAlignment : PositionType
        get() { return state.getVerticalAlignment() }
        set(verticalAlignment) {
            state.setVerticalAlignment(verticalAlignment)
            refreshVerticalAlignment()
            refreshTitleAndCaption()
        }

    val prefix : ContentType
        get() { return state.getPrefix() }

    val suffix : ActionType
        get() { return state.getSuffix() }

    /**
     * Returns the first child or null when the section is empty. The !! on isEmpty() means a
     * section that was not bound by bindViews throws instead of returning null.
     */
    val bottomView: View? get() {
        if(bottomSection?.isEmpty()!!) {
            return null
        }
        return bottomSection?.get(0)
    }

    val topView: View? get() {
        if(topSection?.isEmpty()!!) {
            return null
        }
        return topSection?.get(0)
    }

    /**
     * Each cell getter below follows the same pattern: null when the cell has no child, otherwise
     * child 0. The result is the current content of that cell and can change after any refresh.
     */
    val captionBlockHelperView: View? get() {
        if(captionBlockHelper?.isEmpty()!!) {
            return null
        }
        return captionBlockHelper?.get(0)
    }

    val captionBlockTextView: View? get() {
        if(captionBlockText?.isEmpty()!!) {
            return null
        }
        return captionBlockText?.get(0)
    }

    val captionBlockValueView: View? get() {
        if(captionBlockValue?.isEmpty()!!) {
            return null
        }
        return captionBlockValue?.get(0)
    }

    val helperBlockHelperView: View? get() {
        if(helperBlockHelper?.isEmpty()!!) {
            return null
        }
        return helperBlockHelper?.get(0)
    }

    val helperBlockTextView: View? get() {
        if(helperBlockText?.isEmpty()!!) {
            return null
        }
        return helperBlockText?.get(0)
    }

    val helperBlockValueView: View? get() {
        if(helperBlockValue?.isEmpty()!!) {
            return null
        }
        return helperBlockValue?.get(0)
    }

    val prefixView: View? get() {
        if(prefixBlock?.isEmpty()!!) {
            return null
        }
        return prefixBlock?.get(0)
    }

    val suffixView: View? get() {
        if(suffixBlock?.isEmpty()!!) {
            return null
        }
        return suffixBlock?.get(0)
    }

    val titleBlockHelperView: View? get() {
        if(titleBlockHelper?.isEmpty()!!) {
            return null
        }
        return titleBlockHelper?.get(0)
    }

    val titleBlockTextView: View? get() {
        if(titleBlockText?.isEmpty()!!) {
            return null
        }
        return titleBlockText?.get(0)
    }

    val titleBlockValueView: View? get() {
        if(titleBlockValue?.isEmpty()!!) {
            return null
        }
        return titleBlockValue?.get(0)
    }

    /**
     * Each of these width helpers returns a pair: the cell's own width and its child's width, both
     * in dp (pixels divided by density). The cell width is null if the cell is unbound. The child
     * width is the Int 0 when the cell is empty, which is why the second type is Any?.
     */
    private fun getCaptionBlockHelperWidth() : Pair<Float?,Any?> {
        val captionHelperWidth = captionBlockHelper?.let { it.width / density }
        val containerWidth = if(captionBlockHelperView == null) 0 else captionBlockHelperView?.width?.div(density)
        return captionHelperWidth to containerWidth
    }

    private fun getCaptionBlockTextWidth() : Pair<Float?,Any?> {
        val captionTextWidth = captionBlockText?.let { it.width / density }
        val containerWidth = if(captionBlockTextView == null) 0 else captionBlockTextView?.width?.div(density)
        return captionTextWidth to containerWidth
    }

    private fun getCaptionBlockValueWidth(): Pair<Float?, Any?> {
        val captionValueWidth = captionBlockValue?.let { it.width / density }
        val containerWidth = if(captionBlockValueView == null) 0 else captionBlockValueView?.width?.div(density)
        return captionValueWidth to containerWidth
    }

    private fun getHelperBlockHelperWidth() : Pair<Float?,Any?> {
        val helperHelperWidth = helperBlockHelper?.let { it.width / density }
        val containerWidth = if(helperBlockHelperView == null) 0 else helperBlockHelperView?.width?.div(density)
        return helperHelperWidth to containerWidth
    }

    private fun getHelperBlockTextWidth() : Pair<Float?,Any?> {
        val helperTextWidth = helperBlockText?.let { it.width / density }
        val containerWidth = if(helperBlockTextView == null) 0 else helperBlockTextView?.width?.div(density)
        return helperTextWidth to containerWidth
    }

    private fun getHelperBlockValueWidth(): Pair<Float?, Any?> {
        val helperValueWidth = helperBlockValue?.let { it.width / density }
        val containerWidth = if(helperBlockValueView == null) 0 else helperBlockValueView?.width?.div(density)
        return helperValueWidth to containerWidth
    }

    /**
     * Root width in dp. It is 0 before the first layout pass.
     */
    private fun getListBlockWidth() : Float { return listBlockRoot.width / density }

    /**
     * Prefix and suffix count as 0 dp when they have no child, even if the slot itself has a
     * measured width.
     */
    private fun getPrefixWidth() : Float {
        if(prefixView == null) {
            return 0f
        }
        return prefixBlock?.let { it.width / density } ?: 0f
    }

    private fun getSuffixWidth() : Float {
        if(suffixView == null) {
            return 0f
        }
        return suffixBlock?.let { it.width / density } ?: 0f
    }

    private fun getTitleBlockHelperWidth() : Pair<Float?,Any?> {
        val titleHelperWidth = titleBlockHelper?.let { it.width / density }
        val containerWidth = if(titleBlockHelperView == null) 0 else titleBlockHelperView?.width?.div(density)
        return titleHelperWidth to containerWidth
    }

    private fun getTitleBlockTextWidth() : Pair<Float?,Any?> {
        val titleBlockTextWidth = titleBlockText?.let { it.width / density }
        val containerWidth = if(titleBlockTextView == null) 0 else titleBlockTextView?.width?.div(density)
        return titleBlockTextWidth to containerWidth
    }

    private fun getTitleBlockValueWidth(): Pair<Float?, Any?> {
        val titleValueWidth = titleBlockValue?.let { it.width / density }
        val containerWidth = if(titleBlockValueView == null) 0 else titleBlockValueView?.width?.div(density)
        return titleValueWidth to containerWidth
    }

    /**
     * Returned in the order prefix, suffix, root; the layout*Blocks methods destructure it in that
     * order.
     */
    private fun getWidths() : Triple<Float,Float,Float> {
        return Triple(getPrefixWidth(),getSuffixWidth(),getListBlockWidth())
    }

    /**
     * Dispatches on the concrete child type so each component receives text through its own
     * setText. A null or any other view type is ignored silently.
     */
    private fun setViewText(instance: View?, text: String) {
        when(instance) {
            is Badge -> {
                instance.setText(text)
            }
            is Tag -> {
                instance.setText(text)
            }
            is TextView -> {
                instance.setText(text)
            }
        }
    }

    /**
     * GONE removes a view from layout entirely, so hidden cells take no width and the visibility
     * checks in the layout methods treat them as absent.
     */
    private fun show(view : View) {
        view.visibility = View.VISIBLE
    }

    private fun hide(view : View) {
        view.visibility = View.GONE
    }

    /**
     * Rebuilds the caption text cell only when caption text is set. A null text leaves the cell
     * untouched; a blank text such as "  " inflates a TextView but hides it, so
     * layoutCaptionBlocks does not count it.
     */
    private fun refreshCaptionBlockText() {
        state.getCaptionBlockText()?.let { captionText ->
            inflateInto(R.layout.list_block_item_text,captionBlockText)
            (captionBlockText?.get(0) as TextView).apply {
                if(captionText.trim().isBlank()) {
                    hide(this)
                } else {
                    show(this)
                    this.text = captionText
                }
            }
            (captionBlockText?.get(0) as TextView).apply {
                // Caption text always gets the Body_Xs appearance and the colorPrimaryGrey80 theme
                // color. dsColorFromAttr must return a string that Color.parseColor accepts, or
                // parsing throws.
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Body_Xs)
                this.setTextColor(Color.parseColor(dsColorFromAttr(this.context,R.attr.colorPrimaryGrey80)))
            }
        }
    }

    /**
     * Inflates the value child for the stored type (TEXT, TAG or BADGE), each with minimum width
     * dp50; NONE empties and hides the cell. It ends by re-running the caption text refresh, so
     * the caption text is re-inflated after every value change.
     */
    private fun refreshCaptionBlockValue() {
        when(state.getCaptionBlockValue()) {
            TagType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,captionBlockValue,)
                (captionBlockValue?.get(0) as TextView).apply{
                    this.minWidth = dp50
                }
            }
            TagType.TAG -> {
                inflateInto(R.layout.list_block_item_tag,captionBlockValue,)
                (captionBlockValue?.get(0) as Tag).apply {
                    this.minWidth = dp50
                }
            }
            TagType.NONE -> {clearCaptionBlockValue()}
            TagType.BADGE -> {
                inflateInto(R.layout.list_block_item_badge,captionBlockValue,)
                (captionBlockValue?.get(0) as Badge).apply{
                    this.minimumWidth = dp50
                }
            }
        }
        refreshCaptionBlockText()
    }

    /**
     * Same scheme as the caption helper, applied to the helper row. It ends with
     * refreshHelperBlockText, which re-inflates the helper text from state.
     */
    private fun refreshHelperBlockHelper() {
        when(state.getHelperBlockHelper()) {
            TagType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,helperBlockHelper,)
                (helperBlockHelper?.get(0) as TextView).apply {
                    this.minWidth = dp50
                }
            }
            TagType.TAG -> {
                inflateInto(R.layout.list_block_item_tag,helperBlockHelper,)
                (helperBlockHelper?.get(0) as Tag).apply {
                    this.minWidth = dp50
                }
            }
            TagType.BADGE -> {
                inflateInto(R.layout.list_block_item_badge,helperBlockHelper,)
                (helperBlockHelper?.get(0) as Badge).apply {
                    this.minimumWidth = dp50
                }
            }
            TagType.NONE -> {clearHelperBlockHelper()}
        }
        refreshHelperBlockText()
    }

    /**
     * A null helper text leaves the cell as it is, and a blank one inflates a hidden TextView.
     * Unlike caption text, no text appearance is applied here.
     */
    private fun refreshHelperBlockText() {
        state.getHelperBlockText()?.let { helperText ->
            inflateInto(R.layout.list_block_item_text,helperBlockText,)
            (helperBlockText?.get(0) as TextView).apply {
                if(helperText.trim().isBlank()) {
                    hide(this)
                } else {
                    show(this)
                    this.text = helperText
                }
            }
        }
    }

    /**
     * Rebuilds the helper value cell from its TagType and then refreshes the helper text from
     * state.
     */
    private fun refreshHelperBlockValue() {
        when(state.getHelperBlockValue()) {
            TagType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,helperBlockValue,)
                (helperBlockValue?.get(0) as TextView).apply {
                    this.minWidth = dp50
                }
            }
            TagType.TAG -> {
                inflateInto(R.layout.list_block_item_tag,helperBlockValue,)
                (helperBlockValue?.get(0) as Tag).apply {
                    this.minWidth = dp50
                }
            }
            TagType.NONE -> {clearHelperBlockValue()}
            TagType.BADGE -> {
                inflateInto(R.layout.list_block_item_badge,helperBlockValue,)
                (helperBlockValue?.get(0) as Badge).apply{
                    this.minimumWidth = dp50
                }
            }
        }
        refreshHelperBlockText()
    }

    /**
     * Full rebuild used once, from init.
     */
    private fun refreshAll(){
        // Every section and cell is made visible first. The refreshes below then hide or clear
        // whatever their state marks as empty, so a cell ends up visible only if state gives it
        // content.
        topSection?.let { show(it) }
        bottomSection?.let { show(it) }
        prefixBlock?.let { show(it) }
        suffixBlock?.let { show(it) }
        captionBlockText?.let { show(it) }
        titleBlockText?.let { show(it) }
        helperBlockText?.let { show(it) }
        captionBlockHelper?.let { show(it) }
        titleBlockHelper?.let { show(it) }
        helperBlockHelper?.let { show(it) }
        captionBlockValue?.let { show(it) }
        titleBlockValue?.let { show(it) }
        helperBlockValue?.let { show(it) }
        refreshPrefix()
        refreshSuffix()
        refreshCaptionBlockText()
        refreshCaptionBlockHelper()
        refreshCaptionBlockValue()
        refreshTitleBlockText()
        refreshTitleBlockHelper()
        refreshTitleBlockValue()
        refreshHelperBlockValue()
        refreshHelperBlockText()
        refreshHelperBlockHelper()
        // The title decision runs after every cell refresh, so in stand-alone title mode it can
        // clear caption and title cells that were just filled. Spacing and alignment come last
        // because they clone and re-apply the root constraints.
        refreshTitleAndCaption()
        refreshSpacing()
        refreshVerticalAlignment()
    }

    /**
     * Must run before any refresh, since every refresh and getter goes through these references.
     * The root is required (!!); the other lookups stay null if their ids are missing, and the ?.
     * calls elsewhere then skip that part.
     */
    private fun bindViews() {
        listBlockRoot = this.findViewById<ConstraintLayout>(R.id.list_block_root)!!
        prefixEmptyReference = this.findViewById(R.id.prefix_empty_reference)
        suffixEmptyReference = this.findViewById(R.id.suffix_empty_reference)
        topSection = this.findViewById(R.id.top_section)
        bottomSection = this.findViewById(R.id.bottom_section)
        prefixBlock = this.findViewById(R.id.prefix)
        suffixBlock = this.findViewById(R.id.suffix)
        captionBlockText = this.findViewById(R.id.caption_block_text)
        titleBlockText = this.findViewById(R.id.title_block_text)
        helperBlockText = this.findViewById(R.id.helper_block_text)
        captionBlockHelper = this.findViewById(R.id.caption_block_helper)
        titleBlockHelper = this.findViewById(R.id.title_block_helper)
        helperBlockHelper = this.findViewById(R.id.helper_block_helper)
        captionBlockValue = this.findViewById(R.id.caption_block_value)
        titleBlockValue = this.findViewById(R.id.title_block_value)
        helperBlockValue = this.findViewById(R.id.helper_block_value)
    }

    /**
     * AVATAR and IMAGE inflate the same avatar layout and differ only in AvatarKind: Initials or
     * Picture. Every non-NONE prefix also shows prefixEmptyReference so its spacing margin
     * applies; NONE clears the slot and hides the reference.
     */
    private fun refreshPrefix() {
        val prefixType = state.getPrefix()
        when(prefixType) {
            ContentType.AVATAR -> {
                inflateInto(R.layout.list_block_item_avatar,prefixBlock)
                (prefixBlock?.get(0) as Avatar).apply {
                    this.setAvatarKind(AvatarKind.Initials)
                }
                prefixEmptyReference?.let { show(it) }
            }
            ContentType.ICON -> {
                inflateInto(R.layout.list_block_item_icon,prefixBlock)
                prefixEmptyReference?.let { show(it) }
            }
            ContentType.IMAGE -> {
                inflateInto(R.layout.list_block_item_avatar,prefixBlock)
                (prefixBlock?.get(0) as Avatar).apply {
                    this.setAvatarKind(AvatarKind.Picture)
                }
                prefixEmptyReference?.let { show(it) }
            }
            ContentType.BUTTON -> {
                inflateInto(R.layout.list_block_item_button,prefixBlock)
                (prefixBlock?.get(0) as Button).apply {
                    this.setSize(ButtonSize.Small)
                }
                prefixEmptyReference?.let { show(it) }
            }
            ContentType.NONE -> {
                clearPrefix()
                prefixEmptyReference?.let { hide(it) }
            }
        }
    }

    /**
     * Inflates the caption helper child for TEXT, TAG or BADGE with minimum width dp50, or clears
     * the cell for NONE. It then refreshes the caption text from state.
     */
    private fun refreshCaptionBlockHelper() {
        when(state.getCaptionBlockHelper()) {
            TagType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,captionBlockHelper,)
                (captionBlockHelper?.get(0) as TextView).apply {
                    this.minWidth = dp50
                }
            }
            TagType.TAG -> {
                inflateInto(R.layout.list_block_item_tag,captionBlockHelper,)
                (captionBlockHelper?.get(0) as Tag).apply {
                    this.minWidth = dp50
                }
            }
            TagType.BADGE -> {
                inflateInto(R.layout.list_block_item_badge,captionBlockHelper,)
                (captionBlockHelper?.get(0) as Badge).apply {
                    this.minimumWidth = dp50
                }
            }
            TagType.NONE -> clearCaptionBlockHelper()
        }
        refreshCaptionBlockText()
    }

    /**
     * Title-row cells end with refreshTitleAndCaption instead of a text refresh, because whether
     * they may stay visible depends on the title decision.
     */
    private fun refreshTitleBlockHelper() {
        when(state.getTitleBlockHelper()) {
            TagType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,titleBlockHelper,)
                (titleBlockHelper?.get(0) as TextView).apply {
                    this.minWidth = dp50
                }
            }
            TagType.TAG -> {
                inflateInto(R.layout.list_block_item_tag,titleBlockHelper,)
                (titleBlockHelper?.get(0) as Tag).apply {
                    this.minWidth = dp50
                }
            }
            TagType.BADGE -> {
                inflateInto(R.layout.list_block_item_badge,titleBlockHelper,)
                (titleBlockHelper?.get(0) as Badge).apply {
                    this.minimumWidth = dp50
                }
            }
            TagType.NONE -> clearTitleBlockHelper()
        }
        refreshTitleAndCaption()
    }

    /**
     * Inflates the title text unstyled; refreshTitleAndCaption later replaces this child and
     * applies the styling. A null text leaves the cell unchanged.
     */
    private fun refreshTitleBlockText() {
        state.getTitleBlockText()?.let { titleText ->
            inflateInto(R.layout.list_block_item_text,titleBlockText,)
            (titleBlockText?.get(0) as TextView).apply {
                if(titleText.trim().isBlank()) {
                    hide(this)
                } else {
                    show(this)
                    this.text = titleText
                }
            }
        }
    }

    /**
     * Rebuilds the title value cell and then re-runs the title decision, which empties it again in
     * stand-alone title mode.
     */
    private fun refreshTitleBlockValue() {
        when(state.getTitleBlockValue()) {
            TagType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,titleBlockValue,)
                (titleBlockValue?.get(0) as TextView).apply{
                    this.minWidth = dp50
                }
            }
            TagType.TAG -> {
                inflateInto(R.layout.list_block_item_tag,titleBlockValue,)
                (titleBlockValue?.get(0) as Tag).apply{
                    this.minWidth = dp50
                }
            }
            TagType.NONE -> {clearTitleBlockValue()}
            TagType.BADGE -> {
                inflateInto(R.layout.list_block_item_badge,titleBlockValue,)
                (titleBlockValue?.get(0) as Badge).apply{
                    this.minimumWidth = dp50
                }
            }
        }
        refreshTitleAndCaption()
    }

    /**
     * Applies spacing by cloning the root constraints, changing margins and applying them back.
     * For any spacing other than SMALL or MEDIUM the clone is re-applied unchanged.
     */
    private fun refreshSpacing() {
        val constraintSet = ConstraintSet().also { it.clone(listBlockRoot) }
        val topParams = topSection?.layoutParams as ConstraintLayout.LayoutParams
        val bottomParams = bottomSection?.layoutParams as ConstraintLayout.LayoutParams
        // SMALL gives 12 dp on the outer start and end (through the prefix and suffix reference
        // spaces) and 4 dp between the content and the top and bottom sections; MEDIUM gives 16 dp
        // and 8 dp. The same 12 and 16 are subtracted when the layout methods compute block
        // widths.
        when(state.getSpacing()) {
            SizeType.SMALL -> {
                val dp12 = dp(context, 12)
                constraintSet.setMargin(R.id.prefix_empty_reference,ConstraintSet.START,dp12)
                constraintSet.setMargin(R.id.suffix_empty_reference,ConstraintSet.END,dp12)
                val dp4 = dp(context,4)
                constraintSet.setMargin(R.id.bottom_section,ConstraintSet.TOP,dp4)
                constraintSet.setMargin(R.id.top_section,ConstraintSet.BOTTOM,dp4)
                topSection?.requestLayout()
                bottomSection?.requestLayout()
            }
            SizeType.MEDIUM -> {
                val dp16 = dp(context, 16)
                constraintSet.setMargin(R.id.prefix_empty_reference,ConstraintSet.START,dp16)
                constraintSet.setMargin(R.id.suffix_empty_reference,ConstraintSet.END,dp16)
                val dp8 = dp(context,8)
                constraintSet.setMargin(R.id.bottom_section,ConstraintSet.TOP,dp8)
                constraintSet.setMargin(R.id.top_section,ConstraintSet.BOTTOM,dp8)
                topSection?.requestLayout()
                bottomSection?.requestLayout()
            }
            else -> {}
        }
        // applyTo writes the modified clone back to the root, so constraints not touched above
        // keep their current values.
        constraintSet.applyTo(listBlockRoot)
    }

    /**
     * Inflates the suffix child for BUTTON (Small size), ICON, LINK or TEXT and shows
     * suffixEmptyReference; NONE clears the slot and hides the reference. Which setters affect the
     * suffix depends on the child type chosen here.
     */
    private fun refreshSuffix() {
        val suffixType = state.getSuffix()
        when(suffixType) {
            ActionType.BUTTON -> {
                inflateInto(R.layout.list_block_item_button,suffixBlock,)
                (suffixBlock?.get(0) as Button).apply {
                    this.setSize(ButtonSize.Small)
                }
                suffixEmptyReference?.let { show(it) }
            }
            ActionType.ICON -> {
                inflateInto(R.layout.list_block_item_icon,suffixBlock,)
                suffixEmptyReference?.let { show(it) }
            }
            ActionType.LINK -> {
                inflateInto(R.layout.list_block_item_link,suffixBlock,)
                suffixEmptyReference?.let { show(it) }
            }
            ActionType.TEXT -> {
                inflateInto(R.layout.list_block_item_text,suffixBlock,)
                suffixEmptyReference?.let { show(it) }
            }
            ActionType.NONE -> {
                clearSuffix()
                suffixEmptyReference?.let { hide(it) }
            }
        }
    }

    /**
     * Decides what the title text cell shows and whether the row is in stand-alone title mode.
     * Only a non-blank title with a null or blank title block text selects title mode, which
     * applies bold styling and empties the caption and title side cells.
     */
    private fun refreshTitleAndCaption() {
        var text: String? = null
        val isTitleBlock : Boolean
        // Cases: title "Inbox" with null block text gives "Inbox" in title mode. Block text "  "
        // with title "Inbox" also gives title mode. Block text "Row" shows "Row" in caption style
        // whatever the title is. Blank or null on both sides gives "" or null, and the cell is
        // hidden or left alone.
        if(state.getTitle() != null || state.getTitleBlockText() != null) {
            if(state.getTitleBlockText() != null) {
                if(state.getTitleBlockText()?.trim() == "") {
                    if(state.getTitle() != null) {
                        if(state.getTitle()?.trim() != "") {
                            text = state.getTitle()
                            isTitleBlock = true
                        } else {
                            text = ""
                            isTitleBlock = false
                        }
                    } else {
                        text = ""
                        isTitleBlock = false
                    }
                } else {
                    text = state.getTitleBlockText()
                    isTitleBlock = false
                }
            } else {
                if(state.getTitleBlockText() == null) {
                    if(state.getTitle() != null) {
                        text = state.getTitle()
                        isTitleBlock = true
                    } else {
                        isTitleBlock = false
                    }
                } else {
                    isTitleBlock = false
                }
            }
        } else {
            isTitleBlock = false
        }
        // A null text inflates nothing, so the current title text child is kept. A blank text
        // inflates a fresh TextView and hides it, which makes it disappear from the title row's
        // width count.
        text?.let { titleText ->
            inflateInto(R.layout.list_block_item_text,titleBlockText,)
            (titleBlockText?.get(0) as TextView).apply {
                if(titleText.trim().isBlank()) {
                    hide(this)
                } else {
                    show(this)
                    this.text = titleText
                    // Title mode uses Body_S_Bold with colorPrimaryGrey100, and title block text
                    // uses Body_Xs with colorPrimaryGrey80, the same look as caption text.
                    if(isTitleBlock) {
                        (titleBlockText?.get(0) as TextView).apply {
                            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Body_S_Bold)
                            this.setTextColor(Color.parseColor(dsColorFromAttr(this.context,R.attr.colorPrimaryGrey100)))
                        }
                    } else {
                        (titleBlockText?.get(0) as TextView).apply {
                            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Body_Xs)
                            this.setTextColor(Color.parseColor(dsColorFromAttr(this.context,R.attr.colorPrimaryGrey80)))
                        }
                    }
                }
            }
        }
        // In title mode the caption text is hidden (not emptied, so it can come back), the caption
        // helper and value cells and the title helper and value cells are emptied and hidden.
        // Restoring them needs their own setters or refreshes.
        if(isTitleBlock) {
            captionBlockText?.let { hide(it) }
            clearLayout(captionBlockValue)
            captionBlockHelper?.let { hide(it) }
            clearLayout(captionBlockHelper)
            captionBlockValue?.let { hide(it) }
            clearLayout(captionBlockValue)
            titleBlockHelper?.let { hide(it) }
            clearLayout(titleBlockHelper)
            titleBlockValue?.let { hide(it) }
            clearLayout(titleBlockValue)
        } else {
            // Outside title mode the title helper and value cells are made visible again. Cells
            // that were emptied stay without a child and still count as absent during layout.
            titleBlockHelper?.let { show(it) }
            titleBlockValue?.let { show(it) }
        }
    }

    /**
     * TOP unsets the prefix's bottom constraint so it keeps only its top anchor. MIDDLE ties the
     * prefix bottom to the bottom of helper_block_barrier so it centres over the content rows. Any
     * other value changes nothing.
     */
    private fun refreshVerticalAlignment() {
        when(state.getVerticalAlignment()) {
            PositionType.TOP -> {
                prefixBlock?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomToBottom = ConstraintSet.UNSET
                    it.layoutParams = params
                }
            }
            PositionType.MIDDLE -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(listBlockRoot)
                constraintSet.connect(R.id.prefix,ConstraintSet.BOTTOM,R.id.helper_block_barrier,ConstraintSet.BOTTOM)
                constraintSet.applyTo(listBlockRoot)
            }
            else -> {}
        }
    }

    /**
     * Called from every onLayout. A present prefix or suffix is limited to a quarter of the root's
     * pixel width, for example 270 px on a 1080 px root, and an absent one gets width 0 (match
     * constraint). The three rows are then sized from the measured prefix, suffix and root widths.
     */
    private fun layoutBlocks()  {
        when(state.getPrefix()) {
            ContentType.NONE -> postBlockWidth(R.id.prefix)
            else -> postBlockWidth(R.id.prefix, listBlockRoot.width / 4)
        }
        when(state.getSuffix()) {
            ActionType.NONE -> postBlockWidth(R.id.suffix)
            else -> postBlockWidth(R.id.suffix, listBlockRoot.width / 4)
        }
        layoutCaptionBlocks()
        layoutTitleBlocks()
        layoutHelperBlocks()
    }

    /**
     * Removes every child and sets the layout to GONE. Callers that want the cell visible again
     * must call show after adding, as inflateInto and addViewTo do.
     */
    private fun clearLayout(layout: LinearLayout?) {
        layout?.apply {
            removeAllViews()
        }
        layout?.apply {
            hide(this)
        }
    }

    /**
     * One-line wrappers that empty and hide a single cell or slot. A cell that was not bound is
     * skipped.
     */
    private fun clearCaptionBlockHelper() = captionBlockHelper?.let { clearLayout(it) }

    private fun clearCaptionBlockValue() = captionBlockValue?.let { clearLayout(it) }

    private fun clearHelperBlockHelper() = helperBlockHelper?.let { clearLayout(it) }

    private fun clearHelperBlockValue() = helperBlockValue?.let { clearLayout(it) }

    private fun clearPrefix() = prefixBlock?.let { clearLayout(it) }

    private fun clearSuffix() = suffixBlock?.let { clearLayout(it) }

    private fun clearTitleBlockHelper() = titleBlockHelper?.let { clearLayout(it) }

    private fun clearTitleBlockValue() = titleBlockValue?.let { clearLayout(it) }

    /**
     * Splits the width left for the caption row evenly among its visible cells. All values are in
     * dp until they are passed to dp. The three row methods share this logic and differ only in
     * which cells and padding methods they use.
     */
    private fun layoutCaptionBlocks() {
        val (prefixWidth, suffixWidth, rootWidth) = getWidths()
        // Example: root 360 dp, prefix 40 dp, suffix 48 dp gives 272. With MEDIUM spacing and both
        // slots present, 16 is subtracted twice, leaving 240; with three visible cells each gets
        // 240 / 3 = 80 dp. Integer division drops any remainder, so 241 would also give 80.
        var blockWidth = (rootWidth - (prefixWidth + suffixWidth)).toInt()
        if (prefixView != null) {
            blockWidth -= if (state.getSpacing() == SizeType.MEDIUM) 16 else 12
        }
        if (suffixView != null) {
            blockWidth -= if (state.getSpacing() == SizeType.MEDIUM) {
                16
            } else {
                12
            }
        }
        // The text cell counts as visible while its child exists and is not GONE, so a hidden
        // blank text does not count. The helper and value cells count whenever they have a child,
        // whatever the child's visibility.
        val textView = captionBlockTextView
        val isCaptionBlockTextVisible =
            textView != null && textView.visibility != View.GONE
        val isCaptionBlockHelperVisible = (captionBlockHelper?.childCount ?: 0) != 0
        val isCaptionBlockValueVisible = (captionBlockValue?.childCount ?: 0) != 0
        val count = listOf(
            isCaptionBlockTextVisible,
            isCaptionBlockHelperVisible,
            isCaptionBlockValueVisible,
        ).count { it }
        // contentBlockCount equals the visible count for 1 to 3 and is 0 otherwise. It is both the
        // divisor and the branch selector below, so the 0 branch never divides.
        val contentBlockCount = if (count in 1..3) {
            count
        } else {
            0
        }
        // Each width goes through postBlockWidth, so it is applied on a later main-looper turn,
        // not during this layout pass.
        when (contentBlockCount) {
            3 -> {
                listOf(
                    R.id.caption_block_text,
                    R.id.caption_block_helper,
                    R.id.caption_block_value,
                ).forEach {
                    postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                }
                // Padding is posted after the width messages on the same looper, so it runs after
                // those widths are applied. With three cells the helper gets inner padding on both
                // sides and the outer cells on one side each.
                Handler(context.mainLooper).post { this.padCaptionAll() }
            }
            // With two visible cells the pair decides which two get half the width and which
            // padding method runs. The cell that is not visible keeps its previous width
            // constraint.
            2 -> {
                when {
                    isCaptionBlockTextVisible && isCaptionBlockHelperVisible -> {
                        listOf(
                            R.id.caption_block_text,
                            R.id.caption_block_helper,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padCaptionTextAndHelper() }
                    }
                    isCaptionBlockHelperVisible && isCaptionBlockValueVisible -> {
                        listOf(
                            R.id.caption_block_helper,
                            R.id.caption_block_value,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padCaptionHelperAndValue() }
                    }
                    isCaptionBlockValueVisible && isCaptionBlockTextVisible -> {
                        listOf(
                            R.id.caption_block_value,
                            R.id.caption_block_text,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padCaptionValueAndText() }
                    }
                }
            }
            // A single visible cell receives the whole remaining width, and its padding is reset
            // to zero since it has no neighbour.
            1 -> {
                if (isCaptionBlockTextVisible) {
                    postBlockWidth(R.id.caption_block_text, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetCaptionBlockTextPadding() }
                } else if (isCaptionBlockHelperVisible) {
                    postBlockWidth(R.id.caption_block_helper, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetCaptionBlockHelperPadding() }
                } else if (isCaptionBlockValueVisible) {
                    postBlockWidth(R.id.caption_block_value, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetCaptionBlockValuePadding() }
                }
            }
            // With no visible cells all three widths go back to 0, which ConstraintSet treats as
            // match constraint.
            0 -> {
                listOf(
                    R.id.caption_block_text,
                    R.id.caption_block_helper,
                    R.id.caption_block_value,
                ).forEach {
                    postBlockWidth(it)
                }
            }
        }
    }

    /**
     * Same calculation as layoutCaptionBlocks, for the helper row: the same 12 or 16 subtractions,
     * the same visibility rules and the same even split, with the helper padding methods.
     */
    private fun layoutHelperBlocks() {
        val (prefixWidth, suffixWidth, rootWidth) = getWidths()
        var blockWidth = (rootWidth - (prefixWidth + suffixWidth)).toInt()
        if (prefixView != null) {
            blockWidth -= if (state.getSpacing() == SizeType.MEDIUM) 16 else 12
        }
        if (suffixView != null) {
            blockWidth -= if (state.getSpacing() == SizeType.MEDIUM) {
                16
            } else {
                12
            }
        }
        val textView = helperBlockTextView
        val isHelperBlockTextVisible =
            textView != null && textView.visibility != View.GONE
        val isHelperBlockHelperVisible = (helperBlockHelper?.childCount ?: 0) != 0
        val isHelperBlockValueVisible = (helperBlockValue?.childCount ?: 0) != 0
        val count = listOf(
            isHelperBlockTextVisible,
            isHelperBlockHelperVisible,
            isHelperBlockValueVisible,
        ).count { it }
        val contentBlockCount = if (count in 1..3) {
            count
        } else {
            0
        }
        when (contentBlockCount) {
            3 -> {
                listOf(
                    R.id.helper_block_text,
                    R.id.helper_block_helper,
                    R.id.helper_block_value,
                ).forEach {
                    postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                }
                Handler(context.mainLooper).post { this.padHelperAll() }
            }
            2 -> {
                when {
                    isHelperBlockTextVisible && isHelperBlockHelperVisible -> {
                        listOf(
                            R.id.helper_block_text,
                            R.id.helper_block_helper,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padHelperTextAndHelper() }
                    }
                    isHelperBlockHelperVisible && isHelperBlockValueVisible -> {
                        listOf(
                            R.id.helper_block_helper,
                            R.id.helper_block_value,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padHelperHelperAndValue() }
                    }
                    isHelperBlockValueVisible && isHelperBlockTextVisible -> {
                        listOf(
                            R.id.helper_block_value,
                            R.id.helper_block_text,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padHelperValueAndText() }
                    }
                }
            }
            1 -> {
                if (isHelperBlockTextVisible) {
                    postBlockWidth(R.id.helper_block_text, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetHelperBlockTextPadding() }
                } else if (isHelperBlockHelperVisible) {
                    postBlockWidth(R.id.helper_block_helper, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetHelperBlockHelperPadding() }
                } else if (isHelperBlockValueVisible) {
                    postBlockWidth(R.id.helper_block_value, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetHelperBlockValuePadding() }
                }
            }
            0 -> {
                listOf(
                    R.id.helper_block_text,
                    R.id.helper_block_helper,
                    R.id.helper_block_value,
                ).forEach {
                    postBlockWidth(it)
                }
            }
        }
    }

    /**
     * Same calculation for the title row. In stand-alone title mode the helper and value cells are
     * empty, so only the title text can count and it takes the whole width.
     */
    private fun layoutTitleBlocks() {
        val (prefixWidth, suffixWidth, rootWidth) = getWidths()
        var blockWidth = (rootWidth - (prefixWidth + suffixWidth)).toInt()
        if (prefixView != null) {
            blockWidth -= if (state.getSpacing() == SizeType.MEDIUM) 16 else 12
        }
        if (suffixView != null) {
            blockWidth -= if (state.getSpacing() == SizeType.MEDIUM) {
                16
            } else {
                12
            }
        }
        val textView = titleBlockTextView
        val isTitleBlockTextVisible =
            textView != null && textView.visibility != View.GONE
        val isTitleBlockHelperVisible = (titleBlockHelper?.childCount ?: 0) != 0
        val isTitleBlockValueVisible = (titleBlockValue?.childCount ?: 0) != 0
        val count = listOf(
            isTitleBlockTextVisible,
            isTitleBlockHelperVisible,
            isTitleBlockValueVisible,
        ).count { it }
        val contentBlockCount = if (count in 1..3) {
            count
        } else {
            0
        }
        when (contentBlockCount) {
            3 -> {
                listOf(
                    R.id.title_block_text,
                    R.id.title_block_helper,
                    R.id.title_block_value,
                ).forEach {
                    postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                }
                Handler(context.mainLooper).post { this.padTitleAll() }
            }
            2 -> {
                when {
                    isTitleBlockTextVisible && isTitleBlockHelperVisible -> {
                        listOf(
                            R.id.title_block_text,
                            R.id.title_block_helper,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padTitleTextAndHelper() }
                    }
                    isTitleBlockHelperVisible && isTitleBlockValueVisible -> {
                        listOf(
                            R.id.title_block_helper,
                            R.id.title_block_value,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padTitleHelperAndValue() }
                    }
                    isTitleBlockValueVisible && isTitleBlockTextVisible -> {
                        listOf(
                            R.id.title_block_value,
                            R.id.title_block_text,
                        ).forEach {
                            postBlockWidth(it, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                        }
                        Handler(context.mainLooper).post { this.padTitleValueAndText() }
                    }
                }
            }
            1 -> {
                if (isTitleBlockTextVisible) {
                    postBlockWidth(R.id.title_block_text, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetTitleBlockTextPadding() }
                } else if (isTitleBlockHelperVisible) {
                    postBlockWidth(R.id.title_block_helper, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetTitleBlockHelperPadding() }
                } else if (isTitleBlockValueVisible) {
                    postBlockWidth(R.id.title_block_value, dp(listBlockRoot.context, blockWidth / contentBlockCount))
                    Handler(context.mainLooper).post { this.resetTitleBlockValuePadding() }
                }
            }
            0 -> {
                listOf(
                    R.id.title_block_text,
                    R.id.title_block_helper,
                    R.id.title_block_value,
                ).forEach {
                    postBlockWidth(it)
                }
            }
        }
    }

    // Inflate These Resource ID's to a Parent Layout Section in the XML -----------------------------------------------------------------------
    private fun inflateInto(layoutResId: Int, targetLayout: LinearLayout?) {
        // Clearing first keeps each cell at one child, matching what the getters expect, and also
        // hides the cell until show runs below.
        clearLayout(targetLayout)
        // Inflating with a non-null root attaches the new view to that cell; with a null target
        // the view is created but not attached anywhere.
        inflater.inflate(layoutResId, targetLayout)
        targetLayout?.apply {
            show(this)
        }
    }

    /**
     * A width of 0 (the default) resets the container to match constraint. Posting defers the
     * ConstraintSet change until after the current onLayout returns instead of changing
     * constraints during layout.
     */
    private fun postBlockWidth(
        containerId: Int,
        blockWidth: Int = 0,
    ) {
        // Each call posts its own message; messages run in posting order, which the later padding
        // posts depend on.
        Handler(context.mainLooper).post { applyBlockWidth(containerId, blockWidth) }
    }

    //Manually Add a View to a Layout section in XML
    private fun addViewTo(view : View, parentLayout : LinearLayout?) {
        // A null parent ignores the view. As with any ViewGroup.addView, the view must not already
        // have a parent.
        parentLayout?.apply {
            clearLayout(this)
            this.addView(view)
            show(this)
        }
    }

    // UTILS ----------------------------------------------------------------------------------------------------------------------------------------

    private fun applyBlockWidth(
        containerId: Int,
        blockWidth: Int,
    ) {
        // A fresh clone of the root's current constraints, so widths applied by earlier messages
        // are kept and only this container's width changes.
        val constraintSet = ConstraintSet()
        constraintSet.clone(listBlockRoot)
        // absoluteValue turns a negative width into a positive one, which can happen when the
        // prefix, suffix and margins exceed the root width. A result of 0 means match constraint.
        constraintSet.constrainWidth(containerId, blockWidth.absoluteValue)
        constraintSet.applyTo(listBlockRoot)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The root must be measured first, because layoutBlocks reads the widths produced by this
        // layout pass.
        super.onLayout(changed, left, top, right, bottom)
        // Widths of the prefix, suffix and block cells depend on the measured root width.
        layoutBlocks()
    }

    // Remove Internal Padding from Caption Block Cells -----------------------------------------------------------------------------------------
    private fun resetCaptionBlockTextPadding() {
        // The reset* methods zero all padding on one cell, used when it is the only visible cell
        // in its row.
        captionBlockText?.setPadding(0, 0, 0, 0)
    }

    private fun resetCaptionBlockHelperPadding() {
        captionBlockHelper?.setPadding(0, 0, 0, 0)
    }

    private fun resetCaptionBlockValuePadding() {
        captionBlockValue?.setPadding(0, 0, 0, 0)
    }

    // Add Internal Padding to Non-Empty Caption Block Cells ------------------------------------------------------------------------------------
    private fun padCaptionTextAndHelper() {
        // With text beside helper, the text gets the gap on its end side and the helper on its
        // start side, so the two cells are separated by 2 × marginInternally in total.
        captionBlockText?.setPadding(0, 0, marginInternally, 0)
        captionBlockHelper?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padCaptionHelperAndValue() {
        // Helper and value: the helper pads its end side and the value its start side.
        captionBlockHelper?.setPadding(0, 0, marginInternally, 0)
        captionBlockValue?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padCaptionValueAndText() {
        // Text and value: the text pads its end side and the value its start side, with no helper
        // between them.
        captionBlockText?.setPadding(0, 0, marginInternally, 0)
        captionBlockValue?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padCaptionAll() {
        // Text, Helper, Value
        captionBlockHelper?.setPadding(marginInternally, 0, marginInternally, 0)
        // Value pads only its start side and text only its end side, so the outer edges of the row
        // stay flush.
        captionBlockValue?.setPadding(marginInternally, 0, 0, 0)
        captionBlockText?.setPadding(0, 0, marginInternally, 0)
    }

    // Remove Internal Padding from Helper Block Cells -----------------------------------------------------------------------------------------
    private fun resetHelperBlockHelperPadding() {
        // Zeroes the helper-row cell when it is the only visible one.
        helperBlockHelper?.setPadding(0, 0, 0, 0)
    }

    private fun resetHelperBlockValuePadding() {
        helperBlockValue?.setPadding(0, 0, 0, 0)
    }

    // Add Internal Padding to Non-Empty Helper Block Cells ------------------------------------------------------------------------------------
    private fun padHelperTextAndHelper() {
        // The helper-row padding methods mirror the caption-row ones: end-side padding on the left
        // cell and start-side padding on the right cell.
        helperBlockText?.setPadding(0, 0, marginInternally, 0)
        helperBlockHelper?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padHelperHelperAndValue() {
        helperBlockHelper?.setPadding(0, 0, marginInternally, 0)
        helperBlockValue?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padHelperValueAndText() {
        helperBlockText?.setPadding(0, 0, marginInternally, 0)
        helperBlockValue?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padHelperAll() {
        // With all three helper-row cells visible, the middle cell pads both sides and the outer
        // cells pad only their inner side.
        helperBlockHelper?.setPadding(marginInternally, 0, marginInternally, 0)
        helperBlockValue?.setPadding(marginInternally, 0, 0, 0)
        helperBlockText?.setPadding(0, 0, marginInternally, 0)
    }

    private fun resetHelperBlockTextPadding() {
        // Zeroes the helper text cell when it is the only visible cell in the helper row.
        helperBlockText?.setPadding(0, 0, 0, 0)
    }

    // Remove Internal Padding from Title Block Cells -----------------------------------------------------------------------------------------
    private fun resetTitleBlockTextPadding() {
        // The title-row resets used when a single title cell is visible, for example the bold
        // stand-alone title.
        titleBlockText?.setPadding(0, 0, 0, 0)
    }

    private fun resetTitleBlockHelperPadding() {
        titleBlockHelper?.setPadding(0, 0, 0, 0)
    }

    private fun resetTitleBlockValuePadding() {
        titleBlockValue?.setPadding(0, 0, 0, 0)
    }

    // Add Internal Padding to Non-Empty Title Block Cells ------------------------------------------------------------------------------------
    private fun padTitleTextAndHelper() {
        // The title-row padding mirrors the caption row: the left cell pads its end side and the
        // right cell its start side.
        titleBlockText?.setPadding(0, 0, marginInternally, 0)
        titleBlockHelper?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padTitleHelperAndValue() {
        titleBlockHelper?.setPadding(0, 0, marginInternally, 0)
        titleBlockValue?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padTitleValueAndText() {
        titleBlockText?.setPadding(0, 0, marginInternally, 0)
        titleBlockValue?.setPadding(marginInternally, 0, 0, 0)
    }

    private fun padTitleAll() {
        // With three title-row cells visible, helper pads both sides, value its start and text its
        // end.
        titleBlockHelper?.setPadding(marginInternally, 0, marginInternally, 0)
        titleBlockValue?.setPadding(marginInternally, 0, 0, 0)
        titleBlockText?.setPadding(0, 0, marginInternally, 0)
    }

    /**
     * Plain holder of the row's configuration, with no views and no logic. ListBlock reads and
     * writes it and then calls the matching refresh.
     */
    class ListBlockState {
        /**
         * Defaults: MEDIUM spacing and MIDDLE alignment, no prefix or suffix, every helper and
         * value cell NONE.
         */
        private var spacing : SizeType = SizeType.MEDIUM
        private var verticalAlignment : PositionType = PositionType.MIDDLE
        /**
         * For all the text fields, null means "never set" and makes the refreshes leave the cell
         * alone, while a blank string makes them inflate a hidden TextView.
         */
        private var title : String? = null
        private var prefix : ContentType = ContentType.NONE
        private var suffix : ActionType = ActionType.NONE
        private var captionBlockText : String? = null
        private var titleBlockText : String? = null
        private var helperBlockText : String? = null
        /**
         * A cell type of NONE makes its refresh empty and hide the cell; TEXT, TAG and BADGE each
         * inflate a different child layout.
         */
        private var captionBlockHelper : TagType = TagType.NONE
        private var titleBlockHelper : TagType = TagType.NONE
        private var helperBlockHelper : TagType = TagType.NONE
        private var captionBlockValue : TagType = TagType.NONE
        private var titleBlockValue : TagType = TagType.NONE
        private var helperBlockValue : TagType = TagType.NONE

        /**
         * Plain accessors with no validation or refresh side effects. Calling them directly does
         * not update the views until a refresh runs.
         */
        fun getSpacing() : SizeType {
            return spacing
        }
        fun setSpacing(spacing: SizeType) {
            this.spacing = spacing
        }
        fun getVerticalAlignment() : PositionType {
            return verticalAlignment
        }
        fun setVerticalAlignment(verticalAlignment : PositionType) {
            this.verticalAlignment = verticalAlignment
        }
        fun getTitle() : String? {
            return title
        }
        fun setTitle(title : String?) {
            this.title = title
        }
        fun getPrefix() : ContentType {
            return prefix
        }
        fun setPrefix(prefix : ContentType) {
            this.prefix = prefix
        }
        fun getSuffix() : ActionType {
            return suffix
        }
        fun setSuffix(suffix : ActionType) {
            this.suffix = suffix
        }
        fun getCaptionBlockText() : String? {
            return captionBlockText
        }
        fun setCaptionBlockText(captionBlockText : String?) {
            this.captionBlockText = captionBlockText
        }
        fun getTitleBlockText() : String? {
            return titleBlockText
        }
        fun setTitleBlockText(titleBlockText : String?) {
            this.titleBlockText = titleBlockText
        }
        fun getHelperBlockText() : String? {
            return helperBlockText
        }
        fun setHelperBlockText(helperBlockText : String?) {
            this.helperBlockText = helperBlockText
        }
        fun getCaptionBlockHelper() : TagType {
            return captionBlockHelper
        }
        fun setCaptionBlockHelper(captionBlockHelper : TagType) {
            this.captionBlockHelper = captionBlockHelper
        }
        fun getTitleBlockHelper() : TagType {
            return titleBlockHelper
        }
        fun setTitleBlockHelper(titleBlockHelper : TagType) {
            this.titleBlockHelper = titleBlockHelper
        }
        fun getHelperBlockHelper() : TagType {
            return helperBlockHelper
        }
        fun setHelperBlockHelper(helperBlockHelper : TagType) {
            this.helperBlockHelper = helperBlockHelper
        }
        fun getCaptionBlockValue() : TagType {
            return captionBlockValue
        }
        fun setCaptionBlockValue(captionBlockValue : TagType) {
            this.captionBlockValue = captionBlockValue
        }
        fun getTitleBlockValue() : TagType {
            return titleBlockValue
        }
        fun setTitleBlockValue(titleBlockValue : TagType) {
            this.titleBlockValue = titleBlockValue
        }
        fun getHelperBlockValue() : TagType {
            return helperBlockValue
        }
        fun setHelperBlockValue(helperBlockValue : TagType) {
            this.helperBlockValue = helperBlockValue
        }
    }

}
