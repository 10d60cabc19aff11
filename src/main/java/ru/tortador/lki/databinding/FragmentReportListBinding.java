/*
 * Gives typed access to the views of the report list layout, including a nested binding for the
 * included loader layout. inflate creates R.layout.fragment_report_list, optionally adds it to a
 * parent, and passes the root to bind. bind looks up eleven ids in alphabetical order and stops at
 * the first that is absent, throwing with its resource name. For the loader id it finds a plain
 * View and builds a LayoutLoaderBinding from it before moving on.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentReportListBinding implements ViewBinding {
  /**
   * Root view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView infoButton;

  /**
   * Not a view but the binding of the included loader layout, built inside bind from the view
   * found under R.id.loader.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final AppCompatButton orderNewReportButton;

  @NonNull
  public final ImageView orderNewReportButtonShadow;

  @NonNull
  public final AppCompatButton reloadButton;

  /**
   * A nested ConstraintLayout held as its own field, so callers can treat it as one unit, separate
   * from the root.
   */
  @NonNull
  public final ConstraintLayout reportErrorContainer;

  @NonNull
  public final RecyclerView reportRV;

  @NonNull
  public final ImageView titleInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, including the
   * nested loader binding.
   */
  private FragmentReportListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyText, @NonNull TextView errorText, @NonNull ImageView infoButton,
      @NonNull LayoutLoaderBinding loader, @NonNull AppCompatButton orderNewReportButton,
      @NonNull ImageView orderNewReportButtonShadow, @NonNull AppCompatButton reloadButton,
      @NonNull ConstraintLayout reportErrorContainer, @NonNull RecyclerView reportRV,
      @NonNull ImageView titleInfo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.errorText = errorText;
    this.infoButton = infoButton;
    this.loader = loader;
    this.orderNewReportButton = orderNewReportButton;
    this.orderNewReportButtonShadow = orderNewReportButtonShadow;
    this.reloadButton = reloadButton;
    this.reportErrorContainer = reportErrorContainer;
    this.reportRV = reportRV;
    this.titleInfo = titleInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value while still
    // taking layout params from parent. The manual addView attaches it when asked, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so whichever check breaks out leaves that id for the error
    // message after the block.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View because the loader is wrapped in its own binding class rather than
      // stored directly.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Runs only once the loader view exists. Any exception from the nested bind leaves this
      // method directly rather than through the missing-id path, and the lookups after it are not
      // reached.
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.orderNewReportButton;
      AppCompatButton orderNewReportButton = ViewBindings.findChildViewById(rootView, id);
      if (orderNewReportButton == null) {
        break missingId;
      }

      id = R.id.orderNewReportButtonShadow;
      ImageView orderNewReportButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (orderNewReportButtonShadow == null) {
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

      id = R.id.reportRV;
      RecyclerView reportRV = ViewBindings.findChildViewById(rootView, id);
      if (reportRV == null) {
        break missingId;
      }

      id = R.id.titleInfo;
      ImageView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding_loader is passed in
      // place of the raw loader view.
      return new FragmentReportListBinding((ConstraintLayout) rootView, emptyText, errorText,
          infoButton, binding_loader, orderNewReportButton, orderNewReportButtonShadow, reloadButton,
          reportErrorContainer, reportRV, titleInfo, toolbar);
    }
    // If emptyText and loader are both absent, only emptyText is reported, because the lookups
    // stop at the first miss; the message then ends with a name such as package:id/emptyText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
