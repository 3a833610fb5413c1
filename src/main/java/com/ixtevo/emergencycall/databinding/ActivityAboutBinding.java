/*
 * View binding for the about layout. inflate creates the layout, and bind looks up the
 * user-agreement text, the version text and the included top bar by id, failing at once if any is
 * absent. The top bar is wrapped in its own IncludeTopBarAllBinding, so its icons and texts are
 * reached through aboutMeTopBar. getRoot gives the view to pass to setContentView.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutActivityUserAgreementTv;

  @NonNull
  public final IncludeTopBarAllBinding aboutMeTopBar;

  @NonNull
  public final TextView aboutMeVersionTv;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutActivityUserAgreementTv, @NonNull IncludeTopBarAllBinding aboutMeTopBar,
      @NonNull TextView aboutMeVersionTv) {
    this.rootView = rootView;
    this.aboutActivityUserAgreementTv = aboutActivityUserAgreementTv;
    this.aboutMeTopBar = aboutMeTopBar;
    this.aboutMeVersionTv = aboutMeVersionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand below, so bind always gets the layout's
    // own root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which the lines after the block turn into the exception message.
    missingId: {
      id = R.id.about_activity_user_agreement_tv;
      TextView aboutActivityUserAgreementTv = rootView.findViewById(id);
      if (aboutActivityUserAgreementTv == null) {
        break missingId;
      }

      id = R.id.about_me_top_bar;
      View aboutMeTopBar = rootView.findViewById(id);
      if (aboutMeTopBar == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the top bar lacks any of its four children.
      IncludeTopBarAllBinding binding_aboutMeTopBar = IncludeTopBarAllBinding.bind(aboutMeTopBar);

      id = R.id.about_me_version_tv;
      TextView aboutMeVersionTv = rootView.findViewById(id);
      if (aboutMeVersionTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one or a ClassCastException
      // follows.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutActivityUserAgreementTv,
          binding_aboutMeTopBar, aboutMeVersionTv);
    }
    // getResourceName gives the full name, in the form package:id/about_me_version_tv, so the
    // message names exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
