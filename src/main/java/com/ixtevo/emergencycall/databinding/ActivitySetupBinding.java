/*
 * Binds the settings screen. inflate builds R.layout.activity_setup and passes the root to bind,
 * which resolves the change-phone, feedback and logout text views, the modify-password row and the
 * included top bar. Each lookup is checked before the next, so a returned binding has all five
 * fields set. A missing view raises a NullPointerException carrying that view's resource name.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView setupChangePhoneTv;

  @NonNull
  public final TextView setupFeedbackTv;

  @NonNull
  public final TextView setupLogoutTv;

  /**
   * Unlike the three text entries, the modify-password entry is a LinearLayout, so it is bound as
   * a container.
   */
  @NonNull
  public final LinearLayout setupModifyPasswordLl;

  @NonNull
  public final IncludeTopBarAllBinding setupTopBar;

  private ActivitySetupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setupChangePhoneTv, @NonNull TextView setupFeedbackTv,
      @NonNull TextView setupLogoutTv, @NonNull LinearLayout setupModifyPasswordLl,
      @NonNull IncludeTopBarAllBinding setupTopBar) {
    this.rootView = rootView;
    this.setupChangePhoneTv = setupChangePhoneTv;
    this.setupFeedbackTv = setupFeedbackTv;
    this.setupLogoutTv = setupLogoutTv;
    this.setupModifyPasswordLl = setupModifyPasswordLl;
    this.setupTopBar = setupTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookup order is change phone, feedback, logout, modify password, then top bar; with
      // several IDs missing, only the first in this order is reported.
      id = R.id.setup_change_phone_tv;
      TextView setupChangePhoneTv = rootView.findViewById(id);
      if (setupChangePhoneTv == null) {
        break missingId;
      }

      id = R.id.setup_feedback_tv;
      TextView setupFeedbackTv = rootView.findViewById(id);
      if (setupFeedbackTv == null) {
        break missingId;
      }

      id = R.id.setup_logout_tv;
      TextView setupLogoutTv = rootView.findViewById(id);
      if (setupLogoutTv == null) {
        break missingId;
      }

      id = R.id.setup_modify_password_ll;
      LinearLayout setupModifyPasswordLl = rootView.findViewById(id);
      if (setupModifyPasswordLl == null) {
        break missingId;
      }

      id = R.id.setup_top_bar;
      View setupTopBar = rootView.findViewById(id);
      if (setupTopBar == null) {
        break missingId;
      }
      IncludeTopBarAllBinding binding_setupTopBar = IncludeTopBarAllBinding.bind(setupTopBar);

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new ActivitySetupBinding((LinearLayout) rootView, setupChangePhoneTv, setupFeedbackTv,
          setupLogoutTv, setupModifyPasswordLl, binding_setupTopBar);
    }
    // Reached only via a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
