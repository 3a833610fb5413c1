/*
 * Binds the home fragment layout to typed references: three image and text pairs, three more
 * TextViews, three ConstraintLayout panels, a banner ImageView, and the included top bar wrapped
 * as an IncludeTopBarAllBinding. Both inflate methods create the tree from R.layout.fragment_home
 * and pass it to bind. bind resolves every id in a fixed order and constructs the binding only
 * when all fourteen are found. Otherwise it throws a NullPointerException naming the first missing
 * id. The LinearLayoutCompat root is exposed through getRoot.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView home1Iv;

  @NonNull
  public final TextView home1Tv;

  @NonNull
  public final ImageView home2Iv;

  @NonNull
  public final TextView home2Tv;

  @NonNull
  public final ImageView home3Iv;

  @NonNull
  public final TextView home3Tv;

  @NonNull
  public final TextView home4Tv;

  @NonNull
  public final TextView home5Tv;

  @NonNull
  public final TextView home6Tv;

  /**
   * The binding only stores these three panels; any listeners or state changes are applied by
   * whoever holds the binding.
   */
  @NonNull
  public final ConstraintLayout homeCallWithFamilyCl;

  @NonNull
  public final ConstraintLayout homeCallWithMyselfCl;

  @NonNull
  public final ConstraintLayout homeCallWithOtherCl;

  @NonNull
  public final ImageView homeFragmentBannerIv;

  /**
   * Nested binding for the include with id home_fragment_top_bar; the bar's own views are reached
   * through this field.
   */
  @NonNull
  public final IncludeTopBarAllBinding homeFragmentTopBar;

  /**
   * Private, and bind is its only caller, passing views in declaration order; adding a view means
   * updating the field, this parameter list and the call in bind together.
   */
  private FragmentHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView home1Iv,
      @NonNull TextView home1Tv, @NonNull ImageView home2Iv, @NonNull TextView home2Tv,
      @NonNull ImageView home3Iv, @NonNull TextView home3Tv, @NonNull TextView home4Tv,
      @NonNull TextView home5Tv, @NonNull TextView home6Tv,
      @NonNull ConstraintLayout homeCallWithFamilyCl,
      @NonNull ConstraintLayout homeCallWithMyselfCl,
      @NonNull ConstraintLayout homeCallWithOtherCl, @NonNull ImageView homeFragmentBannerIv,
      @NonNull IncludeTopBarAllBinding homeFragmentTopBar) {
    this.rootView = rootView;
    this.home1Iv = home1Iv;
    this.home1Tv = home1Tv;
    this.home2Iv = home2Iv;
    this.home2Tv = home2Tv;
    this.home3Iv = home3Iv;
    this.home3Tv = home3Tv;
    this.home4Tv = home4Tv;
    this.home5Tv = home5Tv;
    this.home6Tv = home6Tv;
    this.homeCallWithFamilyCl = homeCallWithFamilyCl;
    this.homeCallWithMyselfCl = homeCallWithMyselfCl;
    this.homeCallWithOtherCl = homeCallWithOtherCl;
    this.homeFragmentBannerIv = homeFragmentBannerIv;
    this.homeFragmentTopBar = homeFragmentTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the explicit addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order; for example, with home_4_tv and home_call_with_other_cl both
      // absent, the error names home_4_tv because it is checked first.
      id = R.id.home_1_iv;
      ImageView home1Iv = rootView.findViewById(id);
      if (home1Iv == null) {
        break missingId;
      }

      id = R.id.home_1_tv;
      TextView home1Tv = rootView.findViewById(id);
      if (home1Tv == null) {
        break missingId;
      }

      id = R.id.home_2_iv;
      ImageView home2Iv = rootView.findViewById(id);
      if (home2Iv == null) {
        break missingId;
      }

      id = R.id.home_2_tv;
      TextView home2Tv = rootView.findViewById(id);
      if (home2Tv == null) {
        break missingId;
      }

      id = R.id.home_3_iv;
      ImageView home3Iv = rootView.findViewById(id);
      if (home3Iv == null) {
        break missingId;
      }

      id = R.id.home_3_tv;
      TextView home3Tv = rootView.findViewById(id);
      if (home3Tv == null) {
        break missingId;
      }

      id = R.id.home_4_tv;
      TextView home4Tv = rootView.findViewById(id);
      if (home4Tv == null) {
        break missingId;
      }

      id = R.id.home_5_tv;
      TextView home5Tv = rootView.findViewById(id);
      if (home5Tv == null) {
        break missingId;
      }

      id = R.id.home_6_tv;
      TextView home6Tv = rootView.findViewById(id);
      if (home6Tv == null) {
        break missingId;
      }

      id = R.id.home_call_with_family_cl;
      ConstraintLayout homeCallWithFamilyCl = rootView.findViewById(id);
      if (homeCallWithFamilyCl == null) {
        break missingId;
      }

      id = R.id.home_call_with_myself_cl;
      ConstraintLayout homeCallWithMyselfCl = rootView.findViewById(id);
      if (homeCallWithMyselfCl == null) {
        break missingId;
      }

      id = R.id.home_call_with_other_cl;
      ConstraintLayout homeCallWithOtherCl = rootView.findViewById(id);
      if (homeCallWithOtherCl == null) {
        break missingId;
      }

      id = R.id.home_fragment_banner_iv;
      ImageView homeFragmentBannerIv = rootView.findViewById(id);
      if (homeFragmentBannerIv == null) {
        break missingId;
      }

      id = R.id.home_fragment_top_bar;
      // Found as a plain View; the included layout's children are resolved by the nested bind on
      // the next line.
      View homeFragmentTopBar = rootView.findViewById(id);
      if (homeFragmentTopBar == null) {
        break missingId;
      }
      // An exception from the nested bind passes straight out of this method, bypassing the
      // missing-id message below.
      IncludeTopBarAllBinding binding_homeFragmentTopBar = IncludeTopBarAllBinding.bind(homeFragmentTopBar);

      // The cast requires the fragment layout's top element to be a LinearLayoutCompat, otherwise
      // it throws ClassCastException.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, home1Iv, home1Tv, home2Iv,
          home2Tv, home3Iv, home3Tv, home4Tv, home5Tv, home6Tv, homeCallWithFamilyCl,
          homeCallWithMyselfCl, homeCallWithOtherCl, homeFragmentBannerIv, binding_homeFragmentTopBar);
    }
    // id holds the last assigned id, which is the lookup that failed, since each break directly
    // follows its own assignment and findViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
