/*
 * Binds the transfers menu layout, whose root is a LinearLayoutCompat, to six public fields: two
 * CardViews, two ImageViews, a TextView and an appcompat Toolbar. inflate loads
 * fragment_transfers_menu and passes the root to bind. bind finds each child by id in declaration
 * order. It either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentTransfersMenuBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout screens, no public field aliases the root; it is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btcMoneyTransfers;

  @NonNull
  public final CardView btnSecurities;

  @NonNull
  public final ImageView moneyLogo;

  @NonNull
  public final ImageView securitiesLogo;

  @NonNull
  public final TextView securitiesTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTransfersMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btcMoneyTransfers, @NonNull CardView btnSecurities,
      @NonNull ImageView moneyLogo, @NonNull ImageView securitiesLogo,
      @NonNull TextView securitiesTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btcMoneyTransfers = btcMoneyTransfers;
    this.btnSecurities = btnSecurities;
    this.moneyLogo = moneyLogo;
    this.securitiesLogo = securitiesLogo;
    this.securitiesTitle = securitiesTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_transfers_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersMenuBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labeled block, so the message below names
    // the view that was absent.
    int id;
    missingId: {
      id = R.id.btcMoneyTransfers;
      CardView btcMoneyTransfers = ViewBindings.findChildViewById(rootView, id);
      if (btcMoneyTransfers == null) {
        break missingId;
      }

      id = R.id.btnSecurities;
      CardView btnSecurities = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurities == null) {
        break missingId;
      }

      id = R.id.moneyLogo;
      ImageView moneyLogo = ViewBindings.findChildViewById(rootView, id);
      if (moneyLogo == null) {
        break missingId;
      }

      id = R.id.securitiesLogo;
      ImageView securitiesLogo = ViewBindings.findChildViewById(rootView, id);
      if (securitiesLogo == null) {
        break missingId;
      }

      id = R.id.securitiesTitle;
      TextView securitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (securitiesTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the appcompat Toolbar. The generic lookup assigns whatever view has this id, so a
      // view of another Toolbar class fails with ClassCastException at this assignment rather than
      // with the missing-view exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all six lookups succeed, so a
      // wrong root type surfaces after missing children would have been reported.
      return new FragmentTransfersMenuBinding((LinearLayoutCompat) rootView, btcMoneyTransfers,
          btnSecurities, moneyLogo, securitiesLogo, securitiesTitle, toolbar);
    }
    // Converts the failing id into its package:type/name form, which the exception text then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
