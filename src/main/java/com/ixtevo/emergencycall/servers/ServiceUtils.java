/*
 * Starts the stomp-handling service in the foreground and builds the pending intent that its
 * notification opens. Also reads single string fields out of a StompMessageEntity's JSON body. The
 * notification's tap action comes from getmainPendingIntent, so both methods depend on the same
 * launch target. All members are static, and the class keeps no state.
 */
package com.ixtevo.emergencycall.servers;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtevo.emergencycall.R;
import com.ixtevo.emergencycall.bean.StompMessageEntity;
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity;
import com.ixtevo.emergencycall.utils.NotificationUtils;
import com.google.gson.JsonElement;

public class ServiceUtils {
    private static final String TAG = "ServiceUtils";

    /**
     * 设置 StompService 前台显示
     */
    public static void AddMainNotification(Service service) {
        // Below Android O nothing is called, so the service is never promoted to the foreground
        // there. From O on, notification id 2 stays shown while the service runs in the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.startForeground(2,
                    NotificationUtils.getInstance(service).getMainNotification(
                            "ticker",
                            "应急119正在后台运行",
                            "点击可查看详情",
                            getmainPendingIntent(service),
                            R.mipmap.logo
                    ));
        }
    }

    /**
     * 获取 PendingIntent(点击重新启动app)
     * 用于设置在通知栏点击该通知时发出Intent；找不到启动Intent时改为打开 HomeActivity。
     */
    public static PendingIntent getmainPendingIntent(Context service) {
        PendingIntent pendingIntent;

        PackageManager packageManager = service.getPackageManager();
        // Returns null when the package has no launcher activity; in that case the ternary below
        // opens HomeActivity with an explicit intent.
        Intent startAppIntent = packageManager.getLaunchIntentForPackage("com.ixtevo.emergencycall");

        // Request code 1 with FLAG_UPDATE_CURRENT means repeated calls with an equivalent intent
        // reuse one pending intent and only replace its extras.
        pendingIntent = PendingIntent.getActivity(service, 1,
                startAppIntent == null ? new Intent(service, HomeActivity.class) : startAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }


    public static String getTip(StompMessageEntity stompMessageEntity) {
        JsonElement body = stompMessageEntity.getBody();
        if (body != null) {
            // A null body gives "". A body that is not a JSON object makes getAsJsonObject throw,
            // and a missing "tip" key makes getAsString throw on null. The two getters below
            // behave the same way.
            return body.getAsJsonObject().get("tip").getAsString();
        }

        return "";
    }

    public static String getCaseId(StompMessageEntity stompMessageEntity) {
        JsonElement body = stompMessageEntity.getBody();
        if (body != null) {
            return body.getAsJsonObject().get("caseId").getAsString();
        }

        return "";
    }

    public static String getAlarmCenterName(StompMessageEntity stompMessageEntity) {
        JsonElement body = stompMessageEntity.getBody();
        if (body != null) {
            return body.getAsJsonObject().get("alarmCenterName").getAsString();
        }

        return "";
    }
}
