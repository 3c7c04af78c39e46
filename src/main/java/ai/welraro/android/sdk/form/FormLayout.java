/*
 * Builds and runs a form inside a chat message as a vertical list of rows, one per field, each
 * inflated and inserted at the field's position. FormPresenter decides which rows to add and calls
 * back into the add and show methods here, while this view turns taps into pickers, dialogs and
 * external launches through the messaging view. Every value a user enters or picks is written both
 * to the presenter and to cacheFormFieldKeyValue under the field's key. When the form is rebuilt
 * through setFormUI, each add method therefore finds the cached value and pushes it back into the
 * new presenter. Call order matters: the messaging view, chat model, parent view holder and send
 * listener must be set before rows are tapped or Send is pressed.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.data.local.store.LocalDataStore;
import ai.welraro.android.sdk.data.local.models.ChatModel;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.data.local.models.FormFieldModel;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.internal.WelraroUtils;
import ai.welraro.android.sdk.internal.UIUtils;
import ai.welraro.android.sdk.messaging.MessagingPresenter;
import ai.welraro.android.sdk.messaging.viewholder.ParentViewHolder;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.KeyboardUtils;
import ai.welraro.android.sdk.util.SimpleTextWatcher;
import ai.welraro.android.sdk.common.RequestBuilder;
import ai.welraro.android.sdk.widget.FontLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class FormLayout extends LinearLayout implements FormView {

  /**
   * Receives keyboard, contact, address and search launches; set through setMessagingView.
   */
  MessagingPresenter.View messagingView;
  /**
   * Its adapter position tells the launched pickers which chat row to send results back to.
   */
  ParentViewHolder parentViewHolder;
  /**
   * Header text; its current text is also passed as the title of the search screen.
   */
  TextView title;
  private TextView subtitle;
  private Button send;
  /**
   * Only set when setPresenter receives a FormPresenter; the field listeners all reach the form's
   * state through it.
   */
  FormPresenter presenter;

  /**
   * Values entered or picked, by field key; they outlive a rebuild because only the views are
   * removed. It also holds "<key>_other" entries for free text and the cleared marker for pickers.
   */
  androidx.collection.ArrayMap<String, String> cacheFormFieldKeyValue = new androidx.collection.ArrayMap<>();

  /**
   * Stored as a picker's value when its Clear button is used; addPickerField compares it ignoring
   * case to show the field as empty after a rebuild.
   */
  private static final String FORM_FIELD_CLEARED = "form_field_cleared";
  /**
   * Suffix on a field key for the free text typed after choosing Other, e.g. key "reason" stores
   * its text under "reason_other".
   */
  private final static String PICKER_OTHER_EXTRA = "_other";

  /**
   * Called with the presenter's form when Send is tapped; it must be set before then.
   */
  FormSendListener sendListener;

  /**
   * Tinted in onFinishInflate and placed on each picker row by getLayout.
   */
  private Drawable arrowDownDrawable;
  /**
   * Supplies business details for send reports and analytics, and the source for setFormUI.
   */
  ChatModel chatModel;

  public FormLayout(Context context) {
    this(context, null);
  }

  /**
   * Rows are stacked from top to bottom in the order of their positions.
   */
  public FormLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * Shared by all text rows so the messaging view learns when a form text box gains or loses
   * focus; it does nothing until a messaging view is set.
   */
  View.OnFocusChangeListener textEntryFocusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (messagingView != null) {
        messagingView.onTextEntryFocusChanged(hasFocus);
      }
    }
  };

  @Override
  public void clearPreviousFields() {
    // Removes getChildCount() - 3 children starting at index 2, keeping the first two and the
    // last; with 8 children, indexes 2 to 6 go and 0, 1 and 7 stay.
    removeViewsInLayout(2, getChildCount() - 3);
  }

  @Override
  public void inflateView(int layoutId) {
    // Attaches the layout to this view, then looks up the header, subheader and Send button in it;
    // the subheader starts hidden.
    LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    title = (TextView) findViewById(R.id.header);
    title.setVisibility(VISIBLE);
    subtitle = (TextView) findViewById(R.id.subheader);
    subtitle.setVisibility(GONE);
    send = (Button) findViewById(R.id.send);
    send.setTypeface(
        FontLoader.getTypeface(getContext(), getContext().getString(R.string.welraro_font_medium)));

    // Send hides the keyboard of whichever child has focus, hands the form to the send listener,
    // and reports the send only when the presenter says it should.
    send.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        View focusedChild = FormLayout.this.getFocusedChild();
        if (focusedChild != null) {
          KeyboardUtils.hideKeyboard(focusedChild);
        }
        sendListener.onSend(presenter.getForm());
        // Needs chatModel set, as its business id, name and via-name go into the report.
        if (presenter.shouldReportSend()) {
          presenter.reportSend(
              chatModel.getBusinessId(),
              chatModel.getBusinessName(),
              chatModel.getBusinessViaName());
        }
      }
    });
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs only when this view is inflated from XML; getLayout places this drawable on every
    // picker row.
    arrowDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down_white);
    arrowDownDrawable = UIUtils.tint(arrowDownDrawable,
        ContextCompat.getColor(getContext(), R.color.welraro_text_color_tertiary));
  }

  public void setChatModel(ChatModel chatModel) {
    this.chatModel = chatModel;
  }

  public void setMessagingView(MessagingPresenter.View messagingView) {
    this.messagingView = messagingView;
  }

  public void setPresenter(FormPresenterBase presenter) {
    // Any other FormPresenterBase is still attached to this view but does not replace the
    // presenter field.
    if (presenter instanceof FormPresenter) {
      this.presenter = (FormPresenter) presenter;
    }
    presenter.attachView(this);
  }

  /**
   * A value picked outside the form (a contact, an address) for the field of that key: it is kept
   * like an entered value, and the form is built again to show it.
   */
  public void setPickedValue(String key, String value) {
    // Storing the value before the rebuild lets the field's add method find it and push it into
    // the new presenter.
    cacheFormFieldKeyValue.put(key, value);
    removeAllViews();
    setFormUI(chatModel);
  }

  public void setSearchResult(androidx.collection.ArrayMap<String, String> searchResultList) {
    // Replaces the whole cache with the given map, so later entries are written into that map and
    // earlier entries not in it are gone.
    this.cacheFormFieldKeyValue = searchResultList;
  }

  @Override
  public void setTitle(String title) {
    this.title.setText(title);
  }

  @Override
  public void setSubtitle(String message) {
    subtitle.setText(message);
  }

  @Override
  public void setSubtitleVisibility(boolean isVisible) {
    subtitle.setVisibility(isVisible ? VISIBLE : GONE);
  }

  @Override
  public void setSendActive(boolean isActive) {
    // Active means the call-to-action color, the blue background and enabled; inactive greys it
    // out and disables it.
    if (isActive) {
      send.setTextColor(ContextCompat.getColor(getContext(), R.color.welraro_text_color_cta));
      send.setBackgroundResource(R.drawable.bg_selector_foreground_blue_bg_blue);
      send.setEnabled(true);
    } else {
      send.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_send_disabled_color));
      send.setBackgroundResource(R.drawable.bg_selector_foreground_white);
      send.setEnabled(false);
    }
  }

  @Override
  public void addContactPicker(final int position, final FormField field) {
    // Shows the field's value, cached value or hint; tapping launches the contact picker for this
    // field's key and chat row.
    LinearLayout ll = getLayout(field);
    TextView hint = (TextView) ll.findViewById(R.id.hint);
    setFieldText(hint, position, field);
    ll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        messagingView.launchContactPicker(field.getModel().getKey(),
            parentViewHolder.getAdapterPosition());
        logFormFieldTapped(field);
      }
    });

    addView(ll, position);
  }

  @Override
  public void addDOBField(final int position, final FormField field) {
    LinearLayout ll = getLayout(field);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);
    setFieldText(hint, position, field);
    // Tapping opens the birth-date picker; DobFieldClickListener writes the choice back to this
    // same hint view.
    ll.setOnClickListener(new DobFieldClickListener(this, position, field, hint));
    addView(ll, position);
  }

  /**
   * Adds an end-date row whose picker cannot go before the start-date field's value;
   * startDatePosition is -1 when the form has none.
   */
  @Override
  public void addEndDateField(final int position, final FormField field, final int startDatePosition) {
    LinearLayout ll = getLayout(field);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);
    setFieldText(hint, position, field);

    ll.setOnClickListener(new EndDateFieldClickListener(this, startDatePosition, position, hint, field));
    addView(ll, position);
  }


  /**
   * Adds a start-date row; its picker starts at today and stops at an end-date field's value if
   * one exists.
   */
  @Override
  public void addDateField(final int fieldIndex, final FormField field) {
    LinearLayout ll = getLayout(field);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);
    setFieldText(hint, fieldIndex, field);
    ll.setOnClickListener(new DateFieldClickListener(this, fieldIndex, field, hint));
    addView(ll, fieldIndex);
  }

  /**
   * Adds a saved-address row that shows the field's value, or a cached address, and opens the
   * address chooser on tap with the field key and chat row.
   */
  @Override
  public void addSavedAddress(final int position, final FormField field) {
    final LinearLayout ll = getLayout(field);
    TextView fieldHint = (TextView) ll.findViewById(R.id.hint);
    fieldHint.setHint(field.getModel().getHint());
    if (field.getValue() != null) {
      fieldHint.setText(field.getValue());
    }
    // A cached address wins over the field's own value, and it is also pushed into the presenter.
    if (cacheFormFieldKeyValue.get(field.getModel().getKey()) != null) {
      // Only the text before the first tab is kept, e.g. "A\tB" becomes "A"; a value without a tab
      // is used whole.
      String formFieldValue = cacheFormFieldKeyValue.get(field.getModel().getKey()).split("\t")[0];
      presenter.setFieldValue(position, formFieldValue);
      fieldHint.setText(formFieldValue);
      fieldHint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    } else {
      fieldHint.setHintTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
    }
    fieldHint.setInputType(field.getModel().getInputType());
    ImageView iconView = (ImageView) ll.findViewById(R.id.icon);
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.url(getImageUrl(field));
    ImageLoader.downloadInto(iconView, requestBuilder.build());
    addView(ll, position);
    ll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        messagingView.selectAddressForForm(field.getModel().getKey(),
            parentViewHolder.getAdapterPosition());
        logFormFieldTapped(field);
      }
    });
  }

  /**
   * Adds a search row for the field's search source. A cached value is pushed into the presenter.
   * The source's default data is fetched when FormCache has none, and tapping launches the search
   * screen with that data.
   */
  @Override
  public void addSearchField(final int position, final FormField field, final boolean searchMultiple) {
    LinearLayout ll = getLayout(field);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);

    final String searchSource = field.getModel().getSearchSource();
    hint.setHint(field.getModel().getHint());
    hint.setTextColor(ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
    // Either a field value or a cached one marks the row as filled; the cached value reaches the
    // presenter before the text is set.
    if (field.getValue() != null || cacheFormFieldKeyValue.get(field.getModel().getKey()) != null) {
      if (cacheFormFieldKeyValue.get(field.getModel().getKey()) != null) {
        presenter.setFieldValue(position, cacheFormFieldKeyValue.get(field.getModel().getKey()));
      }
      hint.setText(field.getValue());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    } else {
      hint.setHint(field.getModel().getHint());
      hint.setHintTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
    }

    // Checked once when the row is built and again on every tap, so a missing list is requested
    // each time until it arrives.
    final LruCache cache = FormCache.getSearchCache();
    if (cache.get(searchSource) == null) {
      WelraroUtils.getDefaultData(searchSource);
    }
    addView(ll, position);
    ll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cache.get(searchSource) == null) {
          WelraroUtils.getDefaultData(searchSource);
        }
        FormFieldModel fieldModel = field.getModel();
        String searchedValue = "";
        String searchFieldValue = "";
        // Looks up a field linked to this one through the cached value; its value and key are sent
        // to the search screen, with "" when either is null.
        FormField fieldFromPosition =
            presenter.getLinkedField(position, cacheFormFieldKeyValue.get(fieldModel.getKey()));
        if (fieldFromPosition != null) {
          searchedValue = fieldFromPosition.getValue();
          if (searchedValue == null) {
            searchedValue = "";
          }
          FormFieldModel fieldFromPositionModel = fieldFromPosition.getModel();
          if (fieldFromPositionModel != null) {
            searchFieldValue = fieldFromPositionModel.getKey();
            if (searchFieldValue == null) {
              searchFieldValue = "";
            }
          }
        }
        // The cached list for the source is passed as the search options, together with the
        // placeholder, the multi-select flag and the form title.
        messagingView.launchSearchForResult(searchSource, fieldModel.getKey(),
            117,
            (ArrayList) cache.get(searchSource),
            parentViewHolder.getAdapterPosition(), searchedValue,
            searchFieldValue, fieldModel.getSearchPlaceholder(), searchMultiple,
            title.getText().toString());
        logFormFieldTapped(field);
      }
    });
  }

  /**
   * Adds a single-choice picker row. It chooses what to show in this order: free text under
   * "<key>_other", then a cached choice or the cleared marker, then the field's value, then the
   * hint. PickerFieldClickListener opens the choice list on tap.
   */
  @Override
  public void addPickerField(final int position, final FormField field) {
    LinearLayout ll = getLayout(field);
    TextView hint = (TextView) ll.findViewById(R.id.hint);
    EditText customText = (EditText) ll.findViewById(R.id.custom_text);
    customText.setVisibility(View.GONE);
    hint.setVisibility(View.VISIBLE);

    // Saved free text means Other was chosen, so the row is rebuilt as a text box holding that
    // text, with the chosen option as its hint.
    if (cacheFormFieldKeyValue.get(field.getModel().getKey() + PICKER_OTHER_EXTRA) != null) {
      setUpPickerToAcceptText(customText, hint, field,
          cacheFormFieldKeyValue.get(field.getModel().getKey()),
          cacheFormFieldKeyValue.get(field.getModel().getKey() + PICKER_OTHER_EXTRA), position);
    } else if (cacheFormFieldKeyValue.get(field.getModel().getKey()) != null) {
      // The cleared marker leaves the field empty even when it has an auto-filled value; any other
      // cached choice is shown and pushed into the presenter.
      if (cacheFormFieldKeyValue.get(field.getModel().getKey()).equalsIgnoreCase(FORM_FIELD_CLEARED)) {
        setFormFieldAsCleared(field, hint, customText, position);
      } else {
        hint.setText(cacheFormFieldKeyValue.get(field.getModel().getKey()));
        presenter.setFieldValue(position, cacheFormFieldKeyValue.get(field.getModel().getKey()));
        hint.setTextColor(
            ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
      }
    } else if (field.getValue() != null) {
      hint.setText(field.getValue());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    } else {
      hint.setText(field.getModel().getHint());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
    }
    ll.setOnClickListener(new PickerFieldClickListener(this, field, position, customText, hint));

    addView(ll, position);
  }

  /**
   * Shows the field's value, else its cached value, else its hint.
   */
  void setFieldText(TextView hint, int position, FormField field) {
    if (field.getValue() != null) {
      hint.setText(field.getValue());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    } else if (cacheFormFieldKeyValue.get(field.getModel().getKey()) == null) {
      hint.setText(field.getModel().getHint());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
    } else {
      hint.setText(cacheFormFieldKeyValue.get(field.getModel().getKey()));
      // A cached value is sent back to the presenter, which is how entries survive a rebuild with
      // a new presenter.
      presenter.setFieldValue(position, cacheFormFieldKeyValue.get(field.getModel().getKey()));
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    }
  }

  /**
   * Empties a picker field: the auto-fill is dropped, the presenter value becomes null, the hint
   * is shown and any free-text box is hidden.
   */
  void setFormFieldAsCleared(FormField field, TextView hint, EditText customText, int position) {
    field.setAutoFill(null);
    presenter.setFieldValue(position, null);
    hint.setText(field.getModel().getHint());
    hint.setTextColor(
        ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
    customText.setVisibility(GONE);
    hint.setVisibility(VISIBLE);
  }

  /**
   * Swaps the label for the free-text box, uses the chosen option as its hint, and restores saved
   * text when there is any.
   */
  void setUpPickerToAcceptText(EditText customText, TextView hint, FormField field,
                               String hintKey, String customTextValue, final int position) {
    customText.setVisibility(View.VISIBLE);
    hint.setVisibility(View.GONE);
    customText.setHint(hintKey);
    customText.requestFocus();
    if (!TextUtils.isEmpty(customTextValue)) {
      customText.setText(customTextValue);
    }
    // Each keystroke stores the text as the field's value and under "<key>_other"; every call adds
    // one more watcher to the box.
    customText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        presenter.setFieldValue(position, s.toString());
        cacheFormFieldKeyValue.put(field.getModel().getKey() + PICKER_OTHER_EXTRA, s.toString());
      }
    });
  }

  /**
   * Used by every date and time Cancel and Clear button. It removes only the plain key from the
   * cache, not any "<key>_other" entry.
   */
  void resetFormField(int position, TextView hint, FormField field) {
    presenter.setFieldValue(position, null);
    cacheFormFieldKeyValue.remove(field.getModel().getKey());
    hint.setText(field.getModel().getHint());
    hint.setTextColor(
        ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
  }

  /**
   * Adds a time row; the field's value, cached value or hint is shown, and a tap opens the time
   * picker.
   */
  @Override
  public void addTimeField(final int position, final FormField field) {
    LinearLayout ll = getLayout(field);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);
    setFieldText(hint, position, field);
    ll.setOnClickListener(new TimeFieldClickListener(this, position, field, hint));
    addView(ll, position);
  }

  /**
   * Adds a free-text row with the field's hint, value and input type. A cached value overrides the
   * field's value and is pushed into the presenter. A watcher then keeps the presenter and the
   * cache up to date as the user types.
   */
  @Override
  public void addTextField(final int position, final FormField field) {
    LinearLayout textEntry =
        (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.text_entry, this, false);
    final EditText entryField = (EditText) textEntry.findViewById(R.id.text_entry_field);
    entryField.setHint(field.getModel().getHint());
    if (field.getValue() != null) {
      entryField.setText(field.getValue());
    }
    // The cache wins over the field's value, so text typed before a rebuild is restored.
    if (cacheFormFieldKeyValue.get(field.getModel().getKey()) != null) {
      String formFieldValue = cacheFormFieldKeyValue.get(field.getModel().getKey());
      presenter.setFieldValue(position, formFieldValue);
      entryField.setText(formFieldValue);
    }
    entryField.setInputType(field.getModel().getInputType());
    entryField.setTextColor(
        ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));

    ImageView iconView = (ImageView) textEntry.findViewById(R.id.icon);
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.url(getImageUrl(field));
    ImageLoader.downloadInto(iconView, requestBuilder.build());
    addView(textEntry, position);

    // Added after the text is set, so filling the box here does not fire the watcher.
    entryField.addTextChangedListener(new FieldTextWatcher(position, field.getModel().getKey()));
    entryField.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        logFormFieldTapped(field);
      }
    });
    // Focus changes on this box reach the messaging view through the shared listener.
    entryField.setOnFocusChangeListener(textEntryFocusChangeListener);
  }

  /**
   * Adds a multi-select row; the field's value comes first here, then free text, then a cached
   * value, then the hint. A tap asks the presenter to open the selection dialog.
   */
  @Override
  public void addMultiSelectPickerField(final int position, final FormField field) {
    LinearLayout ll = getLayout(field);
    TextView hint = (TextView) ll.findViewById(R.id.hint);
    EditText customText = (EditText) ll.findViewById(R.id.custom_text);
    customText.setVisibility(View.GONE);
    hint.setVisibility(View.VISIBLE);

    if (field.getValue() != null) {
      hint.setText(field.getValue());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    } else if (cacheFormFieldKeyValue.get(field.getModel().getKey() + PICKER_OTHER_EXTRA) != null) {
      setUpPickerToAcceptText(customText, hint, field,
          cacheFormFieldKeyValue.get(field.getModel().getKey()),
          cacheFormFieldKeyValue.get(field.getModel().getKey() + PICKER_OTHER_EXTRA), position);
    } else {
      if (cacheFormFieldKeyValue.get(field.getModel().getKey()) == null) {
        hint.setText(field.getModel().getHint());
        hint.setTextColor(
            ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
      } else {
        hint.setText(cacheFormFieldKeyValue.get(field.getModel().getKey()));
        presenter.setFieldValue(position, cacheFormFieldKeyValue.get(field.getModel().getKey()));
        hint.setTextColor(
            ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
      }
    }

    ll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        logFormFieldTapped(field);
        presenter.onMultiSelectPickerTapped(position);
      }
    });
    addView(ll, position);
  }

  /**
   * Adds a multi-select weekday row with the same display order as the multi-select row. A tap
   * hands the presenter the day options built from resources.
   */
  @Override
  public void addMultiSelectDayPickerField(final int position, final FormField field) {
    LinearLayout ll = getLayout(field);
    TextView hint = (TextView) ll.findViewById(R.id.hint);
    EditText customText = (EditText) ll.findViewById(R.id.custom_text);
    customText.setVisibility(View.GONE);
    hint.setVisibility(View.VISIBLE);

    if (field.getValue() != null) {
      hint.setText(field.getValue());
      hint.setTextColor(
          ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
    } else if (cacheFormFieldKeyValue.get(field.getModel().getKey() + PICKER_OTHER_EXTRA) != null) {
      setUpPickerToAcceptText(customText, hint, field,
          cacheFormFieldKeyValue.get(field.getModel().getKey()),
          cacheFormFieldKeyValue.get(field.getModel().getKey() + PICKER_OTHER_EXTRA), position);
    } else {
      if (cacheFormFieldKeyValue.get(field.getModel().getKey()) == null) {
        hint.setText(field.getModel().getHint());
        hint.setTextColor(
            ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
      } else {
        hint.setText(cacheFormFieldKeyValue.get(field.getModel().getKey()));
        presenter.setFieldValue(position, cacheFormFieldKeyValue.get(field.getModel().getKey()));
        hint.setTextColor(
            ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
      }
    }

    // Full names, short names, option values and their mapping are read from four resource arrays
    // and passed to DayOptions.
    String[] daysArray = getContext().getResources().getStringArray(R.array.days);
    String[] daysShorthand = getContext().getResources().getStringArray(R.array.days_shorthands);
    String[] daysValues = getContext().getResources().getStringArray(R.array.days_options);
    String[] daysMapping = getContext().getResources().getStringArray(R.array.days_options_mapping);

    // Built once per row and shared by every tap, with the current-day tag taken from resources.
    final DayOptions dayOptions = new DayOptions(daysArray, daysShorthand, daysValues, daysMapping);
    dayOptions.setCurrentDayTag(getContext().getString(R.string.current_day_tag));

    ll.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        logFormFieldTapped(field);
        presenter.onMultiSelectDayPickerTapped(position, dayOptions);
      }
    });
    addView(ll, position);
  }

  /**
   * Shows the field's options with the given ticks. On Done the ticks go to the presenter, the
   * resulting value is cached and shown, and a null result puts the hint back.
   */
  @Override
  public void showMultiSelectPickerDialog(int position, final FormField field,
                                          final boolean[] selected) {
    // Relies on the row having been added at child index equal to position.
    LinearLayout ll = (LinearLayout) this.getChildAt(position);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);
    final AlertDialog dialog = createAndShowMultiSelectPicker(field, selected, field.getOptions());
    View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    // Replaces the dialog's own Done handling after it is shown, so this listener must dismiss the
    // dialog itself.
    positiveButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        // The presenter turns the ticks into the field's value, which is then read back for
        // display.
        presenter.setSelectedOptions(position, selected);
        String selectedOptions = presenter.getFieldValue(position);
        cacheFormFieldKeyValue.put(field.getModel().getKey(), selectedOptions);
        if (selectedOptions != null) {
          hint.setText(selectedOptions);
          hint.setTextColor(
              ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
        } else {
          hint.setText(field.getModel().getHint());
          hint.setTextColor(
              ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
        }
      }
    });
  }

  /**
   * Shows the day names from dayOptions; on Done the presenter maps the ticks to day values, and
   * the resulting value is cached and shown, or the hint when it is null.
   */
  @Override
  public void showMultiSelectDayPickerDialog(int position, FormField field,
                                             final boolean[] selected, final DayOptions dayOptions) {
    LinearLayout ll = (LinearLayout) this.getChildAt(position);
    final TextView hint = (TextView) ll.findViewById(R.id.hint);
    final AlertDialog dialog = createAndShowMultiSelectPicker(field, selected, dayOptions.getDisplayOptions());
    View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    positiveButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        presenter.setSelectedDays(position, selected, dayOptions);
        String selectedOptions = presenter.getFieldValue(position);
        cacheFormFieldKeyValue.put(field.getModel().getKey(), selectedOptions);
        if (selectedOptions != null) {
          hint.setText(selectedOptions);
          hint.setTextColor(
              ContextCompat.getColor(getContext(), R.color.welraro_form_text_color));
        } else {
          hint.setText(field.getModel().getHint());
          hint.setTextColor(
              ContextCompat.getColor(getContext(), R.color.welraro_form_hint_color));
        }
      }
    });
  }

  /**
   * Builds and shows a multi-choice dialog over the shared selected array, with Done, Cancel and a
   * neutral Select all/Clear toggle. The array is changed in place as rows are ticked, so the
   * callers' Done handlers read the latest ticks. Cancel only dismisses.
   */
  private AlertDialog
  createAndShowMultiSelectPicker(FormField field, final boolean[] selected, String[] options) {
    final String clearText = getContext().getResources().getString(R.string.label_btn_clear);
    final String selectAllText = getContext().getResources().getString(R.string.label_btn_select_all);
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(field.getModel().getHint());
    // Empty handlers still make the builder create the Done and neutral buttons; their real click
    // handling is set after show().
    builder.setPositiveButton(R.string.label_btn_done, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.setNegativeButton(R.string.label_btn_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.setNeutralButton(R.string.label_btn_select_all, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    // Each tick updates selected at that index, then the neutral button label is refreshed to
    // match.
    builder.setMultiChoiceItems(options, selected, new DialogInterface.OnMultiChoiceClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
          selected[which] = true;
        } else {
          selected[which] = false;
        }
        final AlertDialog alertDialog = (AlertDialog) dialog;
        final Button neutral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        updateSelectAllButton(neutral, selected, clearText, selectAllText);
      }
    });
    final AlertDialog dialog = builder.create();
    // Keeps checked rows drawn correctly while the list scrolls.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      makeAlertDialogWork(dialog.getListView());
    }
    dialog.show();

    // Buttons can only be fetched after show(), so this comes after it.
    final Button neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

    //This is to prevent alert dialog from dismissing on neutral button click.
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new OnClickListener() {
      // If every row is ticked, all are unticked; otherwise all are ticked. E.g. [true, false,
      // true] becomes all true and the button then reads Clear.
      @Override
      public void onClick(View v) {
        ListView modeList = dialog.getListView();
        boolean isAllTrue = WelraroUtils.areAllTrue(selected);
        for (int i = 0; i < selected.length; ++i) {
          if (isAllTrue) {
            modeList.setItemChecked(i, false);
            selected[i] = false;
          } else {
            modeList.setItemChecked(i, true);
            selected[i] = true;
          }
        }
        updateSelectAllButton(neutral, selected, clearText, selectAllText);
      }
    });

    //Setting the text for neutral button based on selection
    updateSelectAllButton(neutral, selected, clearText, selectAllText);

    //Setting the height of list view according to the available data.
    setMultiPickerListHeight(dialog.getListView());

    // Already shown; callers attach their own Done handler to it.
    return dialog;
  }

  /*
    Refreshes the drawable state of the checked rows while the list scrolls.
   */
  void makeAlertDialogWork(ListView listView) {
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        int visibleChildCount = view.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
          View child = view.getChildAt(i);
          if (child instanceof CheckedTextView) {
            child.refreshDrawableState();
          }
        }
      }

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        final int visibleChildCount = view.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
          View child = view.getChildAt(i);
          if (child instanceof CheckedTextView) {
            child.refreshDrawableState();
          }
        }
      }
    });
  }

  /**
   * Shows the clear text in the error color when every flag is set, otherwise the select-all text
   * in the accent color.
   */
  void updateSelectAllButton(Button button, boolean[] flags, String clearText,
                             String selectAllText) {
    if (WelraroUtils.areAllTrue(flags)) {
      button.setText(clearText);
      button.setTextColor(ContextCompat.getColor(getContext(), R.color.welraro_color_error));
    } else {
      button.setText(selectAllText);
      button.setTextColor(ContextCompat.getColor(getContext(), R.color.welraro_color_accent));
    }
  }

  /**
   * Limits a long list to seven and a half rows so it scrolls. Lists of seven items or fewer keep
   * their natural height.
   */
  private void setMultiPickerListHeight(ListView listView) {
    int totalHeight = 0;
    // Max size after which it should not grow
    int maxSize = 7;
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }
    // The height is measured from the first row only; e.g. rows of 48px give (int)(48 * 7.5) =
    // 360px.
    if (listAdapter.getCount() > maxSize) {
      View listItem = listAdapter.getView(0, null, listView);
      listItem.measure(0, 0);
      totalHeight = (int) (listItem.getMeasuredHeight() * (maxSize + 0.5));
      ViewGroup.LayoutParams params = listView.getLayoutParams();
      params.height = totalHeight;
      listView.setLayoutParams(params);
    }
  }

  /**
   * Inflates a picker row without attaching it, sets the tinted arrow and starts loading the
   * field's icon; callers add it at the field's position.
   */
  private LinearLayout getLayout(FormField field) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    LinearLayout linearLayout =
        (LinearLayout) inflater.inflate(R.layout.picker_entry, this, false);

    ImageView arrowView = (ImageView) linearLayout.findViewById(R.id.arrow_down);
    arrowView.setImageDrawable(arrowDownDrawable);

    ImageView iconView = (ImageView) linearLayout.findViewById(R.id.icon);
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.url(getImageUrl(field));
    ImageLoader.downloadInto(iconView, requestBuilder.build());
    return linearLayout;
  }

  /**
   * The address is a fixed base, the configured asset path, a slash and "ic_" + icon + ".png";
   * e.g. icon "phone" ends in "/ic_phone.png".
   */
  private String getImageUrl(FormField field) {
    StringBuilder imageUrl = new StringBuilder();
    imageUrl.append("https://mobileassets.assets-cdn.example/");
    imageUrl.append(WelraroConfig.getInstance().getAssetPath());
    imageUrl.append('/');
    imageUrl.append("ic_");
    imageUrl.append(field.getModel().getIcon());
    imageUrl.append(".png");

    return imageUrl.toString();
  }

  /**
   * Keeps one text row's value in the presenter and the cache after every change, by position and
   * field key.
   */
  class FieldTextWatcher extends SimpleTextWatcher {

    final int position;
    final String fieldKey;

    FieldTextWatcher(int position, String fieldKey) {
      this.position = position;
      this.fieldKey = fieldKey;
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Runs after every edit, including deletions, so clearing the box stores an empty string
      // rather than null.
      presenter.setFieldValue(position, s.toString());
      cacheFormFieldKeyValue.put(fieldKey, s.toString());
    }
  }

  public void setOnSendListener(FormSendListener sendListener) {
    this.sendListener = sendListener;
  }

  /**
   * Sends a Form_Field_Tapped analytics event with five properties: business name, form title,
   * field key, form id and field type. Needs chatModel and presenter to be set.
   */
  void logFormFieldTapped(FormField formField) {
    Map<String, Object> eventProperties = new HashMap<>();
    eventProperties.put("Channel_Name", chatModel.getBusinessName());
    eventProperties.put("Form_Name", presenter.getForm().getModel().getTitle());
    eventProperties.put("Field_Name", formField.getModel().getKey());
    eventProperties.put("Form_Id", presenter.getForm().getModel().getId());
    eventProperties.put("Field_Type", formField.getModel().getType());
    AnalyticsManager.sendEvent("Form_Field_Tapped", eventProperties);
  }

  /**
   * Fills every field that has an auto-fill key with the value the presenter resolves for it.
   *
   * @param form empty Form
   * @return Return prefilled form
   */
  public Form prefillForm(Form form) {
    // A null form gives null back; otherwise the same form is filled in place and returned.
    if (form == null) {
      return null;
    }
    List<FormField> formFields = form.getFields();
    for (int pos = 0; pos < formFields.size(); pos++) {
      // Null entries and fields without an auto-fill key are skipped.
      if (formFields.get(pos) != null && formFields.get(pos).getModel().getAutoFill() != null) {
        String transformedFieldValue = presenter
            .getAutoFillValue(LocalDataStore.getInstance(), formFields.get(pos).getModel().getAutoFill());
        // Overwrites any value the field already had with the value the presenter resolves from
        // the local data store.
        formFields.get(pos).setValue(transformedFieldValue);
      }
    }
    return form;
  }

  public void setParentViewHolder(ParentViewHolder parentViewHolder) {
    this.parentViewHolder = parentViewHolder;
  }

  /**
   * Builds the form from the chat model and attaches a new presenter. The form is then auto-filled
   * and started, unless the hosting activity is finishing. When no form can be built, nothing
   * changes.
   */
  public void setFormUI(ChatModel chatModel) {
    Form localForm = FormFactory.fromChatModel(chatModel);
    if (localForm != null) {
      FormLayout formLayout = this;
      // Must come before prefillForm, which asks this presenter for auto-fill values.
      formLayout.setPresenter(new FormPresenter(localForm));
      formLayout.prefillForm(localForm);
      // Assumes this view's context is an Activity; starting lets the presenter add the rows.
      if (!((Activity) formLayout.getContext()).isFinishing()) {
        formLayout.presenter.start();
      }
    }
  }
}
