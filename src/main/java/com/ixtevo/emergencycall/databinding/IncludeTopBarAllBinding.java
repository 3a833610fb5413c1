/*
 * View binding for the shared top bar, with back and right icons, a centre title and a right text.
 * Other bindings bind it from their included view, topBarPage and ClassRoomFragment inflate it
 * straight into a page, and MineFragment binds it from its layout. bind checks all four children
 * by id, and its root must be a FrameLayout.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class IncludeTopBarAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRight;

  private IncludeTopBarAllBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView tvCenter, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvCenter = tvCenter;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopBarAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopBarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the bar's FrameLayout; callers asking to attach get
    // it added to parent afterwards.
    View root = inflater.inflate(R.layout.include_top_bar_all, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; topBarPage and ClassRoomFragment both
      // pass their page.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopBarAllBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out here with id holding that child's id; the checks run in the order
    // iv_left, iv_right, tv_center, tv_right.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast requires the include_top_bar_all root to be a FrameLayout; a root bound from
      // another layout with a different type throws here.
      return new IncludeTopBarAllBinding((FrameLayout) rootView, ivLeft, ivRight, tvCenter,
          tvRight);
    }
    // Builds the message from the resource name of the first missing id, such as
    // package:id/tv_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
