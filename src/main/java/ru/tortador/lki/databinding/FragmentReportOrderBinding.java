/*
 * Gives typed, direct access to the views of the fragment_report_order layout. The inflate methods
 * build the tree from that layout and pass its root to bind. bind finds each required child by id,
 * wraps the included loader layout in a LayoutLoaderBinding, and passes the results to the private
 * constructor. The container field is not looked up at all: it is the root itself, cast to
 * ConstraintLayout. If any child is missing, binding stops with a NullPointerException naming the
 * first absent id, and getRoot returns the same ConstraintLayout root.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.edittext.DatePickerEditText;
import ru.tortador.lki.presentation.views.keyboard.KeyboardButtonsView;

/**
 * Built only through bind, so every view field belongs to one root.
 */
public final class FragmentReportOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; container holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountRV;

  @NonNull
  public final CardView allBrokerAccountsCard;

  @NonNull
  public final TextView allBrokerAccountsTitle;

  @NonNull
  public final ProgressBar buttonLoader;

  /**
   * bind assigns the root itself here, not a child found by id, so container and getRoot() return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DatePickerEditText endDate;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final KeyboardButtonsView keyboardButtonsView;

  /**
   * A nested binding over the included loader layout, not a bare view.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton orderNewReportButton;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final ConstraintLayout reportErrorContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final DatePickerEditText startDate;

  /**
   * Declared as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View startDateCover;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, once every lookup has succeeded, so no field is null.
   */
  private FragmentReportOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountRV, @NonNull CardView allBrokerAccountsCard,
      @NonNull TextView allBrokerAccountsTitle, @NonNull ProgressBar buttonLoader,
      @NonNull ConstraintLayout container, @NonNull DatePickerEditText endDate,
      @NonNull TextView errorText, @NonNull KeyboardButtonsView keyboardButtonsView,
      @NonNull LayoutLoaderBinding loader, @NonNull AppCompatButton orderNewReportButton,
      @NonNull AppCompatButton reloadButton, @NonNull ConstraintLayout reportErrorContainer,
      @NonNull ScrollView scroll, @NonNull DatePickerEditText startDate,
      @NonNull View startDateCover, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountRV = accountRV;
    this.allBrokerAccountsCard = allBrokerAccountsCard;
    this.allBrokerAccountsTitle = allBrokerAccountsTitle;
    this.buttonLoader = buttonLoader;
    this.container = container;
    this.endDate = endDate;
    this.errorText = errorText;
    this.keyboardButtonsView = keyboardButtonsView;
    this.loader = loader;
    this.orderNewReportButton = orderNewReportButton;
    this.reloadButton = reloadButton;
    this.reportErrorContainer = reportErrorContainer;
    this.scroll = scroll;
    this.startDate = startDate;
    this.startDateCover = startDateCover;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root and not parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_report_order, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id changes before each lookup so the break names the view that failed: if accountRV
      // through buttonLoader are found but endDate is not, id holds R.id.endDate when the block
      // exits.
      id = R.id.accountRV;
      // Searches beneath rootView and gives null when no child has this id.
      RecyclerView accountRV = ViewBindings.findChildViewById(rootView, id);
      if (accountRV == null) {
        break missingId;
      }

      id = R.id.allBrokerAccountsCard;
      CardView allBrokerAccountsCard = ViewBindings.findChildViewById(rootView, id);
      if (allBrokerAccountsCard == null) {
        break missingId;
      }

      id = R.id.allBrokerAccountsTitle;
      TextView allBrokerAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (allBrokerAccountsTitle == null) {
        break missingId;
      }

      id = R.id.buttonLoader;
      ProgressBar buttonLoader = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoader == null) {
        break missingId;
      }

      // No lookup and no change to id. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.endDate;
      DatePickerEditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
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
      // The included layout's root is wrapped in its own binding before the remaining lookups.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.orderNewReportButton;
      AppCompatButton orderNewReportButton = ViewBindings.findChildViewById(rootView, id);
      if (orderNewReportButton == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.reportErrorContainer;
      ConstraintLayout reportErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportErrorContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.startDate;
      DatePickerEditText startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateCover;
      View startDateCover = ViewBindings.findChildViewById(rootView, id);
      if (startDateCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every required view has been found.
      return new FragmentReportOrderBinding((ConstraintLayout) rootView, accountRV,
          allBrokerAccountsCard, allBrokerAccountsTitle, buttonLoader, container, endDate,
          errorText, keyboardButtonsView, binding_loader, orderNewReportButton, reloadButton,
          reportErrorContainer, scroll, startDate, startDateCover, toolbar);
    }
    // Converts the id into its resource name for the message; an id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail here at bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
