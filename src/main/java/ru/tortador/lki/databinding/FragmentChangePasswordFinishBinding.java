/*
 * Binds fragment_change_password_finish to typed fields under a ConstraintLayout root: an OK
 * button, a SuccessView and a total TextView. inflate builds the tree and hands the root to bind,
 * which resolves the three ids in that order. bind returns the binding or throws a
 * NullPointerException with the resource name of the first id it could not find.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.success.SuccessView;

/**
 * Views of fragment_change_password_finish. Every field is non-null once bind returns.
 */
public final class FragmentChangePasswordFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * A custom SuccessView; the lookup returns it typed, and a view of another class under this id
   * fails with ClassCastException.
   */
  @NonNull
  public final SuccessView completeLogo;

  @NonNull
  public final TextView total;

  private FragmentChangePasswordFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull SuccessView completeLogo, @NonNull TextView total) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.completeLogo = completeLogo;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added to it by hand after
   * inflating unattached.
   */
  @NonNull
  public static FragmentChangePasswordFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordFinishBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so a missing total is reported as total even though
    // btnOk and completeLogo were found.
    int id;
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.completeLogo;
      SuccessView completeLogo = ViewBindings.findChildViewById(rootView, id);
      if (completeLogo == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new FragmentChangePasswordFinishBinding((ConstraintLayout) rootView, btnOk,
          completeLogo, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
