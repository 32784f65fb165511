/*
 * Drives the main screen's btn_wpde tab under Robolectric and checks what it shows and what it
 * starts, both logged out and after logIn stores a seed user's reply. The helpers myTab, text and
 * tap click a view and run the main looper with idle so posted work finishes. They then read
 * either a TextView or the next started intent. Tests also check that the tab rereads stored
 * values when it is reselected or resumed. A JPush message broadcast or a stored messdu value
 * shows the my_message_dot mark until the message row is opened.
 */
package com.zallemex.zz.centerbuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.activity.ChangeWanShanActivity;
import com.zallemex.zz.centerbuilder.activity.LoginActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.MessageActivity;
import com.zallemex.zz.centerbuilder.activity.MyContributeActivity;
import com.zallemex.zz.centerbuilder.activity.NiChengActivity;
import com.zallemex.zz.centerbuilder.activity.SettingActivity;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountMyTabTest extends AppTest {

    /** Taps the 我的 tab and returns the main screen. */
    static MainActivity myTab(MainActivity main) {
        // Tab clicks are handled on the main thread, and idle runs whatever they posted so the
        // tab's views are filled before callers read them.
        main.findViewById(R.id.btn_wpde).performClick();
        idle();
        return main;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the screen it starts. */
    static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
        // Robolectric removes the intent it returns, so successive taps each see only their own
        // start; null means the click started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheHeaderOpensLogin() {
        MainActivity main = myTab(Robolectric.setupActivity(MainActivity.class));
        assertEquals("点击登录", text(main, R.id.my_nicheng));
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.my_head).getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheAccountAndRowsOpenTheirScreens() {
        // logIn runs before the activity is created, so the tab reads the stored seed user the
        // first time it is shown.
        logIn("13800000001");
        MainActivity main = myTab(Robolectric.setupActivity(MainActivity.class));
        assertEquals("小明", text(main, R.id.my_nicheng));
        assertEquals(ASPUtils.getString("name"), text(main, R.id.my_realname_tv));
        assertEquals(ASPUtils.getString("shenfen"), text(main, R.id.my_shenfen_tv));
        assertEquals(ASPUtils.getString("workadress"), text(main, R.id.my_workadress_tv));
        assertEquals(ASPUtils.getString("tongxun"), text(main, R.id.my_tongxun_tv));
        // Once logged in, the header no longer leads to login, and the tap starts nothing.
        assertNull(tap(main, R.id.my_head));
        int[] rows = {R.id.my_setting, R.id.my_message, R.id.my_contribute, R.id.my_nicheng_row};
        Class<?>[] screens = {SettingActivity.class, MessageActivity.class, MyContributeActivity.class,
                NiChengActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // rows and screens pair by index, so a row added to one array needs its screen at the
            // same position in the other.
            assertEquals(screens[i].getName(), tap(main, rows[i]).getComponent().getClassName());
        }
        int[] fields = {R.id.my_realname, R.id.my_shenfen, R.id.my_workadress, R.id.my_tongxun};
        String[] types = {"changerealname", "changeshenfen", "changeworkadress", "changetongxunadress"};
        for (int i = 0; i < fields.length; i++) {
            Intent next = tap(main, fields[i]);
            assertEquals(ChangeWanShanActivity.class.getName(), next.getComponent().getClassName());
            // Each profile row opens the same ChangeWanShanActivity, and only the changetype extra
            // tells the screen which field it edits.
            assertEquals(types[i], next.getStringExtra("changetype"));
        }
    }

    @Test
    public void tabRefreshesWhenShownAgainAndOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = myTab(controller.get());
        // Logging in after the tab is already shown changes the stored values but not the views,
        // as the next assert shows.
        logIn("13800000001");
        assertEquals("点击登录", text(main, R.id.my_nicheng));
        // Leaving for the btn_toutiao tab and coming back is what makes the tab reread the stored
        // user.
        main.findViewById(R.id.btn_toutiao).performClick();
        myTab(main);
        assertEquals("小明", text(main, R.id.my_nicheng));
        ASPUtils.saveString("name", "张三");
        // A pause and resume without leaving the tab is enough to pick up the new name.
        controller.pause().resume();
        assertEquals("张三", text(main, R.id.my_realname_tv));
    }

    @Test
    public void pushMarksMessagesUnreadUntilOpened() {
        MainActivity main = myTab(Robolectric.setupActivity(MainActivity.class));
        View mark = main.findViewById(R.id.my_message_dot);
        assertEquals(View.GONE, mark.getVisibility());
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", "{}");
        // The broadcast is limited to the app's own package and carries the extra key that is read
        // from the message; idle then delivers it on the main looper.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtras(extras));
        idle();
        assertEquals(View.VISIBLE, mark.getVisibility());
        tap(main, R.id.my_message);
        assertEquals(View.GONE, mark.getVisibility());
        // Switching tabs away and back must not bring the mark back once it has been cleared.
        main.findViewById(R.id.btn_toutiao).performClick();
        myTab(main);
        assertEquals(View.GONE, mark.getVisibility());
    }

    @Test
    public void unreadMarkSurvivesARestart() {
        // Storing messdu as no before the activity exists shows that the mark is rebuilt from that
        // stored value at startup.
        ASPUtils.saveString("messdu", "no");
        MainActivity main = myTab(Robolectric.setupActivity(MainActivity.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_message_dot).getVisibility());
    }
}
