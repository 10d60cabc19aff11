/*
 * Binds the fragment_auth_pin_code layout, under a ConstraintLayout root. It holds an error text,
 * a TextView exitButton, a title, a PinCodeView between two guidelines and an included keyboard.
 * bind finds the children by id in field order, wraps the keyboard view in PinCodeKeyboardBinding
 * and reuses the root itself as pinContainer. inflate builds the views and hands them to bind, so
 * an instance exists only when every lookup succeeds.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.modules.login.pincode.PinCodeView;

public final class FragmentAuthPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorPin;

  @NonNull
  public final TextView exitButton;

  /**
   * Nested binding over the view whose id is keyboard, not the view itself.
   */
  @NonNull
  public final PinCodeKeyboardBinding keyboard;

  @NonNull
  public final Guideline leftGuideline;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final PinCodeView pinView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView titlePin;

  private FragmentAuthPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorPin, @NonNull TextView exitButton,
      @NonNull PinCodeKeyboardBinding keyboard, @NonNull Guideline leftGuideline,
      @NonNull ConstraintLayout pinContainer, @NonNull PinCodeView pinView,
      @NonNull Guideline rightGuideline, @NonNull TextView titlePin) {
    this.rootView = rootView;
    this.errorPin = errorPin;
    this.exitButton = exitButton;
    this.keyboard = keyboard;
    this.leftGuideline = leftGuideline;
    this.pinContainer = pinContainer;
    this.pinView = pinView;
    this.rightGuideline = rightGuideline;
    this.titlePin = titlePin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_auth_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Seven id lookups run in order, and the first null leaves the block with id set to it. With
    // errorPin and exitButton present but keyboard missing, the message names R.id.keyboard.
    missingId: {
      id = R.id.errorPin;
      TextView errorPin = ViewBindings.findChildViewById(rootView, id);
      if (errorPin == null) {
        break missingId;
      }

      id = R.id.exitButton;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.keyboard;
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }
      // Built before the guidelines and the PIN view are checked, so it is created even when a
      // later lookup fails.
      PinCodeKeyboardBinding binding_keyboard = PinCodeKeyboardBinding.bind(keyboard);

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // No lookup is made for pinContainer: the root itself is used, so no id is set and this step
      // cannot break out.
      ConstraintLayout pinContainer = (ConstraintLayout) rootView;

      id = R.id.pinView;
      PinCodeView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.titlePin;
      TextView titlePin = ViewBindings.findChildViewById(rootView, id);
      if (titlePin == null) {
        break missingId;
      }

      // rootView and pinContainer refer to the same ConstraintLayout.
      return new FragmentAuthPinCodeBinding((ConstraintLayout) rootView, errorPin, exitButton,
          binding_keyboard, leftGuideline, pinContainer, pinView, rightGuideline, titlePin);
    }
    // Reports the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
