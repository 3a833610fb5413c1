/*
 * Binds the contact-setup screen. inflate builds R.layout.activity_contact_setup and passes the
 * root to bind. bind requires the add-new row and the included top bar, and returns a binding only
 * when both are present.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class ActivityContactSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout contactSetupAddNewLl;

  @NonNull
  public final IncludeTopBarAllBinding contactSetupTopBar;

  private ActivityContactSetupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout contactSetupAddNewLl,
      @NonNull IncludeTopBarAllBinding contactSetupTopBar) {
    this.rootView = rootView;
    this.contactSetupAddNewLl = contactSetupAddNewLl;
    this.contactSetupTopBar = contactSetupTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSetupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // If both views are missing, the add-new row is reported, since it is checked first.
      id = R.id.contact_setup_add_new_ll;
      LinearLayout contactSetupAddNewLl = rootView.findViewById(id);
      if (contactSetupAddNewLl == null) {
        break missingId;
      }

      id = R.id.contact_setup_top_bar;
      View contactSetupTopBar = rootView.findViewById(id);
      if (contactSetupTopBar == null) {
        break missingId;
      }
      IncludeTopBarAllBinding binding_contactSetupTopBar = IncludeTopBarAllBinding.bind(contactSetupTopBar);

      // Requires a LinearLayoutCompat root; a plain LinearLayout root would throw
      // ClassCastException here.
      return new ActivityContactSetupBinding((LinearLayoutCompat) rootView, contactSetupAddNewLl,
          binding_contactSetupTopBar);
    }
    // getResourceName renders id, the ID of the failed lookup, as a full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
