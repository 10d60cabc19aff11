/*
 * Holds typed references to the views of the item_agreement layout, so callers reach them without
 * repeated lookups. An instance comes from inflate, which inflates the layout and passes its root
 * to bind, or from bind called directly on a view that is already inflated. bind looks up each
 * required child by ID in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. The root is cast to LinearLayoutCompat and also serves as
 * agreementParentContainer. Every field is final and set once in the private constructor.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;
import ru.tortador.lki.presentation.views.text.TwoText;

/**
 * View Binding object for layout binding
 * <em>ru.tortador.lki.R.layout.item_agreement</em>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class ItemAgreementBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object that it stores in agreementParentContainer.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat agreementChildContainer;

  @NonNull
  public final TextView agreementNumber;

  /**
   * Not looked up as a child: bind assigns the root view itself, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final LinearLayoutCompat agreementParentContainer;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final TextView clientCode;

  @NonNull
  public final TwoText margaMin;

  @NonNull
  public final TwoText margaStart;

  @NonNull
  public final TwoText npr1;

  @NonNull
  public final TwoText npr2;

  private ItemAgreementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat agreementChildContainer, @NonNull TextView agreementNumber,
      @NonNull LinearLayoutCompat agreementParentContainer, @NonNull TextView agreementTitle,
      @NonNull TextView clientCode, @NonNull TwoText margaMin, @NonNull TwoText margaStart,
      @NonNull TwoText npr1, @NonNull TwoText npr2) {
    this.rootView = rootView;
    this.agreementChildContainer = agreementChildContainer;
    this.agreementNumber = agreementNumber;
    this.agreementParentContainer = agreementParentContainer;
    this.agreementTitle = agreementTitle;
    this.clientCode = clientCode;
    this.margaMin = margaMin;
    this.margaStart = margaStart;
    this.npr1 = npr1;
    this.npr2 = npr2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the view is built without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the call returns the layout's own root
    // rather than the parent. The parent is still passed so the inflater can give the root
    // matching layout params, and attaching is done separately by addView when requested.
    View root = inflater.inflate(R.layout.item_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgreementBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so the code after the labelled block can name the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block. Falling out of it without returning means a
    // required view was absent.
    missingId: {
      id = R.id.agreementChildContainer;
      // Returns null when no view with this ID is found under the root, which sends control to the
      // throw below.
      LinearLayoutCompat agreementChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementChildContainer == null) {
        break missingId;
      }

      id = R.id.agreementNumber;
      TextView agreementNumber = ViewBindings.findChildViewById(rootView, id);
      if (agreementNumber == null) {
        break missingId;
      }

      // Casting here throws ClassCastException, not the missing-view exception, if the root is not
      // a LinearLayoutCompat. It is reached only after agreementChildContainer and agreementNumber
      // are found.
      LinearLayoutCompat agreementParentContainer = (LinearLayoutCompat) rootView;

      id = R.id.agreementTitle;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      id = R.id.clientCode;
      TextView clientCode = ViewBindings.findChildViewById(rootView, id);
      if (clientCode == null) {
        break missingId;
      }

      id = R.id.margaMin;
      TwoText margaMin = ViewBindings.findChildViewById(rootView, id);
      if (margaMin == null) {
        break missingId;
      }

      id = R.id.margaStart;
      TwoText margaStart = ViewBindings.findChildViewById(rootView, id);
      if (margaStart == null) {
        break missingId;
      }

      id = R.id.npr1;
      TwoText npr1 = ViewBindings.findChildViewById(rootView, id);
      if (npr1 == null) {
        break missingId;
      }

      id = R.id.npr2;
      TwoText npr2 = ViewBindings.findChildViewById(rootView, id);
      if (npr2 == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and agreementParentContainer end up
      // holding one object.
      return new ItemAgreementBinding((LinearLayoutCompat) rootView, agreementChildContainer,
          agreementNumber, agreementParentContainer, agreementTitle, clientCode, margaMin,
          margaStart, npr1, npr2);
    }
    // Turns the numeric ID into its package:type/entry name, so the message reads as the layout's
    // ID name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
