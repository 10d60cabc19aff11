/*
 * Has the same shape as the plain SMS item holder but is bound to R.layout.view_sms_item_redesign:
 * a FrameLayout root and one EditText reached through the input field. bind checks for the
 * EditText and builds the holder, or throws naming its id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewSmsItemRedesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText input;

  private ViewSmsItemRedesignBinding(@NonNull FrameLayout rootView, @NonNull EditText input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmsItemRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmsItemRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which throws if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.view_sms_item_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmsItemRedesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // This line is reached only once input is found, so on the break path id is always
      // R.id.input. The root cast fails with ClassCastException unless the root is a FrameLayout.
      return new ViewSmsItemRedesignBinding((FrameLayout) rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
