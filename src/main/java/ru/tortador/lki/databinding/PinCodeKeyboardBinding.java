/*
 * Binds a LinearLayout-rooted tree with thirteen required children: the ImageViews backspace and
 * fingerprint, the TextView exit, and ten TextViews number0 through number9. bind finds each child
 * beneath the root in a fixed order and builds the binding only when all are present. Both inflate
 * methods inflate the layout resource and then call bind, so every path goes through the same
 * checks.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class PinCodeKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backspace;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ImageView fingerprint;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView number8;

  @NonNull
  public final TextView number9;

  private PinCodeKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView backspace,
      @NonNull TextView exit, @NonNull ImageView fingerprint, @NonNull TextView number0,
      @NonNull TextView number1, @NonNull TextView number2, @NonNull TextView number3,
      @NonNull TextView number4, @NonNull TextView number5, @NonNull TextView number6,
      @NonNull TextView number7, @NonNull TextView number8, @NonNull TextView number9) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.exit = exit;
    this.fingerprint = fingerprint;
    this.number0 = number0;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only. Attaching happens through addView
    // below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pin_code_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so on a break id names exactly the view that was not
    // found. The checks run backspace, exit, fingerprint, then number0 to number9, so a tree
    // lacking both exit and number5 reports exit.
    missingId: {
      id = R.id.backspace;
      ImageView backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      ImageView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      // The digit views are checked in ascending order from number0 to number9. Reordering these
      // blocks changes which id is reported when several views are missing.
      id = R.id.number0;
      TextView number0 = ViewBindings.findChildViewById(rootView, id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextView number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      TextView number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      TextView number8 = ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      id = R.id.number9;
      TextView number9 = ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only here, after all thirteen lookups pass, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new PinCodeKeyboardBinding((LinearLayout) rootView, backspace, exit, fingerprint,
          number0, number1, number2, number3, number4, number5, number6, number7, number8,
          number9);
    }
    // getResourceName maps the failing id to its package:type/entry name; for example, the message
    // ends in id/number9 when only the last digit view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
