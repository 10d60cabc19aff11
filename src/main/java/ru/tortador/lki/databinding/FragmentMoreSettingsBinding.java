/*
 * Binds the fragment_more_settings layout, a ScrollView root holding six IconTextView rows. Both
 * inflate overloads pass the new view to bind. bind finds each row by id in a fixed order and
 * returns an instance only when all are present, so the seven public fields are never null on a
 * returned binding.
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

public final class FragmentMoreSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final IconTextView access;

  @NonNull
  public final IconTextView fingerprint;

  @NonNull
  public final IconTextView password;

  @NonNull
  public final IconTextView pincode;

  /**
   * The same object as the private root, because bind casts the root view for this field rather
   * than looking it up.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final IconTextView theme;

  @NonNull
  public final IconTextView version;

  private FragmentMoreSettingsBinding(@NonNull ScrollView rootView, @NonNull IconTextView access,
      @NonNull IconTextView fingerprint, @NonNull IconTextView password,
      @NonNull IconTextView pincode, @NonNull ScrollView scrollView, @NonNull IconTextView theme,
      @NonNull IconTextView version) {
    this.rootView = rootView;
    this.access = access;
    this.fingerprint = fingerprint;
    this.password = password;
    this.pincode = pincode;
    this.scrollView = scrollView;
    this.theme = theme;
    this.version = version;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor supplies a parent, so the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view. For
    // example, with access and fingerprint found but password missing, the message names password,
    // and pincode, theme and version are never looked up.
    missingId: {
      id = R.id.access;
      IconTextView access = ViewBindings.findChildViewById(rootView, id);
      if (access == null) {
        break missingId;
      }

      id = R.id.fingerprint;
      IconTextView fingerprint = ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.password;
      IconTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pincode;
      IconTextView pincode = ViewBindings.findChildViewById(rootView, id);
      if (pincode == null) {
        break missingId;
      }

      // This cast comes after the access..pincode lookups and before theme and version. A missing
      // view among the first four is reported before a wrong root type, while a non-ScrollView
      // root throws ClassCastException before theme and version are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.theme;
      IconTextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.version;
      IconTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is passed both as rootView and as scrollView, so the two fields hold one object.
      return new FragmentMoreSettingsBinding((ScrollView) rootView, access, fingerprint, password,
          pincode, scrollView, theme, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
