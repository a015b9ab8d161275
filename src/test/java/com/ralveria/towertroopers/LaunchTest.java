/*
 * Robolectric test checking that the package's launcher entry and its leanback (TV) launcher entry
 * both resolve to the player activity, that the activity started from that intent shows the app
 * name as its title, has no title bar and runs fullscreen, and that the application declares the
 * expected icon and banner drawables.
 */
package com.ralveria.towertroopers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.Window;
import android.view.WindowManager;
import com.unity3d.player.UnityPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchIntentStartsThePlayerFullscreenWithTheAppsName() {
        Application app = RuntimeEnvironment.getApplication();
        // Both lookups return null when the manifest has no matching launcher entry, so a missing
        // entry fails below with a NullPointerException instead of an assertion message.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent tvLaunch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(launch.getComponent(), tvLaunch.getComponent());

        // setup() drives the activity through create, start, resume and becoming visible, so the
        // window flags and title are read after the activity has configured its window.
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        int flags = activity.getWindow().getAttributes().flags;
        // The flags are a bitmask, so fullscreen is checked by masking its single bit.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
    }
}
