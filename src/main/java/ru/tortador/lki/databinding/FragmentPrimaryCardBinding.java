/*
 * Gives typed, final references to the child views of the fragment_primary_card layout so screen
 * code can reach them without repeated lookups. Both inflate overloads create the layout and pass
 * its root to bind. bind finds each required child by ID, wraps the two included layouts, btnBuy
 * and needTesting, in their own binding classes, and calls the private constructor only once every
 * lookup has succeeded. A missing child makes bind throw NullPointerException naming that
 * resource, so callers never get a partly filled binding. The root must be a ConstraintLayout,
 * because bind casts it when building the result.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.icon.LetterIconView;
import ru.tortador.lki.presentation.views.text.TwoText;
import ru.tortador.lki.presentation.views.toolbar.ToolbarView;

/**
 * Instances come only from bind, since the constructor is private; the fields are fixed at bind
 * time and keep pointing at the views found then.
 */
public final class FragmentPrimaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TwoText blockTitle1;

  @NonNull
  public final TwoText blockTitle2;

  @NonNull
  public final TwoText bookingEnd;

  /**
   * Holds the binding built from the included gradient button layout's root, not a View; the inner
   * views of that include are reached through this binding.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnBuy;

  @NonNull
  public final LinearLayout containerAttachments;

  @NonNull
  public final TwoText couponRate;

  @NonNull
  public final TwoText currency;

  @NonNull
  public final TwoText datePayment;

  @NonNull
  public final TextView greenDescription;

  @NonNull
  public final TextView greenTitle;

  @NonNull
  public final LetterIconView icon;

  @NonNull
  public final TextView instrumentInfo;

  @NonNull
  public final TwoText isin;

  @NonNull
  public final TwoText lotSize;

  @NonNull
  public final TwoText minSumma;

  @NonNull
  public final TextView name;

  /**
   * Another nested binding, built from the need_testing include in the same way as btnBuy.
   */
  @NonNull
  public final LayoutNeedTestingBinding needTesting;

  @NonNull
  public final TwoText nkd;

  @NonNull
  public final TwoText nominal;

  @NonNull
  public final TwoText payBackDate;

  @NonNull
  public final TwoText period;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final TwoText tradingStart;

  @NonNull
  public final TextView type;

  private FragmentPrimaryCardBinding(@NonNull ConstraintLayout rootView,
       @NonNull TwoText blockTitle1, @NonNull TwoText blockTitle2, @NonNull TwoText bookingEnd,
      @NonNull LayoutBtnGradientBinding btnBuy, @NonNull LinearLayout containerAttachments,
      @NonNull TwoText couponRate, @NonNull TwoText currency, @NonNull TwoText datePayment,
      @NonNull TextView greenDescription, @NonNull TextView greenTitle,
      @NonNull LetterIconView icon, @NonNull TextView instrumentInfo, @NonNull TwoText isin,
      @NonNull TwoText lotSize, @NonNull TwoText minSumma, @NonNull TextView name,
      @NonNull LayoutNeedTestingBinding needTesting, @NonNull TwoText nkd,
      @NonNull TwoText nominal, @NonNull TwoText payBackDate, @NonNull TwoText period,
      @NonNull ScrollView scrollView2, @NonNull ToolbarView toolbar,
      @NonNull TwoText tradingStart, @NonNull TextView type) {
    this.rootView = rootView;
    this.blockTitle1 = blockTitle1;
    this.blockTitle2 = blockTitle2;
    this.bookingEnd = bookingEnd;
    this.btnBuy = btnBuy;
    this.containerAttachments = containerAttachments;
    this.couponRate = couponRate;
    this.currency = currency;
    this.datePayment = datePayment;
    this.greenDescription = greenDescription;
    this.greenTitle = greenTitle;
    this.icon = icon;
    this.instrumentInfo = instrumentInfo;
    this.isin = isin;
    this.lotSize = lotSize;
    this.minSumma = minSumma;
    this.name = name;
    this.needTesting = needTesting;
    this.nkd = nkd;
    this.nominal = nominal;
    this.payBackDate = payBackDate;
    this.period = period;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
    this.tradingStart = tradingStart;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentPrimaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the XML root's layout attributes into layout
    // params, so the root gets none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrimaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_primary_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException, so
      // attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere; each findChildViewById call searches the root's
   * descendants for the ID, and the nested bindings run their own checks on their include roots.
   */
  @NonNull
  public static FragmentPrimaryCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is set before every lookup, so after a break it still holds the ID that failed and the
    // error code below can name it.
    missingId: {
      id = R.id.block_title_1;
      TwoText blockTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle1 == null) {
        break missingId;
      }

      id = R.id.block_title_2;
      TwoText blockTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle2 == null) {
        break missingId;
      }

      id = R.id.bookingEnd;
      TwoText bookingEnd = ViewBindings.findChildViewById(rootView, id);
      if (bookingEnd == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      // Typed as View because only the include's root is needed; the nested bind call may itself
      // throw if that layout lacks its own children.
      View btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      LayoutBtnGradientBinding binding_btnBuy = LayoutBtnGradientBinding.bind(btnBuy);

      id = R.id.containerAttachments;
      LinearLayout containerAttachments = ViewBindings.findChildViewById(rootView, id);
      if (containerAttachments == null) {
        break missingId;
      }

      id = R.id.couponRate;
      TwoText couponRate = ViewBindings.findChildViewById(rootView, id);
      if (couponRate == null) {
        break missingId;
      }

      id = R.id.currency;
      TwoText currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.datePayment;
      TwoText datePayment = ViewBindings.findChildViewById(rootView, id);
      if (datePayment == null) {
        break missingId;
      }

      id = R.id.green_description;
      TextView greenDescription = ViewBindings.findChildViewById(rootView, id);
      if (greenDescription == null) {
        break missingId;
      }

      id = R.id.green_title;
      TextView greenTitle = ViewBindings.findChildViewById(rootView, id);
      if (greenTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      LetterIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.instrumentInfo;
      TextView instrumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (instrumentInfo == null) {
        break missingId;
      }

      id = R.id.isin;
      TwoText isin = ViewBindings.findChildViewById(rootView, id);
      if (isin == null) {
        break missingId;
      }

      id = R.id.lotSize;
      TwoText lotSize = ViewBindings.findChildViewById(rootView, id);
      if (lotSize == null) {
        break missingId;
      }

      id = R.id.minSumma;
      TwoText minSumma = ViewBindings.findChildViewById(rootView, id);
      if (minSumma == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.need_testing;
      View needTesting = ViewBindings.findChildViewById(rootView, id);
      if (needTesting == null) {
        break missingId;
      }
      // Same pattern as btnBuy: the include root found above is handed to its binding class.
      LayoutNeedTestingBinding binding_needTesting = LayoutNeedTestingBinding.bind(needTesting);

      id = R.id.nkd;
      TwoText nkd = ViewBindings.findChildViewById(rootView, id);
      if (nkd == null) {
        break missingId;
      }

      id = R.id.nominal;
      TwoText nominal = ViewBindings.findChildViewById(rootView, id);
      if (nominal == null) {
        break missingId;
      }

      id = R.id.payBackDate;
      TwoText payBackDate = ViewBindings.findChildViewById(rootView, id);
      if (payBackDate == null) {
        break missingId;
      }

      id = R.id.period;
      TwoText period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tradingStart;
      TwoText tradingStart = ViewBindings.findChildViewById(rootView, id);
      if (tradingStart == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of another type throws
      // ClassCastException only when every child exists.
      return new FragmentPrimaryCardBinding((ConstraintLayout) rootView, blockTitle1, blockTitle2,
          bookingEnd, binding_btnBuy, containerAttachments, couponRate, currency, datePayment,
          greenDescription, greenTitle, icon, instrumentInfo, isin, lotSize, minSumma, name,
          binding_needTesting, nkd, nominal, payBackDate, period, scrollView2, toolbar, tradingStart,
          type);
    }
    // Resolves the failed ID to its full resource name, for example one ending in :id/nkd when the
    // nkd child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
