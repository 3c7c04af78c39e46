package ui.actionbutton

class ActionButtonRules private constructor() {

  companion object {
    fun create(): ActionButtonRules = ActionButtonRules()
  }

  // --- Computed attributes (prefixed with "_") ---

  fun hasIcon(item: JDSActionButtonAttributes): String {
    // Returned as the strings "true" or "false" because they go into a map of string attributes.
    return (!item.icon.isNullOrEmpty()).toString()
  }

  fun hasLabel(item: JDSActionButtonAttributes): String {
    return (item.label.isNotEmpty()).toString()
  }

  /**
   * When both icon and label are empty, the component must not render anything.
   */
  fun isIconOnly(item: JDSActionButtonAttributes): Boolean {
    // True only when the label is empty and the icon is null or empty; ActionButton then renders
    // nothing.
    return item.label.isEmpty() && item.icon.isNullOrEmpty()
  }

  fun resolveLabel(item: JDSActionButtonAttributes): String {
    // Any ariaLabel or label blanks this value. Example: label "", ariaLabel "", iconAriaLabel
    // "Close" gives "Close".
    if (item.accessibility.ariaLabel.isNotEmpty() || item.label.isNotEmpty()) return ""
    return item.accessibility.iconAriaLabel.ifEmpty { item.label }
  }

  // --- Action attributes ---

  fun getOnClick(item: JDSActionButtonAttributes): (() -> Unit)? = item.onClick
}
