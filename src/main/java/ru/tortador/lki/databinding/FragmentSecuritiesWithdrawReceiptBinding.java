/*
 * Gives typed, non-null access to the views of the fragment_securities_withdraw_receipt layout,
 * whose root must be a ScrollView. inflate inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind finds each of the eight required children by id in field order
 * and hands them to the private constructor, or throws naming the first one it cannot find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * Holds only final references into one inflated tree; nothing changes after construction.
 */
public final class FragmentSecuritiesWithdrawReceiptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView depositary;

  @NonNull
  public final AppCompatButton done;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayoutCompat stamp;

  @NonNull
  public final TextView textStamp;

  private FragmentSecuritiesWithdrawReceiptBinding(@NonNull ScrollView rootView,
      @NonNull TextView date, @NonNull TextView depositary, @NonNull AppCompatButton done,
      @NonNull TextView name, @NonNull TextView number, @NonNull TextView quantity,
      @NonNull LinearLayoutCompat stamp, @NonNull TextView textStamp) {
    this.rootView = rootView;
    this.date = date;
    this.depositary = depositary;
    this.done = done;
    this.name = name;
    this.number = number;
    this.quantity = quantity;
    this.stamp = stamp;
    this.textStamp = textStamp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesWithdrawReceiptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesWithdrawReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated ScrollView, not the parent, comes back as root;
    // parent only supplies layout params. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_securities_withdraw_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesWithdrawReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // No child is wrapped in a nested binding here. rootView is cast to ScrollView only in the
    // return statement, so a root of another class with all ids present fails there with
    // ClassCastException.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.depositary;
      TextView depositary = ViewBindings.findChildViewById(rootView, id);
      if (depositary == null) {
        break missingId;
      }

      id = R.id.done;
      AppCompatButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.stamp;
      LinearLayoutCompat stamp = ViewBindings.findChildViewById(rootView, id);
      if (stamp == null) {
        break missingId;
      }

      id = R.id.text_stamp;
      TextView textStamp = ViewBindings.findChildViewById(rootView, id);
      if (textStamp == null) {
        break missingId;
      }

      return new FragmentSecuritiesWithdrawReceiptBinding((ScrollView) rootView, date, depositary,
          done, name, number, quantity, stamp, textStamp);
    }
    // Example: a layout lacking text_stamp but having the other seven reaches this point with id
    // equal to R.id.text_stamp, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
