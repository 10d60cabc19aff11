/*
 * Binds the quotes sort dialog: a LinearLayout root with a title, a RecyclerView, an order row
 * with icon and text, and an apply button. The apply button is a nested layout that has its own
 * LayoutBtnGradientBinding. inflate builds R.layout.dialog_quotes_sort and hands the root to bind.
 * bind finds the nested root and wraps it in that binding, then resolves the remaining children.
 * It creates the holder only when all of them are present, and otherwise throws a
 * NullPointerException that names the first id missing.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogQuotesSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, this holds a binding instead of a view. Callers reach the button's
   * inner views through it rather than reading a single widget.
   */
  @NonNull
  public final LayoutBtnGradientBinding btnApply;

  @NonNull
  public final ImageView orderIcon;

  /**
   * The row containing orderIcon and orderText is exposed separately from them, so it can be
   * handled as one unit.
   */
  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  private DialogQuotesSortBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBtnGradientBinding btnApply, @NonNull ImageView orderIcon,
      @NonNull LinearLayout orderLayout, @NonNull TextView orderText,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.orderIcon = orderIcon;
    this.orderLayout = orderLayout;
    this.orderText = orderText;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuotesSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuotesSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this point, and attaching is done after
    // inflation. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_quotes_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuotesSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnApply;
      // The nested layout's root is looked up as a plain View, because its contents are bound by
      // LayoutBtnGradientBinding instead of by this class.
      View btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      // Its binding is created before the remaining lookups take place.
      LayoutBtnGradientBinding binding_btnApply = LayoutBtnGradientBinding.bind(btnApply);

      // The lookups continue in field order: orderIcon, orderLayout, orderText, recycler, title.
      // For example, if both recycler and title are missing, the error names recycler.
      id = R.id.orderIcon;
      ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderIcon == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw btnApply view, which is why the field type
      // is LayoutBtnGradientBinding. The root cast requires a LinearLayout.
      return new DialogQuotesSortBinding((LinearLayout) rootView, binding_btnApply, orderIcon,
          orderLayout, orderText, recycler, title);
    }
    // The id variable still holds the failed lookup's id, so the exception names that view, such
    // as one ending in id/orderText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
