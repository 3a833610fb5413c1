/*
 * Binds the health document fragment layout, whose LinearLayoutCompat root holds a banner image
 * and an included top bar. bind finds the banner ImageView and the include's root view by id. It
 * then wraps the include's root in its own IncludeTopBarAllBinding, so callers reach the bar's
 * views through healthDocFragmentTopBar. Both inflate variants create the tree from
 * R.layout.fragment_health_doc and end in bind.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class FragmentHealthDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView healthDocFragmentBannerIv;

  /**
   * Nested binding for the included top bar, built in bind from the view with id
   * health_doc_fragment_top_bar.
   */
  @NonNull
  public final IncludeTopBarAllBinding healthDocFragmentTopBar;

  private FragmentHealthDocBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView healthDocFragmentBannerIv,
      @NonNull IncludeTopBarAllBinding healthDocFragmentTopBar) {
    this.rootView = rootView;
    this.healthDocFragmentBannerIv = healthDocFragmentBannerIv;
    this.healthDocFragmentTopBar = healthDocFragmentTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDocBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.health_doc_fragment_banner_iv;
      ImageView healthDocFragmentBannerIv = rootView.findViewById(id);
      if (healthDocFragmentBannerIv == null) {
        break missingId;
      }

      id = R.id.health_doc_fragment_top_bar;
      // Looked up as a plain View because its children are resolved by
      // IncludeTopBarAllBinding.bind in the next step, not here.
      View healthDocFragmentTopBar = rootView.findViewById(id);
      if (healthDocFragmentTopBar == null) {
        break missingId;
      }
      // If the nested bind throws, the exception passes straight out of this method without
      // reaching the missing-id message below.
      IncludeTopBarAllBinding binding_healthDocFragmentTopBar = IncludeTopBarAllBinding.bind(healthDocFragmentTopBar);

      return new FragmentHealthDocBinding((LinearLayoutCompat) rootView,
          healthDocFragmentBannerIv, binding_healthDocFragmentTopBar);
    }
    // Only ids looked up in this method can be reported here, namely the banner or the include's
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
