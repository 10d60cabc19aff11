/*
 * Binds layout_download_details, a FrameLayout root whose one required child is the attachmentName
 * TextView. inflate creates the tree, and bind checks that this child exists before building the
 * binding.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class LayoutDownloadDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachmentName;

  private LayoutDownloadDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachmentName) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView only when asked, so inflate returns this layout's
    // own root.
    View root = inflater.inflate(R.layout.layout_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadDetailsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block only separates success from failure: a missing
    // attachmentName leaves id on that view and reaches the throw.
    missingId: {
      id = R.id.attachmentName;
      TextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutDownloadDetailsBinding((FrameLayout) rootView, attachmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
