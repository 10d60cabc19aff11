/*
 * Binds the views of the fragment_securities_inform layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up every required child, wraps the included loader layout in its own binding, and builds the
 * holder through the private constructor. A missing child stops binding with an exception naming
 * that view's resource, so a returned instance has every field set.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.BrokerSpinner;
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText;
import ru.tortador.lki.presentation.views.keyboard.KeyboardButtonsView;

public final class FragmentSecuritiesInformBinding implements ViewBinding {
  /**
   * This is the inflated layout root that getRoot returns, and container refers to this same
   * FrameLayout object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkGetOffice;

  /**
   * This field is not looked up by id: bind assigns it the root itself cast to FrameLayout, so it
   * is the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DatePickerEditText dateDepoAccount;

  @NonNull
  public final DatePickerEditText dateFrom;

  @NonNull
  public final DatePickerEditText dateTo;

  @NonNull
  public final AppCompatCheckBox isDepoAccountStatement;

  @NonNull
  public final AppCompatCheckBox isSecuritiesMovementReport;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  /**
   * This is a nested binding for the included loader layout, built in bind from the view found
   * under R.id.loader.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final BrokerSpinner spinnerDepoAccount;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private FragmentSecuritiesInformBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatRadioButton checkGetOffice, @NonNull FrameLayout container,
      @NonNull DatePickerEditText dateDepoAccount, @NonNull DatePickerEditText dateFrom,
      @NonNull DatePickerEditText dateTo, @NonNull AppCompatCheckBox isDepoAccountStatement,
      @NonNull AppCompatCheckBox isSecuritiesMovementReport,
      @NonNull KeyboardButtonsView keyboardButtonsView, @NonNull LayoutLoaderBinding loader,
      @NonNull AppCompatButton next, @NonNull ScrollView scroll,
      @NonNull BrokerSpinner spinnerDepoAccount) {
    this.rootView = rootView;
    this.checkGetOffice = checkGetOffice;
    this.container = container;
    this.dateDepoAccount = dateDepoAccount;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.isDepoAccountStatement = isDepoAccountStatement;
    this.isSecuritiesMovementReport = isSecuritiesMovementReport;
    this.keyboardButtonsView = keyboardButtonsView;
    this.loader = loader;
    this.next = next;
    this.scroll = scroll;
    this.spinnerDepoAccount = spinnerDepoAccount;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesInformBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the inflater apply the parent's layout
    // parameters to the root without attaching it. Attachment, if wanted, happens on the next
    // lines, and the root is then passed to bind.
    View root = inflater.inflate(R.layout.fragment_securities_inform, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesInformBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below stores its id first, so after a break id still holds the view that was
    // missing. The first absent view in this order is the one reported.
    missingId: {
      id = R.id.check_get_office;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches.
      AppCompatRadioButton checkGetOffice = ViewBindings.findChildViewById(rootView, id);
      if (checkGetOffice == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout, and it does so
      // before any later lookup runs.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.date_depo_account;
      DatePickerEditText dateDepoAccount = ViewBindings.findChildViewById(rootView, id);
      if (dateDepoAccount == null) {
        break missingId;
      }

      id = R.id.date_from;
      DatePickerEditText dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.date_to;
      DatePickerEditText dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.is_depo_account_statement;
      AppCompatCheckBox isDepoAccountStatement = ViewBindings.findChildViewById(rootView, id);
      if (isDepoAccountStatement == null) {
        break missingId;
      }

      id = R.id.is_securities_movement_report;
      AppCompatCheckBox isSecuritiesMovementReport = ViewBindings.findChildViewById(rootView, id);
      if (isSecuritiesMovementReport == null) {
        break missingId;
      }

      id = R.id.keyboardButtonsView;
      KeyboardButtonsView keyboardButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButtonsView == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The found loader view is wrapped in its own binding, so callers reach its children through
      // the loader field.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.spinner_depo_account;
      BrokerSpinner spinnerDepoAccount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepoAccount == null) {
        break missingId;
      }

      return new FragmentSecuritiesInformBinding((FrameLayout) rootView, checkGetOffice, container,
          dateDepoAccount, dateFrom, dateTo, isDepoAccountStatement, isSecuritiesMovementReport,
          keyboardButtonsView, binding_loader, next, scroll, spinnerDepoAccount);
    }
    // For example, if date_to is absent, the chain breaks after date_from succeeds, id equals
    // R.id.date_to, and the message names the date_to resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
