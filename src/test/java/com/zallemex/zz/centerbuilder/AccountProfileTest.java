/*
 * Checks the screens that edit the logged-in user's profile (NiChengActivity, WanShanActivity and
 * ChangeWanShanActivity), and that three other screens open. Each edit is typed into a screen and
 * submitted. It is then checked in local storage through prefs or ASPUtils, in the scheme the
 * backend recorded for the request, and in the user data that server reads back through a fresh
 * login. Replies arrive asynchronously, so tests use waitFor on the activity finishing or on a
 * toast before they assert. Refusals are checked by asserting that the screen stays open and that
 * the toast matches the expected text.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallemex.zz.centerbuilder.activity.BirActivity;
import com.zallemex.zz.centerbuilder.activity.ChangeWanShanActivity;
import com.zallemex.zz.centerbuilder.activity.EmailActivity;
import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.centerbuilder.activity.NiChengActivity;
import com.zallemex.zz.centerbuilder.activity.PicDetailActivity;
import com.zallemex.zz.centerbuilder.activity.WanShanActivity;
import com.zallemex.zz.centerbuilder.utils.ASPUtils;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static com.zallemex.zz.centerbuilder.AccountLoginTest.message;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.prefs;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.toast;
import static com.zallemex.zz.centerbuilder.AccountLoginTest.type;
import static com.zallemex.zz.centerbuilder.AccountMyTabTest.myTab;
import static com.zallemex.zz.centerbuilder.AccountMyTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AccountProfileTest extends AppTest {

    /** The user's data as the server now returns it at login. */
    static JsonObject server(String phone) {
        // A second login with the seed password serves as a read of the stored user, so the result
        // reflects every change that earlier requests made.
        return JsonParser.parseString(post("login", "phone", phone, "password", "123456"))
                .getAsJsonObject().getAsJsonObject("Content");
    }

    @Test
    public void nicknameIsSavedAndShownOnMyTab() {
        logIn("13800000001");
        NiChengActivity nicheng = Robolectric.setupActivity(NiChengActivity.class);
        type(nicheng, R.id.et_title, "小刚");
        // imgbtn_right2 closes the screen and stores the value locally at once, so both are
        // checked without waiting, while the server write is awaited below.
        nicheng.findViewById(R.id.imgbtn_right2).performClick();
        assertTrue(nicheng.isFinishing());
        assertEquals("小刚", prefs("userinfo").getString("nicheng", null));
        waitFor("savepet stored", () -> "小刚".equals(server("13800000001").get("nicheng").getAsString()));
        // lastScheme reports the scheme of the latest savepet request, so this fails if the
        // request went out over plain http.
        assertEquals("https", Backend.lastScheme("savepet"));
        // A new MainActivity reads the value from userinfo, which was written on submit.
        assertEquals("小刚", text(myTab(Robolectric.setupActivity(MainActivity.class)), R.id.my_nicheng));
    }

    @Test
    public void completingTheProfileStoresTheFourValues() {
        logIn("13800000002");
        WanShanActivity wanshan = Robolectric.setupActivity(WanShanActivity.class);
        type(wanshan, R.id.et_realname, "李四");
        type(wanshan, R.id.et_shenfen, "410100199001011234");
        type(wanshan, R.id.et_workaddress, "建设局");
        type(wanshan, R.id.et_address, "中原路1号");
        wanshan.findViewById(R.id.wanshang_tijiao).performClick();
        // The stored values are asserted only after the screen has closed following the reply.
        waitFor("wanshan closes", wanshan::isFinishing);
        assertNotNull(toast());
        assertEquals("李四", ASPUtils.getString("name"));
        assertEquals("410100199001011234", ASPUtils.getString("shenfen"));
        assertEquals("建设局", ASPUtils.getString("workadress"));
        assertEquals("中原路1号", ASPUtils.getString("tongxun"));
        // The server keeps the name under tname and the address under address, unlike the local
        // keys name and tongxun.
        JsonObject user = server("13800000002");
        assertEquals("李四", user.get("tname").getAsString());
        assertEquals("中原路1号", user.get("address").getAsString());
    }

    @Test
    public void eachEmptyProfileFieldIsRefusedInTurn() {
        logIn("13800000002");
        WanShanActivity wanshan = Robolectric.setupActivity(WanShanActivity.class);
        int[] fields = {R.id.et_realname, R.id.et_shenfen, R.id.et_workaddress, R.id.et_address};
        String[] refusals = {"请完善姓名！", "请完善身份证！", "请完善工作单位！", "请完善通讯地址！"};
        // On pass i the fields before i hold a value, so the submit is refused with the message
        // for field i, and field i is then filled for the next pass. Example: pass 0 sees every
        // field empty and expects the name refusal, and pass 3 has three fields filled and expects
        // the address refusal.
        for (int i = 0; i < 4; i++) {
            wanshan.findViewById(R.id.wanshang_tijiao).performClick();
            idle();
            assertEquals(refusals[i], toast());
            type(wanshan, fields[i], "值");
        }
        // Two spaces in the name are still refused with the name message, so whitespace alone does
        // not pass the check.
        type(wanshan, R.id.et_realname, "  ");
        wanshan.findViewById(R.id.wanshang_tijiao).performClick();
        idle();
        assertEquals("请完善姓名！", toast());
        assertFalse(wanshan.isFinishing());
        // None of the refused submits stored a name on the server.
        assertEquals("", server("13800000002").get("tname").getAsString());
    }

    static ChangeWanShanActivity change(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeWanShanActivity.class)
                .putExtra("changetype", type);
        // setup drives create, start, resume and visible, so the screen has already read
        // changetype when it is returned.
        return Robolectric.buildActivity(ChangeWanShanActivity.class, intent).setup().get();
    }

    @Test
    public void changingOneFieldStoresTheReply() {
        logIn("13800000001");
        String name = ASPUtils.getString("name");
        ChangeWanShanActivity change = change("changeworkadress");
        // For changeworkadress only the work-address row is shown, and the name row is hidden.
        assertEquals(View.GONE, change.findViewById(R.id.changewanshan_realname_rel).getVisibility());
        assertEquals(View.VISIBLE, change.findViewById(R.id.changewanshan_wordadress_rel).getVisibility());
        type(change, R.id.changewanshanet_workadress_et, "规划院");
        change.findViewById(R.id.changewanshantijiao).performClick();
        waitFor("change closes", change::isFinishing);
        assertEquals("https", Backend.lastScheme("changewanshan"));
        assertEquals("规划院", ASPUtils.getString("workadress"));
        // The name stored by logIn is left untouched, so only the edited field is replaced.
        assertEquals(name, ASPUtils.getString("name"));
        // The server stores the work address under danwei.
        assertEquals("规划院", server("13800000001").get("danwei").getAsString());
    }

    @Test
    public void changeRefusedOrUnreadableShowsAMessage() {
        // No logIn here, so the request goes out with an empty uid and the backend refuses it.
        ChangeWanShanActivity change = change("changerealname");
        type(change, R.id.changewanshan_realname_et, "王五");
        change.findViewById(R.id.changewanshantijiao).performClick();
        waitFor("refusal", () -> toast() != null);
        assertFalse(change.isFinishing());
        // The expected text comes from sending the same request straight to the backend, so the
        // test does not fix the refusal wording.
        assertEquals(message(post("changewanshan", "uid", "", "filename", "tname", "filevalue", "王五")), toast());

        // answer makes the next changewanshan reply an HTML page, which the screen reports with
        // the network-failure toast while staying open.
        Backend.answer("changewanshan", "<html>502 Bad Gateway</html>");
        change.findViewById(R.id.changewanshantijiao).performClick();
        waitFor("failure", () -> "联网失败".equals(toast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void emailBirthdayAndPictureScreensOpen() {
        Class<?>[] screens = {EmailActivity.class, BirActivity.class, PicDetailActivity.class};
        for (Class<?> screen : screens) {
            // setupActivity needs a Class of an Activity subtype, hence the unchecked cast from
            // Class<?>.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.setupActivity((Class<Activity>) screen);
            assertFalse(a.isFinishing());
            // A single child in the content frame shows that the screen set its layout.
            assertEquals(1, ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        }
        assertNotNull(Robolectric.setupActivity(EmailActivity.class).findViewById(R.id.et_title));
    }
}
