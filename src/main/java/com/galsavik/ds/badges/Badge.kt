package com.galsavik.ds.badges

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import theme.ThemedContext
import com.caldebex.valvirix.R
import java.util.Locale
import kotlin.jvm.JvmOverloads

/**
 * Badge Widget
 * Initializing badge with attributes defined in xml.
 * Created with default attributes when no constructor params are given.
 *
 * In XML Badge can be initialized with style apply.
 *
 * Xml:
 * <com.galsavik.ds.badges.Badge
   * android:id="@+id/badge1"
   * android:layout_height="wrap_content"
   * android:layout_width="wrap_content"
   *
   * app:badgeKind="..."
   * app:size="..."
   *
   * android:text="Badge Yet"/>
 *
 * This maintains android accessibility.
 * It inflates AppCompatButton by default.
 * So refer Jio ds button for more details.
 *
 * @see BadgeRenderer - Draws view and attaches style.
 * @see Model - Badges content info model
 * @see BadgeType - Different Types of Badge
 * @see BadgeSize - Different Sizes of Badge- Small, Medium, Large
 *
 * @property[model] Initializing the Badge with Badge Model.
 */
@SuppressLint("ResourceAsColor")
public class Badge @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BadgeRenderer.BadgeProvider {

    override val model = Model()
    @SuppressLint("CustomViewStyleable")
    private var styledAttributes =
        context.obtainStyledAttributes(attrs, R.styleable.Badge)
    private val presenter = BadgeRenderer(this, context)
    private val styleResIds = listOf(
        R.style.Widget_Jio_Badge_Contained_Small,
        R.style.Widget_Jio_Badge_Contained,
        R.style.Widget_Jio_Badge_Contained_Large,
        R.style.Widget_Jio_Badge_Service
    )
    init {
        // The badge frame takes focus and clicks itself, while the inner button is made
        // non-focusable and non-clickable in setupChildView.
        isFocusable = true
        for (i in 0 until styledAttributes .length()) {
            when (i) {
                R.styleable.Badge_android_text -> {
                    model.text = styledAttributes.getString(i)
                }
                R.styleable.Badge_icon -> {
                    model.icon = styledAttributes.getDrawable(i)
                }
                R.styleable.Badge_size -> {
                    model.size = BadgeSize.fromKey( styledAttributes.getInt(i, 2))
                }
                R.styleable.Badge_badgeKind -> {
                    model.kind = BadgeType.fromKey( styledAttributes.getInt(i, 1))
                }
                R.styleable.Badge_android_contentDescription -> {
                    model.contentDescription = styledAttributes.getString(i) ?: "this is a Badge widget"
                }
            }
        }
        refresh()
    }
    private fun dispatchClick(onClickListener: OnClickListener?, badge: Badge, it: View) {
        if(onClickListener!=null) {
            onClickListener.onClick(badge)
        }

    }
    private fun setBadgeId(id: Int) {
        presenter.setViewId(id, model.view)
    }
    private fun setupChildView(view: View) {
        view.isClickable = false
        view.isFocusable = false
        // The button mirrors the frame's pressed and focused state, so it still draws feedback
        // though it never receives touches itself.
        view.isDuplicateParentStateEnabled = true
        addView(view)
        // Index 0 is the button just added only while the frame held no children before, as in
        // init or after removeAllViews in rebuild.
        model.view = getChildAt(0) as View?
    }

    fun updateStyle() {
        if(model.kind==BadgeType.Normal){
            when(model.size){
                BadgeSize.Small->{
                    addStyledButton(styleResIds[0])
                }
                BadgeSize.Medium->{
                    addStyledButton(styleResIds[1])
                }
                BadgeSize.Large->{
                    addStyledButton(styleResIds[2])
                }
            }
        }
        else{
            // Every kind other than Normal uses the service style, and model.size is then ignored.
            addStyledButton(styleResIds[3])
        }
    }
    internal fun refresh(){
        updateStyle()
    }
    private fun addStyledButton(style: Int) {
        val newContext = ThemedContext(context, style)
        val button = AppCompatButton(newContext, attrs, style)
        button.isClickable = false
        setupChildView(button)
        presenter.bind( styledAttributes, button, model.kind )
    }
    internal fun rebuild() {
        // Children must be cleared first, or a second button is stacked and model.view keeps
        // pointing at the old one.
        removeAllViews()
        refresh()
    }
    fun setSize(size: BadgeSize, redraw: Boolean = true) {
        // Size matters only for non-Service kinds, so a Service badge keeps its size and is not
        // rebuilt.
        if (model.kind != BadgeType.Service) {
            model.size = size
            // Pass redraw = false to batch several changes, then rebuild once.
            if (redraw) rebuild()
        }
    }
    override fun getAccessibilityClassName(): CharSequence {
        return Badge::class.java.name
    }
    val enabled: Boolean
        get() = model.isEnabled
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The click action's label is the content description, which may be null.
        val accessibilityAction = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)
        info?.addAction(accessibilityAction)
    }
    fun setContentDescription(description: String) {
        model.contentDescription = description
        presenter.updateContentDescription()
    }
    fun setIcon(@DrawableRes iconResId: Int?) {
        model.iconResId = iconResId
        // A null resource id clears the icon.
        model.icon = if (iconResId != null) ResourcesCompat.getDrawable(resources, iconResId, null) else null
        presenter.applyIconToButton(model.icon, model.view)
    }
    override public fun setId(id: Int) {
        super.setId(id)
        // The id is also forwarded to the inner button through the presenter.
        setBadgeId(id)
    }
    override public fun setOnClickListener(onClickListener: OnClickListener?) {
        val badge = this
        // The wrapper always sets a listener, so the frame becomes clickable even when
        // onClickListener is null. The callback then receives the Badge rather than the view
        // passed in.
        super.setOnClickListener{
            this.dispatchClick(onClickListener, badge,it)
        }
    }
    fun setText(text: String?) {
        // Only Normal badges are uppercased. Locale.ROOT keeps casing independent of the device
        // language, and a null text stays null.
        model.text = if (model.kind == BadgeType.Normal) text?.uppercase(Locale.ROOT) else text
        presenter.updateButtonText()
    }

    /**
     * This model class holds various UI properties of the badge.
     *
     * @property[icon] Icon drawable for the badge
     * @property[isEnabled] Whether the badge is enabled
     * @property[size] Badge size Enum
     * @property[kind] Badge kind Enum
     * @property[text] Text shown in the badge
     * @property[view] Inflated child view (AppCompatButton)
     * @property[iconResId] Icon resource ID if any
     * @property[contentDescription] it will be used for the Android accessibility system.
     */
    public data class Model(
        var icon: Drawable? = null,
        var isEnabled: Boolean = true,
        var size: BadgeSize = BadgeSize.Small,
        var kind: BadgeType = BadgeType.Normal,
        var text: String? = null,
        var view: View? = null,
        @DrawableRes var iconResId:Int? = null,
        var contentDescription:String? = null
    )


}
