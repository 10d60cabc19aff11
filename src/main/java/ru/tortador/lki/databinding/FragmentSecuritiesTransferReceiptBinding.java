/*
 * Binds the views of the securities transfer receipt layout, whose root is a ScrollView, into one
 * immutable object. inflate creates the layout and passes its root to bind. bind looks up the
 * eight required children in a fixed order and leaves its labeled block at the first one absent,
 * throwing with that id's name. Otherwise it builds the binding with every field non-null.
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

public final class FragmentSecuritiesTransferReceiptBinding implements ViewBinding {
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

  private FragmentSecuritiesTransferReceiptBinding(@NonNull ScrollView rootView,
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
  public static FragmentSecuritiesTransferReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes take effect only once the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesTransferReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next step, so the
    // inflater returns this root and not the parent.
    View root = inflater.inflate(R.layout.fragment_securities_transfer_receipt, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesTransferReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: if date, depositary and done are found but name is not, the break leaves id set to
    // R.id.name and the exception names that view.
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

      // The cast throws ClassCastException when the root passed in is not a ScrollView. It is only
      // evaluated after all eight children were found.
      return new FragmentSecuritiesTransferReceiptBinding((ScrollView) rootView, date, depositary,
          done, name, number, quantity, stamp, textStamp);
    }
    // Reached only through a break, so id is the first missing one; getResourceName renders it as
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
