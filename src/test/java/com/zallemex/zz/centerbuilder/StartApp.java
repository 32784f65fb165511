/*
 * open() builds each screen from the class named in its intent and prints its visible text.
 * follow() advances the main looper half a second at a time until the current screen has started
 * another, then opens that one. texts() walks a view tree depth first to collect what print()
 * shows. start() chains these from the launcher through the dialog, the permission request, the
 * guide pages and two further screens to the main screen.
 */
package com.zallemex.zz.centerbuilder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallemex.zz.centerbuilder.activity.MainActivity;
import com.zallemex.zz.zhbjz21.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not a test of its own): `mvn -q test -Dtest=StartApp`. Brings the backend
 * stand-in up, launches the launcher activity the manifest declares, agrees to the first-run
 * dialog, grants the permissions asked for, follows the screens it opens (guide, splash,
 * MainActivity) and prints each screen's name and visible text.
 * A tall screen, so that the first page of news fits.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching MAIN and LAUNCHER in the app's package is taken; if none is
        // declared, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Activity screen = open(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));

        Dialog agreement = ShadowDialog.getLatestDialog();
        print("对话框 " + agreement.getClass().getSimpleName(), agreement.getWindow().getDecorView());
        // text3 is the dialog view whose click is taken as agreeing.
        agreement.findViewById(R.id.text3).performClick();
        idle();
        shadowOf(screen).getNextStartedActivity(); // the system's permission request
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every permission asked for is
        // reported granted to the screen.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                asked, new int[asked.length]);

        screen = follow(screen);
        ViewPager guide = (ViewPager) screen.findViewById(R.id.vp_welcome);
        // Page 0 was already printed when open() showed the screen, so the loop starts at 1 and
        // labels pages from 2.
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page);
            idle();
            print(screen.getClass().getSimpleName() + " 第" + (page + 1) + "页", screen.getWindow().getDecorView());
        }
        screen.findViewById(R.id.but_well).performClick();

        // Two hops: the screen after the guide, then the one it starts, which is the main screen.
        Activity main = follow(follow(screen));
        RecyclerView news = (RecyclerView) main.findViewById(R.id.rl_toutiao);
        // Waiting for more than three items keeps the printout from showing an empty list.
        waitFor("the first channel's news", () -> news.getAdapter().getItemCount() > 3);
        idle();
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
        Backend.stop();
    }

    /** Waits until the screen starts another one, then opens and prints that one. */
    private Activity follow(Activity from) {
        waitFor("the screen after " + from.getClass().getSimpleName(), () -> {
            // Idling for a stretch of time lets delayed posts run, such as a timed move to the
            // next screen; peek leaves the intent in place for getNextStartedActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return open(shadowOf(from).getNextStartedActivity());
    }

    private Activity open(Intent intent) {
        Activity activity;
        try {
            // An intent without a component would fail here with a NullPointerException.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        // MainActivity is printed by start() only after its news has loaded.
        if (!(activity instanceof MainActivity)) {
            print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        }
        return activity;
    }

    private static void print(String name, View root) {
        System.out.println("== " + name);
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is hidden or has no part on screen adds nothing, and neither do its
        // children, since the walk stops there.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
