/*
 * Binds the first-run tip dialog layout. inflate creates the tree from R.layout.dialog_first_tip,
 * and bind finds a LinearLayout and two TextViews by id and stores them beside the FrameLayout
 * root. Callers reach the views through the public final fields and attach any behaviour
 * themselves. bind throws with the missing id's name if any of the three views is absent.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class DialogFirstTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dialogUserAgreementLl;

  @NonNull
  public final TextView dialogUserAgreementNoTv;

  @NonNull
  public final TextView dialogUserAgreementYesTv;

  private DialogFirstTipBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dialogUserAgreementLl, @NonNull TextView dialogUserAgreementNoTv,
      @NonNull TextView dialogUserAgreementYesTv) {
    this.rootView = rootView;
    this.dialogUserAgreementLl = dialogUserAgreementLl;
    this.dialogUserAgreementNoTv = dialogUserAgreementNoTv;
    this.dialogUserAgreementYesTv = dialogUserAgreementYesTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_first_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstTipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported; for example, with both text views
      // missing, the message names dialog_user_agreement_no_tv.
      id = R.id.dialog_user_agreement_ll;
      LinearLayout dialogUserAgreementLl = rootView.findViewById(id);
      if (dialogUserAgreementLl == null) {
        break missingId;
      }

      id = R.id.dialog_user_agreement_no_tv;
      TextView dialogUserAgreementNoTv = rootView.findViewById(id);
      if (dialogUserAgreementNoTv == null) {
        break missingId;
      }

      id = R.id.dialog_user_agreement_yes_tv;
      TextView dialogUserAgreementYesTv = rootView.findViewById(id);
      if (dialogUserAgreementYesTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new DialogFirstTipBinding((FrameLayout) rootView, dialogUserAgreementLl,
          dialogUserAgreementNoTv, dialogUserAgreementYesTv);
    }
    // id still holds the failed lookup's id, because each break directly follows its own
    // assignment and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
