/*
 * Turns a loosely typed prop map into typed component attributes and renders them.
 * applyPropsToSlot picks a base object (the incoming slot, or a fresh default when "lock_all" is
 * present) and copies selected props onto it. DrawSlotChildren runs that merge and then dispatches
 * on the resulting runtime type to a single composable. getSlotTypeKey and filterByAcceptedTypes
 * share one vocabulary of string type keys, so a type given a key in one should get the same key
 * in the other. applySlotLayers uses those keys to find a nested prop map under "slot_layers" and
 * feeds it back into applyPropsToSlot, which is how a content block's caption is merged
 * recursively. No state is kept between calls; the merge functions return either a copied
 * attribute object or the one they were given.
 */
package app.ui.slots

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import app.engine.layer.ComposableSlot
import avatar.Avatar
import avatar.AvatarAttributes
import avatar.AvatarKindV1
import avatar.AvatarSizeV1
import avatar2.JDSAvatarV2
import avatar2.AvatarAttributes as AvatarV2Attributes
import avatar2.AvatarSize
import avatar2.AvatarVariant
import avatar3.AvatarIconType
import avatar4.JDSAvatar
import avatar4.AvatarAttributes as CoreAvatarAttributes
import app.ui.ActionButtonAttributes
import app.ui.renderActionButton
import icon.IconComponent
import icon.IconParams
import icon.IconColor
import icon.IconKind
import icon.IconSize
import image.JDSImage
import image.JDSImageAttributes
import ui.badge.BadgeAttributes
import ui.badge.BadgeKind
import ui.badge.BadgeSizeV1
import app.badge.JDSBadge
import ui.avatar.NotificationBadgeKind
import ui.badge2.BrandKind
import ui.badge3.BadgeNotificationKind
import badgestyle.BadgeAppearance
import badgestyle.BadgeColor
import badgestyle.BadgeInformationKind
import badgestatus.StatusBadgeKind
import informationbadge.InformationBadgeKind
import statusbadge.StatusBadgeStatus
import statusbadge.StatusKind
import gartaria.BadgeV2Attributes
import gartaria.JDSBadgeV2
import gartaria.BadgeSize
import gartaria.BadgeV2Kind
import app.badge.JDSBadgeAttributes
import bottomnavigation.BottomNavigation
import bottomnavigation.BottomNavigationAttributes
import carousel.CarouselAttributes
import carousel.JdsCarousel
import app.carousel2.CarouselSlideAttributes
import app.carousel2.CarouselSlide
import jds.checkbox.CheckboxAttributes
import jds.checkbox.Checkbox
import app.jds.contentcard.ContentCardAttributes
import app.jds.contentcard.ContentCard
import dropdown.JDSDropdownAttributes
import app.dropdown.JDSDropdown
import divider.DividerParams
import divider.DividerComponent
import norrimex.FeedbackBlockAttributes
import norrimex.FeedbackBlock
import app.jds.fileupload.FileUploaderAttributes
import app.jds.fileupload.FileUploader
import ui.header.HeaderMobileAttributes
import ui.header.HeaderMobile
import stepper.HorizontalStepperAttributes
import stepper.HorizontalStepper
import jds.text.TextAttributes
import jds.text.Text
import jds.text.TextAlign
import jds.text.TextDecoration
import jds.text.TextColor
import jds.text.LinkAppearance
import tortaLor.LinkProps
import tortaLor.LinkText
import ui.links.JDSLink
import app.jds.tag.TagAttributes
import app.jds.tag.JdsTag
import app.jds.tag.TagKind
import app.jds.tag.TagSize
import quadavan.ListBlockAttributes as ListBlockV1Attributes
import quadavan.ListBlock
import jds.listblock.ListBlockAttributes
import jds.listblock.QuadaVan
import skeleton.SkeletonAttributes
import skeleton.JDSSkeleton
import app.dropdown.DropdownAttributes
import app.image.ImageAttributes
import app.image.JDSImage as AppImage
import app.input.InputAttributes
import app.input.JDSInput
import datepicker6.InputDateAttributes
import datepicker6.InputDate
import jds.inputfield.InputFieldAttributes
import jds.inputfield.InputField
import inputfield.InputFieldV2Attributes
import inputfield.InputFieldV2
import ds.button.ButtonAttributes
import ds.button.ButtonKind
import ds.button.ButtonSize
import ds.button.JDSButton
import app.button.ButtonAttributes as AppButtonAttributes
import app.button.ButtonContent
import ui.links.LinkAttributes
import tabbar.TabBarAttributes
import tabbar.TabBar
import tab.TabAttributes
import tab.Tab
import notificationbutton.NotificationButtonAttributes
import notificationbutton.NotificationButton
import spinner.SpinnerAttributes
import spinner.Spinner
import spinner2.JDSSpinnerAttributes
import spinner2.JDSSpinner
import jds.searchbox.SearchBoxAttributes
import jds.searchbox.SearchBoxKind
import jds.searchbox.JDSSearchBox
import pelvilix.InputPhoneDropdownAttributes
import pelvilix.InputPhoneDropdown
import contentblock.ContentBlockAttributes
import contentblock.ContentBlockCtaWrap
import contentblock.ContentBlockSize
import contentblock.JdsContentBlock
import jds.container.JDSContainerAttributes
import jds.container.JDSContainer
import attributes.AttributeMap
import accordion.AccordionListAttributes
import accordion.accordionList
import ui.actionbutton.ActionButtonAttributes as ActionButtonV2Attributes
import ui.actionbutton.ActionButton
import accordionitem.AccordionAttributes
import accordionitem.Accordion
import iconv1.IconV1Attributes
import iconv1.JDSIcon
import inputcode.InputCodeAttributes
import inputcode.InputCode
import legacytext.LegacyTextAttributes
import legacytext.LegacyText
import legacytag.LegacyTagAttributes
import legacytag.LegacyTag
import legacyskeleton.LegacySkeletonAttributes
import legacyskeleton.LegacySkeleton
import legacycontentblock.LegacyContentBlockAttributes
import legacycontentblock.LegacyContentBlock
import properties.getAllowedStringProp
import properties.getBooleanProp
import properties.getFloatProp
import properties.getIntProp
import properties.getStringProp
import kotlinx.collections.immutable.persistentListOf

/**
 * Draws the slot after applying the given props to it
 */
@Composable
fun DrawSlotChildren(
    modifier: Modifier,
    slot: BaseAttributes?,
    props: AttributeMap<String, Any>
) {
    // Props are merged before rendering, so the composable below receives the copied attributes
    // rather than the caller's slot. For types applyPropsToSlot has no branch for, finalSlot is
    // the same object that was passed in, and a null slot stays null.
    val finalSlot = applyPropsToSlot(modifier, slot, props)
    
    // Branches are tested top to bottom and the first matching type check wins, so if one
    // attributes class extends another, its position here decides which composable draws it. Only
    // the ComposableSlot branch uses modifier, wrapping its optional content lambda in a Box; the
    // other composables are called without it. JDSBadge, JDSDropdown and JDSLink each appear twice
    // with different attribute types, which relies on overload resolution by argument type. A null
    // slot or an unlisted type falls to the else branch and renders nothing.
    when (finalSlot) {
        is ComposableSlot -> Box(modifier = modifier) { finalSlot.content?.invoke() }
        is CoreAvatarAttributes -> JDSAvatar(finalSlot)
        is AvatarAttributes -> Avatar(finalSlot)
        is AvatarV2Attributes -> JDSAvatarV2(finalSlot)
        is AccordionAttributes -> Accordion(finalSlot)
        is AccordionListAttributes -> accordionList(finalSlot)
        is ActionButtonAttributes -> renderActionButton(attrs = finalSlot)
        is ActionButtonV2Attributes -> ActionButton(finalSlot)
        is IconV1Attributes -> JDSIcon(finalSlot)
        is IconParams -> IconComponent(finalSlot)
        is JDSBadgeAttributes -> JDSBadge(finalSlot)
        is BottomNavigationAttributes -> BottomNavigation(finalSlot)
        is BadgeAttributes -> JDSBadge(finalSlot)
        is BadgeV2Attributes -> JDSBadgeV2(finalSlot)
        is CarouselAttributes -> JdsCarousel(finalSlot)
        is CarouselSlideAttributes -> CarouselSlide(finalSlot)
        is CheckboxAttributes -> Checkbox(finalSlot)
        is ContentCardAttributes -> ContentCard(finalSlot)
        is DividerParams -> DividerComponent(finalSlot)
        is FeedbackBlockAttributes -> FeedbackBlock(finalSlot)
        is FileUploaderAttributes -> FileUploader(finalSlot)
        is HeaderMobileAttributes -> HeaderMobile(finalSlot)
        is HorizontalStepperAttributes -> HorizontalStepper(finalSlot)
        is LegacyTextAttributes -> LegacyText(finalSlot)
        is TextAttributes -> Text(finalSlot)
        is LegacyTagAttributes -> LegacyTag(finalSlot)
        is TagAttributes -> JdsTag(finalSlot)
        is ListBlockAttributes -> QuadaVan(finalSlot)
        is ListBlockV1Attributes -> ListBlock(finalSlot)
        is LegacySkeletonAttributes -> LegacySkeleton(finalSlot)
        is SkeletonAttributes -> JDSSkeleton(finalSlot)
        is DropdownAttributes -> JDSDropdown(finalSlot)
        is JDSDropdownAttributes -> JDSDropdown(finalSlot)
        is ImageAttributes -> AppImage(finalSlot)
        is JDSImageAttributes -> JDSImage(finalSlot)
        is InputAttributes -> JDSInput(finalSlot)
        is InputCodeAttributes -> InputCode(finalSlot)
        is InputDateAttributes -> InputDate(finalSlot)
        is InputFieldAttributes -> InputField(finalSlot)
        is InputFieldV2Attributes -> InputFieldV2(finalSlot)
        is AppButtonAttributes -> ButtonContent(attrs = finalSlot)
        is ButtonAttributes -> JDSButton(finalSlot)
        is LinkAttributes -> JDSLink(finalSlot)
        is LinkProps -> JDSLink(props = finalSlot)
        is TabAttributes -> Tab(finalSlot)
        is TabBarAttributes -> TabBar(finalSlot)
        is NotificationButtonAttributes -> NotificationButton(finalSlot)
        is SpinnerAttributes -> Spinner(finalSlot)
        is JDSSpinnerAttributes -> JDSSpinner(finalSlot)
        is SearchBoxAttributes -> JDSSearchBox(finalSlot)
        is InputPhoneDropdownAttributes -> InputPhoneDropdown(finalSlot)
        is LegacyContentBlockAttributes -> LegacyContentBlock(finalSlot)
        is ContentBlockAttributes -> JdsContentBlock(finalSlot)
        is JDSContainerAttributes -> JDSContainer(finalSlot)
        else -> {}
    }
}

/**
 * Maps a slot's runtime type to the string key used both for "slot_layers" lookups in
 * applySlotLayers and for the accepted-type lists in filterByAcceptedTypes. Several classes share
 * one key, for example LegacyTextAttributes and TextAttributes both give "jds_text". Null and
 * every type not tested here give an empty string, including ComposableSlot and
 * CarouselSlideAttributes.
 */
fun getSlotTypeKey(child: BaseAttributes?): String {
    // Conditions are checked in order and the first true one decides; the order matters only when
    // a class is a subtype of one tested earlier.
    return when {
        child is AccordionAttributes -> "jds_accordion"
        child is AccordionListAttributes -> "jds_accordion_list"
        child is ActionButtonV2Attributes || child is ActionButtonAttributes -> "jds_action_button"
        child is CoreAvatarAttributes || child is AvatarAttributes -> "jds_avatar"
        child is AvatarV2Attributes -> "jds_avatar_v2"
        child is IconV1Attributes || child is IconParams -> "jds_icon"
        child is JDSBadgeAttributes || child is BadgeAttributes -> "jds_badge"
        child is BadgeV2Attributes -> "jds_badge_v2"
        child is BottomNavigationAttributes -> "jds_bottom_navigation"
        child is CarouselAttributes -> "jds_carousel"
        child is CheckboxAttributes -> "jds_checkbox"
        child is ContentCardAttributes -> "jds_content_card"
        child is DividerParams -> "jds_divider"
        child is FeedbackBlockAttributes -> "jds_feedback_block"
        child is FileUploaderAttributes -> "jds_file_uploader"
        child is HeaderMobileAttributes -> "jds_header_mobile"
        child is HorizontalStepperAttributes -> "jds_horizontal_stepper"
        child is LegacyTextAttributes || child is TextAttributes -> "jds_text"
        child is LegacyTagAttributes || child is TagAttributes -> "jds_tag"
        child is ListBlockAttributes || child is ListBlockV1Attributes -> "jds_list_block"
        child is LegacySkeletonAttributes || child is SkeletonAttributes -> "jds_skeleton"
        child is DropdownAttributes || child is JDSDropdownAttributes -> "jds_dropdown"
        child is ImageAttributes || child is JDSImageAttributes -> "jds_image"
        child is InputAttributes -> "jds_input"
        child is InputCodeAttributes -> "jds_input_code"
        child is InputDateAttributes -> "jds_input_date"
        child is InputFieldAttributes -> "jds_input_field"
        child is InputFieldV2Attributes -> "jds_input_field_v2"
        child is AppButtonAttributes || child is ButtonAttributes -> "jds_button"
        child is LinkAttributes || child is LinkProps -> "jds_link"
        // TabAttributes and TabBarAttributes share "jds_tab", so a single "slot_layers" entry
        // under that key is looked up for either kind. applyPropsToSlot has no branch for either
        // type, so the looked-up props leave them unchanged.
        child is TabAttributes || child is TabBarAttributes -> "jds_tab"
        child is NotificationButtonAttributes -> "jds_notification_button"
        child is SearchBoxAttributes -> "jds_search_box"
        child is SpinnerAttributes || child is JDSSpinnerAttributes -> "jds_spinner"
        child is InputPhoneDropdownAttributes -> "jds_input_phone_dropdown"
        child is LegacyContentBlockAttributes || child is ContentBlockAttributes -> "jds_content_block"
        child is JDSContainerAttributes -> "jds_container"
        else -> ""
    }
}

// With "lock_all" present, props are applied to default attributes instead of the incoming slot
fun applyPropsToSlot(
    modifier: Modifier,
    coreSlot: BaseAttributes?,
    props: AttributeMap<String, Any>
): BaseAttributes? = when {
    // Each branch follows the same pattern: pick the base, then copy() it, passing each getter the
    // prop key and the base's current value. With "lock_all", the base is a default-constructed
    // AvatarAttributes and coreSlot is not read at all, so fields not listed in copy() also come
    // from the defaults. Enum-like fields are parsed from a string by fromString. The ?: operators
    // turn a null getter result into false or "", so these fields never end up null. image is
    // passed without ?: and keeps a null result as is.
    coreSlot is AvatarAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) AvatarAttributes() else coreSlot
        attrs0.copy(
            size = AvatarSizeV1.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = AvatarKindV1.fromString(props.getStringProp("kind", attrs0.kind.value)),
            disabled = props.getBooleanProp("disabled", attrs0.disabled) ?: false,
            initials = props.getAllowedStringProp("initials", attrs0.initials) ?: "",
            image = props.getAllowedStringProp("image", attrs0.image)
        )
    }
    // Same merge as the avatar branch over more fields; the inline comments group fields by the
    // badge variant they feed. progress and segmentCount take getIntProp's result directly with no
    // ?: fallback, unlike the string and Boolean fields around them.
    coreSlot is AvatarV2Attributes -> {
        val attrs0 = if (props.containsKey("lock_all")) AvatarV2Attributes() else coreSlot
        attrs0.copy(
            size = AvatarSize.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = AvatarVariant.fromString(props.getStringProp("kind", attrs0.kind.value)),
            disabled = props.getBooleanProp("disabled", attrs0.disabled) ?: false,
            // Content
            badgeLabel = props.getAllowedStringProp("badgeLabel", attrs0.badgeLabel) ?: "",
            image = props.getAllowedStringProp("image", attrs0.image) ?: "",
            initials = props.getAllowedStringProp("initials", attrs0.initials) ?: "",
            avatarKind = AvatarIconType.fromString(props.getStringProp("avatarKind", attrs0.avatarKind.value)),
            // Badge
            badgeBorder = props.getBooleanProp("badgeBorder", attrs0.badgeBorder) ?: false,
            // InformationBadge
            informationBadgeIcon = props.getAllowedStringProp("informationBadgeIcon", attrs0.informationBadgeIcon) ?: "",
            informationBadgeColor = BadgeColor.fromString(props.getStringProp("informationBadgeColor", attrs0.informationBadgeColor.value)),
            informationBadgeAppearance = BadgeAppearance.fromString(props.getStringProp("informationBadgeAppearance", attrs0.informationBadgeAppearance.value)),
            informationBadgeKind = InformationBadgeKind.fromString(props.getStringProp("informationBadgeKind", attrs0.informationBadgeKind.value)),
            // ProgressBadge
            progress = props.getIntProp("progress", attrs0.progress),
            // StatusBadge
            statusBadgeStatus = StatusBadgeStatus.fromString(props.getStringProp("statusBadgeStatus", attrs0.statusBadgeStatus.value)),
            statusBadgeKind = StatusBadgeKind.fromString(props.getStringProp("statusBadgeKind", attrs0.statusBadgeKind.value)),
            // NotificationBadge
            notificationBadgeKind = NotificationBadgeKind.fromString(props.getStringProp("notificationBadgeKind", attrs0.notificationBadgeKind.value)),
            // SegmentBadge
            segmentCount = props.getIntProp("segmentCount", attrs0.segmentCount)
        )
    }
    // The enum types are written with their full ui.actionbutton package because this file imports
    // only the attributes class from it, under the alias ActionButtonV2Attributes. stretch becomes
    // false on null, label becomes "", and icon keeps a null result.
    coreSlot is ActionButtonV2Attributes -> {
        val attrs0 = if (props.containsKey("lock_all")) ActionButtonV2Attributes() else coreSlot
        attrs0.copy(
            appearance = ui.actionbutton.ActionButtonAppearance.fromString(props.getStringProp("appearance", attrs0.appearance.value)),
            size = ui.actionbutton.ActionButtonSize.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = ui.actionbutton.ActionButtonKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            iconPosition = ui.actionbutton.ActionButtonIconPosition.fromString(props.getStringProp("iconPosition", attrs0.iconPosition.value)),
            state = ui.actionbutton.ActionButtonState.fromString(props.getStringProp("state", attrs0.state.value)),
            stretch = props.getBooleanProp("stretch", attrs0.stretch) ?: false,
            // Content
            icon = props.getAllowedStringProp("icon", attrs0.icon),
            label = props.getAllowedStringProp("label", attrs0.label) ?: ""
        )
    }
    // Here icon and label are read straight from the map instead of through a getter, so only the
    // presence of the key decides. For example, props {"label": null} contains the key, the null
    // passes the as String? cast, and ?: gives "", which clears the label. A map without "label"
    // keeps attrs0.label. A non-String value such as 5 makes the cast throw ClassCastException.
    coreSlot is BadgeAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) BadgeAttributes() else coreSlot
        attrs0.copy(
            size = BadgeSizeV1.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = BadgeKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            icon = if (props.containsKey("icon")) props["icon"] as String? ?: "" else attrs0.icon,
            label = if (props.containsKey("label")) props["label"] as String? ?: "" else attrs0.label
        )
    }
    // Every string content field (icon, label, image) collapses to "" on null and border to false.
    // The remaining fields are enum-like values, each parsed by its own fromString from a string
    // prop.
    coreSlot is BadgeV2Attributes -> {
        val attrs0 = if (props.containsKey("lock_all")) BadgeV2Attributes() else coreSlot
        attrs0.copy(
            size = BadgeSize.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = BadgeV2Kind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            // Content
            icon = props.getAllowedStringProp("icon", attrs0.icon) ?: "",
            label = props.getAllowedStringProp("label", attrs0.label) ?: "",
            image = props.getAllowedStringProp("image", attrs0.image) ?: "",
            // Badge Kinds
            brandKind = BrandKind.fromString(props.getStringProp("brandKind", attrs0.brandKind.value)),
            notificationKind = BadgeNotificationKind.fromString(props.getStringProp("notificationKind", attrs0.notificationKind.value)),
            // Boolean flags
            border = props.getBooleanProp("border", attrs0.border) ?: false,
            // Color/Status
            informationKind = BadgeInformationKind.fromString(props.getStringProp("informationKind", attrs0.informationKind.value)),
            color = BadgeColor.fromString(props.getStringProp("color", attrs0.color.value)),
            appearance = BadgeAppearance.fromString(props.getStringProp("appearance", attrs0.appearance.value)),
            statusKind = StatusKind.fromString(props.getStringProp("statusKind", attrs0.statusKind.value)),
            status = StatusBadgeStatus.fromString(props.getStringProp("status", attrs0.status.value))
        )
    }
    // fullWidth becomes false on null. label uses the same containsKey pattern as the
    // BadgeAttributes branch, so an explicit null in the map yields "" while an absent key keeps
    // the base label.
    coreSlot is ButtonAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) ButtonAttributes() else coreSlot
        attrs0.copy(
            size = ButtonSize.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = ButtonKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            fullWidth = props.getBooleanProp("fullWidth", attrs0.fullWidth) ?: false,
            label = if (props.containsKey("label")) props["label"] as String? ?: "" else attrs0.label
        )
    }
    // ic is the only content field and keeps a null getter result with no fallback; size, color
    // and kind are each parsed from their string prop.
    coreSlot is IconParams -> {
        val attrs0 = if (props.containsKey("lock_all")) IconParams() else coreSlot
        attrs0.copy(
            size = IconSize.fromString(props.getStringProp("size", attrs0.size.value)),
            color = IconColor.fromString(props.getStringProp("color", attrs0.color.value)),
            kind = IconKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            ic = props.getAllowedStringProp("ic", attrs0.ic)
        )
    }
    // appearance is parsed with LinkAppearance, the same enum used for LinkProps.textAppearance
    // below, so both accept the same string values. text becomes "" on null, and maxLines takes
    // getIntProp's result unchanged.
    coreSlot is TextAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) TextAttributes() else coreSlot
        attrs0.copy(
            appearance = LinkAppearance.fromString(props.getStringProp("appearance", attrs0.appearance.value)),
            color = TextColor.fromString(props.getStringProp("color", attrs0.color.value)),
            textAlign = TextAlign.fromString(props.getStringProp("textAlign", attrs0.textAlign.value)),
            textDecoration = TextDecoration.fromString(props.getStringProp("textDecoration", attrs0.textDecoration.value)),
            text = props.getAllowedStringProp("text", attrs0.text) ?: "",
            maxLines = props.getIntProp("maxLines", attrs0.maxLines)
        )
    }
    // active and disabled become false on null, and icon and label become "", so none of these
    // fields can be null after the merge.
    coreSlot is TagAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) TagAttributes() else coreSlot
        attrs0.copy(
            size = TagSize.fromString(props.getStringProp("size", attrs0.size.value)),
            kind = TagKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            active = props.getBooleanProp("active", attrs0.active) ?: false,
            disabled = props.getBooleanProp("disabled", attrs0.disabled) ?: false,
            // Content
            icon = props.getAllowedStringProp("icon", attrs0.icon) ?: "",
            label = props.getAllowedStringProp("label", attrs0.label) ?: ""
        )
    }
    // Image attributes are handed whole to applyImageProps. No "lock_all" check happens in this
    // branch, and modifier is not passed along.
    coreSlot is JDSImageAttributes -> {
        applyImageProps(coreSlot, props)
    }
    // The "lock_all" base is built with an empty persistentListOf() for items. Because copy() here
    // changes only kind, textAppearance and title, locking leaves the result with no items rather
    // than the incoming slot's items.
    coreSlot is LinkProps -> {
        val attrs0 = if (props.containsKey("lock_all")) LinkProps(items = persistentListOf()) else coreSlot
        attrs0.copy(
            kind = LinkText.fromString(props.getStringProp("kind", attrs0.kind.value)),
            textAppearance = LinkAppearance.fromString(props.getStringProp("textAppearance", attrs0.textAppearance.value)),
            // Content
            title = props.getAllowedStringProp("title", attrs0.title) ?: "",
        )
    }
    // title and description use the containsKey pattern, where an explicit null becomes "".
    // caption is the recursive field: when props has a "caption" key, applySlotLayers reads
    // props["caption"]["slot_layers"][key of the caption's type] and merges that map onto
    // attrs0.caption. For example, a TextAttributes caption has key "jds_text", so {"caption":
    // {"slot_layers": {"jds_text": {...}}}} changes only the caption. A "caption" entry without a
    // matching layer leaves the caption as it was. With "lock_all", the caption starts from the
    // default object's caption.
    coreSlot is ContentBlockAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) ContentBlockAttributes() else coreSlot
        attrs0.copy(
            size = ContentBlockSize.fromString(props.getStringProp("size", attrs0.size.value)),
            ctaWrap = ContentBlockCtaWrap.fromString(props.getStringProp("ctaWrap", attrs0.ctaWrap.value)),
            // Content
            title = if (props.containsKey("title")) props["title"] as String? ?: "" else attrs0.title,
            description = if (props.containsKey("description")) props["description"] as String? ?: "" else attrs0.description,
            // Boolean flags
            shouldOverrideColor = props.getBooleanProp("shouldOverrideColor", attrs0.shouldOverrideColor) ?: false,
            singleButton = props.getBooleanProp("singleButton", attrs0.singleButton) ?: false,
            // Caption - recursive
            caption = if (props.containsKey("caption")) 
                applySlotLayers(modifier, attrs0.caption, "caption", props)
            else attrs0.caption
        )
    }
    // Fallbacks differ in this branch: showBack becomes true when its getter yields null, and
    // maxLength becomes Int.MAX_VALUE. value, name and label become "", while prefix and suffix
    // keep null.
    coreSlot is SearchBoxAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) SearchBoxAttributes() else coreSlot
        attrs0.copy(
            kind = SearchBoxKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            disabled = props.getBooleanProp("disabled", attrs0.disabled) ?: false,
            showBack = props.getBooleanProp("showBack", attrs0.showBack) ?: true,
            // Content
            value = props.getAllowedStringProp("value", attrs0.value) ?: "",
            name = props.getAllowedStringProp("name", attrs0.name) ?: "",
            label = props.getAllowedStringProp("label", attrs0.label) ?: "",
            maxLength = props.getIntProp("maxLength", attrs0.maxLength) ?: Int.MAX_VALUE,
            prefix = props.getAllowedStringProp("prefix", attrs0.prefix),
            suffix = props.getAllowedStringProp("suffix", attrs0.suffix)
        )
    }
    // The spinner enums are written with their full spinner2 package, and value takes
    // getFloatProp's result unchanged. Any slot type not matched by a branch, and a null slot,
    // reaches the final else and is returned as is.
    coreSlot is JDSSpinnerAttributes -> {
        val attrs0 = if (props.containsKey("lock_all")) JDSSpinnerAttributes() else coreSlot
        attrs0.copy(
            size = spinner2.JDSSpinnerSize.fromString(props.getStringProp("size", attrs0.size.value)),
            labelPosition = spinner2.JDSSpinnerLabelPosition.fromString(props.getStringProp("labelPosition", attrs0.labelPosition.value)),
            kind = spinner2.JDSSpinnerKind.fromString(props.getStringProp("kind", attrs0.kind.value)),
            // Content
            label = props.getAllowedStringProp("label", attrs0.label) ?: "",
            value = props.getFloatProp("value", attrs0.value)
        )
    }
    else -> coreSlot
}

/**
 * Keeps a slot only when at least one accepted type key describes it, and otherwise returns null.
 * The keys match getSlotTypeKey's strings, plus a few that accept every slot.
 */
fun filterByAcceptedTypes(
    acceptedTypes: List<String>?,
    expectedComposable: BaseAttributes?
): BaseAttributes? {
    // A null or empty list means no restriction, so the slot is returned unchanged, even when it
    // is null.
    if (acceptedTypes.isNullOrEmpty()) return expectedComposable
    // The map is rebuilt on every call, and every is-check runs eagerly; each key is true only
    // when the slot has one of the listed types. "any", "template", "jds_carousel_slide",
    // "jds_dropdown_menu_group" and "jds_dropdown_menu_item" are always true, so listing any of
    // them accepts every slot. A key missing from the map gives null and fails the == true test.
    // Example: with ["jds_icon", "jds_button"] and a ButtonAttributes slot, "jds_button" is true
    // and the slot is returned; with a TextAttributes slot both are false, so the result is null.
    val matches = hashMapOf(
        "any" to true,
        "template" to true,
        "jds_carousel_slide" to true,

        "jds_accordion" to (expectedComposable is AccordionAttributes),
        "jds_accordion_list" to (expectedComposable is AccordionListAttributes),
        "jds_action_button" to (expectedComposable is ActionButtonV2Attributes || expectedComposable is ActionButtonAttributes),
        "jds_avatar" to (expectedComposable is CoreAvatarAttributes || expectedComposable is AvatarAttributes),
        "jds_avatar_v2" to (expectedComposable is AvatarV2Attributes),
        "jds_icon" to (expectedComposable is IconV1Attributes || expectedComposable is IconParams),
        "jds_badge" to (expectedComposable is JDSBadgeAttributes || expectedComposable is BadgeAttributes),
        "jds_badge_v2" to (expectedComposable is BadgeV2Attributes),
        "jds_bottom_navigation" to (expectedComposable is BottomNavigationAttributes),
        "jds_carousel" to (expectedComposable is CarouselAttributes),
        "jds_checkbox" to (expectedComposable is CheckboxAttributes),
        "jds_content_card" to (expectedComposable is ContentCardAttributes),
        "jds_divider" to (expectedComposable is DividerParams),
        "jds_feedback_block" to (expectedComposable is FeedbackBlockAttributes),
        "jds_file_uploader" to (expectedComposable is FileUploaderAttributes),
        "jds_header_mobile" to (expectedComposable is HeaderMobileAttributes),
        "jds_horizontal_stepper" to (expectedComposable is HorizontalStepperAttributes),
        "jds_text" to (expectedComposable is LegacyTextAttributes || expectedComposable is TextAttributes),
        "jds_tag" to (expectedComposable is LegacyTagAttributes || expectedComposable is TagAttributes),
        "jds_list_block" to (expectedComposable is ListBlockAttributes || expectedComposable is ListBlockV1Attributes),
        "jds_skeleton" to (expectedComposable is LegacySkeletonAttributes || expectedComposable is SkeletonAttributes),
        "jds_dropdown" to (expectedComposable is DropdownAttributes || expectedComposable is JDSDropdownAttributes),
        "jds_image" to (expectedComposable is ImageAttributes || expectedComposable is JDSImageAttributes),
        "jds_input" to (expectedComposable is InputAttributes),
        "jds_input_code" to (expectedComposable is InputCodeAttributes),
        "jds_input_date" to (expectedComposable is InputDateAttributes),
        "jds_input_field" to (expectedComposable is InputFieldAttributes),
        "jds_input_field_v2" to (expectedComposable is InputFieldV2Attributes),
        "jds_button" to (expectedComposable is AppButtonAttributes || expectedComposable is ButtonAttributes),
        "jds_link" to (expectedComposable is LinkAttributes || expectedComposable is LinkProps),
        "jds_tab" to (expectedComposable is TabAttributes || expectedComposable is TabBarAttributes),
        "jds_notification_button" to (expectedComposable is NotificationButtonAttributes),
        "jds_dropdown_menu_group" to true,
        "jds_dropdown_menu_item" to true,
        "jds_search_box" to (expectedComposable is SearchBoxAttributes),
        "jds_spinner" to (expectedComposable is SpinnerAttributes || expectedComposable is JDSSpinnerAttributes),
        "jds_input_phone_dropdown" to (expectedComposable is InputPhoneDropdownAttributes),
        "jds_content_block" to (expectedComposable is LegacyContentBlockAttributes || expectedComposable is ContentBlockAttributes),
        "jds_container" to (expectedComposable is JDSContainerAttributes)
    )
    // The slot is dropped when none of the accepted types matches it
    return if (acceptedTypes.any { matches[it] == true }) expectedComposable else null
}

/**
 * Looks up a per-type prop map nested at props[keyName]["slot_layers"][type key] and, if it
 * exists, merges it onto coreSlot. When any level is missing, coreSlot is returned unchanged.
 */
fun applySlotLayers(
    modifier: Modifier,
    coreSlot: BaseAttributes?,
    keyName: String,
    props: AttributeMap<String, Any>
): BaseAttributes? {
    // slotKey is an empty string for a null slot or a type getSlotTypeKey does not list; it is
    // still used as the lookup key below.
    val slotKey = getSlotTypeKey(coreSlot)
    // These casts check only the map class at runtime, so a value of another class at any level
    // throws ClassCastException. An absent key gives null, which passes the nullable cast and
    // stops the ?. chain. Example: with keyName "caption" and a TextAttributes slot, {"caption":
    // {"slot_layers": {"jds_text": {...}}}} reaches the inner map; if "slot_layers" has no
    // "jds_text" entry, slotProps is null.
    val compProps = props[keyName] as AttributeMap<String, Any>?
    val slotLayers = compProps?.get("slot_layers") as AttributeMap<String, Any>?
    val slotProps = slotLayers?.get(slotKey) as AttributeMap<String, Any>?
    return if (slotProps != null) {
        // The nested map goes through the full applyPropsToSlot, so it may hold its own
        // "lock_all". A content block reached this way can recurse again through its own "caption"
        // entry.
        applyPropsToSlot(modifier, coreSlot, slotProps)
    } else coreSlot
}
