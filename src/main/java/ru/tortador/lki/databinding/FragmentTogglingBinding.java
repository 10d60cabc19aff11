/*
 * Binds the fragment_toggling layout to typed references. The inflate and bind methods resolve a
 * root FrameLayout and nine IconTextView children, and a private constructor stores them in final
 * fields. Both inflate overloads end in bind, which does every lookup. If the layout lacks any of
 * the nine ids, bind throws a NullPointerException naming that id. Callers read the public fields
 * directly and call getRoot to get the root view.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.modules.more.IconTextView;

/**
 * Instances are created only through bind. Every field is set once there and never reassigned, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class FragmentTogglingBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to FrameLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconTextView togglingCertificate;

  @NonNull
  public final IconTextView togglingCounterAgent;

  @NonNull
  public final IconTextView togglingFirstEntryFeatures;

  @NonNull
  public final IconTextView togglingNotifyRefreshTime;

  @NonNull
  public final IconTextView togglingOffer;

  @NonNull
  public final IconTextView togglingRiskFeature;

  @NonNull
  public final IconTextView togglingSaveLogin;

  @NonNull
  public final IconTextView togglingScreenshots;

  @NonNull
  public final IconTextView togglingShortInactivateTime;

  private FragmentTogglingBinding(@NonNull FrameLayout rootView,
      @NonNull IconTextView togglingCertificate, @NonNull IconTextView togglingCounterAgent,
      @NonNull IconTextView togglingFirstEntryFeatures,
      @NonNull IconTextView togglingNotifyRefreshTime, @NonNull IconTextView togglingOffer,
      @NonNull IconTextView togglingRiskFeature, @NonNull IconTextView togglingSaveLogin,
      @NonNull IconTextView togglingScreenshots,
      @NonNull IconTextView togglingShortInactivateTime) {
    this.rootView = rootView;
    this.togglingCertificate = togglingCertificate;
    this.togglingCounterAgent = togglingCounterAgent;
    this.togglingFirstEntryFeatures = togglingFirstEntryFeatures;
    this.togglingNotifyRefreshTime = togglingNotifyRefreshTime;
    this.togglingOffer = togglingOffer;
    this.togglingRiskFeature = togglingRiskFeature;
    this.togglingSaveLogin = togglingSaveLogin;
    this.togglingScreenshots = togglingScreenshots;
    this.togglingShortInactivateTime = togglingShortInactivateTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentTogglingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so it can use parent for layout params without
   * adding the view. The view is added by hand afterwards, and passing true with a null parent
   * fails at addView.
   */
  @NonNull
  public static FragmentTogglingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_toggling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine children in field order. The cast to FrameLayout happens only after all of
   * them are found, so a root of another type throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static FragmentTogglingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The statements after this block run only through a break, because the block otherwise ends
    // in return.
    missingId: {
      id = R.id.togglingCertificate;
      IconTextView togglingCertificate = ViewBindings.findChildViewById(rootView, id);
      if (togglingCertificate == null) {
        break missingId;
      }

      id = R.id.togglingCounterAgent;
      IconTextView togglingCounterAgent = ViewBindings.findChildViewById(rootView, id);
      if (togglingCounterAgent == null) {
        break missingId;
      }

      id = R.id.togglingFirstEntryFeatures;
      IconTextView togglingFirstEntryFeatures = ViewBindings.findChildViewById(rootView, id);
      if (togglingFirstEntryFeatures == null) {
        break missingId;
      }

      id = R.id.togglingNotifyRefreshTime;
      IconTextView togglingNotifyRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (togglingNotifyRefreshTime == null) {
        break missingId;
      }

      id = R.id.togglingOffer;
      IconTextView togglingOffer = ViewBindings.findChildViewById(rootView, id);
      if (togglingOffer == null) {
        break missingId;
      }

      id = R.id.togglingRiskFeature;
      IconTextView togglingRiskFeature = ViewBindings.findChildViewById(rootView, id);
      if (togglingRiskFeature == null) {
        break missingId;
      }

      id = R.id.togglingSaveLogin;
      IconTextView togglingSaveLogin = ViewBindings.findChildViewById(rootView, id);
      if (togglingSaveLogin == null) {
        break missingId;
      }

      id = R.id.togglingScreenshots;
      IconTextView togglingScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (togglingScreenshots == null) {
        break missingId;
      }

      id = R.id.togglingShortInactivateTime;
      IconTextView togglingShortInactivateTime = ViewBindings.findChildViewById(rootView, id);
      if (togglingShortInactivateTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull field
      // annotations hold.
      return new FragmentTogglingBinding((FrameLayout) rootView, togglingCertificate,
          togglingCounterAgent, togglingFirstEntryFeatures, togglingNotifyRefreshTime,
          togglingOffer, togglingRiskFeature, togglingSaveLogin, togglingScreenshots,
          togglingShortInactivateTime);
    }
    // id still holds the last id tried. For example, if togglingOffer is absent, the first four
    // lookups succeed, the fifth breaks out, and the message names togglingOffer's resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
