/*
 * Binds the contact-edit screen. inflate builds R.layout.activity_contact_edit and hands the root
 * to bind, which looks up the name and phone inputs, the phone image and the included top bar by
 * ID. Each lookup must succeed before the next runs. Only when all four are found does the private
 * constructor produce a binding; otherwise a NullPointerException names the first absent ID.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class ActivityContactEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contactEditNameEt;

  @NonNull
  public final EditText contactEditPhoneEt;

  @NonNull
  public final ImageView contactEditPhoneIv;

  @NonNull
  public final IncludeTopBarAllBinding contactEditTopBar;

  private ActivityContactEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contactEditNameEt, @NonNull EditText contactEditPhoneEt,
      @NonNull ImageView contactEditPhoneIv,
      @NonNull IncludeTopBarAllBinding contactEditTopBar) {
    this.rootView = rootView;
    this.contactEditNameEt = contactEditNameEt;
    this.contactEditPhoneEt = contactEditPhoneEt;
    this.contactEditPhoneIv = contactEditPhoneIv;
    this.contactEditTopBar = contactEditTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookup order is name, phone, image, then top bar, so with several views missing, the
      // message names the earliest in that order.
      id = R.id.contact_edit_name_et;
      EditText contactEditNameEt = rootView.findViewById(id);
      if (contactEditNameEt == null) {
        break missingId;
      }

      id = R.id.contact_edit_phone_et;
      EditText contactEditPhoneEt = rootView.findViewById(id);
      if (contactEditPhoneEt == null) {
        break missingId;
      }

      id = R.id.contact_edit_phone_iv;
      ImageView contactEditPhoneIv = rootView.findViewById(id);
      if (contactEditPhoneIv == null) {
        break missingId;
      }

      id = R.id.contact_edit_top_bar;
      View contactEditTopBar = rootView.findViewById(id);
      if (contactEditTopBar == null) {
        break missingId;
      }
      IncludeTopBarAllBinding binding_contactEditTopBar = IncludeTopBarAllBinding.bind(contactEditTopBar);

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new ActivityContactEditBinding((LinearLayout) rootView, contactEditNameEt,
          contactEditPhoneEt, contactEditPhoneIv, binding_contactEditTopBar);
    }
    // id still holds the ID of the failed lookup, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
