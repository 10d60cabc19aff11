/*
 * Gives typed access to the fifteen required views of the deposit report menu layout, plus its
 * ConstraintLayout root. inflate creates the layout from R.layout.fragment_report_depo_menu and
 * may add it to a parent, then hands the root to bind. bind resolves the ids one by one in
 * alphabetical order of their names, from depoMovementGroup to toolbar. It builds the binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 * All fields are final and set once, so a binding cannot be left partly filled.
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

public final class FragmentReportDepoMenuBinding implements ViewBinding {
  /**
   * Root view, reachable from outside only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group helpers rather than drawn widgets: changing a Group's visibility
   * applies it to every view the Group references.
   */
  @NonNull
  public final Group depoMovementGroup;

  @NonNull
  public final Group depoStatementGroup;

  @NonNull
  public final CardView reportDepoCard;

  @NonNull
  public final ImageView reportDepoLogo;

  @NonNull
  public final CardView reportDepoStatementCard;

  @NonNull
  public final ImageView reportDepoStatementInfo;

  @NonNull
  public final ImageView reportDepoStatementLogo;

  /**
   * Material Chip views, typed as Chip, so callers get the chip API without casting.
   */
  @NonNull
  public final Chip reportDepoStatementOrder;

  @NonNull
  public final TextView reportDepoStatementTitle;

  @NonNull
  public final TextView reportDepoTitle;

  @NonNull
  public final ImageView reportInfo;

  @NonNull
  public final Chip reportOrderDepo;

  /**
   * Both MenuChip fields use the project's own chip class. The layout must declare these ids with
   * that class, or the typed lookup in bind fails.
   */
  @NonNull
  public final MenuChip reportsDepoStatementList;

  @NonNull
  public final MenuChip reportsListDepo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only after bind has found all fifteen children; every argument is
   * therefore non-null.
   */
  private FragmentReportDepoMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group depoMovementGroup, @NonNull Group depoStatementGroup,
      @NonNull CardView reportDepoCard, @NonNull ImageView reportDepoLogo,
      @NonNull CardView reportDepoStatementCard, @NonNull ImageView reportDepoStatementInfo,
      @NonNull ImageView reportDepoStatementLogo, @NonNull Chip reportDepoStatementOrder,
      @NonNull TextView reportDepoStatementTitle, @NonNull TextView reportDepoTitle,
      @NonNull ImageView reportInfo, @NonNull Chip reportOrderDepo,
      @NonNull MenuChip reportsDepoStatementList, @NonNull MenuChip reportsListDepo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.depoMovementGroup = depoMovementGroup;
    this.depoStatementGroup = depoStatementGroup;
    this.reportDepoCard = reportDepoCard;
    this.reportDepoLogo = reportDepoLogo;
    this.reportDepoStatementCard = reportDepoStatementCard;
    this.reportDepoStatementInfo = reportDepoStatementInfo;
    this.reportDepoStatementLogo = reportDepoStatementLogo;
    this.reportDepoStatementOrder = reportDepoStatementOrder;
    this.reportDepoStatementTitle = reportDepoStatementTitle;
    this.reportDepoTitle = reportDepoTitle;
    this.reportInfo = reportInfo;
    this.reportOrderDepo = reportOrderDepo;
    this.reportsDepoStatementList = reportsDepoStatementList;
    this.reportsListDepo = reportsListDepo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDepoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDepoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens in the next step, and bind works on the inflated root rather than on the parent that
    // inflate would return when attaching. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_report_depo_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportDepoMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block runs fifteen lookups in a fixed order. Any null jumps past the return to the
    // throw, carrying the current id. If reportDepoCard is missing, for instance, the groups
    // before it are found, the lookup stops there, and no later id is tried.
    missingId: {
      id = R.id.depoMovementGroup;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment. A view with the right id but a different class throws ClassCastException
      // instead of reaching the missing-id path.
      Group depoMovementGroup = ViewBindings.findChildViewById(rootView, id);
      if (depoMovementGroup == null) {
        break missingId;
      }

      id = R.id.depoStatementGroup;
      Group depoStatementGroup = ViewBindings.findChildViewById(rootView, id);
      if (depoStatementGroup == null) {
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

      id = R.id.reportDepoStatementCard;
      CardView reportDepoStatementCard = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoStatementCard == null) {
        break missingId;
      }

      id = R.id.reportDepoStatementInfo;
      ImageView reportDepoStatementInfo = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoStatementInfo == null) {
        break missingId;
      }

      id = R.id.reportDepoStatementLogo;
      ImageView reportDepoStatementLogo = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoStatementLogo == null) {
        break missingId;
      }

      id = R.id.reportDepoStatementOrder;
      Chip reportDepoStatementOrder = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoStatementOrder == null) {
        break missingId;
      }

      id = R.id.reportDepoStatementTitle;
      TextView reportDepoStatementTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoStatementTitle == null) {
        break missingId;
      }

      id = R.id.reportDepoTitle;
      TextView reportDepoTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportDepoTitle == null) {
        break missingId;
      }

      id = R.id.reportInfo;
      ImageView reportInfo = ViewBindings.findChildViewById(rootView, id);
      if (reportInfo == null) {
        break missingId;
      }

      id = R.id.reportOrderDepo;
      Chip reportOrderDepo = ViewBindings.findChildViewById(rootView, id);
      if (reportOrderDepo == null) {
        break missingId;
      }

      id = R.id.reportsDepoStatementList;
      MenuChip reportsDepoStatementList = ViewBindings.findChildViewById(rootView, id);
      if (reportsDepoStatementList == null) {
        break missingId;
      }

      id = R.id.reportsListDepo;
      MenuChip reportsListDepo = ViewBindings.findChildViewById(rootView, id);
      if (reportsListDepo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a different root class
      // fails here even though every child was found.
      return new FragmentReportDepoMenuBinding((ConstraintLayout) rootView, depoMovementGroup,
          depoStatementGroup, reportDepoCard, reportDepoLogo, reportDepoStatementCard,
          reportDepoStatementInfo, reportDepoStatementLogo, reportDepoStatementOrder,
          reportDepoStatementTitle, reportDepoTitle, reportInfo, reportOrderDepo,
          reportsDepoStatementList, reportsListDepo, toolbar);
    }
    // getResourceName turns the numeric id into a full name in package:type/entry form, such as
    // package:id/toolbar, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
