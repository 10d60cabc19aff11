/*
 * Binds a layout holding a title text and three TitleValueView rows for date, name and number,
 * inside a LinearLayoutCompat. inflate creates the views and bind collects them. A caller gets
 * either a holder with all four views or a NullPointerException that names the first missing id.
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
import ru.tortador.lki.presentation.views.text.TitleValueView;

public final class FragmentAnotherDocumentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleValueView date;

  @NonNull
  public final TitleValueView name;

  @NonNull
  public final TitleValueView number;

  @NonNull
  public final TextView title;

  private FragmentAnotherDocumentHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleValueView date, @NonNull TitleValueView name, @NonNull TitleValueView number,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.name = name;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnotherDocumentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent, and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnotherDocumentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_another_document_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnotherDocumentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Searches date, name, number and title in that order. With only the title missing, id ends as
    // R.id.title after three successful lookups.
    missingId: {
      id = R.id.date;
      TitleValueView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      TitleValueView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TitleValueView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root has to be a LinearLayoutCompat for this cast.
      return new FragmentAnotherDocumentHistoryBinding((LinearLayoutCompat) rootView, date, name,
          number, title);
    }
    // The exception message gets the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
