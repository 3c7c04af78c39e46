/*
 * A text view that turns configured phrases and detected web addresses in its text into tappable,
 * styled spans that open the address in a viewer and record a click event. XML attributes and the
 * public setters fill a Model, and each change calls refresh, which resets the plain text and
 * rebuilds every span from the model. The comma-separated link and url values pair up by position,
 * so the n-th phrase opens the n-th address. A tap on a span first tracks the click through
 * onClick and then launches the address.
 */
package com.galsavik.ds.links

import analytics.EventType
import analytics.Tracker
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.caldebex.valvirix.R
import theme.ThemeColors
import tracking.Trackable
import tracking.TrackingEvent
import tracking.TrackingProps
import java.util.regex.Pattern

public class Link @JvmOverloads constructor(
  context: Context, 
  public val attrs: AttributeSet? = null, 
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr),
    OnClickListener,
    Trackable {

  /**
   * Obtained during construction and recycled at the end of init, so it must not be read after
   * init.
   */
  private var typedArray : TypedArray = context.obtainStyledAttributes(attrs,
      R.styleable.Link)
  /**
   * Spans are derived from this state, so every change to it is followed by refresh.
   */
  override val model : Model = Model()

 /**
  * Values are stored as functions, so each can be computed when a click is tracked rather than
  * when it is added.
  */
 override val props : MutableMap<String, () -> String> = mutableMapOf()

  private val urlPattern: Pattern = Pattern.compile(
      "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
      + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
      + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
      Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
  )

  /**
   * escapePattern2 puts a backslash before each of these characters.
   */
  private val escapeChars = charArrayOf(
      '<',
      '(',
      '[',
      '{',
      '\\',
      '^',
      '-',
      '=',
      '$',
      '!',
      '|',
      ']',
      '}',
      ')',
      '?',
      '*',
      '+',
      '.',
      '>'
  )

  override fun getAccessibilityClassName() : CharSequence {
    return Link::class.java.name
  }

  init {

    for (i in 0 until typedArray.length()){

      when(i) {
        R.styleable.Link_android_text -> { model.text = typedArray.getString(i) ?: ""}
        R.styleable.Link_link -> { model.link = typedArray.getString(i) ?: "" }
        R.styleable.Link_url -> { model.url = typedArray.getString(i) ?: "" }
        R.styleable.Link_linkKind -> {
          model.kind = LinkKind.fromCode(typedArray.getInt(i, LinkKind.DEFAULT_TEXT.code))
        }
      }
    }
    // Recycled before refresh, which does not use the array.
    typedArray.recycle()

    // Applies the values read from XML.
    refresh()
  }

  /**
   * Defaults to this class's name through the overridden getAccessibilityClassName.
   */
  override var trackingName : String = accessibilityClassName.toString()

  override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
    super.onInitializeAccessibilityNodeInfo(info)

    // The action label is the raw link value, which may be a comma-separated list or null.
    val accessAction =
      AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.link)
    info?.addAction(accessAction)
  }

  override fun onClick(v: View?) {
      Tracker.getInstance().track(
        TrackingEvent(
          EventType.Click,
          trackingName,
          TrackingProps.from(props)
          .resolve(
                this))
        )
  }

  /**
   * Wraps the caller's listener so that it runs first and the click is then tracked.
   */
  override fun setOnClickListener(listener: OnClickListener?) {
    val holder = this
    super.setOnClickListener {
      listener?.onClick(holder)
      holder.onClick(holder)
    }
  }

  public fun setLink(link: String?) {
    model.link = link
    refresh()
  }

  public fun  setLinkKind(kind: LinkKind) {
    model.kind = kind
    refresh()
  }

  public fun setText(text: String?) {
    model.text = text
    refresh()
  }

  public fun setUrl(url: String?) {
    model.url = url
    refresh()
  }

  private fun refresh() {
    // The cast selects TextView.setText(CharSequence) instead of this class's setText(String?),
    // which would call refresh again without end.
    setText(model.text as CharSequence?)
    setClickableSpan { url ->
      this.onClick(this)
      launchUrl(url)
    }
  }

  private fun setClickableSpan(handler: (url: String)  -> Unit) {
    // Built from the plain text just set, so spans from an earlier refresh are discarded.
    val ssBuilder = SpannableString(this.text)

    // Items are not trimmed, and blank items are dropped, so "a,,b" gives two phrases.
    val linkUrlsValue: List<String> = (model.link ?: "").split(",").filter {
      it.isNotBlank()
    }
    val actualUrlsValue: List<String> = (model.url ?: "").split(",").filter { it.isNotBlank() }

    // Never null in practice, because the model defaults to DEFAULT_TEXT and setLinkKind takes a
    // non-null kind.
    val kind = model.kind!!

    // With mismatched counts no phrase spans are added, for example "Terms,Privacy" with only
    // "t.com". Detected addresses still get spans.
    if (linkUrlsValue.isNotEmpty() && actualUrlsValue.isNotEmpty() && linkUrlsValue.size == actualUrlsValue.size) {
      for (i in linkUrlsValue.indices) {
        // The phrase is escaped so it matches literally, and every occurrence gets a span for the
        // same address.
        val linkMatcher = Pattern.compile(escapePattern2(linkUrlsValue[i])).matcher(ssBuilder)
        while (linkMatcher.find()) {
          ssBuilder.setSpan(
              LinkSpan(
                  handler = handler,
                  url = actualUrlsValue[i],
                  kind = kind,
                  context = this.context
              ), linkMatcher.start(), linkMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
      }
    }
    // The phrase list is passed so that a detected address equal to a configured phrase is
    // skipped.
    applyUrlSpans(ssBuilder, linkUrlsValue, kind, handler)
    this.linksClickable = true
    this.isClickable = true
    this.movementMethod = object : LinkMovementMethod() {

      override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // A press is consumed here without reaching LinkMovementMethod. Later actions, such as the
        // release, go to the superclass, which fires the span's onClick. Returning true keeps the
        // whole gesture in this view.
        if (event.action == MotionEvent.ACTION_DOWN) {
          findLinkSpan(
              view = widget,
              spannable = buffer,
              event = event
          )
        }else {
          super.onTouchEvent(widget, buffer, event)
        }
        return true
      }
    }
    setText(ssBuilder)
  }

  // Adds spans for URLs found in the text that are not among the configured links.
  private fun applyUrlSpans(span: SpannableString, links: List<String>, kind: LinkKind, handler: (url: String)  -> Unit) {
    val urlMatcher = urlPattern.matcher(span)
    while (urlMatcher.find()) {
      // Text from group 1 to the end of the match, which leaves out the leading separator
      // character.
      val newUrl = text.subSequence(urlMatcher.start(1), urlMatcher.end())
          .toString()
      if (!links.contains(newUrl)) {
        span.setSpan(LinkSpan(handler = handler, url = newUrl, kind = kind, context = context), urlMatcher.start(1), urlMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

  // Escapes regex metacharacters so the text is matched literally.
  private fun escapePattern2( unescape : String): String {
    // For example, "a.b" becomes "a\.b".
    var tokenBuilder = ""
    val len = unescape.length
    for (i in 0 until len) {
      val c = unescape[i]
      if (escapeChars.contains(c)) {
        tokenBuilder += "\\"
      }
      tokenBuilder += c
    }
    return tokenBuilder
  }

  private class LinkSpan(private val handler: (url: String)  -> Unit, private val url: String, private val kind: LinkKind, context: Context) : ClickableSpan() {
    /**
     * Fonts and theme colors are resolved once, when the span is created.
     */
    private val boldTypeface = ResourcesCompat.getFont(context, R.font.jio_type_bold)
    private val mediumTypeface = ResourcesCompat.getFont(context, R.font.jio_type_medium)

    private val linkColor = Color.parseColor(ThemeColors.getColorHex(context,  R.attr.colorPrimary60))

    private val richTextColor = Color.parseColor(ThemeColors.getColorHex(context,  R.attr.colorPrimaryGrey100))
    override fun onClick(v: View) {
      handler(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // RICH_TEXT draws the span grey, medium-weight and underlined. Any other kind draws it in
        // the primary color, bold and without an underline.
        if(kind == LinkKind.RICH_TEXT) {
          ds.color = richTextColor
          ds.typeface = mediumTypeface
          ds.isUnderlineText = true
        }else {
          ds.color = linkColor
          ds.typeface = boldTypeface
          ds.isUnderlineText = false
        }
    }
  }

  private fun findLinkSpan(view: TextView, spannable: Spannable, event: MotionEvent): LinkSpan? {
    // The touch point is moved into layout coordinates by subtracting padding and adding scroll,
    // then turned into a character offset.
    var x = event.x.toInt()
    var y = event.y.toInt()
    x -= view.totalPaddingLeft
    y -= view.totalPaddingTop
    x += view.scrollX
    y += view.scrollY
    val layout = view.layout
    val position = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
    // Only the first LinkSpan at the offset is considered.
    val urlSpans = spannable.getSpans(position, position, LinkSpan::class.java)
    return if (urlSpans.size != 0) {
      if (isInSpan(position, spannable, urlSpans[0])) {
        urlSpans[0]
      } else {
        null
      }
    } else {
      null
    }
  }

  private fun isInSpan(position: Int, spannable: Spannable, span: Any?): Boolean {
    // Both ends count, so an offset equal to the span end is inside.
    return position >= spannable.getSpanStart(span) && position <= spannable.getSpanEnd(span)
  }

  private fun launchUrl(url: String) {
    try {
      val newUrl: String = if (url.startsWith("http://", true) || url.startsWith("https://", true) ||
          url.startsWith("ftp://", true) || url.startsWith("ftps://", true)) url else "https://$url"
      val matcher = urlPattern.matcher(newUrl)
      // An address the pattern does not match anywhere is silently ignored.
      if (matcher.find()) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(newUrl).normalizeScheme())
        context.startActivity(intent)
      }
    } catch (exception: ActivityNotFoundException) {
      // No app can open the URL.
    }
  }

  /**
   * Every field is nullable, and kind defaults to DEFAULT_TEXT.
   */
  public data class Model(
    public var text: String? = null,
    public var link: String? = null,
    public var url: String? = null,
    public var kind: LinkKind? = LinkKind.DEFAULT_TEXT
  )
}
