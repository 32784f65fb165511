/*
 * Handles JPush broadcasts by their action. Custom messages and arriving notifications both post
 * the string "messweidu" on the default EventBus and store "messdu" as "no". Arriving
 * notifications also bump a stored counter that drives the launcher badge, and they log the
 * payload. Opened notifications parse the JSON extra into a ReceiveBean and route it by whether
 * the app is in the background. In the background the target goes through MainActivity, either as
 * an intent extra or as an OpenTuiSong event; in the foreground the matching web screen opens
 * directly.
 */
package com.zallemex.zz.centerbuilder.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.zallemex.zz.centerbuilder.activity.GuangGaoWebActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.WebViewActivity;
import com.zallemex.zz.centerbuilder.bean.OpenTuiSong;
import com.zallemex.zz.centerbuilder.bean.ReceiveBean;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.centerbuilder.utils.UIUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Fetched lazily on the first broadcast and then kept for this receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Registration broadcasts need no work here, and broadcasts whose action matches none of
        // the four strings are ignored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // registration needs no handling here
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//自定义消息不会展示到通知栏，完全要开发者写代码去处理

            EventBus.getDefault().post("messweidu");
            ASPUtils.saveString("messdu","no");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // The badge shows the value stored before this notification: with "iii" at "1", count
            // becomes 2, the badge is set to 1 and "2" is saved, so the next notification shows 2.
            String string = ASPUtils.getString("iii", "1");
            int count = Integer.parseInt(string);
            count = count + 1;
            ShortcutBadger.applyCount(context, count - 1); //设置icon提示数字

            ASPUtils.saveString("iii", count + "");
            receivingNotification(context, bundle);
            EventBus.getDefault().post("messweidu");
            ASPUtils.saveString("messdu","no");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            openNotification(context, bundle);
        }
    }


    // log the received notification
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, "extras : " + extras);
    }

    //   打开通知内容
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        Gson gson = new Gson();
        // A null or empty extra gives a null bean, and then nothing is opened.
        ReceiveBean bean = gson.fromJson(extras, ReceiveBean.class);
        if (null != bean) {
            boolean background = UIUtils.isBackground(UIUtils.getContext());

            if (background == true) {//退到了后台
                Intent intent = new Intent(context, MainActivity.class);

                // Unless "opentui" holds exactly "false", the default "true" path applies:
                // MainActivity starts without the bean, and the target is posted as an event
                // instead.
                String guanggaoTuiSong = ASPUtils.getString("opentui", "true");
                if (guanggaoTuiSong.equals("false")) {
                    intent.putExtra("openbean", bean);
                    // NEW_TASK is needed because the receiver's context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    // Type "2" carries its target in txt and every other type uses newsid; the
                    // second argument tags which one the event holds.
                    if (bean.getType().equals("2")) {
                        OpenTuiSong event = new OpenTuiSong(bean.getTxt(), "houtaiurl");
                        EventBus.getDefault().post(event);
                    } else {
                        OpenTuiSong event = new OpenTuiSong(bean.getNewsid(), "houtiai");
                        EventBus.getDefault().post(event);
                    }
                }

            } else {//处于前台
                if (bean.getType().equals("2")) {
                    Intent intent = new Intent(context, GuangGaoWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("guanggaoweb", bean.getTxt());
                    context.startActivity(intent);
                } else {
                    Intent mIntent = new Intent(context, WebViewActivity.class);
                    mIntent.putExtra("newsid", bean.getNewsid());
                    mIntent.putExtra("videotype", "2");
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }
        }
    }

}
