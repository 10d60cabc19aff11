/*
 * Binds the fragment_new_client layout, a ConstraintLayout root, to fifteen public fields.
 * Fourteen are children found by id, and container is the root itself. The inflate overloads build
 * the tree and pass it to bind. bind first casts the root, then checks every child in a fixed
 * order. It either returns a binding with all fields non-null or throws a NullPointerException
 * naming the first missing id. Field types include MaterialCardView and ToolbarViewRedesign, and
 * each lookup is typed to match its field.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.toolbar.ToolbarViewRedesign;

public final class FragmentNewClientBinding implements ViewBinding {
  /**
   * Returned by getRoot(), and the same object as container, because bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind takes it from the root cast, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView leftSheet;

  @NonNull
  public final MaterialCardView mapBackground;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final MaterialCardView mobileAppBackground;

  @NonNull
  public final TextView mobileAppDescription;

  @NonNull
  public final TextView mobileAppTitle;

  @NonNull
  public final ImageView mobileImage;

  @NonNull
  public final ImageView rightBotSheet;

  @NonNull
  public final ImageView rightMidSheet;

  @NonNull
  public final ImageView rightTopSheet;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarViewRedesign toolbar;

  /**
   * Private, so only bind builds instances, after every child has been null-checked. Many adjacent
   * parameters share a type, such as the ImageView and TextView runs, so the argument order must
   * match the call in bind exactly.
   */
  private FragmentNewClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView leftSheet, @NonNull MaterialCardView mapBackground,
      @NonNull ImageView mapImage, @NonNull TextView mapTitle,
      @NonNull MaterialCardView mobileAppBackground, @NonNull TextView mobileAppDescription,
      @NonNull TextView mobileAppTitle, @NonNull ImageView mobileImage,
      @NonNull ImageView rightBotSheet, @NonNull ImageView rightMidSheet,
      @NonNull ImageView rightTopSheet, @NonNull TextView title,
      @NonNull ToolbarViewRedesign toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.leftSheet = leftSheet;
    this.mapBackground = mapBackground;
    this.mapImage = mapImage;
    this.mapTitle = mapTitle;
    this.mobileAppBackground = mobileAppBackground;
    this.mobileAppDescription = mobileAppDescription;
    this.mobileAppTitle = mobileAppTitle;
    this.mobileImage = mobileImage;
    this.rightBotSheet = rightBotSheet;
    this.rightMidSheet = rightMidSheet;
    this.rightTopSheet = rightTopSheet;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewClientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root lacks container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast runs first. A root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked, and never reaches the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here each lookup sets id before checking for null. A break therefore leaves id on the
      // first missing view: with description and leftSheet found but mapBackground absent, the
      // message names mapBackground, and the eleven later lookups are skipped.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.leftSheet;
      ImageView leftSheet = ViewBindings.findChildViewById(rootView, id);
      if (leftSheet == null) {
        break missingId;
      }

      id = R.id.mapBackground;
      // The card is looked up by id only. Its type comes from the field's declared type, so a view
      // of another class under this id is not caught by the null check.
      MaterialCardView mapBackground = ViewBindings.findChildViewById(rootView, id);
      if (mapBackground == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.mapTitle;
      TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.mobileAppBackground;
      MaterialCardView mobileAppBackground = ViewBindings.findChildViewById(rootView, id);
      if (mobileAppBackground == null) {
        break missingId;
      }

      id = R.id.mobileAppDescription;
      TextView mobileAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (mobileAppDescription == null) {
        break missingId;
      }

      id = R.id.mobileAppTitle;
      TextView mobileAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileAppTitle == null) {
        break missingId;
      }

      id = R.id.mobileImage;
      ImageView mobileImage = ViewBindings.findChildViewById(rootView, id);
      if (mobileImage == null) {
        break missingId;
      }

      id = R.id.rightBotSheet;
      ImageView rightBotSheet = ViewBindings.findChildViewById(rootView, id);
      if (rightBotSheet == null) {
        break missingId;
      }

      id = R.id.rightMidSheet;
      ImageView rightMidSheet = ViewBindings.findChildViewById(rootView, id);
      if (rightMidSheet == null) {
        break missingId;
      }

      id = R.id.rightTopSheet;
      ImageView rightTopSheet = ViewBindings.findChildViewById(rootView, id);
      if (rightTopSheet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarViewRedesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and as container, so both fields refer
      // to one object.
      return new FragmentNewClientBinding((ConstraintLayout) rootView, container, description,
          leftSheet, mapBackground, mapImage, mapTitle, mobileAppBackground, mobileAppDescription,
          mobileAppTitle, mobileImage, rightBotSheet, rightMidSheet, rightTopSheet, title, toolbar);
    }
    // Maps the failed numeric id to its resource name, so the message names the entry rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so any returned FragmentNewClientBinding has
    // all fifteen fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
