/*
 * Binds a layout with a delete text view, a date field, a name spinner and a number field, under a
 * LinearLayoutCompat root. The input widgets have the app's own types (DatePickerEditText,
 * BrokerSpinner, CorrectEditText), so the fields give callers those types directly, without casts.
 * inflate produces the view tree and bind resolves each widget by id. bind throws before any
 * instance exists if one of them is missing.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner;
import ru.tortador.lki.presentation.views.edittext.CorrectEditText;
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText;

public final class FragmentAnotherDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnDeleteDocument;

  @NonNull
  public final DatePickerEditText dateDocumentAnotherDate;

  @NonNull
  public final BrokerSpinner textDocumentAnotherName;

  @NonNull
  public final CorrectEditText textDocumentAnotherNumber;

  private FragmentAnotherDocumentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnDeleteDocument, @NonNull DatePickerEditText dateDocumentAnotherDate,
      @NonNull BrokerSpinner textDocumentAnotherName,
      @NonNull CorrectEditText textDocumentAnotherNumber) {
    this.rootView = rootView;
    this.btnDeleteDocument = btnDeleteDocument;
    this.dateDocumentAnotherDate = dateDocumentAnotherDate;
    this.textDocumentAnotherName = textDocumentAnotherName;
    this.textDocumentAnotherNumber = textDocumentAnotherNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnotherDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnotherDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_another_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnotherDocumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The lookup order is delete view, date, name, number. A missing date field, for example,
    // leaves id as R.id.date_document_another_date, and the name and number are not searched.
    missingId: {
      id = R.id.btn_delete_document;
      TextView btnDeleteDocument = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDocument == null) {
        break missingId;
      }

      id = R.id.date_document_another_date;
      DatePickerEditText dateDocumentAnotherDate = ViewBindings.findChildViewById(rootView, id);
      if (dateDocumentAnotherDate == null) {
        break missingId;
      }

      id = R.id.text_document_another_name;
      // findChildViewById returns the view as whatever type the variable declares, so a view of
      // another class under this id fails with ClassCastException on this line.
      BrokerSpinner textDocumentAnotherName = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentAnotherName == null) {
        break missingId;
      }

      id = R.id.text_document_another_number;
      CorrectEditText textDocumentAnotherNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDocumentAnotherNumber == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayoutCompat.
      return new FragmentAnotherDocumentBinding((LinearLayoutCompat) rootView, btnDeleteDocument,
          dateDocumentAnotherDate, textDocumentAnotherName, textDocumentAnotherNumber);
    }
    // The resource name of the first absent id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
