/*
 * Binds R.layout.view_success: a ConstraintLayout root with nine ImageView children held in public
 * fields. inflate creates the views and hands the root to bind. bind resolves the nine ids one
 * after another and either returns the holder or throws naming the first id that is absent.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class ViewSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Fields and lookups follow alphabetical order, not numeric order, so coinFour comes before
   * coinOne, coinThree and coinTwo.
   */
  @NonNull
  public final ImageView coinFour;

  @NonNull
  public final ImageView coinOne;

  @NonNull
  public final ImageView coinThree;

  @NonNull
  public final ImageView coinTwo;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView goblet;

  @NonNull
  public final ImageView multiply;

  @NonNull
  public final ImageView plus;

  /**
   * The constructor is private and reachable only from bind, which passes the nine children in the
   * same order as the parameters.
   */
  private ViewSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ImageView coinFour, @NonNull ImageView coinOne, @NonNull ImageView coinThree,
      @NonNull ImageView coinTwo, @NonNull ImageView dot, @NonNull ImageView goblet,
      @NonNull ImageView multiply, @NonNull ImageView plus) {
    this.rootView = rootView;
    this.background = background;
    this.coinFour = coinFour;
    this.coinOne = coinOne;
    this.coinThree = coinThree;
    this.coinTwo = coinTwo;
    this.dot = dot;
    this.goblet = goblet;
    this.multiply = multiply;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. addView does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is overwritten before each lookup, a layout lacking both coinTwo and plus reports
    // coinTwo, the earlier of the two in this sequence.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.coinFour;
      ImageView coinFour = ViewBindings.findChildViewById(rootView, id);
      if (coinFour == null) {
        break missingId;
      }

      id = R.id.coinOne;
      ImageView coinOne = ViewBindings.findChildViewById(rootView, id);
      if (coinOne == null) {
        break missingId;
      }

      id = R.id.coinThree;
      ImageView coinThree = ViewBindings.findChildViewById(rootView, id);
      if (coinThree == null) {
        break missingId;
      }

      id = R.id.coinTwo;
      ImageView coinTwo = ViewBindings.findChildViewById(rootView, id);
      if (coinTwo == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.goblet;
      ImageView goblet = ViewBindings.findChildViewById(rootView, id);
      if (goblet == null) {
        break missingId;
      }

      id = R.id.multiply;
      ImageView multiply = ViewBindings.findChildViewById(rootView, id);
      if (multiply == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new ViewSuccessBinding((ConstraintLayout) rootView, background, coinFour, coinOne,
          coinThree, coinTwo, dot, goblet, multiply, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
