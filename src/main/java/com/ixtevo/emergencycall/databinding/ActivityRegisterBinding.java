/*
 * Binds the registration screen. inflate builds R.layout.activity_register, and bind resolves ten
 * views by ID: the phone, two password and verification-code inputs, the send-code and OK text
 * views, the agreement checkbox and its text, a LinearLayoutCompat container and the included top
 * bar. bind checks each lookup in turn and builds the binding only once all are found, so every
 * public field of a returned instance is non-null. The top bar is wrapped in
 * IncludeTopBarAllBinding partway through the lookups, and the root must be a ConstraintLayout.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name mirrors the view's ID, linearLayoutCompat, rather than naming a role.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final TextView registerActivityOkTv;

  @NonNull
  public final EditText registerActivityPhoneEt;

  /**
   * The first and second password entries are separate fields; this class only exposes them and
   * does not compare their text.
   */
  @NonNull
  public final EditText registerActivityPw1stEt;

  @NonNull
  public final EditText registerActivityPw2ndEt;

  @NonNull
  public final TextView registerActivitySendVerifyCodeTv;

  @NonNull
  public final IncludeTopBarAllBinding registerActivityTopBar;

  @NonNull
  public final CheckBox registerActivityUserAgreementCb;

  @NonNull
  public final TextView registerActivityUserAgreementTv;

  @NonNull
  public final EditText registerActivityVerifyCodeEt;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView registerActivityOkTv,
      @NonNull EditText registerActivityPhoneEt, @NonNull EditText registerActivityPw1stEt,
      @NonNull EditText registerActivityPw2ndEt, @NonNull TextView registerActivitySendVerifyCodeTv,
      @NonNull IncludeTopBarAllBinding registerActivityTopBar,
      @NonNull CheckBox registerActivityUserAgreementCb,
      @NonNull TextView registerActivityUserAgreementTv,
      @NonNull EditText registerActivityVerifyCodeEt) {
    this.rootView = rootView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.registerActivityOkTv = registerActivityOkTv;
    this.registerActivityPhoneEt = registerActivityPhoneEt;
    this.registerActivityPw1stEt = registerActivityPw1stEt;
    this.registerActivityPw2ndEt = registerActivityPw2ndEt;
    this.registerActivitySendVerifyCodeTv = registerActivitySendVerifyCodeTv;
    this.registerActivityTopBar = registerActivityTopBar;
    this.registerActivityUserAgreementCb = registerActivityUserAgreementCb;
    this.registerActivityUserAgreementTv = registerActivityUserAgreementTv;
    this.registerActivityVerifyCodeEt = registerActivityVerifyCodeEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout params. Attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The container is looked up first, so a missing container is reported before any of the
      // input fields.
      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.register_activity_ok_tv;
      TextView registerActivityOkTv = rootView.findViewById(id);
      if (registerActivityOkTv == null) {
        break missingId;
      }

      id = R.id.register_activity_phone_et;
      EditText registerActivityPhoneEt = rootView.findViewById(id);
      if (registerActivityPhoneEt == null) {
        break missingId;
      }

      id = R.id.register_activity_pw_1st_et;
      EditText registerActivityPw1stEt = rootView.findViewById(id);
      if (registerActivityPw1stEt == null) {
        break missingId;
      }

      id = R.id.register_activity_pw_2nd_et;
      EditText registerActivityPw2ndEt = rootView.findViewById(id);
      if (registerActivityPw2ndEt == null) {
        break missingId;
      }

      id = R.id.register_activity_send_verify_code_tv;
      TextView registerActivitySendVerifyCodeTv = rootView.findViewById(id);
      if (registerActivitySendVerifyCodeTv == null) {
        break missingId;
      }

      id = R.id.register_activity_top_bar;
      View registerActivityTopBar = rootView.findViewById(id);
      if (registerActivityTopBar == null) {
        break missingId;
      }
      // The nested bind runs before the agreement checkbox, its text and the verification-code
      // input are looked up. Any failure it raises therefore surfaces ahead of a missing view
      // among those three.
      IncludeTopBarAllBinding binding_registerActivityTopBar = IncludeTopBarAllBinding.bind(registerActivityTopBar);

      id = R.id.register_activity_user_agreement_cb;
      CheckBox registerActivityUserAgreementCb = rootView.findViewById(id);
      if (registerActivityUserAgreementCb == null) {
        break missingId;
      }

      id = R.id.register_activity_user_agreement_tv;
      TextView registerActivityUserAgreementTv = rootView.findViewById(id);
      if (registerActivityUserAgreementTv == null) {
        break missingId;
      }

      id = R.id.register_activity_verify_code_et;
      EditText registerActivityVerifyCodeEt = rootView.findViewById(id);
      if (registerActivityVerifyCodeEt == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of another type, instead of
      // the missing-view error.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, linearLayoutCompat,
          registerActivityOkTv, registerActivityPhoneEt, registerActivityPw1stEt,
          registerActivityPw2ndEt, registerActivitySendVerifyCodeTv, binding_registerActivityTopBar,
          registerActivityUserAgreementCb, registerActivityUserAgreementTv,
          registerActivityVerifyCodeEt);
    }
    // Because id is overwritten before each lookup and never afterwards, it names exactly the view
    // that broke out; for example, a missing checkbox leaves the checkbox's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
