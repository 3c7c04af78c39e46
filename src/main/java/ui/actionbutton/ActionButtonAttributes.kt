package ui.actionbutton

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Immutable data class that defines the configuration for an ActionButton component.
 */
data class JDSActionButtonAttributes(
  val modifier: Modifier = Modifier,
  val appearance: JDSActionButtonAppearance = JDSActionButtonAppearance.Normal,
  val size: JDSActionButtonSize = JDSActionButtonSize.Medium,
  val kind: JDSActionButtonKind = JDSActionButtonKind.Primary,
  val iconPosition: JDSActionButtonIconPosition = JDSActionButtonIconPosition.Left,
  val state: JDSActionButtonState = JDSActionButtonState.Normal,
  val stretch: Boolean = false,
  val icon: String? = null,
  val label: String = "",
  val custom: String = "",
  val accessibility: JDSActionButtonAccessibility = JDSActionButtonAccessibility(),
  val onClick: (() -> Unit)? = null,
) : BaseAttributes()
