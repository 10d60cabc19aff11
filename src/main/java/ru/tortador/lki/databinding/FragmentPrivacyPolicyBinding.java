/*
 * Gives typed access to the views of the privacy policy layout so callers use fields instead of
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child by id and either builds the object or throws, naming the first id
 * it could not find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebView content;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  /**
   * Private, so every instance comes from bind after all six children have been found.
   */
  private FragmentPrivacyPolicyBinding(@NonNull LinearLayoutCompat rootView, @NonNull WebView content,
      @NonNull TextView error, @NonNull TextView privacy, @NonNull ScrollView scroll,
      @NonNull Toolbar toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.content = content;
    this.error = error;
    this.privacy = privacy;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params for the root without attaching it.
    // The root is then added by hand, so bind always receives the layout's own root rather than
    // the parent. When attachToParent is true, parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      WebView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type throws ClassCastException here.
      return new FragmentPrivacyPolicyBinding((LinearLayoutCompat) rootView, content, error,
          privacy, scroll, toolbar, version);
    }
    // id still holds the lookup that failed. If R.id.error is absent, for example, the message
    // ends with its full resource name in package:id/error form, and the ids after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
