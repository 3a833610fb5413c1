/*
 * Binds the alarm-history screen, whose only required view is the included top bar. inflate builds
 * R.layout.activity_alarm_history and passes the root to bind, which finds the bar by ID and wraps
 * it in IncludeTopBarAllBinding. A layout missing the bar yields a NullPointerException naming its
 * ID.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

public final class ActivityAlarmHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTopBarAllBinding alarmHistoryTopBar;

  private ActivityAlarmHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTopBarAllBinding alarmHistoryTopBar) {
    this.rootView = rootView;
    this.alarmHistoryTopBar = alarmHistoryTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the parent only supplies layout params;
    // a true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.activity_alarm_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.alarm_history_top_bar;
      View alarmHistoryTopBar = rootView.findViewById(id);
      if (alarmHistoryTopBar == null) {
        break missingId;
      }
      IncludeTopBarAllBinding binding_alarmHistoryTopBar = IncludeTopBarAllBinding.bind(alarmHistoryTopBar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAlarmHistoryBinding((LinearLayout) rootView, binding_alarmHistoryTopBar);
    }
    // id is the top bar's ID here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
