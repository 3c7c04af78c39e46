/*
 * Draws, with Jetpack Compose, the components whose content is built from lists, grids and
 * controls. render picks a layout by the model's component name and returns false for a name it
 * has no layout for, so the caller can draw that component another way. Each layout reads its
 * values from the model's value map, mostly as strings compared with "true", and its children from
 * the slot map. It hands user input back through model.send or model.action under the component's
 * event names. Small helpers such as dots, step dots, file rows, day grids, month lists, table
 * cells and action texts are shared by several layouts, and FileUploader calls render again to
 * draw its control and its panel.
 */
package app.ui.draw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.input.KeyboardType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.image.ImageStateRegistry
import app.image.LoadState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import kotlin.math.roundToInt
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cell.DayCell
import jds.datepicker.DatepickerMonthEntity
import status.DayStatus

/** Colours of the plain layouts. */
internal object Palette {
    /**
     * Fill or border of whatever is selected, reached or active: a selected day, a reached step
     * dot, an active dot, the confirm button, an editable field's border.
     */
    val primary = Color(0xFF3535F3)
    /**
     * Text colour drawn over a Palette.primary fill, so selected days, reached step marks and the
     * confirm label stay readable.
     */
    val onPrimary = Color.White
    /**
     * Neutral colour for unselected borders, inactive dots, dividers, the progress track,
     * skeletons, placeholder hints and the image error placeholder.
     */
    val grey = Color(0xFFB5B5B5)
    /**
     * Default text colour, and feedbackColor's result for any state it does not know.
     */
    val text = Color(0xFF141414)
    /**
     * Highlight behind a selected menu, dropdown or month entry, behind a table cell with a
     * background, and behind an image that is still loading.
     */
    val tint = Color(0xFFE2E2FD)
}

/**
 * The layouts of the components whose content is more than texts and slots: lists, grids and
 * controls whose cells hand their own value to the component's handlers.
 */
object ComponentLayouts {

    /** Draws [model] by its component's layout; false when the component has none. */
    @Composable
    fun render(modifier: Modifier, model: ComponentModel, state: Any?): Boolean {
        // Every branch draws the whole component and falls through to return true. Only the else
        // branch returns early with false. A true result therefore means a layout was drawn for
        // this name.
        when (model.componentName) {
            "DatepickerMobileInternal" -> DatePicker(modifier, model)
            "DatepickerCalendar" -> Column(modifier.component(model, null)) {
                // The safe cast turns a missing value, or one that is not a list, into null, and
                // WeekDays then draws an empty row rather than failing.
                WeekDays(model.valueMap["days"] as? List<*>)
                // The tapped day's text, not its index, goes to onSelect. Blank and disabled cells
                // are never clickable inside DayGrid.
                DayGrid(model.valueMap["rows"] as? List<*>) { model.send("onSelect", it) }
            }
            "DatepickerCalendarHeader" -> Row(modifier.component(model, null)) { WeekDays(model.valueMap["days"] as? List<*>) }
            "DatepickerMonthView" -> Column(modifier.component(model, null)) {
                // The month's name goes to onSelect. Disabled months stay visible but take no tap.
                MonthList(model.valueMap["months"] as? List<*>) { model.send("onSelect", it) }
            }
            "Carousel" -> Carousel(modifier, model)
            "CarouselPagination" -> Row(modifier.component(model, null), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // One dot an item, the active ones filled; a dot hands its index to onDotClick.
                (model.valueMap["items"] as? List<*>).orEmpty().forEachIndexed { i, dot ->
                    val source = model.interactionSource
                    // Each dot is tagged with its position, so the third item gets
                    // "carousel-dot-2". The tapped dot's index goes to onDotClick.
                    val onDot = Modifier.testTag("carousel-dot-$i")
                    // When the model carries an interaction source, every dot reports its presses
                    // to that one source and draws no indication. Otherwise each dot uses
                    // clickable's own default. An entry that is not a CarouselPaginationItem is
                    // drawn as inactive.
                    Dot(
                        if (source != null) onDot.clickable(source, null) { model.send("onDotClick", i) }
                        else onDot.clickable { model.send("onDotClick", i) },
                        (dot as? app.carousel.CarouselPaginationItem)?.active == true,
                    )
                }
            }
            "CarouselPaginationItem" -> Dot(modifier.component(model, model.action("onDotClick")), model.string("active") == "true")
            "HorizontalStepper" -> Row(modifier.component(model), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                (model.valueMap["stepItems"] as? List<*>).orEmpty().forEach { step ->
                    val entity = step as? stepper.StepItemEntity ?: return@forEach
                    // State and active state are read through their .value. The items type comes
                    // from the stepper itself, so every step shares it. Entries that are not
                    // StepItemEntity are skipped without leaving a gap.
                    Step(entity.index, entity.label, entity.state.value, entity.activeState.value, entity.icon, model.string("itemsType"))
                }
            }
            "StepperDot" -> Box(modifier.component(model)) {
                // The single dot reads every value as a string. A missing index gives an empty
                // mark, unless a state or icon supplies another mark in StepDot.
                StepDot(model.string("index").orEmpty(), model.string("state"), model.string("activeState"), model.string("icon"), model.string("itemsType"))
            }
            "VerticalStepItem" -> Row(modifier.component(model), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Same dot as StepperDot, with the label and the child slots beside it instead of
                // under it.
                StepDot(model.string("index").orEmpty(), model.string("state"), model.string("activeState"), model.string("icon"), model.string("itemsType"))
                Column {
                    BasicText(model.string("label").orEmpty())
                    // Only a Boolean true in "_hideChild" hides the children. An absent value, or
                    // the string "true", still shows them.
                    if (model.valueMap["_hideChild"] != true) model.slotMap.values.forEach { SlotView(it) }
                }
            }
            "FileUploaderList" -> Column(modifier.component(model, null)) {
                // The divider is drawn unless "showDivider" is the string "false", so a Boolean
                // false still draws it here. The tapped row's index goes to onClick.
                FileRows(model.valueMap["items"] as? List<*>, model.valueMap["showDivider"] != "false") { model.send("onClick", it) }
            }
            "FileUploaderPanel" -> Column(modifier.component(model, null)) {
                // A tap anywhere on the header invokes onClick. When FileUploader builds this
                // panel, that entry holds the onExpand handler (see the event map built below).
                Row(Modifier.testTag("file-panel-header").clickable { model.action("onClick")?.invoke() }, verticalAlignment = Alignment.CenterVertically) {
                    // The percentage is shown only when "value" is a Float. For example, 0.425
                    // becomes 42.5, and toInt truncates it to " 42%". A Double or an Int shows no
                    // percentage.
                    BasicText(model.string("message").orEmpty())
                    (model.valueMap["value"] as? Float)?.let { BasicText(" ${(it * 100).toInt()}%") }
                }
                // The comparison goes through toString, so both Boolean true and the string "true"
                // expand the panel. An absent value becomes "null" and keeps it closed.
                if (model.valueMap["expanded"].toString() == "true") {
                    // Rows inside the panel are not clickable, because onClick is null. Only a
                    // Boolean false in "showDivider" removes the dividers here.
                    FileRows(model.valueMap["items"] as? List<*>, model.valueMap["showDivider"] != false, null)
                }
                // The close mark is drawn only when an onClose handler exists, so a panel without
                // one cannot be dismissed from here.
                model.action("onClose")?.let { ActionText("×", "file-panel-close", it) }
            }
            "FileUploader" -> Column(modifier.component(model, null)) {
                // The upload control (label, upload button, helper text), then the panel of its
                // files, whose header expands it.
                render(Modifier, ComponentModel("FileUploaderControl", model.valueMap, model.eventMap, model.slotMap, model.a11yMap, null), state)
                // The panel is drawn only when there is a message or at least one file. An
                // uploader with neither shows just its control.
                if (model.string("message").orEmpty().isNotEmpty() || (model.valueMap["items"] as? List<*>).orEmpty().isNotEmpty()) {
                    // Adding the pair replaces the panel's onClick with the uploader's onExpand
                    // entry, so a header tap expands the panel. The uploader's own onClick stays
                    // with the upload button drawn above.
                    val panelEvents = model.eventMap + ("onClick" to model.eventMap["onExpand"])
                    // This draws recursively through the FileUploaderPanel branch with a bare
                    // Modifier, so the caller's modifier and the component setup are applied once,
                    // to the outer column.
                    render(Modifier, ComponentModel("FileUploaderPanel", model.valueMap, panelEvents, model.slotMap, model.a11yMap, null), state)
                }
            }
            "Image" -> Picture(modifier, model)
            "CarouselSlide" -> {
                // The slide's content; a horizontal swipe hands on to onSwipeLeft or onSwipeRight.
                var drag by remember { mutableStateOf(0f) }
                // pointerInput is keyed on Unit, so the gesture detector is started once and is
                // not restarted on recomposition. drag is remembered and holds the horizontal
                // distance summed since the drag began.
                Box(modifier.component(model).testTag("carousel-slide").pointerInput(Unit) {
                    // The sign of the total decides the event: leftward motion sums to a negative
                    // value and sends onSwipeLeft, rightward motion sends onSwipeRight. A drag
                    // that nets to exactly zero sends neither.
                    detectHorizontalDragGestures(
                        onDragStart = { drag = 0f },
                        onDragEnd = { if (drag < 0) model.action("onSwipeLeft")?.invoke() else if (drag > 0) model.action("onSwipeRight")?.invoke() },
                    ) { _, amount -> drag += amount }
                }) { model.slotMap.values.forEach { SlotView(it) } }
            }
            "AccordionList" -> Accordion(modifier, model)
            "InputPelviLix" -> Column(modifier.component(model, null)) {
                // The field shows the flag and code and opens the menu; an entry hands its index to
                // onSelect, and a second tap on the field closes the menu.
                val open = model.valueMap["open"].toString() == "true"
                // The custom colour is used only when it is a Color that is not Color.Unspecified.
                // Any other value falls back to Palette.text.
                val color = model.valueMap["countryCodeColor"] as? Color
                Row(
                    Modifier.testTag("country-code").clickable { (if (open) model.action("onClose") else model.action("onOpen"))?.invoke() }
                        .border(1.dp, Palette.grey, RoundedCornerShape(4.dp)).padding(8.dp),
                ) {
                    // The trailing space keeps the flag apart from the code. A missing flag leaves
                    // just that space.
                    BasicText(model.string("countryFlag").orEmpty() + " ")
                    // The code is drawn in its own colour, which was chosen above, separately from
                    // the flag.
                    BasicText(model.string("countryCode").orEmpty(), style = TextStyle(color = if (color != null && color != Color.Unspecified) color else Palette.text))
                }
                // Entries are drawn only while open. Anything that is not a MenuBlockItemsEntity
                // is skipped, but the indices of the remaining entries still count the skipped
                // ones.
                if (open) (model.valueMap["items"] as? List<*>).orEmpty().forEachIndexed { index, entry ->
                    val item = entry as? menublock.MenuBlockItemsEntity ?: return@forEachIndexed
                    // The highlight compares the index with "selectedIndex" as an untyped value,
                    // so only an Int selected index can match. Tapping sends the entry's index to
                    // onSelect.
                    BasicText(
                        item.label + " " + item.suffix.orEmpty(),
                        Modifier.testTag("country-$index").clickable { model.send("onSelect", index) }
                            .then(if (index == model.valueMap["selectedIndex"]) Modifier.background(Palette.tint) else Modifier).padding(8.dp),
                    )
                }
            }
            "ContentCard" -> Column(
                modifier.component(model).then(if (model.string("shadow") == "true") Modifier.border(1.dp, Palette.grey, RoundedCornerShape(8.dp)) else Modifier)
                    .padding(8.dp),
            ) {
                // Header slot, image, content block (title, description, calls to action), footer,
                // then the children slot; each call to action hands on to its own handler.
                model.slotMap["header-slot"]?.let { SlotView(it) }
                // The image is drawn only for a non-empty source. "borderRadius" is accepted as
                // any Number and converted to Int, so 8.0 becomes 8.
                model.string("image")?.takeIf { it.isNotEmpty() }?.let { src ->
                    val radius = (model.valueMap["borderRadius"] as? Number)?.toInt() ?: 0
                    // The Image model is built with empty event maps, so Picture's onLoad,
                    // onLoading and onError lookups find nothing to call. The radius is passed as
                    // an Int because Picture reads it only as an Int.
                    Picture(Modifier, ComponentModel("Image", mapOf("src" to src, "borderRadius" to radius), emptyMap(), emptyMap(), emptyMap(), null))
                }
                // Title, then description, in that order. Either one is dropped when it is missing
                // or empty.
                listOf("title", "description").mapNotNull { model.string(it)?.takeIf(String::isNotEmpty) }.forEach { BasicText(it) }
                // The calls to action sit side by side, 8dp apart. A missing or empty label leaves
                // no gap.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A missing onPrimaryClick handler gives ActionText a null click, so the label
                    // shows but does nothing.
                    model.string("primaryCTA")?.takeIf { it.isNotEmpty() }?.let { ActionText(it, "card-primary", model.action("onPrimaryClick")) }
                    // Same rule as the primary call to action, with onSecondaryClick.
                    model.string("secondaryCTA")?.takeIf { it.isNotEmpty() }?.let { ActionText(it, "card-secondary", model.action("onSecondaryClick")) }
                }
                // The footer text comes after the calls to action and before the children slot.
                model.string("footer")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
                // The children slot is drawn last, under everything the card itself lays out.
                model.slotMap["children-slot"]?.let { SlotView(it) }
            }
            "HeaderMobile" -> Header(modifier, model)
            "FileUploaderItem" -> Row(modifier.component(model), verticalAlignment = Alignment.CenterVertically) {
                // The file's message, and then its state, tagged so the state can be found on its
                // own.
                BasicText(model.string("message").orEmpty())
                // The leading space separates the state from the message. A missing state leaves
                // just that space.
                BasicText(" " + model.string("state").orEmpty(), Modifier.testTag("file-state"))
            }
            "FileUploaderControl" -> Column(modifier.component(model, null)) {
                // The label sits on one line with the info mark, which appears only when an
                // onInfoClick handler exists.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BasicText(model.string("label").orEmpty())
                    // ActionText gets a non-null handler here, so the mark is always clickable
                    // whenever it is shown.
                    model.action("onInfoClick")?.let { ActionText("ⓘ", "file-info", it) }
                }
                // The pill-shaped upload button invokes onClick when tapped. A missing handler
                // makes the tap do nothing.
                Box(
                    Modifier.testTag("file-upload").clickable { model.action("onClick")?.invoke() }
                        .border(1.dp, Palette.primary, RoundedCornerShape(24.dp)).padding(horizontal = 16.dp, vertical = 8.dp)
                ) { BasicText(model.string("uploadButtonLabel").orEmpty()) }
                // Helper text is shown only when it is not empty.
                model.string("helperText")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            }
            "Dropdown" -> Dropdown(modifier, model)
            "InputField", "InputFieldV2" -> InputField(modifier, model)
            "TableBody" -> Column(modifier.component(model, null)) {
                (model.valueMap["rows"] as? List<*>).orEmpty().forEachIndexed { index, row ->
                    Row(Modifier.testTag("table-row-$index")) { TableCells(row as? List<*>, false) }
                }
            }
            "TableRow" -> Row(modifier.component(model, null)) { TableCells(model.valueMap["cells"] as? List<*>, model.string("columnDivider") == "true") }
            "ModalMobileInternal" -> Modal(modifier, model)
            "InputDate" -> DateInput(modifier, model)
            "ProgressBar" -> Column(modifier.component(model, null)) {
                // Its label and value label, then the bar filled to its value (0 to 1).
                contentTexts(model).forEach { BasicText(it) }
                // Only a Float is read. A Double, an Int or a missing value gives 0, which draws
                // an empty bar.
                val value = model.valueMap["value"] as? Float ?: 0f
                // The grey track fills the width and reports the value to accessibility services
                // as progress between 0 and 1.
                Box(Modifier.testTag("progress-bar").fillMaxWidth().height(4.dp).background(Palette.grey)
                    .semantics { progressBarRangeInfo = ProgressBarRangeInfo(value, 0f..1f) }) {
                    // The inner bar takes that fraction of the track's width, so 0.25 fills a
                    // quarter of it.
                    Box(Modifier.fillMaxWidth(value).height(4.dp).background(Palette.primary))
                }
            }
            "Spinner" -> Row(modifier.component(model), verticalAlignment = Alignment.CenterVertically) {
                // A ring, determinate when it has a value (its turn in degrees), then its label.
                val degrees = model.valueMap["value"] as? Int
                // The semantics are determinate only when "_determinate" is "true" and "value" is
                // an Int. For example, 90 degrees gives 90 / 360 = 0.25. Otherwise the ring is
                // reported as indeterminate.
                Box(Modifier.testTag("spinner").size(24.dp).border(3.dp, Palette.primary, CircleShape).semantics {
                    progressBarRangeInfo = if (model.string("_determinate") == "true" && degrees != null) ProgressBarRangeInfo(degrees / 360f, 0f..1f) else ProgressBarRangeInfo.Indeterminate
                })
                // The label is padded 8dp from the ring and is left out when empty.
                model.string("label")?.takeIf { it.isNotEmpty() }?.let { BasicText(it, Modifier.padding(start = 8.dp)) }
            }
            "Skeleton" -> {
                // A placeholder block of its width (a circle that wide), described as loading while animated.
                val width = ((model.valueMap["width"] as? Int) ?: 40).dp
                // The width falls back to 40 when "width" is not an Int. A circle is as tall as it
                // is wide, and any other shape is a 16dp high bar.
                val circle = model.string("shape") == "circle"
                // The accessibility description is set only when "_ariaLabel" is a non-empty
                // String in the accessibility map.
                Box(modifier.component(model).size(width, if (circle) width else 16.dp)
                    .background(Palette.grey, if (circle) CircleShape else RoundedCornerShape(4.dp))
                    .semantics { (model.a11yMap["_ariaLabel"] as? String)?.takeIf { it.isNotEmpty() }?.let { contentDescription = it } })
            }
            "Checkbox" -> {
                // Indeterminate wins over checked. With both set to "true", the mark is the dash,
                // not the tick.
                val mark = if (model.string("indeterminate") == "true") "–" else if (model.string("checked") == "true") "✓" else ""
                Row(
                    modifier.component(model).semantics(mergeDescendants = true) {
                        // The state description is derived from the mark, so it always matches
                        // what is drawn: empty is "unchecked", the tick is "checked", the dash is
                        // "mixed".
                        stateDescription = if (mark.isEmpty()) "unchecked" else if (mark == "✓") "checked" else "mixed"
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The box border turns primary whenever any mark is shown, including the
                    // indeterminate dash.
                    Box(
                        Modifier.size(20.dp).border(1.dp, if (mark.isEmpty()) Palette.grey else Palette.primary, RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.Center,
                    ) { BasicText(mark) }
                    // distinct() drops repeated texts, so a label and a value label that are equal
                    // show once.
                    Column(Modifier.padding(start = 8.dp)) { contentTexts(model).distinct().forEach { BasicText(it) } }
                }
            }
            "Input" -> AppInput(modifier, model)
            "MenuBlockItem" -> Row(
                modifier.component(model, model.action("onSelect")).then(
                    if (model.string("selected") == "true") Modifier.background(Palette.tint) else Modifier
                ).padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Prefix, label and suffix, each followed by a space. Missing parts are skipped
                // rather than leaving gaps.
                listOfNotNull(model.string("prefix"), model.string("label"), model.string("suffix")).forEach { BasicText("$it ") }
            }
            "MenuBlockInternal" -> if (model.string("open") == "true") {
                // The block's items, scrolled within it; an item hands its index to onSelect.
                Column(modifier.component(model, null).verticalScroll(LocalScrollState.current ?: rememberScrollState())) {
                    (model.valueMap["items"] as? List<*>).orEmpty().forEachIndexed { index, entry ->
                        val item = entry as? menublock.MenuBlockItemsEntity ?: return@forEachIndexed
                        // The column scrolls with the scroll state provided through
                        // LocalScrollState when there is one, otherwise with its own. A disabled
                        // item is faded to 0.3 and takes no tap. An enabled one sends its index to
                        // onSelect.
                        Row(
                            Modifier.testTag("menu-item-$index")
                                .then(if (!item.disabled) Modifier.clickable { model.send("onSelect", index) } else Modifier.alpha(0.3f))
                                .then(if (index == model.valueMap["selectedIndex"]) Modifier.background(Palette.tint) else Modifier)
                                .padding(8.dp),
                        ) { listOfNotNull(item.prefix, item.label, item.suffix).forEach { BasicText("$it ") } }
                    }
                }
            }
            "NorriMex" -> BasicText(
                model.string("stateText").orEmpty(),
                modifier.component(model),
                style = TextStyle(color = feedbackColor(model.string("state")), textAlign = if (model.string("alignment") == "center") TextAlign.Center else TextAlign.Start),
            )
            "TabBar" -> Row(modifier.component(model, null), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Only an Int "activeTab" marks a tab. Any other value leaves every tab unmarked.
                val active = model.valueMap["activeTab"] as? Int
                (model.valueMap["items"] as? List<*>).orEmpty().forEachIndexed { index, entry ->
                    val tab = entry as? tabbar.TabBarItemsEntity ?: return@forEachIndexed
                    // A disabled tab is faded and takes no tap. The active tab gets a primary
                    // border and primary text. A tap sends the tab's index to onChange.
                    BasicText(
                        tab.label,
                        Modifier.testTag("tab-$index")
                            .then(if (!tab.disabled) Modifier.clickable { model.send("onChange", index) } else Modifier)
                            .then(if (index == active) Modifier.border(1.dp, Palette.primary, RoundedCornerShape(4.dp)) else Modifier)
                            .alpha(if (tab.disabled) 0.3f else 1f)
                            .padding(8.dp),
                        style = TextStyle(color = if (index == active) Palette.primary else Palette.text),
                    )
                }
            }
            else -> return false
        }
        // Reached only after a branch has drawn its layout.
        return true
    }

    /**
     * The mobile date picker, drawn only while "open" is "true". Its header holds the arrows,
     * month and year. Under it comes the month list, the year list or the day grid, chosen by
     * "state", then the date to confirm and the confirm button.
     */
    @Composable
    private fun DatePicker(modifier: Modifier, model: ComponentModel) {
        // A closed picker draws nothing at all, not even an empty container.
        if (model.string("open") != "true") return
        Column(modifier.component(model, null).padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only a Boolean false hides the arrows. An absent value, or the string "false",
                // shows them.
                if (model.valueMap["showArrows"] != false) ActionText("‹", "datepicker-prev", model.action("_onPrev"))
                ActionText(model.string("month").orEmpty(), "datepicker-month", model.action("_onMonthClick"))
                ActionText(model.string("year").orEmpty(), "datepicker-year", model.action("_onYearClick"))
                if (model.valueMap["showArrows"] != false) ActionText("›", "datepicker-next", model.action("_onNext"))
            }
            // "month" and "year" pick their lists. Any other state, including none, shows the week
            // days and the day grid.
            when (model.string("state")) {
                "month" -> MonthList(model.valueMap["months"] as? List<*>) { model.send("_onMonthSelect", it) }
                "year" -> (model.valueMap["loadedYears"] as? List<*>).orEmpty().forEach { year ->
                    ActionText(year.toString(), "year-$year") { model.send("_onYearSelect", year.toString()) }
                }
                else -> {
                    WeekDays(model.valueMap["calendarDays"] as? List<*>)
                    // The day's text goes to "_onSelect" here, not to "onSelect" as in the plain
                    // calendar.
                    DayGrid(model.valueMap["calendarRows"] as? List<*>) { model.send("_onSelect", it) }
                }
            }
            // The chosen date is shown only when "confirmDate" is present. It can be found by its
            // test tag.
            model.string("confirmDate")?.let { BasicText(it, Modifier.padding(vertical = 8.dp).testTag("datepicker-date")) }
            // The confirm button invokes onConfirm. Without that handler the tap does nothing.
            Box(
                Modifier.background(Palette.primary, RoundedCornerShape(24.dp))
                    .clickable { model.action("onConfirm")?.invoke() }
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .testTag("datepicker-confirm")
            ) { BasicText(model.string("_confirmLabel").orEmpty(), style = TextStyle(color = Palette.onPrimary)) }
        }
    }

    /** The slot with the slides, then the controls: arrows, the position (dots or "n of m"), play/pause. */
    @Composable
    private fun Carousel(modifier: Modifier, model: ComponentModel) {
        // Slides first, then one row of controls, then the label under them.
        Column(modifier.component(model)) {
            model.slotMap["carousel-slot"]?.let { SlotView(it) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both arrows need "showArrows" to be "true". "hideLeftArrow" hides only the back
                // arrow.
                val arrows = model.string("showArrows") == "true"
                if (arrows && model.string("hideLeftArrow") != "true") ActionText("‹", "carousel-back", model.action("onBackBtn"))
                // With the "number" indicator the position is the "_subtitle" text as given. Any
                // other indicator type draws dots.
                if (model.string("indicatorType") == "number") {
                    BasicText(model.string("_subtitle").orEmpty(), Modifier.testTag("carousel-position"))
                } else {
                    // A "totalSlides" that is not an Int gives no dots at all.
                    val total = model.valueMap["totalSlides"] as? Int ?: 0
                    val selected = model.valueMap["selectedIndex"] as? Int ?: 0
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        for (i in 0 until total) {
                            // With 3 slides and a selected index of 1, dots 0 to 2 are drawn and
                            // the middle one is filled. A tap sends the dot's index to onDotClick.
                            Dot(Modifier.testTag("carousel-dot-$i").clickable { model.send("onDotClick", i) }, i == selected)
                        }
                    }
                }
                // The next arrow is not affected by "hideLeftArrow".
                if (arrows) ActionText("›", "carousel-next", model.action("onNextBtn"))
                // Play/pause needs both "showPlayPause" and "autoPlay" to be "true". The label
                // follows "playing".
                if (model.string("showPlayPause") == "true" && model.string("autoPlay") == "true") {
                    ActionText(if (model.string("playing") == "true") "Pause" else "Play", "carousel-play", model.action("onPlayPause"))
                }
            }
            model.string("label")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
        }
    }

    /**
     * An 8dp circle inside 4dp of padding, filled primary when active and grey otherwise. The
     * padding widens the tap area of a clickable dot.
     */
    @Composable
    private fun Dot(modifier: Modifier, active: Boolean) {
        Box(modifier.padding(4.dp).size(8.dp).background(if (active) Palette.primary else Palette.grey, CircleShape))
    }

    /** One step: its dot over its label, tagged "step-<index>" and described by its state. */
    @Composable
    private fun Step(index: String, label: String, state: String, activeState: String, icon: String?, itemsType: String?) {
        // The dot and the label merge into one accessibility node whose state description is the
        // step's state text.
        Column(
            Modifier.testTag("step-$index").semantics(mergeDescendants = true) { stateDescription = state },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            StepDot(index, state, activeState, icon, itemsType)
            BasicText(label)
        }
    }

    /** A step's dot: its number (or a tick once completed, or "!" with a warning), filled once reached. */
    @Composable
    private fun StepDot(index: String, state: String?, activeState: String?, icon: String?, itemsType: String?) {
        // Only "active" and "completed" count as reached. Any other state is drawn outlined.
        val reached = state == "active" || state == "completed"
        // Earlier cases win. A completed step whose active state is "error" shows "×", not the
        // tick. The bullet appears only for the icon items type when an icon is given.
        val mark = when {
            activeState == "warning" -> "!"
            activeState == "error" -> "×"
            state == "completed" -> "✓"
            itemsType == "icon" && icon != null -> "•"
            else -> index
        }
        // A reached dot is filled with onPrimary text. Any other dot has a grey ring with the
        // default text colour.
        Box(
            Modifier.size(24.dp).then(
                if (reached) Modifier.background(Palette.primary, CircleShape) else Modifier.border(1.dp, Palette.grey, CircleShape)
            ),
            contentAlignment = Alignment.Center,
        ) { BasicText(mark, style = TextStyle(color = if (reached) Palette.onPrimary else Palette.text)) }
    }

    /** One row a file: its message and its state; a click hands the row's index to [onClick]. */
    @Composable
    private fun FileRows(items: List<*>?, divider: Boolean, onClick: ((Int) -> Unit)?) {
        // Entries that are not FileUploaderListItem are skipped, but indices still count them.
        items.orEmpty().forEachIndexed { index, entry ->
            val file = entry as? jds.fileuploader.FileUploaderListItem ?: return@forEachIndexed
            // The row is clickable only when onClick is given. A divider is drawn as a thin border
            // around each row.
            Row(
                Modifier.testTag("file-$index").then(if (onClick != null) Modifier.clickable { onClick(index) } else Modifier)
                    .then(if (divider) Modifier.border(0.5.dp, Palette.grey) else Modifier).padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The file's message, then its state's value separated by a space.
                BasicText(file.message)
                BasicText(" " + file.state.value)
            }
        }
    }

    /**
     * Maps a feedback state to its text colour. Unknown states and null fall back to Palette.text,
     * so state text keeps the default colour.
     */
    internal fun feedbackColor(state: String?): Color = when (state) {
        "error" -> Color(0xFFE30513)
        "warning" -> Color(0xFFB87A12)
        "success" -> Color(0xFF25AB21)
        else -> Palette.text
    }

    /**
     * A single text field that keeps its own text. Each accepted change goes to onChange, focus
     * changes go to onFocus, and any keyboard action sends the current text to onSubmit.
     */
    @Composable
    private fun AppInput(modifier: Modifier, model: ComponentModel) {
        // The field keeps what is typed and hands each change to onChange; a disabled or read-only
        // field takes no typing, and the keyboard action hands the text to onSubmit.
        var text by remember(model.valueMap["value"]) { mutableStateOf(model.valueMap["value"]?.toString().orEmpty()) }
        // Editing is allowed only when the model is not disabled and "readOnly" is not the string
        // "true". A Boolean true in "readOnly" does not block it.
        val editable = !model.disabled && model.valueMap["readOnly"] != "true"
        // When "maxLength" is an Int, a change that would exceed it is dropped whole, not trimmed.
        // With 5, pasting "abcdefg" into "ab" leaves "ab" and sends nothing.
        val maxLength = model.valueMap["maxLength"] as? Int
        // A focus requester is attached only when the model supplies one, so the caller can move
        // focus into this field.
        val focusRequester = model.valueMap["focusRequester"] as? FocusRequester
        // The placeholder is drawn by the decoration box while the text is empty.
        val placeholder = model.string("placeholder").orEmpty()
        // The text is remembered keyed on the model's "value": a new value replaces what was
        // typed, while in between the field shows its own copy, so typing appears before the model
        // catches up.
        BasicTextField(
            value = text,
            onValueChange = { new ->
                if (maxLength == null || new.length <= maxLength) {
                    // The local text is updated before the change is sent, so the field does not
                    // wait for the model to echo it back.
                    text = new
                    model.send("onChange", new)
                }
            },
            modifier = modifier.testTag(model.componentName)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .onFocusChanged { model.send("onFocus", it) }
                .semantics { model.label?.let { contentDescription = it } }
                .border(1.dp, if (editable) Palette.primary else Palette.grey, RoundedCornerShape(4.dp))
                .padding(8.dp),
            enabled = editable,
            singleLine = (model.valueMap["rows"] as? Int ?: 1) <= 1,
            visualTransformation = if (model.valueMap["type"] == "password") PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                capitalization = model.valueMap["capitalization"] as? KeyboardCapitalization ?: KeyboardCapitalization.None,
                imeAction = model.valueMap["imeAction"] as? ImeAction ?: ImeAction.Default,
            ),
            keyboardActions = KeyboardActions(onAny = { model.send("onSubmit", text) }),
            interactionSource = model.interactionSource,
            decorationBox = { inner -> Box { if (text.isEmpty()) BasicText(placeholder); inner() } },
        )
    }

    /**
     * A text field under its label: typing hands the text to "onChange", the IME action to
     * "onSubmit", focus changes to "onFocus"; a password field hides what is typed; the state
     * text takes its state's colour.
     */
    @Composable
    private fun InputField(modifier: Modifier, model: ComponentModel) {
        // Label, then the bordered field, then the helper and state texts, stacked in a column.
        Column(modifier.component(model, null)) {
            model.string("label")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            // The field keeps no text of its own. It shows what the model holds, so typing appears
            // only once "value" is updated from onChange.
            val value = model.string("value").orEmpty()
            Box(Modifier.border(1.dp, Palette.grey).padding(8.dp)) {
                // The grey placeholder is drawn under the field inside the same box while the
                // value is empty.
                if (value.isEmpty()) BasicText(model.string("placeholder").orEmpty(), style = TextStyle(color = Palette.grey))
                // Disabled blocks all input, while readOnly keeps the field focusable but not
                // editable. Any keyboard action sends the value as last drawn to onSubmit.
                BasicTextField(
                    value,
                    { model.send("onChange", it) },
                    Modifier.testTag("input-field").onFocusChanged { model.send("onFocus", it) },
                    enabled = !model.disabled,
                    readOnly = model.string("readOnly") == "true",
                    keyboardOptions = KeyboardOptions(imeAction = model.valueMap["imeAction"] as? ImeAction ?: ImeAction.Default),
                    keyboardActions = KeyboardActions(onAny = { model.send("onSubmit", value) }),
                    visualTransformation = if (model.string("type") == "password") PasswordVisualTransformation() else VisualTransformation.None,
                )
            }
            // Helper text, only when it is not empty.
            model.string("helperText")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            // State text is coloured by feedbackColor, so an "error" state shows it in the error
            // colour.
            model.string("stateText")?.takeIf { it.isNotEmpty() }?.let { BasicText(it, style = TextStyle(color = feedbackColor(model.string("state")))) }
        }
    }

    /**
     * The field (label, the current value or the placeholder, prefix) opens the menu, and closes
     * it when open; while "open", the entries show under it in a popup that a tap outside closes
     * (onClose), and an entry that is not disabled hands its index to onSelect. Helper and state
     * texts follow.
     */
    @Composable
    private fun Dropdown(modifier: Modifier, model: ComponentModel) {
        // Label, field, popup menu, helper text and state text, in that order.
        Column(modifier.component(model, null)) {
            model.string("label")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            // "open" is read from the model each time this is drawn. The field only asks for
            // onOpen or onClose and does not flip it itself.
            val open = model.string("open") == "true"
            // The popup is placed from the top of this column (the label's top): the menu opens at the field's bottom.
            var fieldBottom by remember { mutableStateOf(0) }
            // The field's bottom edge is measured in the column's coordinates and rounded to whole
            // pixels. A disabled dropdown takes no tap. An enabled one invokes onClose while open
            // and onOpen otherwise.
            Row(
                Modifier.testTag("dropdown-field").onGloballyPositioned { fieldBottom = it.boundsInParent().bottom.roundToInt() }
                    .then(if (!model.disabled) Modifier.clickable { model.action(if (open) "onClose" else "onOpen")?.invoke() } else Modifier)
                    .then(if (model.string("border") == "true") Modifier.border(1.dp, Palette.grey) else Modifier)
                    .padding(8.dp),
            ) {
                // The prefix is followed by a space and shown whenever present, even when it is
                // empty.
                model.string("prefix")?.let { BasicText("$it ") }
                val current = model.string("current").orEmpty()
                // An empty current value falls back to the placeholder. With neither, the field is
                // blank.
                BasicText(current.ifEmpty { model.string("placeholder").orEmpty() })
            }
            // Being focusable lets the popup take a tap outside it as a dismiss request, which
            // invokes onClose. The menu is offset by the measured field bottom so it opens just
            // below the field.
            if (open) Popup(offset = IntOffset(0, fieldBottom), onDismissRequest = { model.action("onClose")?.invoke() },
                properties = PopupProperties(focusable = true)) {
                // Only an Int "selectedIndex" highlights an entry.
                val selected = model.valueMap["selectedIndex"] as? Int
                // The white background and grey border set the menu apart from what lies under the
                // popup.
                Column(Modifier.testTag("dropdown-menu").background(Color.White).border(1.dp, Palette.grey)) {
                    (model.valueMap["items"] as? List<*>).orEmpty().forEachIndexed { index, entry ->
                        val option = entry as? dropdown.JDSDropdownItemsEntity ?: return@forEachIndexed
                        // A disabled option is faded and takes no tap. An enabled one sends its
                        // index to onSelect. Non-option entries are skipped, but indices still
                        // count them.
                        BasicText(
                            option.label,
                            Modifier.testTag("dropdown-item-$index")
                                .then(if (index == selected) Modifier.background(Palette.tint) else Modifier)
                                .then(if (!option.disabled) Modifier.clickable { model.send("onSelect", index) } else Modifier)
                                .alpha(if (option.disabled) 0.3f else 1f)
                                .padding(8.dp),
                        )
                    }
                }
            }
            // Helper text, drawn under the field and outside the popup.
            model.string("helperText")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            // State text is shown only when not empty, coloured by the "state" value.
            model.string("stateText")?.takeIf { it.isNotEmpty() }?.let {
                BasicText(it, style = TextStyle(color = feedbackColor(model.string("state"))))
            }
        }
    }

    /** A table row's cells, a header cell in bold, each on its background and between dividers if [divider]. */
    @Composable
    private fun TableCells(cells: List<*>?, divider: Boolean) {
        // Entries that are not JDSTableRowCellsEntity are skipped.
        cells.orEmpty().forEach { entry ->
            val cell = entry as? app.jds.table.JDSTableRowCellsEntity ?: return@forEach
            // A cell with the header role is bold, and one with a background is tinted. The
            // divider is a thin border around each cell.
            BasicText(
                cell.text,
                Modifier.then(if (cell.background) Modifier.background(Palette.tint) else Modifier)
                    .then(if (divider) Modifier.border(0.5.dp, Palette.grey) else Modifier).padding(8.dp),
                style = TextStyle(fontWeight = if (cell.type == ds.compose.CellRole.Header) FontWeight.Bold else null),
            )
        }
    }

    /**
     * A modal: its header with a close mark while closeable (onCancel), its body, then the secondary
     * and primary calls to action, each handing on to its handler unless disabled.
     */
    @Composable
    private fun Modal(modifier: Modifier, model: ComponentModel) {
        // The whole modal is set up with the onModalClick handler, then bordered and padded.
        Column(modifier.component(model, model.action("onModalClick")).border(1.dp, Palette.grey, RoundedCornerShape(8.dp)).padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the header text take the free width, which pushes the close mark
                // to the row's end.
                BasicText(model.string("header").orEmpty(), Modifier.weight(1f), style = TextStyle(fontWeight = FontWeight.Bold))
                // The close mark is shown only when "isCloseable" is "true". It invokes onCancel.
                if (model.string("isCloseable") == "true") ActionText("×", "modal-close", model.action("onCancel"))
            }
            // Every slot is drawn as the body, in the slot map's order.
            model.slotMap.values.forEach { SlotView(it) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Secondary comes before primary, so the primary call to action ends the row.
                for ((kind, event) in listOf("secondary" to "onSecondaryClick", "primary" to "onPrimaryClick")) {
                    // The keys are built from the kind, so the primary button reads "primaryCTA"
                    // and "primaryCtaDisabled".
                    val label = model.string("${kind}CTA").orEmpty()
                    val disabled = model.string("${kind}CtaDisabled") == "true"
                    // A disabled call to action still shows, faded to 0.3, but gets a null handler
                    // and takes no tap. An empty label draws nothing.
                    if (label.isNotEmpty()) Box(Modifier.alpha(if (disabled) 0.3f else 1f)) { ActionText(label, "modal-$kind", model.action(event).takeIf { !disabled }) }
                }
            }
        }
    }

    /**
     * A date typed as day, month and year: each part hands its text to its change handler and its
     * keyboard action to its submit handler (the day's with the whole date, once it is one); the
     * calendar button, while shown, to onCalendarClick; the error text in the error colour, the
     * helper text; while open, the date picker, whose confirmed date goes to onDatepickerSelect.
     */
    @Composable
    private fun DateInput(modifier: Modifier, model: ComponentModel) {
        // Label, the three date parts with the calendar button, the error text, the helper text,
        // then the date picker while it is open.
        Column(modifier.component(model, null)) {
            model.string("label")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Each triple gives the value key, the event name part and the hint. The "mm" part
                // sends onMonthChange and onMonthSubmit. The year field is wider to fit four
                // digits.
                for ((key, part, hint) in listOf(Triple("dd", "Date", "DD"), Triple("mm", "Month", "MM"), Triple("yy", "Year", "YYYY"))) {
                    val value = model.string("${key}Value").orEmpty()
                    // A part shows the error border when its own error flag or the whole input's
                    // error flag is "true".
                    val error = model.string("${key}Error") == "true" || model.string("error") == "true"
                    // Each part shows the model's text and sends every change to its own on…Change
                    // event. The keyboard offers Next on day and month and Done on the year.
                    BasicTextField(
                        value, { model.send("on${part}Change", it) },
                        Modifier.testTag("input-date-$key").width(if (key == "yy") 64.dp else 48.dp).border(1.dp, if (error) feedbackColor("error") else Palette.grey).padding(8.dp),
                        enabled = !model.disabled,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = if (key == "yy") ImeAction.Done else ImeAction.Next),
                        keyboardActions = KeyboardActions(onAny = {
                            if (key != "dd") model.action("on${part}Submit")?.invoke()
                            else runCatching { SimpleDateFormat("d/M/yyyy", Locale.US).apply { isLenient = false }.parse("$value/${model.string("mmValue")}/${model.string("yyValue")}") }
                                .getOrNull()?.let { model.send("onDateSubmit", it) }
                            // Next moves the focus on to the following part.
                            if (key != "yy") defaultKeyboardAction(ImeAction.Next)
                        }),
                        decorationBox = { inner -> Box { if (value.isEmpty()) BasicText(hint, style = TextStyle(color = Palette.grey)); inner() } },
                    )
                }
                // The calendar button appears only when "showCalendar" is "true". It takes no tap
                // while the input is disabled.
                if (model.string("showCalendar") == "true") ActionText("📅", "input-date-calendar", model.action("onCalendarClick").takeIf { !model.disabled })
            }
            // The error text is shown only while "error" is "true" and the text is not empty.
            if (model.string("error") == "true") model.string("errorText")?.takeIf { it.isNotEmpty() }?.let { BasicText(it, style = TextStyle(color = feedbackColor("error"))) }
            // Helper text, shown whether or not there is an error.
            model.string("helperText")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
            // The picker is drawn only when "_datepickerOpen" is a Boolean true. Limits are used
            // only when they are Date values. The confirmed date goes to onDatepickerSelect, and
            // closing invokes onDatepickerClose.
            if (model.valueMap["_datepickerOpen"] == true) datepicker5.renderDatepicker(
                datepicker5.DatePickerMobileAttributes(open = true, min = model.valueMap["min"] as? Date, max = model.valueMap["max"] as? Date,
                    onClose = model.action("onDatepickerClose"), onConfirm = { model.send("onDatepickerSelect", it) })
            )
        }
    }

    /**
     * A text with a test tag and 8dp of padding. It is clickable only when onClick is not null, so
     * a missing handler gives plain text.
     */
    @Composable
    internal fun ActionText(text: String, tag: String, onClick: (() -> Unit)?) {
        BasicText(
            text,
            Modifier.testTag(tag).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(8.dp),
        )
    }

    /**
     * The week-day headings, each in a 40dp cell like DayGrid's, so every heading stands over its
     * column.
     */
    @Composable
    private fun WeekDays(days: List<*>?) {
        Row {
            days.orEmpty().forEach {
                // Each heading is the entry's toString, centred, with 12dp of top padding inside
                // its 40dp box.
                BasicText(it.toString(), Modifier.size(40.dp).padding(top = 12.dp), style = TextStyle(textAlign = TextAlign.Center))
            }
        }
    }

    /** Weeks of day cells; a day that is not disabled hands its text to [onSelect]. */
    @Composable
    private fun DayGrid(rows: List<*>?, onSelect: (String) -> Unit) {
        // Weeks stack 2dp apart. Each week that is not a list draws as an empty row.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            rows.orEmpty().forEach { week ->
                Row {
                    (week as? List<*>).orEmpty().forEach { cell ->
                        val day = cell as? DayCell
                        // A cell that is not a DayCell draws blank. So does one with no text,
                        // which can pad a week to full width.
                        val text = day?.text.orEmpty()
                        // Only a DayCell with text that is not disabled can be tapped.
                        val selectable = day != null && text.isNotEmpty() && !day.disabled
                        // A selected day is filled primary. The current day gets a primary ring. A
                        // disabled day is faded to 0.3.
                        val selected = day?.status == DayStatus.Selected
                        // Every cell keeps a 40dp box, even a blank one, so the columns stay
                        // aligned with the week-day headings.
                        Box(
                            Modifier.size(40.dp)
                                .then(if (selected) Modifier.background(Palette.primary, CircleShape) else Modifier)
                                .then(if (day?.status == DayStatus.Current) Modifier.border(1.dp, Palette.primary, CircleShape) else Modifier)
                                .then(if (selectable) Modifier.clickable { onSelect(text) } else Modifier)
                                .alpha(if (day?.disabled == true) 0.3f else 1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Text over a selected fill uses onPrimary. All other days use the
                            // default text colour.
                            BasicText(text, style = TextStyle(color = if (selected) Palette.onPrimary else Palette.text))
                        }
                    }
                }
            }
        }
    }

    /** Month names; one that is not disabled hands its name to [onSelect]. */
    @Composable
    private fun MonthList(months: List<*>?, onSelect: (String) -> Unit) {
        // Entries that are not DatepickerMonthEntity are skipped.
        months.orEmpty().forEach { entry ->
            val month = entry as? DatepickerMonthEntity ?: return@forEach
            // A selected month is tinted. A disabled one is faded and takes no tap.
            BasicText(
                month.name,
                Modifier.padding(8.dp)
                    .then(if (month.state == DayStatus.Selected) Modifier.background(Palette.tint) else Modifier)
                    .then(if (!month.disabled) Modifier.clickable { onSelect(month.name) } else Modifier)
                    .alpha(if (month.disabled) 0.3f else 1f),
            )
        }
    }

    /**
     * An image: a source that names one of the app's drawables is drawn and reported loaded; a
     * missing source, or one that is neither a drawable nor a web address, is reported as an error
     * and drawn as the error placeholder; a web address shows the loading placeholder.
     */
    @Composable
    private fun Picture(modifier: Modifier, model: ComponentModel) {
        // A missing source becomes the empty string.
        val src = model.valueMap["src"]?.toString().orEmpty()
        val context = LocalContext.current
        // getIdentifier returns 0 when no drawable has that name. The lookup is remembered per
        // source, and an empty source skips it and gives 0.
        val drawable = remember(src) { if (src.isEmpty()) 0 else context.resources.getIdentifier(src, "drawable", context.packageName) }
        val web = src.startsWith("http://") || src.startsWith("https://")
        // The effect runs once for each source. A drawable sends onLoad. A web address is recorded
        // as Loading in ImageStateRegistry and sends onLoading. Anything else, including an empty
        // source, is recorded as Error and sends onError.
        LaunchedEffect(src) {
            when {
                drawable != 0 -> model.action("onLoad")?.invoke()
                web -> { ImageStateRegistry.putState(src, LoadState.Loading); model.action("onLoading")?.invoke() }
                else -> { ImageStateRegistry.putState(src, LoadState.Error); model.action("onError")?.invoke() }
            }
        }
        // Only an Int "borderRadius" is read. Any other type gives square corners.
        val radius = (model.valueMap["borderRadius"] as? Int ?: 0).dp
        // The accessibility description comes from "semantics" when it is not empty.
        val look = modifier.component(model).clip(RoundedCornerShape(radius)).semantics {
            model.string("semantics")?.takeIf { it.isNotEmpty() }?.let { contentDescription = it }
        }
        // A drawable is drawn clipped to the radius. Otherwise a placeholder at least 24dp square
        // is drawn, tinted and tagged "image-loading" for a web address, grey and tagged
        // "image-error" for anything else.
        if (drawable != 0) Image(painterResource(drawable), null, look)
        else Box(look.defaultMinSize(24.dp, 24.dp).background(if (web) Palette.tint else Palette.grey).testTag(if (web) "image-loading" else "image-error"))
    }

    /**
     * An accordion list: each panel's header opens or closes it and hands the click to the panel's
     * onClick; without "allowMultiple" opening one closes the others. Without panels, its slot.
     */
    @Composable
    private fun Accordion(modifier: Modifier, model: ComponentModel) {
        // Only AccordionItem entries count, so indices refer to this filtered list.
        val items = (model.valueMap["items"] as? List<*>).orEmpty().filterIsInstance<accordion.AccordionItem>()
        val multiple = model.string("allowMultiple") == "true"
        // The open panels start as those with expandedPanel set. The set is rebuilt from the items
        // whenever the item list changes, which drops any taps made before.
        var open by remember(items) { mutableStateOf(items.indices.filter { items[it].expandedPanel }.toSet()) }
        Column(modifier.component(model, null)) {
            // The slot content is shown only when there are no panels.
            if (items.isEmpty()) model.slotMap.values.forEach { SlotView(it) }
            items.forEachIndexed { index, item ->
                val isOpen = index in open
                // A divider needs the item's own showDivider and an "items.showDivider" value that
                // is not a Boolean false.
                Column(if (item.showDivider && model.valueMap["items.showDivider"] != false) Modifier.border(0.5.dp, Palette.grey) else Modifier) {
                    Row(
                        Modifier.testTag("accordion-header-$index")
                            .then(if (item.disabled) Modifier.alpha(0.3f) else Modifier.clickable {
                                // With {0} open, tapping panel 2 gives {0, 2} when multiple panels
                                // are allowed and {2} when not. Tapping open panel 0 gives {}.
                                open = if (isOpen) open - index else if (multiple) open + index else setOf(index)
                                // The panel's handler runs after the open set is updated, for
                                // opening and closing alike. Disabled headers are faded and take
                                // no tap.
                                item.onClick?.invoke()
                            })
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The optional prefix content is drawn before the title.
                        item.prefix?.invoke()
                        Column(Modifier.weight(1f)) {
                            // The subtitle is shown under the title only when it is not empty.
                            BasicText(item.title)
                            if (item.subtitle.isNotEmpty()) BasicText(item.subtitle)
                        }
                        val plus = model.string("iconType") == "plus"
                        // The "plus" icon type shows "+" and "−". Any other type shows the
                        // chevrons.
                        BasicText(if (isOpen) (if (plus) "−" else "˄") else (if (plus) "+" else "˅"))
                    }
                    // The panel's children are composed only while it is open.
                    if (isOpen) Box(Modifier.testTag("accordion-panel-$index").padding(8.dp)) { item.children?.invoke() }
                }
            }
        }
    }

    /**
     * The mobile header: prefix button, logo or brand, page title, search (an icon, or the field
     * when expanded), icon links, avatar and suffix, then its tabs and, while a search is active,
     * the search overlay's header, suggestions and close mark. Each part hands on to its handler.
     */
    @Composable
    private fun Header(modifier: Modifier, model: ComponentModel) {
        // One row of header parts, then the tabs slot, then the search overlay.
        Column(modifier.component(model, null)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // A non-empty prefix label is drawn as text that invokes prefixOnClick. The prefix
                // slot, when given, follows it.
                model.string("prefix")?.takeIf { it.isNotEmpty() }?.let { ActionText(it, "header-prefix", model.action("prefixOnClick")) }
                model.slotMap["prefix-slot"]?.let { SlotView(it) }
                // The logo slot and the brand label both invoke logoOnClick.
                model.slotMap["logo-slot"]?.let { logo -> Box(Modifier.clickable { model.action("logoOnClick")?.invoke() }) { SlotView(logo) } }
                model.string("brandLabel")?.takeIf { it.isNotEmpty() }?.let { ActionText(it, "header-brand", model.action("logoOnClick")) }
                model.string("pageTitle")?.takeIf { it.isNotEmpty() }?.let { BasicText(it) }
                // Search appears only when "search" is "true". It is the field when
                // "expandedSearch" is "true" and the icon otherwise.
                if (model.string("search") == "true") {
                    if (model.string("expandedSearch") == "true") SearchField(model)
                    else ActionText("⌕", "header-search-icon", model.action("onSearchIconClick"))
                }
                (model.valueMap["icons"] as? List<*>).orEmpty().forEachIndexed { i, entry ->
                    val icon = entry as? ui.header.HeaderIconLink ?: return@forEachIndexed
                    // Each icon link shows its icon text and runs its own onClick. Entries that
                    // are not HeaderIconLink are skipped.
                    ActionText(icon.icon, "header-icon-$i", icon.onClick)
                }
                // The avatar and suffix slots are wrapped in boxes that invoke avatarOnClick and
                // suffixOnClick.
                model.slotMap["avatar-slot"]?.let { avatar -> Box(Modifier.clickable { model.action("avatarOnClick")?.invoke() }) { SlotView(avatar) } }
                model.slotMap["suffix-slot"]?.let { suffix -> Box(Modifier.clickable { model.action("suffixOnClick")?.invoke() }) { SlotView(suffix) } }
            }
            // The tabs slot sits under the header row.
            model.slotMap["tabs-slot"]?.let { SlotView(it) }
            // The overlay part is drawn only when SearchOverlay.current gives an overlay whose
            // isSearchVisible is true.
            overlay.SearchOverlay.current?.takeIf { it.isSearchVisible }?.let { overlay ->
                Column(Modifier.testTag("search-overlay")) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The header label and its action icon are each shown only when not empty.
                        // The close mark runs the overlay's closeAction.
                        if (overlay.headerLabel.isNotEmpty()) BasicText(overlay.headerLabel)
                        if (overlay.headerLabelIcon.isNotEmpty()) ActionText(overlay.headerLabelIcon, "search-header-action", overlay.headerLabelIconActionItemClicked)
                        ActionText("×", "search-close", overlay.closeAction)
                    }
                    // Each suggestion is shown by its toString, and a tap hands that same text to
                    // onSearchResultItemClicked.
                    overlay.suggestions.forEachIndexed { i, suggestion ->
                        ActionText(suggestion.toString(), "search-result-$i") { overlay.onSearchResultItemClicked(suggestion.toString()) }
                    }
                }
            }
        }
    }

    /** The header's search field: typing hands the text to onSearchChange, focus changes to onSearchFocus. */
    @Composable
    private fun SearchField(model: ComponentModel) {
        // The back arrow is shown only when "searchShowBack" is a Boolean true.
        if (model.valueMap["searchShowBack"] == true) ActionText("←", "search-back", model.action("onSearchBoxPrefixClick"))
        // A focus requester is attached when the model supplies one, so focus can be moved into
        // the search field.
        val requester = model.valueMap["focusRequester"] as? FocusRequester
        // Focus changes are handed on; the field's first, unfocused report is no change.
        var focused by remember { mutableStateOf(false) }
        // A focus report is sent only when isFocused differs from the remembered flag. The first
        // unfocused report after composition therefore sends nothing. Every change of the query
        // goes to onSearchChange.
        BasicTextField(
            value = model.string("query").orEmpty(),
            onValueChange = { model.send("onSearchChange", it) },
            modifier = Modifier.testTag("header-search")
                .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
                .onFocusChanged { if (it.isFocused != focused) { focused = it.isFocused; model.send("onSearchFocus", it) } }
                .border(1.dp, Palette.grey, RoundedCornerShape(16.dp)).padding(8.dp),
            keyboardOptions = KeyboardOptions(imeAction = model.valueMap["imeAction"] as? ImeAction ?: ImeAction.Search),
            singleLine = true,
            decorationBox = { field ->
                if (model.string("query").isNullOrEmpty()) BasicText(model.string("searchLabel").orEmpty(), style = TextStyle(color = Palette.grey))
                field()
            },
        )
        // The suffix is shown when present. The value "clear" is drawn as "×", and any other value
        // as its own text. A tap invokes onSearchBoxSuffixClick.
        model.string("searchSuffix")?.let { ActionText(if (it == "clear") "×" else it, "search-suffix", model.action("onSearchBoxSuffixClick")) }
    }
}
