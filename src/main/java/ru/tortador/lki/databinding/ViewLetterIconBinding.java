/*
 * Maps a FrameLayout root to three fields: the root again as container, an image and a text view.
 * The inflate overloads inflate R.layout.view_letter_icon and pass the root to bind. bind casts
 * the root first, then requires both children and throws, naming the first absent id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewLetterIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout object as rootView, not a nested child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView letter;

  private ViewLetterIconBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView icon, @NonNull TextView letter) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.letter = letter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLetterIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent LayoutParams; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLetterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams here, since attachToRoot is false.
    View root = inflater.inflate(R.layout.view_letter_icon, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLetterIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any id is assigned, which compiles because no break precedes the
      // first assignment. A non-FrameLayout root throws ClassCastException before either child is
      // checked.
      FrameLayout container = (FrameLayout) rootView;

      // id is set before the lookup so that a break leaves it naming the absent child.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      return new ViewLetterIconBinding((FrameLayout) rootView, container, icon, letter);
    }
    // Reached only after a break. The message carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
