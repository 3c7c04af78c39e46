/*
 * Opens a list of the field's options when a picker row is tapped and logs the tap. A choice is
 * handled by PickerOptionSelectListener. When the field already has a value, a Clear button is
 * added that empties it through PickerClearListener.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.data.local.models.FormField;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class PickerFieldClickListener implements View.OnClickListener {
  final FormLayout formLayout;
  final FormField field;
  final int position;
  /**
   * The free-text box used when Other is chosen; view is the row's label.
   */
  final EditText text;
  final TextView view;

  PickerFieldClickListener(FormLayout formLayout, FormField field, int position, EditText text, TextView view) {
    this.formLayout = formLayout;
    this.field = field;
    this.position = position;
    this.text = text;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    formLayout.logFormFieldTapped(field);
    AlertDialog.Builder builder = new AlertDialog.Builder(formLayout.getContext());

    builder.setTitle(field.getModel().getHint());
    builder.setItems(field.getOptions(), new PickerOptionSelectListener(this));
    // An empty field gets no negative button, so the list can only be dismissed or answered with a
    // choice.
    if (field.getValue() != null) {
      builder.setNegativeButton("Clear", new PickerClearListener(this));
    }
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }
}
