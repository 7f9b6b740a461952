/*
 * Starts the app the way Android would and prints what the main screen shows, as a quick way to
 * see the app run against the stubs/ server. The launch intent comes from the package manager, so
 * the screen that opens is whatever the manifest names as launcher. Printing waits until the first
 * tab has items, so the image count is never zero.
 */
package com.lordario.imgart;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: `mvn -q test -Dtest=StartApp`. Starts the stubs/ server, opens the manifest's
 * launcher activity as Android would, lets the first page load and prints the main screen.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // asSubclass throws if the launcher class is not an Activity, so the run stops before
        // building anything else.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast is needed for getSupportActionBar below. A launcher that is not an
        // AppCompatActivity fails here.
        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView firstTab = main.findViewById(R.id.rv_list1);
        waitFor(() -> firstTab.getAdapter().getItemCount() > 0);

        System.out.println("stubs/ server: " + server.apiUrl() + " (backend), 127.0.0.1:" + server.getPort() + " (picture site proxy)");
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The selected tab is printed in brackets, for example " [A] B C D" when the first is
            // selected.
            titles.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                    .append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println("Tabs:" + titles);
        System.out.println("First tab lists " + firstTab.getAdapter().getItemCount() + " images");
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < drawer.size(); i++) {
            // Items are separated by " | ", with a single space before the first.
            items.append(i == 0 ? " " : " | ").append(drawer.getItem(i).getTitle());
        }
        // The sign-in button's layout being visible is taken as the signed-out state. Otherwise
        // the header shows the user's name text.
        boolean signedOut = main.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE;
        TextView user = main.findViewById(R.id.menu_head_user);
        System.out.println("Drawer:" + items + " (header: " + (signedOut ? "Google sign-in button" : user.getText()) + ")");
    }
}
