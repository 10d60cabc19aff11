/*
 * Builds a holder for the info dialog's root layout, its continue button and its two text views.
 * inflate creates the view tree from R.layout.dialog_info_redesign and passes the root to bind.
 * bind looks up each child by id and, only if all three are found, wraps them with the root.
 * Callers may inflate a fresh tree or bind one that already exists; in both cases a missing child
 * ends in a NullPointerException, so a returned binding never holds a null field.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogInfoRedesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private DialogInfoRedesignBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while attaching is deferred,
    // so bind runs before the tree joins the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_info_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoRedesignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes bind throw
      // ClassCastException.
      return new DialogInfoRedesignBinding((LinearLayout) rootView, continueButton, description,
          title);
    }
    // getResourceName turns the numeric id left by the break into a readable name. For example, if
    // only the title is absent, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
