/*
 * View binding for the home layout. bind resolves four radio buttons and the ViewPager2 by id in a
 * fixed order and keeps them as final fields, or throws naming the first id not found. Both
 * inflate overloads end in bind, so every path makes the same checks.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtevo.emergencycall.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton homeRg1stRb;

  @NonNull
  public final RadioButton homeRg2ndRb;

  @NonNull
  public final RadioButton homeRg3rdRb;

  @NonNull
  public final RadioButton homeRg4thRb;

  @NonNull
  public final ViewPager2 homeVp;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton homeRg1stRb,
      @NonNull RadioButton homeRg2ndRb, @NonNull RadioButton homeRg3rdRb,
      @NonNull RadioButton homeRg4thRb, @NonNull ViewPager2 homeVp) {
    this.rootView = rootView;
    this.homeRg1stRb = homeRg1stRb;
    this.homeRg2ndRb = homeRg2ndRb;
    this.homeRg3rdRb = homeRg3rdRb;
    this.homeRg4thRb = homeRg4thRb;
    this.homeVp = homeVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent by hand, so bind receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // A null from any findViewById leaves this block with id set to that view; later views are not
    // looked up.
    missingId: {
      id = R.id.home_rg_1st_rb;
      RadioButton homeRg1stRb = rootView.findViewById(id);
      if (homeRg1stRb == null) {
        break missingId;
      }

      id = R.id.home_rg_2nd_rb;
      RadioButton homeRg2ndRb = rootView.findViewById(id);
      if (homeRg2ndRb == null) {
        break missingId;
      }

      // Example: if home_rg_3rd_rb is absent, the first two lookups pass, id stays
      // R.id.home_rg_3rd_rb, and the exception names it.
      id = R.id.home_rg_3rd_rb;
      RadioButton homeRg3rdRb = rootView.findViewById(id);
      if (homeRg3rdRb == null) {
        break missingId;
      }

      id = R.id.home_rg_4th_rb;
      RadioButton homeRg4thRb = rootView.findViewById(id);
      if (homeRg4thRb == null) {
        break missingId;
      }

      id = R.id.home_vp;
      ViewPager2 homeVp = rootView.findViewById(id);
      if (homeVp == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityHomeBinding((LinearLayout) rootView, homeRg1stRb, homeRg2ndRb,
          homeRg3rdRb, homeRg4thRb, homeVp);
    }
    // Turns the numeric id into its readable resource name, such as package:id/home_vp, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
