/*
 * Holds typed references to the views of the start layout: the phone input, the buttons, the texts
 * and the bottom block. Either inflate variant builds the layout and hands its root to bind. bind
 * looks up each required child under that root, then passes all of them to the private constructor
 * in one call. The root must be a ConstraintLayout; it is returned by getRoot and also stored as
 * the container field. A binding exists only when every listed view was found; otherwise bind
 * throws, naming the first id it could not find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.redesign.DefaultEditTextRedesign;

public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton becomeClientButton;

  @NonNull
  public final LinearLayout bottomBlock;

  @NonNull
  public final Button callBankButton;

  /**
   * Same object as the root: bind casts the root instead of searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Button featureToggleInvisibleButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final DefaultEditTextRedesign phoneInput;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton becomeClientButton, @NonNull LinearLayout bottomBlock,
      @NonNull Button callBankButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatButton continueButton, @NonNull Button featureToggleInvisibleButton,
      @NonNull TextView infoText, @NonNull DefaultEditTextRedesign phoneInput,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.becomeClientButton = becomeClientButton;
    this.bottomBlock = bottomBlock;
    this.callBankButton = callBankButton;
    this.container = container;
    this.continueButton = continueButton;
    this.featureToggleInvisibleButton = featureToggleInvisibleButton;
    this.infoText = infoText;
    this.phoneInput = phoneInput;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no parent to build the root's layout parameters
    // from, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters and attachment is always refused. This way
    // the inflater returns the layout's own root rather than the parent, and bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this fixed order, so the reported view is the earliest missing one. For
      // example, with infoText and title both absent, id is R.id.infoText when the block is left.
      id = R.id.becomeClientButton;
      // The result is assigned without a type check at the call. A view with this id but of
      // another class fails with a ClassCastException here, not with the missing-view error.
      AppCompatButton becomeClientButton = ViewBindings.findChildViewById(rootView, id);
      if (becomeClientButton == null) {
        break missingId;
      }

      id = R.id.bottomBlock;
      LinearLayout bottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.callBankButton;
      Button callBankButton = ViewBindings.findChildViewById(rootView, id);
      if (callBankButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, before the
      // remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.featureToggleInvisibleButton;
      Button featureToggleInvisibleButton = ViewBindings.findChildViewById(rootView, id);
      if (featureToggleInvisibleButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      DefaultEditTextRedesign phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new FragmentStartBinding((ConstraintLayout) rootView, becomeClientButton, bottomBlock,
          callBankButton, container, continueButton, featureToggleInvisibleButton, infoText,
          phoneInput, title);
    }
    // id still holds the value set just before the failed check. getResourceName turns it into the
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
