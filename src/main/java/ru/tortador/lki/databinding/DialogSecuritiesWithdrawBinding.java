/*
 * Gives typed access to the dialog_securities_withdraw layout, which bind expects to hold the same
 * ids and view types as the transfer dialog: depositary, name and quantity texts and a next button
 * under a LinearLayout root. inflate creates the views and passes the root to bind. bind checks
 * the four ids in turn and either returns a complete binding or throws with the first missing id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogSecuritiesWithdrawBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView depositary;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final TextView quantity;

  private DialogSecuritiesWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull TextView depositary, @NonNull TextView name, @NonNull AppCompatButton next,
      @NonNull TextView quantity) {
    this.rootView = rootView;
    this.depositary = depositary;
    this.name = name;
    this.next = next;
    this.quantity = quantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecuritiesWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecuritiesWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_securities_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecuritiesWithdrawBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.depositary;
      TextView depositary = ViewBindings.findChildViewById(rootView, id);
      if (depositary == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // quantity is checked last, so it is reported only when the other three ids were all found.
      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      return new DialogSecuritiesWithdrawBinding((LinearLayout) rootView, depositary, name, next,
          quantity);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
