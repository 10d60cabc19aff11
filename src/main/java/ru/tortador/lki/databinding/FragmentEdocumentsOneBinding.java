/*
 * Exposes the fourteen child views of the fragment_edocuments_one layout as typed final fields,
 * with a ScrollView as root. inflate builds the tree and delegates to bind. bind looks up the ids
 * one by one, stops at the first null, and reports it as a NullPointerException carrying the
 * resource name, so a returned binding never has an unfilled field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

/**
 * The constructor is private, so inflate and bind are the only ways to get an instance.
 */
public final class FragmentEdocumentsOneBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView before storing it here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView, unlike the two AppCompatButton fields below, so only TextView methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final AppCompatButton btnSign;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView docContent;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayoutCompat layoutForButtons;

  @NonNull
  public final LinearLayoutCompat statusContainer;

  @NonNull
  public final TextView statusDate;

  /**
   * An AppCompatImageView, so it is found and cast under that type; a plain ImageView in the
   * layout would fail the cast.
   */
  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * The appcompat Toolbar class, the same type the list binding uses.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Fourteen children follow the root in alphabetical order of their ids, matching the order in
   * which bind checks them.
   */
  private FragmentEdocumentsOneBinding(@NonNull ScrollView rootView, @NonNull TextView btnDetails,
      @NonNull AppCompatButton btnOpen, @NonNull AppCompatButton btnSign, @NonNull TextView date,
      @NonNull TextView docContent, @NonNull TextView info,
      @NonNull LinearLayoutCompat layoutForButtons, @NonNull LinearLayoutCompat statusContainer,
      @NonNull TextView statusDate, @NonNull AppCompatImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView time, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnOpen = btnOpen;
    this.btnSign = btnSign;
    this.date = date;
    this.docContent = docContent;
    this.info = info;
    this.layoutForButtons = layoutForButtons;
    this.statusContainer = statusContainer;
    this.statusDate = statusDate;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.time = time;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Gives the root typed as ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container during inflation.
   */
  @NonNull
  public static FragmentEdocumentsOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by the explicit addView, never by the inflater, so parent must be
   * non-null when it is true.
   */
  @NonNull
  public static FragmentEdocumentsOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edocuments_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout; any missing id aborts the whole bind.
   */
  @NonNull
  public static FragmentEdocumentsOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // For example, if only toolbar, the last id, is missing, all thirteen earlier views are found,
    // then the final lookup breaks out with id equal to R.id.toolbar, and the exception names it.
    missingId: {
      id = R.id.btnDetails;
      TextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnSign;
      AppCompatButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.docContent;
      TextView docContent = ViewBindings.findChildViewById(rootView, id);
      if (docContent == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layoutForButtons;
      LinearLayoutCompat layoutForButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutForButtons == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      LinearLayoutCompat statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusDate;
      TextView statusDate = ViewBindings.findChildViewById(rootView, id);
      if (statusDate == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local is non-null by this point; a root that is not a ScrollView still fails here
      // with a ClassCastException.
      return new FragmentEdocumentsOneBinding((ScrollView) rootView, btnDetails, btnOpen, btnSign,
          date, docContent, info, layoutForButtons, statusContainer, statusDate, statusIcon,
          statusText, time, title, toolbar);
    }
    // The resource name of the failed id is what the exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
