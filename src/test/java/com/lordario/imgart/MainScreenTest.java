/*
 * Checks the main screen under Robolectric: toolbar title, the signed-out drawer header, the four
 * picture tabs, the device report sent to the stubs/ backend on start, sharing, the double back
 * press, drawer navigation, the about and settings screens, and the tip shown when the connection
 * drops. Most tests start from AppTestBase.startMain, and those that wait on the server or on
 * broadcasts poll with waitFor.
 */
package com.lordario.imgart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class MainScreenTest extends AppTestBase {

    @Test
    public void opensWithToolbarSignedOutHeaderTabsAndReportsTheDevice() {
        // Taking the count before the start means the check looks only at reports this start adds,
        // whatever earlier tests left in the list.
        int reports = server.devices.size();
        MainActivitys main = startMain();

        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_user_type).getVisibility());

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Only the first and last of the four tab titles are pinned, as literal text.
        assertEquals("网红自拍", tabs.getTabAt(0).getText().toString());
        assertEquals("炫酷表情包", tabs.getTabAt(3).getText().toString());

        waitFor(() -> server.devices.size() > reports);
        // get(reports) is the first report added after the count was taken, and it must carry the
        // app's package name.
        assertEquals("com.lordario.imgart", server.devices.get(reports).get("PackageName"));
    }

    @Test
    public void recreatedMainScreenKeepsOnePictureFragment() {
        ActivityController<MainActivitys> main = Robolectric.buildActivity(MainActivitys.class).setup();
        // recreate() destroys the activity and builds a new one from saved state. If onCreate
        // always added a fresh fragment, the restored one plus the new one would give a count of 2
        // here.
        main.recreate();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_main_content).count());
    }

    @Test
    public void shareOpensTheChooserWithTheShareText() {
        MainActivitys main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_Share);

        // The share item starts a chooser that wraps the ACTION_SEND intent. The test reads the
        // inner intent from EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.mainactivity_share_content), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnceWarnsAndTwiceCloses() {
        MainActivitys main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // One press only shows the exit tip; the activity keeps running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.main_exit_tips)));
        assertFalse(main.isFinishing());

        // The second press ends the process; stop System.exit to see it.
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every other permission check, including the later call that puts the
        // previous manager back. It turns System.exit into a SecurityException that carries the
        // status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
            // The second press exits with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap, even if an assertion
            // fails.
            System.setSecurityManager(previous);
        }
        // The activity was told to finish before the process would have ended.
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainActivitys main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_menu_user, R.id.nav_menu_pay, R.id.nav_menu_setting, R.id.nav_menu_about};
        Class<?>[] screens = {UserActivity.class, PayActivity.class, SettingActivity.class, AboutActivity.class};
        // The two arrays are parallel: item i must open screen i. getNextStartedActivity removes
        // each intent as it reads it, so every pass sees only the screen its own click started.
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutAndSettingsScreens() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_textView1)).getText().toString());
        // The version line is compared as literal text.
        assertEquals("Version 1.0.16", ((TextView) about.findViewById(R.id.about_textView2)).getText().toString());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.settingactivity_title), settings.getSupportActionBar().getTitle().toString());
        ((Toolbar) settings.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void connectivityLossShowsTheNetworkTip() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // An always-true waitFor sits between the broadcast and the negative check, so the check
        // only runs after whatever waitFor lets run.
        waitFor(() -> true);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.main_network_error_tips)));

        // With no active network the next connectivity broadcast counts as a lost connection and
        // must bring up the tip.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.main_network_error_tips)));
    }
}
