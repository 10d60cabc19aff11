/*
 * Binds the views of the fragment_securities_inform_finish layout, whose root is a
 * LinearLayoutCompat, to typed final fields. Both inflate methods end in bind, which looks up
 * seven required children in a fixed order and builds the holder through the private constructor.
 * The first missing child aborts with an exception naming its resource, so a returned instance has
 * no null fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class FragmentSecuritiesInformFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView completeLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayoutCompat errorContainer;

  /**
   * This field is typed as a plain View, so only base View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private FragmentSecuritiesInformFinishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView completeLogo,
      @NonNull TextView description, @NonNull LinearLayoutCompat errorContainer,
      @NonNull View line, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.completeLogo = completeLogo;
    this.description = description;
    this.errorContainer = errorContainer;
    this.line = line;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritiesInformFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no container layout parameters and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritiesInformFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters without attaching, and the
    // optional attachment follows separately.
    View root = inflater.inflate(R.layout.fragment_securities_inform_finish, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritiesInformFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that, after a break, id identifies the view that
    // failed.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.completeLogo;
      ImageView completeLogo = ViewBindings.findChildViewById(rootView, id);
      if (completeLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayoutCompat errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, and the cast throws
      // ClassCastException if the layout root is not a LinearLayoutCompat.
      return new FragmentSecuritiesInformFinishBinding((LinearLayoutCompat) rootView, btnOk,
          completeLogo, description, errorContainer, line, subTitle, title);
    }
    // For example, if subTitle is missing, the lookups for btnOk through line succeed, id is
    // R.id.subTitle, and the thrown NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
