/*
 * Maps a ConstraintLayout root and six children to typed fields: two images, three text views and
 * a SwitchCompat. The inflate overloads inflate R.layout.view_icon_text and hand the root to bind.
 * bind checks each child in a fixed order and builds the binding only when all are present.
 * Otherwise it throws, naming the first absent id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewIconTextBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView notify;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView title;

  private ViewIconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnInfo,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView notify,
      @NonNull SwitchCompat switcher, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.description = description;
    this.icon = icon;
    this.notify = notify;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root detached, and its layout_ attributes are
    // not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams matching the parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.view_icon_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIconTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step assigns id first, so after a break id still holds the view that was not found.
      // For example, a missing switcher leaves id at R.id.switcher.
      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.notify;
      TextView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The switcher must be a SwitchCompat or a subclass. A different widget with this id fails
      // the cast with ClassCastException.
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ViewIconTextBinding((ConstraintLayout) rootView, btnInfo, description, icon,
          notify, switcher, title);
    }
    // The id is converted to its resource name so the message reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
