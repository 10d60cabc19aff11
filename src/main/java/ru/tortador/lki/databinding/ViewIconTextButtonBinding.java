/*
 * Inflates R.layout.view_icon_text_button directly into a caller-supplied parent and exposes its
 * icon and label children. The root of this binding is the parent itself, so getRoot returns
 * whatever ViewGroup was passed in. bind accepts any View type as root and checks only that both
 * children exist.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewIconTextButtonBinding implements ViewBinding {
  /**
   * Typed as plain View, because it holds the parent given to inflate or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private ViewIconTextButtonBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time and fails with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed. bind then searches the parent.
    inflater.inflate(R.layout.view_icon_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconTextButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the absent view.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is stored uncast, so no ClassCastException can arise from the root's type.
      return new ViewIconTextButtonBinding(rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
