/*
 * Gives typed, direct access to the views of the fragment_report_main_menu layout, so screen code
 * needs no id lookups of its own. Both inflate methods build the view tree from that layout and
 * pass its root to bind. bind finds each required child by id, wraps the included reload and
 * loader layouts in their own binding objects, and hands everything to the private constructor, so
 * bind is the only way an instance is created. If any required child is absent, binding stops with
 * a NullPointerException that names the first missing id. Every field is final and set once;
 * getRoot returns the ConstraintLayout that all the views hang under.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.chip.MenuChip;

/**
 * Final, and built only by bind, so every field of an instance points into the one root that was
 * passed to bind.
 */
public final class FragmentReportMainMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires; every view field below
   * was found somewhere under this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, like depoGroup and taxGroup, can change the visibility of all the
   * views it references in one call.
   */
  @NonNull
  public final Group brokerGroup;

  @NonNull
  public final Group depoGroup;

  /**
   * Holds a nested binding over the included reload layout, not a plain View, so its children are
   * reached through that binding.
   */
  @NonNull
  public final LayoutReloadBinding error;

  /**
   * Like error, this wraps an included layout in its own binding object instead of exposing the
   * bare view.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final CardView reportBrokerCard;

  @NonNull
  public final ImageView reportBrokerInfo;

  @NonNull
  public final ImageView reportBrokerLogo;

  @NonNull
  public final TextView reportBrokerTitle;

  @NonNull
  public final CardView reportDepoCard;

  @NonNull
  public final ImageView reportDepoLogo;

  @NonNull
  public final TextView reportDepoTitle;

  @NonNull
  public final Chip reportOrderBroker;

  @NonNull
  public final Chip reportOrderDepo;

  @NonNull
  public final Chip reportOrderTax;

  @NonNull
  public final CardView reportTaxCard;

  @NonNull
  public final ImageView reportTaxInfo;

  @NonNull
  public final ImageView reportTaxLogo;

  @NonNull
  public final TextView reportTaxTitle;

  /**
   * reportsListBroker and reportsListDepo are typed MenuChip, while reportsListTax is a plain
   * Chip, so MenuChip members can't be called on the tax entry without a cast.
   */
  @NonNull
  public final MenuChip reportsListBroker;

  @NonNull
  public final MenuChip reportsListDepo;

  @NonNull
  public final Chip reportsListTax;

  @NonNull
  public final Group taxGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every lookup has succeeded, so none of these fields is ever null.
   */
  private FragmentReportMainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Group brokerGroup,
      @NonNull Group depoGroup, @NonNull LayoutReloadBinding error,
      @NonNull LayoutLoaderBinding loader, @NonNull CardView reportBrokerCard,
      @NonNull ImageView reportBrokerInfo, @NonNull ImageView reportBrokerLogo,
      @NonNull TextView reportBrokerTitle, @NonNull CardView reportDepoCard,
      @NonNull ImageView reportDepoLogo, @NonNull TextView reportDepoTitle,
      @NonNull Chip reportOrderBroker, @NonNull Chip reportOrderDepo, @NonNull Chip reportOrderTax,
      @NonNull CardView reportTaxCard, @NonNull ImageView reportTaxInfo,
      @NonNull ImageView reportTaxLogo, @NonNull TextView reportTaxTitle,
      @NonNull MenuChip reportsListBroker, @NonNull MenuChip reportsListDepo,
      @NonNull Chip reportsListTax, @NonNull Group taxGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.brokerGroup = brokerGroup;
    this.depoGroup = depoGroup;
    this.error = error;
    this.loader = loader;
    this.reportBrokerCard = reportBrokerCard;
    this.reportBrokerInfo = reportBrokerInfo;
    this.reportBrokerLogo = reportBrokerLogo;
    this.reportBrokerTitle = reportBrokerTitle;
    this.reportDepoCard = reportDepoCard;
    this.reportDepoLogo = reportDepoLogo;
    this.reportDepoTitle = reportDepoTitle;
    this.reportOrderBroker = reportOrderBroker;
    this.reportOrderDepo = reportOrderDepo;
    this.reportOrderTax = reportOrderTax;
    this.reportTaxCard = reportTaxCard;
    this.reportTaxInfo = reportTaxInfo;
    this.reportTaxLogo = reportTaxLogo;
    this.reportTaxTitle = reportTaxTitle;
    this.reportsListBroker = reportsListBroker;
    this.reportsListDepo = reportsListDepo;
    this.reportsListTax = reportsListTax;
    this.taxGroup = taxGroup;
    this.toolbar = toolbar;
  }

  /**
   * Returns the exact root passed to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentReportMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so that inflate returns the layout's own
    // root and not parent; parent is used here only to build the root's layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_report_main_menu, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Checks the children in the fixed order below, and the first one that is absent decides the
   * exception message.
   */
  @NonNull
  public static FragmentReportMainMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed: if
      // brokerGroup and depoGroup are found but error is not, the block exits with id equal to
      // R.id.error.
      id = R.id.brokerGroup;
      // Searches the views under rootView for this id and returns null when none matches; the
      // result takes the declared local type.
      Group brokerGroup = ViewBindings.findChildViewById(rootView, id);
      if (brokerGroup == null) {
        break missingId;
      }

      id = R.id.depoGroup;
      Group depoGroup = ViewBindings.findChildViewById(rootView, id);
      if (depoGroup == null) {
        break missingId;
      }

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The included layout's root is wrapped in LayoutReloadBinding before the next lookup, so
      // the error field holds that binding.
      LayoutReloadBinding binding_error = LayoutReloadBinding.bind(error);

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.reportBrokerCard;
      CardView reportBrokerCard = ViewBindings.findChildViewById(rootView, id);
      if (reportBrokerCard == null) {
        break missingId;
      }

      id = R.id.reportBrokerInfo;
      ImageView reportBrokerInfo = ViewBindings.findChildViewById(rootView, id);
      if (reportBrokerInfo == null) {
        break missingId;
      }

      id = R.id.reportBrokerLogo;
      ImageView reportBrokerLogo = ViewBindings.findChildViewById(rootView, id);
      if (reportBrokerLogo == null) {
        break missingId;
      }

      id = R.id.reportBrokerTitle;
      TextView reportBrokerTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportBrokerTitle == null) {
        break missingId;
      }

      id = R.id.reportDepoCard;
      CardView reportDepoCard = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoCard == null) {
        break missingId;
      }

      id = R.id.reportDepoLogo;
      ImageView reportDepoLogo = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoLogo == null) {
        break missingId;
      }

      id = R.id.reportDepoTitle;
      TextView reportDepoTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoTitle == null) {
        break missingId;
      }

      id = R.id.reportOrderBroker;
      Chip reportOrderBroker = ViewBindings.findChildViewById(rootView, id);
      if (reportOrderBroker == null) {
        break missingId;
      }

      id = R.id.reportOrderDepo;
      Chip reportOrderDepo = ViewBindings.findChildViewById(rootView, id);
      if (reportOrderDepo == null) {
        break missingId;
      }

      id = R.id.reportOrderTax;
      Chip reportOrderTax = ViewBindings.findChildViewById(rootView, id);
      if (reportOrderTax == null) {
        break missingId;
      }

      id = R.id.reportTaxCard;
      CardView reportTaxCard = ViewBindings.findChildViewById(rootView, id);
      if (reportTaxCard == null) {
        break missingId;
      }

      id = R.id.reportTaxInfo;
      ImageView reportTaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (reportTaxInfo == null) {
        break missingId;
      }

      id = R.id.reportTaxLogo;
      ImageView reportTaxLogo = ViewBindings.findChildViewById(rootView, id);
      if (reportTaxLogo == null) {
        break missingId;
      }

      id = R.id.reportTaxTitle;
      TextView reportTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTaxTitle == null) {
        break missingId;
      }

      id = R.id.reportsListBroker;
      MenuChip reportsListBroker = ViewBindings.findChildViewById(rootView, id);
      if (reportsListBroker == null) {
        break missingId;
      }

      id = R.id.reportsListDepo;
      MenuChip reportsListDepo = ViewBindings.findChildViewById(rootView, id);
      if (reportsListDepo == null) {
        break missingId;
      }

      id = R.id.reportsListTax;
      Chip reportsListTax = ViewBindings.findChildViewById(rootView, id);
      if (reportsListTax == null) {
        break missingId;
      }

      id = R.id.taxGroup;
      Group taxGroup = ViewBindings.findChildViewById(rootView, id);
      if (taxGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup has found a view. This cast needs the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentReportMainMenuBinding((ConstraintLayout) rootView, brokerGroup, depoGroup,
          binding_error, binding_loader, reportBrokerCard, reportBrokerInfo, reportBrokerLogo,
          reportBrokerTitle, reportDepoCard, reportDepoLogo, reportDepoTitle, reportOrderBroker,
          reportOrderDepo, reportOrderTax, reportTaxCard, reportTaxInfo, reportTaxLogo,
          reportTaxTitle, reportsListBroker, reportsListDepo, reportsListTax, taxGroup, toolbar);
    }
    // Turns the numeric id into its full resource name so the message is readable; getResourceName
    // throws Resources.NotFoundException for an id that has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these ids fails here, at bind time, and not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
