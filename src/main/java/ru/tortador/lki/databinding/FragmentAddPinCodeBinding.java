/*
 * Binds a layout with two PIN rows, each made of a title, a container and a PinCodeView, placed
 * between two guidelines, plus an included keyboard. bind looks up each child of the
 * ConstraintLayout root by id in a fixed order. The included keyboard is found as a plain View and
 * then bound through PinCodeKeyboardBinding, so the include field exposes that nested binding
 * instead of a view. inflate builds the tree and delegates to bind, so both entry points share the
 * same lookup and failure rules.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.modules.login.pincode.PinCodeView;

public final class FragmentAddPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included keyboard layout, built from the view whose id is include.
   */
  @NonNull
  public final PinCodeKeyboardBinding include;

  @NonNull
  public final LinearLayout layoutPin1;

  @NonNull
  public final LinearLayout layoutPin2;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final PinCodeView pinView1;

  @NonNull
  public final PinCodeView pinView2;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView titlePin1;

  @NonNull
  public final TextView titlePin2;

  private FragmentAddPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinCodeKeyboardBinding include, @NonNull LinearLayout layoutPin1,
      @NonNull LinearLayout layoutPin2, @NonNull Guideline leftGuideline,
      @NonNull PinCodeView pinView1, @NonNull PinCodeView pinView2,
      @NonNull Guideline rightGuideline, @NonNull TextView titlePin1, @NonNull TextView titlePin2) {
    this.rootView = rootView;
    this.include = include;
    this.layoutPin1 = layoutPin1;
    this.layoutPin2 = layoutPin2;
    this.leftGuideline = leftGuideline;
    this.pinView1 = pinView1;
    this.pinView2 = pinView2;
    this.rightGuideline = rightGuideline;
    this.titlePin1 = titlePin1;
    this.titlePin2 = titlePin2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_add_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Nine lookups run in field order. The first one that returns null ends the block with id
    // pointing at it, for example R.id.pinView2 if every view before it was found.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs as soon as the include view is found and before the remaining lookups. The keyboard
      // binding is therefore built even if a later view turns out to be missing and the method
      // throws.
      PinCodeKeyboardBinding binding_include = PinCodeKeyboardBinding.bind(include);

      id = R.id.layoutPin1;
      LinearLayout layoutPin1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin1 == null) {
        break missingId;
      }

      id = R.id.layoutPin2;
      LinearLayout layoutPin2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin2 == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.pinView1;
      PinCodeView pinView1 = ViewBindings.findChildViewById(rootView, id);
      if (pinView1 == null) {
        break missingId;
      }

      id = R.id.pinView2;
      PinCodeView pinView2 = ViewBindings.findChildViewById(rootView, id);
      if (pinView2 == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.titlePin1;
      TextView titlePin1 = ViewBindings.findChildViewById(rootView, id);
      if (titlePin1 == null) {
        break missingId;
      }

      id = R.id.titlePin2;
      TextView titlePin2 = ViewBindings.findChildViewById(rootView, id);
      if (titlePin2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentAddPinCodeBinding((ConstraintLayout) rootView, binding_include,
          layoutPin1, layoutPin2, leftGuideline, pinView1, pinView2, rightGuideline, titlePin1,
          titlePin2);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
