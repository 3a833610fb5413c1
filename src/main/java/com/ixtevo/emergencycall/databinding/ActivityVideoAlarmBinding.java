/*
 * Binds the video alarm screen's layout to typed view references. Both inflate methods build the
 * tree from R.layout.activity_video_alarm and then call bind. bind looks up every required child
 * by id and passes the results to the private constructor. The resulting object holds nineteen
 * child views as public final fields, plus the ConstraintLayout root returned by getRoot.
 * Instances are created only through bind, so a binding never exists with a missing view; instead
 * bind throws a NullPointerException naming the first absent id.
 */
package com.ixtevo.emergencycall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixtevo.emergencycall.R;

/**
 * Every reference is final and set once in the constructor, so a binding always points at the
 * views of the single tree it was bound to; a newly inflated tree needs a new instance.
 */
public final class ActivityVideoAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoAlarm1Iv;

  @NonNull
  public final FrameLayout videoAlarmBaseFl;

  @NonNull
  public final ConstraintLayout videoAlarmBottomControlCl;

  @NonNull
  public final LinearLayout videoAlarmBottomLl;

  @NonNull
  public final ImageView videoAlarmChatIv;

  @NonNull
  public final FrameLayout videoAlarmFrontFl;

  @NonNull
  public final ImageView videoAlarmHangupIv;

  @NonNull
  public final TextView videoAlarmHangupTv;

  @NonNull
  public final ImageView videoAlarmLocIv;

  @NonNull
  public final ListView videoAlarmLv;

  @NonNull
  public final ConstraintLayout videoAlarmMsgInputCl;

  @NonNull
  public final EditText videoAlarmMsgInputEt;

  @NonNull
  public final Button videoAlarmMsgSendBtn;

  @NonNull
  public final ImageView videoAlarmPicIv;

  @NonNull
  public final TextView videoAlarmProcessCenterLocTv;

  @NonNull
  public final TextView videoAlarmProcessCenterNameTv;

  @NonNull
  public final TextView videoAlarmProcessCenterProgressTv;

  @NonNull
  public final ImageView videoAlarmSwitchCameraIv;

  @NonNull
  public final ConstraintLayout videoAlarmTopTipCl;

  /**
   * Private so that only bind creates instances, and only after it has checked that every argument
   * is non-null.
   */
  private ActivityVideoAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoAlarm1Iv, @NonNull FrameLayout videoAlarmBaseFl,
      @NonNull ConstraintLayout videoAlarmBottomControlCl, @NonNull LinearLayout videoAlarmBottomLl,
      @NonNull ImageView videoAlarmChatIv, @NonNull FrameLayout videoAlarmFrontFl,
      @NonNull ImageView videoAlarmHangupIv, @NonNull TextView videoAlarmHangupTv,
      @NonNull ImageView videoAlarmLocIv, @NonNull ListView videoAlarmLv,
      @NonNull ConstraintLayout videoAlarmMsgInputCl, @NonNull EditText videoAlarmMsgInputEt,
      @NonNull Button videoAlarmMsgSendBtn, @NonNull ImageView videoAlarmPicIv,
      @NonNull TextView videoAlarmProcessCenterLocTv,
      @NonNull TextView videoAlarmProcessCenterNameTv,
      @NonNull TextView videoAlarmProcessCenterProgressTv,
      @NonNull ImageView videoAlarmSwitchCameraIv, @NonNull ConstraintLayout videoAlarmTopTipCl) {
    this.rootView = rootView;
    this.videoAlarm1Iv = videoAlarm1Iv;
    this.videoAlarmBaseFl = videoAlarmBaseFl;
    this.videoAlarmBottomControlCl = videoAlarmBottomControlCl;
    this.videoAlarmBottomLl = videoAlarmBottomLl;
    this.videoAlarmChatIv = videoAlarmChatIv;
    this.videoAlarmFrontFl = videoAlarmFrontFl;
    this.videoAlarmHangupIv = videoAlarmHangupIv;
    this.videoAlarmHangupTv = videoAlarmHangupTv;
    this.videoAlarmLocIv = videoAlarmLocIv;
    this.videoAlarmLv = videoAlarmLv;
    this.videoAlarmMsgInputCl = videoAlarmMsgInputCl;
    this.videoAlarmMsgInputEt = videoAlarmMsgInputEt;
    this.videoAlarmMsgSendBtn = videoAlarmMsgSendBtn;
    this.videoAlarmPicIv = videoAlarmPicIv;
    this.videoAlarmProcessCenterLocTv = videoAlarmProcessCenterLocTv;
    this.videoAlarmProcessCenterNameTv = videoAlarmProcessCenterNameTv;
    this.videoAlarmProcessCenterProgressTv = videoAlarmProcessCenterProgressTv;
    this.videoAlarmSwitchCameraIv = videoAlarmSwitchCameraIv;
    this.videoAlarmTopTipCl = videoAlarmTopTipCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent's type, while attaching is left to the explicit addView below;
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAlarmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order, and only the first missing view is reported; for example, with
      // both video_alarm_lv and video_alarm_pic_iv absent, the error names video_alarm_lv because
      // it is checked first.
      id = R.id.video_alarm_1_iv;
      // findViewById searches rootView and its descendants, so each view may sit at any depth in
      // the layout, but it must carry exactly this id.
      ImageView videoAlarm1Iv = rootView.findViewById(id);
      if (videoAlarm1Iv == null) {
        break missingId;
      }

      id = R.id.video_alarm_base_fl;
      FrameLayout videoAlarmBaseFl = rootView.findViewById(id);
      if (videoAlarmBaseFl == null) {
        break missingId;
      }

      id = R.id.video_alarm_bottom_control_cl;
      ConstraintLayout videoAlarmBottomControlCl = rootView.findViewById(id);
      if (videoAlarmBottomControlCl == null) {
        break missingId;
      }

      id = R.id.video_alarm_bottom_ll;
      LinearLayout videoAlarmBottomLl = rootView.findViewById(id);
      if (videoAlarmBottomLl == null) {
        break missingId;
      }

      id = R.id.video_alarm_chat_iv;
      ImageView videoAlarmChatIv = rootView.findViewById(id);
      if (videoAlarmChatIv == null) {
        break missingId;
      }

      id = R.id.video_alarm_front_fl;
      FrameLayout videoAlarmFrontFl = rootView.findViewById(id);
      if (videoAlarmFrontFl == null) {
        break missingId;
      }

      id = R.id.video_alarm_hangup_iv;
      ImageView videoAlarmHangupIv = rootView.findViewById(id);
      if (videoAlarmHangupIv == null) {
        break missingId;
      }

      id = R.id.video_alarm_hangup_tv;
      TextView videoAlarmHangupTv = rootView.findViewById(id);
      if (videoAlarmHangupTv == null) {
        break missingId;
      }

      id = R.id.video_alarm_loc_iv;
      ImageView videoAlarmLocIv = rootView.findViewById(id);
      if (videoAlarmLocIv == null) {
        break missingId;
      }

      id = R.id.video_alarm_lv;
      ListView videoAlarmLv = rootView.findViewById(id);
      if (videoAlarmLv == null) {
        break missingId;
      }

      id = R.id.video_alarm_msg_input_cl;
      ConstraintLayout videoAlarmMsgInputCl = rootView.findViewById(id);
      if (videoAlarmMsgInputCl == null) {
        break missingId;
      }

      id = R.id.video_alarm_msg_input_et;
      EditText videoAlarmMsgInputEt = rootView.findViewById(id);
      if (videoAlarmMsgInputEt == null) {
        break missingId;
      }

      id = R.id.video_alarm_msg_send_btn;
      Button videoAlarmMsgSendBtn = rootView.findViewById(id);
      if (videoAlarmMsgSendBtn == null) {
        break missingId;
      }

      id = R.id.video_alarm_pic_iv;
      ImageView videoAlarmPicIv = rootView.findViewById(id);
      if (videoAlarmPicIv == null) {
        break missingId;
      }

      id = R.id.video_alarm_process_center_loc_tv;
      TextView videoAlarmProcessCenterLocTv = rootView.findViewById(id);
      if (videoAlarmProcessCenterLocTv == null) {
        break missingId;
      }

      id = R.id.video_alarm_process_center_name_tv;
      TextView videoAlarmProcessCenterNameTv = rootView.findViewById(id);
      if (videoAlarmProcessCenterNameTv == null) {
        break missingId;
      }

      id = R.id.video_alarm_process_center_progress_tv;
      TextView videoAlarmProcessCenterProgressTv = rootView.findViewById(id);
      if (videoAlarmProcessCenterProgressTv == null) {
        break missingId;
      }

      id = R.id.video_alarm_switch_camera_iv;
      ImageView videoAlarmSwitchCameraIv = rootView.findViewById(id);
      if (videoAlarmSwitchCameraIv == null) {
        break missingId;
      }

      id = R.id.video_alarm_top_tip_cl;
      ConstraintLayout videoAlarmTopTipCl = rootView.findViewById(id);
      if (videoAlarmTopTipCl == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityVideoAlarmBinding((ConstraintLayout) rootView, videoAlarm1Iv,
          videoAlarmBaseFl, videoAlarmBottomControlCl, videoAlarmBottomLl, videoAlarmChatIv,
          videoAlarmFrontFl, videoAlarmHangupIv, videoAlarmHangupTv, videoAlarmLocIv, videoAlarmLv,
          videoAlarmMsgInputCl, videoAlarmMsgInputEt, videoAlarmMsgSendBtn, videoAlarmPicIv,
          videoAlarmProcessCenterLocTv, videoAlarmProcessCenterNameTv,
          videoAlarmProcessCenterProgressTv, videoAlarmSwitchCameraIv, videoAlarmTopTipCl);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null;
    // getResourceName turns it into the package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
