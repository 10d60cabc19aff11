/*
 * Wraps the fragment_more_actions layout. It inflates a new view tree or takes an existing one,
 * finds five IconTextView children by id, and keeps them with the root ScrollView in final public
 * fields. Both inflate overloads end in bind, and bind is the only place an instance is built.
 * Every field is therefore set exactly once and checked for null beforehand.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.modules.more.IconTextView;

public final class FragmentMoreActionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final IconTextView edocuments;

  @NonNull
  public final IconTextView nekvalTest;

  @NonNull
  public final IconTextView offer;

  @NonNull
  public final IconTextView otc;

  @NonNull
  public final IconTextView report;

  @NonNull
  public final ScrollView scrollView;

  private FragmentMoreActionsBinding(@NonNull ScrollView rootView,
      @NonNull IconTextView edocuments, @NonNull IconTextView nekvalTest,
      @NonNull IconTextView offer, @NonNull IconTextView otc, @NonNull IconTextView report,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.edocuments = edocuments;
    this.nekvalTest = nekvalTest;
    this.offer = offer;
    this.otc = otc;
    this.report = report;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params. Attaching is done by the
    // next step, so a true attachToParent needs a non-null parent, since that parent is
    // dereferenced there.
    View root = inflater.inflate(R.layout.fragment_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreActionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the first
    // missing view. For example, if edocuments and nekvalTest are found but offer is absent, the
    // message names offer, and otc and report are never looked up.
    missingId: {
      id = R.id.edocuments;
      IconTextView edocuments = ViewBindings.findChildViewById(rootView, id);
      if (edocuments == null) {
        break missingId;
      }

      id = R.id.nekvalTest;
      IconTextView nekvalTest = ViewBindings.findChildViewById(rootView, id);
      if (nekvalTest == null) {
        break missingId;
      }

      id = R.id.offer;
      IconTextView offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.otc;
      IconTextView otc = ViewBindings.findChildViewById(rootView, id);
      if (otc == null) {
        break missingId;
      }

      id = R.id.report;
      IconTextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // The scrollView field is the root itself, so scrollView and getRoot() return the same
      // object. A root that is not a ScrollView fails this cast with a ClassCastException, not the
      // missing-id message.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentMoreActionsBinding((ScrollView) rootView, edocuments, nekvalTest, offer,
          otc, report, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
