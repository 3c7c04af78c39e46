/*
 * Composes an input field from the item's attributes and from local state: the prefix slot width,
 * whether the label is focused, whether the password is visible, and the focus of an interaction
 * source. The business logic object turns the current state values into the derived entries. These
 * are packed into ordered name-to-value maps and handed to ComponentModelBuilder.build. The built
 * model's layer is then drawn with the current interaction state. Handlers in the event map write
 * to the state, and the maps are rebuilt on the next composition.
 */
package jds.inputfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.input.InputType
import app.engine.builder.ComponentModelBuilder
import app.ui.draw.drawUI
import interaction.FocusHandler
import interaction.InteractionState

@Composable
public fun InputField(item: InputFieldAttributes, businessLogic: InputFieldBusinessLogic = InputFieldBusinessLogic.create()) {
  // When this returns true, the function exits before any state is remembered, so nothing is
  // drawn.
  if (businessLogic.isAutoFillEnabled(item)) {
    return
  }
  // Starts at 0 until the renderer reports a width through onPrefixSlotWidth, and that width feeds
  // the label offset.
  val prefixSlotWidth = remember { mutableStateOf(0) }
  // Written only by the focus handler and read for the float, offset and input focus entries.
  val labelFocused = remember { mutableStateOf(false) }
  // Toggled only by suffix clicks on password fields, and passed to getDisplayedType.
  val passwordVisible = remember { mutableStateOf(false) }
  // "disabled" goes in as a string such as "true", while the other entries keep their own types.
  val BindingProps = linkedMapOf<String, Any?>("state" to item.state.value, "type" to businessLogic.getDisplayedType(item, getPasswordVisibleValue(passwordVisible)), "_hasSuffix" to businessLogic.hasSuffix(item), "_labelFocus" to businessLogic.shouldFloatLabel(item, getLabelFocusedValue(labelFocused)), "disabled" to item.disabled.toString(), "_hasPrefix" to businessLogic.hasPrefix(item), "_inputFocus" to businessLogic.isFocused(item, getLabelFocusedValue(labelFocused)))
  val CustomProps = linkedMapOf<String, Any?>("id" to item.id, "label" to businessLogic.getLabelWithRequiredMark(item), "_labelOffset" to businessLogic.labelOffset(item, getPrefixSlotWidthValue(prefixSlotWidth), getLabelFocusedValue(labelFocused)), "helperText" to item.helperText, "stateText" to item.stateText, "value" to item.value, "name" to item.name, "placeholder" to item.placeholder, "maxLength" to item.maxLength, "pattern" to item.pattern, "required" to item.required, "focusRequester" to item.focusRequester, "imeAction" to item.imeAction, "capitalization" to item.capitalization, "semantics" to item.semantics)
  val interactionSource = remember { MutableInteractionSource() }
  val focusedState = interactionSource.collectIsFocusedAsState()
  // Starts Normal, and the effect below sets it to Active while the interaction source reports
  // focus.
  val fieldState = remember { mutableStateOf(InteractionState.Normal) }
  // Keep the field's interaction state in sync with the focus of the interaction source
  LaunchedEffect(getFocusedValue(focusedState)) { setFieldStateValue(fieldState, if (getFocusedValue(focusedState)) InteractionState.Active else InteractionState.Normal) }
  // For a password field, a suffix click flips visibility, so hidden becomes shown, and then calls
  // item.onSuffixClick; that callback runs for every input type.
  val EventProps = linkedMapOf<String, Any?>("onSuffixClick" to { -> if (item.type == InputType.Password) { setPasswordVisibleValue(passwordVisible, !getPasswordVisibleValue(passwordVisible)) }; item.onSuffixClick?.invoke() }, "onPrefixClick" to businessLogic.getOnPrefixClick(item), "onPrefixSlotWidth" to { width: Int -> setPrefixSlotWidthValue(prefixSlotWidth, width) }, "onChange" to businessLogic.getOnChange(item), "onSubmit" to businessLogic.getOnSubmit(item), "onFocus" to FocusHandler({ focus ->
val focused = focus.isFocused
setLabelFocusedValue(labelFocused, focused)
val onFocus = item.onFocus
if (onFocus != null) {
  onFocus(focus)
}
 }), "MutableInteractionSource" to interactionSource)
  val AccessibilityProps = item.accessibility
  // The field's states, texts, handlers and label for readers go to the renderer, which draws it
  // in the current interaction state.
  val model = ComponentModelBuilder.build("InputField", BindingProps, CustomProps, EventProps, linkedMapOf("ariaLabel" to AccessibilityProps.ariaLabel), item.custom)
  // drawUI returns a function, and it is invoked at once within this composition.
  drawUI(item.modifier, model.layer, fieldState.value)()
}

/**
 * Each helper below only reads or writes a single state's value.
 */
private fun getPrefixSlotWidthValue(state: MutableState<Int>): Int {
  return state.value
}

private fun getFocusedValue(state: State<Boolean>): Boolean {
  return state.value
}

private fun setFieldStateValue(state: MutableState<InteractionState>, value: InteractionState) {
  state.value = value
}

private fun setPrefixSlotWidthValue(state: MutableState<Int>, width: Int) {
  state.value = width
}

private fun getLabelFocusedValue(state: MutableState<Boolean>): Boolean {
  return state.value
}

private fun setLabelFocusedValue(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}

private fun getPasswordVisibleValue(state: MutableState<Boolean>): Boolean {
  return state.value
}

private fun setPasswordVisibleValue(state: MutableState<Boolean>, value: Boolean) {
  state.value = value
}
