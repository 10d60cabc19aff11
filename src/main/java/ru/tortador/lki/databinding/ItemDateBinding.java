/*
 * Binds the item_date layout: a FrameLayout root with one required TextView, dateTitle. inflate
 * inflates the layout, optionally attaches it, and calls bind. bind finds dateTitle under the root
 * and builds the binding, or throws a NullPointerException naming the ID.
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

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_date</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateTitle;

  private ItemDateBinding(@NonNull FrameLayout rootView, @NonNull TextView dateTitle) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root passed to bind, not
    // the parent.
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, for use in the error message.
    int id;
    missingId: {
      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      // When dateTitle is not found, the break skips the return and leads to the throw.
      if (dateTitle == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; otherwise the cast throws ClassCastException.
      return new ItemDateBinding((FrameLayout) rootView, dateTitle);
    }
    // Converts the ID into its resource name so the exception shows the layout ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
