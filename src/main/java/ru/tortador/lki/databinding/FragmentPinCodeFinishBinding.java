/*
 * Holds typed references to the views of the fragment_pin_code_finish layout, so callers reach the
 * OK button, success logo, guideline and total text without their own id lookups. A holder comes
 * from inflate, which ends in bind, or from bind called on a root inflated elsewhere. The root
 * ConstraintLayout is exposed both through getRoot and as errorContainer.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.success.SuccessView;

public final class FragmentPinCodeFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final SuccessView completeLogo;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final TextView total;

  private FragmentPinCodeFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull SuccessView completeLogo,
      @NonNull ConstraintLayout errorContainer, @NonNull Guideline horizontalLine,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.completeLogo = completeLogo;
    this.errorContainer = errorContainer;
    this.horizontalLine = horizontalLine;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCodeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so bind always receives the layout's own
    // root rather than the parent; parent only supplies layout params, and attachment, if wanted,
    // happens through addView.
    View root = inflater.inflate(R.layout.fragment_pin_code_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeFinishBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.completeLogo;
      SuccessView completeLogo = ViewBindings.findChildViewById(rootView, id);
      if (completeLogo == null) {
        break missingId;
      }

      // No lookup here: errorContainer is the root itself, and a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

      id = R.id.horizontal_line;
      Guideline horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new FragmentPinCodeFinishBinding((ConstraintLayout) rootView, btnOk, completeLogo,
          errorContainer, horizontalLine, total);
    }
    // id still holds the first id found missing in lookup order; if both completeLogo and total
    // are absent, only completeLogo's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
