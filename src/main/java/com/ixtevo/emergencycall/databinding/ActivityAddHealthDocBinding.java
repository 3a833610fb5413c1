/*
 * Ties the add-health-document screen's layout to typed fields. inflate builds
 * R.layout.activity_add_health_doc, optionally adds it to a parent, and hands the root to bind.
 * bind looks up seven input widgets and the included top bar by ID, wraps the bar in its own
 * IncludeTopBarAllBinding, and passes everything to the private constructor, so a caller only ever
 * gets an instance whose fields are all filled. A layout lacking one of those IDs ends in a
 * NullPointerException naming that resource instead of a half-built binding.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

/**
 * Fields are final and set once in the constructor, so a binding stays tied to the view tree it
 * was built from; a re-inflated layout needs a new binding.
 */
public final class ActivityAddHealthDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText addHealthActivityHeightEt;

  @NonNull
  public final EditText addHealthActivityIdEt;

  @NonNull
  public final EditText addHealthActivityNameEt;

  @NonNull
  public final EditText addHealthActivityNikenameEt;

  @NonNull
  public final AppCompatRadioButton addHealthActivitySexManRb;

  @NonNull
  public final AppCompatRadioButton addHealthActivitySexWomanRb;

  @NonNull
  public final EditText addHealthActivityWeightEt;

  /**
   * Holds the nested binding rather than the raw View, so the top bar's own widgets are reached
   * through it.
   */
  @NonNull
  public final IncludeTopBarAllBinding addHealthDocTopBar;

  private ActivityAddHealthDocBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText addHealthActivityHeightEt, @NonNull EditText addHealthActivityIdEt,
      @NonNull EditText addHealthActivityNameEt, @NonNull EditText addHealthActivityNikenameEt,
      @NonNull AppCompatRadioButton addHealthActivitySexManRb,
      @NonNull AppCompatRadioButton addHealthActivitySexWomanRb,
      @NonNull EditText addHealthActivityWeightEt,
      @NonNull IncludeTopBarAllBinding addHealthDocTopBar) {
    this.rootView = rootView;
    this.addHealthActivityHeightEt = addHealthActivityHeightEt;
    this.addHealthActivityIdEt = addHealthActivityIdEt;
    this.addHealthActivityNameEt = addHealthActivityNameEt;
    this.addHealthActivityNikenameEt = addHealthActivityNikenameEt;
    this.addHealthActivitySexManRb = addHealthActivitySexManRb;
    this.addHealthActivitySexWomanRb = addHealthActivitySexWomanRb;
    this.addHealthActivityWeightEt = addHealthActivityWeightEt;
    this.addHealthDocTopBar = addHealthDocTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHealthDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHealthDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // Attaching is done by hand below, and bind therefore sees the same root either way.
    View root = inflater.inflate(R.layout.activity_add_health_doc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here fails with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHealthDocBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in a fixed order, and the first one absent is the one reported: if both
      // the height and name fields are missing, the error names the height field.
      id = R.id.add_health_activity_height_et;
      EditText addHealthActivityHeightEt = rootView.findViewById(id);
      if (addHealthActivityHeightEt == null) {
        break missingId;
      }

      id = R.id.add_health_activity_id_et;
      EditText addHealthActivityIdEt = rootView.findViewById(id);
      if (addHealthActivityIdEt == null) {
        break missingId;
      }

      id = R.id.add_health_activity_name_et;
      EditText addHealthActivityNameEt = rootView.findViewById(id);
      if (addHealthActivityNameEt == null) {
        break missingId;
      }

      id = R.id.add_health_activity_nikename_et;
      EditText addHealthActivityNikenameEt = rootView.findViewById(id);
      if (addHealthActivityNikenameEt == null) {
        break missingId;
      }

      id = R.id.add_health_activity_sex_man_rb;
      AppCompatRadioButton addHealthActivitySexManRb = rootView.findViewById(id);
      if (addHealthActivitySexManRb == null) {
        break missingId;
      }

      id = R.id.add_health_activity_sex_woman_rb;
      AppCompatRadioButton addHealthActivitySexWomanRb = rootView.findViewById(id);
      if (addHealthActivitySexWomanRb == null) {
        break missingId;
      }

      id = R.id.add_health_activity_weight_et;
      EditText addHealthActivityWeightEt = rootView.findViewById(id);
      if (addHealthActivityWeightEt == null) {
        break missingId;
      }

      id = R.id.add_health_doc_top_bar;
      View addHealthDocTopBar = rootView.findViewById(id);
      if (addHealthDocTopBar == null) {
        break missingId;
      }
      // Any checks inside the nested bind run here, only after all seven inputs have been found.
      IncludeTopBarAllBinding binding_addHealthDocTopBar = IncludeTopBarAllBinding.bind(addHealthDocTopBar);

      // The cast needs the root of the bound tree to be a LinearLayoutCompat; any other root type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityAddHealthDocBinding((LinearLayoutCompat) rootView,
          addHealthActivityHeightEt, addHealthActivityIdEt, addHealthActivityNameEt,
          addHealthActivityNikenameEt, addHealthActivitySexManRb, addHealthActivitySexWomanRb,
          addHealthActivityWeightEt, binding_addHealthDocTopBar);
    }
    // Reached only through a break, so id still holds the last ID tried, which is the missing one.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
