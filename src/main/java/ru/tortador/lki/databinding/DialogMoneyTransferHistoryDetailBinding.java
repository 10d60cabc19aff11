/*
 * Binds the money transfer history detail dialog. Its ConstraintLayout root holds title, date,
 * time, sum and status label/value pairs, two account texts, three image views and two plain
 * spacer or divider views. inflate creates R.layout.dialog_money_transfer_history_detail and
 * passes the root to bind. bind resolves sixteen children by id in a fixed order and stops at the
 * first one that is missing. The root is exposed twice: through getRoot and through
 * moneyTransferHistoryDialogContainer, which both refer to the same object.
 */
package ru.tortador.lki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tortador.lki.R;

public final class DialogMoneyTransferHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the binding accepts any view class for this id and exposes only the
   * View API for it.
   */
  @NonNull
  public final View bottomViewSpacer;

  @NonNull
  public final TextView dialogDateTitle;

  @NonNull
  public final TextView dialogDateValue;

  /**
   * Also kept as a plain View, like bottomViewSpacer. Any change to its type in the layout still
   * binds, but callers get no subclass methods.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogLeftAccount;

  @NonNull
  public final TextView dialogRightAccount;

  @NonNull
  public final ImageView dialogSeparator;

  @NonNull
  public final ImageView dialogStatusIcon;

  @NonNull
  public final TextView dialogStatusTitle;

  @NonNull
  public final TextView dialogStatusValue;

  @NonNull
  public final TextView dialogSumTitle;

  @NonNull
  public final TextView dialogSumValue;

  @NonNull
  public final TextView dialogTimeTitle;

  @NonNull
  public final TextView dialogTimeValue;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The same object as rootView, not a child of it. It is set by casting the root in bind, so
   * changes made through either field affect the one container.
   */
  @NonNull
  public final ConstraintLayout moneyTransferHistoryDialogContainer;

  /**
   * bind passes the root twice, once as rootView and once as moneyTransferHistoryDialogContainer,
   * so these two parameters always receive one instance.
   */
  private DialogMoneyTransferHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomViewSpacer, @NonNull TextView dialogDateTitle,
      @NonNull TextView dialogDateValue, @NonNull View dialogDivider,
      @NonNull ImageView dialogIcon, @NonNull TextView dialogLeftAccount,
      @NonNull TextView dialogRightAccount, @NonNull ImageView dialogSeparator,
      @NonNull ImageView dialogStatusIcon, @NonNull TextView dialogStatusTitle,
      @NonNull TextView dialogStatusValue, @NonNull TextView dialogSumTitle,
      @NonNull TextView dialogSumValue, @NonNull TextView dialogTimeTitle,
      @NonNull TextView dialogTimeValue, @NonNull TextView dialogTitle,
      @NonNull ConstraintLayout moneyTransferHistoryDialogContainer) {
    this.rootView = rootView;
    this.bottomViewSpacer = bottomViewSpacer;
    this.dialogDateTitle = dialogDateTitle;
    this.dialogDateValue = dialogDateValue;
    this.dialogDivider = dialogDivider;
    this.dialogIcon = dialogIcon;
    this.dialogLeftAccount = dialogLeftAccount;
    this.dialogRightAccount = dialogRightAccount;
    this.dialogSeparator = dialogSeparator;
    this.dialogStatusIcon = dialogStatusIcon;
    this.dialogStatusTitle = dialogStatusTitle;
    this.dialogStatusValue = dialogStatusValue;
    this.dialogSumTitle = dialogSumTitle;
    this.dialogSumValue = dialogSumValue;
    this.dialogTimeTitle = dialogTimeTitle;
    this.dialogTimeValue = dialogTimeValue;
    this.dialogTitle = dialogTitle;
    this.moneyTransferHistoryDialogContainer = moneyTransferHistoryDialogContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, so callers can use constraint APIs without
    // casting.
    return rootView;
  }

  @NonNull
  public static DialogMoneyTransferHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoneyTransferHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is done separately afterwards. This means
    // bind runs on the root whichever way the flag is set, but a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_money_transfer_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoneyTransferHistoryDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The sixteen lookups follow the field order from bottomViewSpacer through dialogTitle. The id
    // variable is overwritten before each one, so after a break it holds the first id that was not
    // found. For example, if dialogSumValue and dialogTitle are both missing, the error names
    // dialogSumValue.
    missingId: {
      id = R.id.bottomViewSpacer;
      View bottomViewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewSpacer == null) {
        break missingId;
      }

      id = R.id.dialogDateTitle;
      TextView dialogDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDateTitle == null) {
        break missingId;
      }

      id = R.id.dialogDateValue;
      TextView dialogDateValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogDateValue == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialogLeftAccount;
      TextView dialogLeftAccount = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftAccount == null) {
        break missingId;
      }

      id = R.id.dialogRightAccount;
      TextView dialogRightAccount = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightAccount == null) {
        break missingId;
      }

      id = R.id.dialogSeparator;
      ImageView dialogSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeparator == null) {
        break missingId;
      }

      id = R.id.dialogStatusIcon;
      ImageView dialogStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusIcon == null) {
        break missingId;
      }

      id = R.id.dialogStatusTitle;
      TextView dialogStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusTitle == null) {
        break missingId;
      }

      id = R.id.dialogStatusValue;
      TextView dialogStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusValue == null) {
        break missingId;
      }

      id = R.id.dialogSumTitle;
      TextView dialogSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSumTitle == null) {
        break missingId;
      }

      id = R.id.dialogSumValue;
      TextView dialogSumValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogSumValue == null) {
        break missingId;
      }

      id = R.id.dialogTimeTitle;
      TextView dialogTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeTitle == null) {
        break missingId;
      }

      id = R.id.dialogTimeValue;
      TextView dialogTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimeValue == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by casting instead of by a child lookup,
      // which searches only beneath the root. This cast and the one on the next statement both
      // throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout moneyTransferHistoryDialogContainer = (ConstraintLayout) rootView;

      // Reached only when every one of the sixteen lookups returned a view, which is what lets all
      // fields be non-null.
      return new DialogMoneyTransferHistoryDetailBinding((ConstraintLayout) rootView,
          bottomViewSpacer, dialogDateTitle, dialogDateValue, dialogDivider, dialogIcon,
          dialogLeftAccount, dialogRightAccount, dialogSeparator, dialogStatusIcon,
          dialogStatusTitle, dialogStatusValue, dialogSumTitle, dialogSumValue, dialogTimeTitle,
          dialogTimeValue, dialogTitle, moneyTransferHistoryDialogContainer);
    }
    // Converts the failing numeric id into its resource name so the exception says which view the
    // layout lacks, such as a name ending in id/dialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
