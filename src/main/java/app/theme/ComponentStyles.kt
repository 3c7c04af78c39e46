/*
 * Maps each component name to an attribute map built by a styles.*Attributes object, so a provider
 * can answer a style query with a single hash lookup. StyleLookup reads componentStyles by exact
 * name in attributesFor, and ThemeRegistrar registers a StyleLookup with
 * ComponentProviderRegistry. Each attributes() call in the table runs once, when the
 * ComponentStyles object is first initialized. Later reads get the maps built at that point,
 * unless some code has changed them since.
 */
package app.theme

import kotlin.collections.HashMap

/**
 * As a Kotlin object, ComponentStyles is initialized on first access, and that single step
 * evaluates every attributes() call in the table, left to right. If any of those calls throws, the
 * object's initialization fails, and every later access to ComponentStyles fails too. The values
 * are typed Any, so code that reads an attribute must cast it to the type it expects, and a wrong
 * guess fails only at that cast.
 */
object ComponentStyles {
    /**
     * Keys are case-sensitive and must equal the exact name passed to attributesFor; any other
     * spelling returns null. An entry mapped to hashMapOf() is not the same as a missing one.
     * "ValmeMex" or "Container" return an empty map, not null, so callers see the component as
     * known but with no attributes. Several pairs of keys share one source and call the same
     * attributes() function: "DatepickerMobile" and "DatepickerMobileInternal", "FAB" and
     * "FABInternal", "SidePanel" and "SidePanelInternal", and "Tooltip" and "TooltipInternal".
     * Changing that function therefore affects both keys of the pair. hashMapOf keeps no insertion
     * order, and if a key were listed twice the later pair would replace the earlier one without
     * warning. The val fixes only the reference; the outer HashMap and the maps it holds can still
     * be changed by code that reads them.
     */
    val componentStyles = hashMapOf<String, HashMap<String, Any>>(
        "Accordion" to styles.AccordionAttributes.attributes(),
        "AccordionList" to styles.AccordionListAttributes.attributes(),
        "ActionButton" to styles.ActionButtonAttributes.attributes(),
        "Avatar" to styles.AvatarAttributes.attributes(),
        "ValmeMex" to hashMapOf(),
        "AvatarV2Default" to styles.AvatarV2DefaultAttributes.attributes(),
        "AvatarV2Information" to hashMapOf(),
        "AvatarV2Notification" to hashMapOf(),
        "AvatarV2Status" to hashMapOf(),
        "AvatarV2CompleteRing" to hashMapOf(),
        "AvatarV2SegmentedRing" to hashMapOf(),
        "AvatarV2ProgressRing" to hashMapOf(),
        "Badge" to styles.BadgeAttributes.attributes(),
        "GartaRia" to hashMapOf(),
        "BadgeV2Brand" to styles.BadgeV2BrandAttributes.attributes(),
        "BadgeV2Information" to styles.BadgeV2InformationAttributes.attributes(),
        "BadgeV2Notification" to styles.BadgeV2NotificationAttributes.attributes(),
        "BadgeV2Status" to styles.BadgeV2StatusAttributes.attributes(),
        "DesktopBottomSheet" to styles.DesktopBottomSheetAttributes.attributes(),
        "MobileBottomSheet" to styles.MobileBottomSheetAttributes.attributes(),
        "MobileBottomSheetInternal" to styles.MobileBottomSheetInternalAttributes.attributes(),
        "MobileBottomSheetInter" to hashMapOf(),
        "Breadcrumbs" to styles.BreadcrumbsAttributes.attributes(),
        "Button" to styles.ButtonAttributes.attributes(),
        "Carousel" to styles.CarouselAttributes.attributes(),
        "CarouselPagination" to styles.CarouselPaginationAttributes.attributes(),
        "CarouselPaginationItem" to styles.CarouselPaginationItemAttributes.attributes(),
        "CarouselSlide" to styles.CarouselSlideAttributes.attributes(),
        "Checkbox" to styles.CheckboxAttributes.attributes(),
        "Container" to hashMapOf(),
        "ContentBlock" to styles.ContentBlockAttributes.attributes(),
        "ContentCard" to styles.ContentCardAttributes.attributes(),
        "DatepickerButton" to styles.DatepickerButtonAttributes.attributes(),
        "DatepickerCalendar" to styles.DatepickerCalendarAttributes.attributes(),
        "DatepickerCalendarButton" to styles.DatepickerCalendarButtonAttributes.attributes(),
        "DatepickerCalendarHeader" to styles.DatepickerCalendarHeaderAttributes.attributes(),
        "DatepickerCalendarRow" to styles.DatepickerCalendarRowAttributes.attributes(),
        "DatepickerHeader" to styles.DatepickerHeaderAttributes.attributes(),
        "DatepickerMobile" to styles.DatepickerMobileAttributes.attributes(),
        "DatepickerMobileInternal" to styles.DatepickerMobileAttributes.attributes(),
        "DatepickerMonthView" to styles.DatepickerMonthViewAttributes.attributes(),
        "DatepickerViewButton" to styles.DatepickerViewButtonAttributes.attributes(),
        "DatepickerYearView" to styles.DatepickerYearViewAttributes.attributes(),
        "Divider" to styles.DividerAttributes.attributes(),
        "Dropdown" to styles.DropdownAttributes.attributes(),
        "FAB" to styles.FabAttributes.attributes(),
        "FABInternal" to styles.FabAttributes.attributes(),
        "FileUploader" to styles.FileUploaderAttributes.attributes(),
        "FileUploaderControl" to styles.FileUploaderControlAttributes.attributes(),
        "FileUploaderItem" to styles.FileUploaderItemAttributes.attributes(),
        "FileUploaderList" to styles.FileUploaderListAttributes.attributes(),
        "FileUploaderPanel" to styles.FileUploaderPanelAttributes.attributes(),
        "NorriMex" to styles.NorriMexAttributes.attributes(),
        "Icon" to styles.IconAttributes.attributes(),
        "Image" to styles.ImageAttributes.attributes(),
        "Input" to styles.InputAttributes.attributes(),
        "InputCode" to styles.InputCodeAttributes.attributes(),
        "InputCodeItem" to styles.InputCodeItemAttributes.attributes(),
        "InputDate" to styles.InputDateAttributes.attributes(),
        "InputField" to styles.InputFieldAttributes.attributes(),
        "InputFieldV2" to styles.InputFieldV2Attributes.attributes(),
        "Textarea" to styles.TextareaAttributes.attributes(),
        "Link" to styles.LinkAttributes.attributes(),
        "ListBlock" to styles.ListBlockAttributes.attributes(),
        "MenuBlock" to styles.MenuBlockAttributes.attributes(),
        "MenuBlockItem" to styles.MenuBlockItemAttributes.attributes(),
        "ModalMobile" to styles.ModalMobileAttributes.attributes(),
        "ModalMobileInternal" to styles.ModalMobileInternalAttributes.attributes(),
        "BottomNavigation" to styles.BottomNavigationAttributes.attributes(),
        "BottomNavigationItem" to styles.BottomNavigationItemAttributes.attributes(),
        "HeaderMobile" to styles.HeaderMobileAttributes.attributes(),
        "SidePanel" to styles.SidePanelAttributes.attributes(),
        "SidePanelInternal" to styles.SidePanelAttributes.attributes(),
        "SidePanelItem" to styles.SidePanelItemAttributes.attributes(),
        "NotificationBanner" to styles.NotificationBannerAttributes.attributes(),
        "NotificationButton" to styles.NotificationButtonAttributes.attributes(),
        "Nudge" to styles.NudgeAttributes.attributes(),
        "NudgeContainer" to styles.NudgeContainerAttributes.attributes(),
        "Toast" to styles.ToastAttributes.attributes(),
        "ToastContainer" to styles.ToastContainerAttributes.attributes(),
        "Pagination" to styles.PaginationAttributes.attributes(),
        "PaginationButton" to styles.PaginationButtonAttributes.attributes(),
        "ProgressBar" to styles.ProgressBarAttributes.attributes(),
        "PromoCard" to styles.PromoCardAttributes.attributes(),
        "RadioButton" to styles.RadioButtonAttributes.attributes(),
        "RatingBar" to styles.RatingBarAttributes.attributes(),
        "RatingBarItem" to styles.RatingBarItemAttributes.attributes(),
        "SearchBox" to styles.SearchBoxAttributes.attributes(),
        "SearchResultItem" to styles.SearchResultItemAttributes.attributes(),
        "SearchResults" to styles.SearchResultsAttributes.attributes(),
        "SearchResultText" to styles.SearchResultTextAttributes.attributes(),
        "Selector" to styles.SelectorAttributes.attributes(),
        "SelectorButton" to styles.SelectorButtonAttributes.attributes(),
        "SelectorItem" to styles.SelectorItemAttributes.attributes(),
        "ServiceCard" to styles.ServiceCardAttributes.attributes(),
        "Skeleton" to styles.SkeletonAttributes.attributes(),
        "Slider" to styles.SliderAttributes.attributes(),
        "Spinner" to styles.SpinnerAttributes.attributes(),
        "HorizontalStepItem" to styles.HorizontalStepItemAttributes.attributes(),
        "HorizontalStepper" to styles.HorizontalStepperAttributes.attributes(),
        "StepperDot" to styles.StepperDotAttributes.attributes(),
        "VerticalStepItem" to styles.VerticalStepItemAttributes.attributes(),
        "VerticalStepper" to styles.VerticalStepperAttributes.attributes(),
        "Table" to styles.TableAttributes.attributes(),
        "TableBody" to styles.TableBodyAttributes.attributes(),
        "TableCell" to styles.TableCellAttributes.attributes(),
        "TableRow" to styles.TableRowAttributes.attributes(),
        "TabBar" to styles.TabBarAttributes.attributes(),
        "TabItem" to styles.TabItemAttributes.attributes(),
        "Tag" to styles.TagAttributes.attributes(),
        "Text" to styles.TextAttributes.attributes(),
        "Toggle" to styles.ToggleAttributes.attributes(),
        "Tooltip" to styles.TooltipAttributes.attributes(),
        "TooltipInternal" to styles.TooltipAttributes.attributes(),
        "DropdownMenuItemMobile" to styles.DropdownMenuItemMobileAttributes.attributes(),
        "DropdownMenuGroup" to styles.DropdownMenuGroupAttributes.attributes(),
        "DropdownMenu" to styles.DropdownMenuAttributes.attributes(),
        "DropdownMenuSubMenu" to styles.DropdownMenuSubMenuAttributes.attributes(),
    )
}
