/*
 * Inflates the fragment_money_finish layout, or takes a root that is already inflated, and holds
 * typed references to its views so callers read fields instead of searching the tree each time.
 * Both inflate overloads end in bind. bind finds every required view under the root, wraps the
 * loader view in a LayoutLoaderBinding, and throws at the first view it cannot find, so a built
 * instance has every field set. container is the root view itself, so container and getRoot return
 * the same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.success.SuccessView;

public final class FragmentMoneyFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat BottomTextBlock;

  @NonNull
  public final FrameLayout LogoContainer;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final SuccessView completeLogo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView errorLogo;

  /**
   * Exposed as a LayoutLoaderBinding that bind builds from the view with id loader, not as the raw
   * view.
   */
  @NonNull
  public final LayoutLoaderBinding loader;

  @NonNull
  public final LinearLayoutCompat midTextBlock;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat topTextBlock;

  @NonNull
  public final TextView total;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Arguments
   * are positional, so swapping two neighbours of the same type, such as accountNumber and
   * accountTitle, would compile but mislabel the views.
   */
  private FragmentMoneyFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat BottomTextBlock, @NonNull FrameLayout LogoContainer,
      @NonNull TextView accountNumber, @NonNull TextView accountTitle,
      @NonNull AppCompatButton btnOk, @NonNull SuccessView completeLogo,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull ImageView errorLogo, @NonNull LayoutLoaderBinding loader,
      @NonNull LinearLayoutCompat midTextBlock, @NonNull View separator,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView title,
      @NonNull LinearLayoutCompat topTextBlock, @NonNull TextView total) {
    this.rootView = rootView;
    this.BottomTextBlock = BottomTextBlock;
    this.LogoContainer = LogoContainer;
    this.accountNumber = accountNumber;
    this.accountTitle = accountTitle;
    this.btnOk = btnOk;
    this.completeLogo = completeLogo;
    this.container = container;
    this.description = description;
    this.errorLogo = errorLogo;
    this.loader = loader;
    this.midTextBlock = midTextBlock;
    this.separator = separator;
    this.textContainer = textContainer;
    this.title = title;
    this.topTextBlock = topTextBlock;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoneyFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoneyFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, which is what bind needs. parent is used only for layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_money_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoneyFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Assigning id before each lookup is what keeps that value right. If a lookup ran before its
    // id assignment, a failure would report the previous view's id.
    missingId: {
      id = R.id.BottomTextBlock;
      // findChildViewById searches only below rootView and returns null when no view has the id.
      // The result is cast to the declared type on assignment, so a view of another class throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayoutCompat BottomTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (BottomTextBlock == null) {
        break missingId;
      }

      id = R.id.LogoContainer;
      FrameLayout LogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (LogoContainer == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountTitle;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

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

      // No lookup here, because searches cover only the root's children. container is the root
      // itself, and this cast throws ClassCastException if the layout's root is another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.errorLogo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      id = R.id.loader;
      // Found as a plain View and checked for null first, so LayoutLoaderBinding.bind on the next
      // line never receives null.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_loader = LayoutLoaderBinding.bind(loader);

      id = R.id.midTextBlock;
      LinearLayoutCompat midTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (midTextBlock == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayoutCompat textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topTextBlock;
      LinearLayoutCompat topTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (topTextBlock == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field and is the same object as container.
      return new FragmentMoneyFinishBinding((ConstraintLayout) rootView, BottomTextBlock,
          LogoContainer, accountNumber, accountTitle, btnOk, completeLogo, container, description,
          errorLogo, binding_loader, midTextBlock, separator, textContainer, title, topTextBlock,
          total);
    }
    // Turns the failing id back into its resource name. For example, a missing btnOk gives a
    // message ending in id/btnOk, and the caller gets a NullPointerException instead of a binding
    // with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
