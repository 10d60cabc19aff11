/*
 * Holds typed references to the views of the tech-work layout: an image, a title, a description
 * inside a text container, an OK button and a progress bar. inflate builds the layout and calls
 * bind on its root. bind looks up six required children in a fixed order before building the
 * binding through the private constructor. The root must be a ConstraintLayout and doubles as the
 * container field. If any child is absent, bind throws instead of returning a binding with gaps.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentTechWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ProgressBar buttonLoader;

  /**
   * Not a separate child: bind stores the root cast to ConstraintLayout here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance passes through the lookups in bind first.
   */
  private FragmentTechWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ProgressBar buttonLoader,
      @NonNull ConstraintLayout container, @NonNull TextView description, @NonNull ImageView image,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.buttonLoader = buttonLoader;
    this.container = container;
    this.description = description;
    this.image = image;
    this.textContainer = textContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_tech_work, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these six checks decides which id is reported when several views are missing.
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.buttonLoader;
      ProgressBar buttonLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoader == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when btnOk through title were all found.
      return new FragmentTechWorkBinding((ConstraintLayout) rootView, btnOk, buttonLoader,
          container, description, image, textContainer, title);
    }
    // The id from the last assignment before the break names the missing view in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
