/*
 * Binds layout_btn_gradient, a FrameLayout root (also exposed as container) holding an
 * AppCompatButton, a TextView named btnTwo and an ImageView named continueButtonShadow. inflate
 * creates the tree and calls bind. bind resolves the three children by id and either builds the
 * binding or throws, naming the first absent id.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class LayoutBtnGradientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final TextView btnTwo;

  /**
   * Refers to the same FrameLayout as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView continueButtonShadow;

  private LayoutBtnGradientBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btn,
      @NonNull TextView btnTwo, @NonNull FrameLayout container,
      @NonNull ImageView continueButtonShadow) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnTwo = btnTwo;
    this.container = container;
    this.continueButtonShadow = continueButtonShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnGradientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned root this FrameLayout. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_btn_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnGradientBinding bind(@NonNull View rootView) {
    int id;
    // A missing btn stops at once with id set to R.id.btn, so the error names btn even if the
    // other views are missing too.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      // Cast rather than looked up because the container is the root, which lies outside the
      // children findChildViewById searches.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.continueButtonShadow;
      ImageView continueButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonShadow == null) {
        break missingId;
      }

      return new LayoutBtnGradientBinding((FrameLayout) rootView, btn, btnTwo, container,
          continueButtonShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
