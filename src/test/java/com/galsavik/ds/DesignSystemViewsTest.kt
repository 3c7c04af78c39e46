/*
 * Builds the design system's views in code inside a bare ComponentActivity and checks their text,
 * visibility, margins and callbacks. A plain Application is configured. setUp applies the app
 * theme and sets a FrameLayout as the content root, and each test adds its component to that root.
 * Inner views are reached either by id or with find. find walks the view tree depth first and
 * returns the first view of the requested type.
 */
package com.galsavik.ds

import android.os.Looper
import android.text.Editable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import com.caldebex.valvirix.R
import com.galsavik.ds.badges.Badge
import com.galsavik.ds.button.Button
import com.galsavik.ds.input.InputText
import com.galsavik.ds.inputcode.InputCode
import com.galsavik.ds.inputcode.PinView
import com.galsavik.ds.links.Link
import com.galsavik.ds.listblock.ListBlock
import com.galsavik.ds.listblock.SizeType
import com.galsavik.ds.loader.spinner.Spinner
import com.galsavik.ds.loader.spinner.SpinnerLabelPosition
import com.galsavik.ds.loader.spinner.SpinnerSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.dp
import java.time.Duration

/** The View-based design system: what each component shows for its attributes, and its events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DesignSystemViewsTest {

    private lateinit var activity: ComponentActivity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The theme is set before any component in a test is built from this activity.
        activity.setTheme(R.style.AppTheme)
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    /**
     * Returns null when no descendant has type T, so callers use !! where they expect one.
     */
    private inline fun <reified T : View> ViewGroup.find(): T? = views(this).filterIsInstance<T>().firstOrNull()

    /**
     * Pre-order: each child, then its descendants, then the next child. For a child group A
     * holding B, followed by a view C, the list is A, B, C. The group passed in is not itself
     * included.
     */
    private fun views(group: ViewGroup): List<View> =
        (0 until group.childCount).map { group.getChildAt(it) }
            .flatMap { if (it is ViewGroup) listOf(it) + views(it) else listOf(it) }

    @Test
    fun inputCodeCollectsDigitsUpToItsLength() {
        // itemCount is set to 6.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.itemCount, "6").build()
        val code = InputCode(activity, attrs)
        root.addView(code)
        val pin = code.find<PinView>()!!
        // The letter is dropped and the digits are capped at six: 1, 2, 3, 4, 5, 6, 7, 8, 9 gives
        // 123456.
        pin.setText("12a3456789")
        assertEquals("123456", code.getPin())

        // Status 1 with a message makes the status line visible with that message.
        code.setStatus(1)
        code.setStatusMessage("Wrong code")
        val status = code.findViewById<TextView>(R.id.status)!!
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals("Wrong code", status.text.toString())
    }

    @Test
    fun buttonShowsItsTextAndHandsOnClicks() {
        val button = Button(activity)
        root.addView(button)
        // The padded text shows trimmed on the inner AppCompatButton.
        button.setText("  Pay  ")
        var clicks = 0
        // The listener is set on the outer view, and one click on it counts once.
        button.setOnClickListener { clicks++ }
        assertEquals("Pay", button.find<AppCompatButton>()!!.text.toString())

        button.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun badgeWithoutTextShowsItsDefaultLabel() {
        val badge = Badge(activity)
        root.addView(badge)
        // With no text set, the badge shows the label Badge.
        assertEquals("Badge", badge.find<AppCompatButton>()!!.text.toString())
    }

    @Test
    fun linkOpensItsAddressGivenAsABareDomain() {
        val link = Link(activity)
        root.addView(link)
        link.setText("Read the Terms")
        // The address is given without a scheme.
        link.setUrl("store.example/terms")
        link.setLink("Terms")
        val text = link.text as Spanned
        // Only the word Terms carries a span. single() fails if there are none or several.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals("https://store.example/terms", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun listBlockAndSpinnerShowTheirTexts() {
        val block = ListBlock(activity)
        root.addView(block)
        block.setTitleBlockText("Orders")
        assertEquals("Orders", (block.titleBlockTextView as TextView).text.toString())

        val spinner = Spinner(activity)
        root.addView(spinner)
        // With the label placed at the bottom, the bottom label shows the text and the right label
        // stays not visible.
        spinner.applySize(SpinnerSize.MEDIUM)
        spinner.applyLabelPosition(SpinnerLabelPosition.BOTTOM)
        spinner.applyLabel("Loading")
        val label = spinner.findViewById<TextView>(R.id.spinnerLabelBottom)!!
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Loading", label.text.toString())
        assertTrue(spinner.findViewById<TextView>(R.id.spinnerLabelRight)!!.visibility != View.VISIBLE)
    }

    @Test
    fun listBlockSpacingSetsTheGapAboveItsBottomSection() {
        val block = ListBlock(activity)
        root.addView(block)
        val bottom = block.findViewById<View>(R.id.bottom_section)!!
        // SMALL gives the bottom section a 4 dp top margin, and MEDIUM gives 8 dp.
        block.spacing = SizeType.SMALL
        assertEquals(dp(activity, 4), (bottom.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        block.spacing = SizeType.MEDIUM
        assertEquals(dp(activity, 8), (bottom.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun inputTextShowsItsHintAndChecksAnEmailAsItIsTyped() {
        // The email input type makes the field check its text as it changes.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.hint, "Email")
            .addAttribute(android.R.attr.inputType, "textEmailAddress")
            .build()
        val input = InputText(activity, attrs)
        root.addView(input)
        val typed = mutableListOf<String>()
        input.addInputTextListener(object : InputText.InputTextListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { typed += s.toString() }
            override fun afterTextChanged(s: Editable) {}
        })
        val field = input.model.editText()!!
        assertEquals("Email", field.hint.toString())
        field.setText("bad@")
        // One setText gives exactly one onTextChanged call.
        assertEquals(listOf("bad@"), typed)
        val feedback = input.model.stateTextView()!!
        assertEquals(View.VISIBLE, feedback.visibility)
        assertEquals(activity.getString(R.string.input_text_email_invalid), feedback.text.toString())
        field.setText("a@b.co")
        assertEquals(activity.getString(R.string.input_text_email_valid), feedback.text.toString())
    }

    @Test
    fun inputTextKeepsItsLabelWhenTextIsTypedAgainQuickly() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.hint, "Name").build()
        val input = InputText(activity, attrs)
        root.addView(input)
        val field = input.model.editText()!!
        // Typing, clearing and typing again in quick succession. Then two seconds of main looper
        // time let any delayed work on the label run before it is checked.
        field.setText("a")
        field.setText("")
        field.setText("b")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The label above the field is the layout's first child.
        assertEquals(View.VISIBLE, input.model.textInputLayout!!.getChildAt(0).visibility)
    }
}
