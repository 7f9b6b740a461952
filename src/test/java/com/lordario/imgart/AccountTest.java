/*
 * Drives the account flow against the stub server: sign-in from the main screen, the account
 * screen, sign-out, and the static calls that resync the member level and verify the token. Each
 * test starts signed out.
 */
package com.lordario.imgart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AccountTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInStoresTheAccountAndTheHeaderShowsIt() {
        MainActivitys main = startMain();
        ((ViewGroup) main.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // Clicking the sign-in button's first child must start Google's screen for a result with
        // code 9001, the code that signIn() replays.
        ShadowActivity.IntentForResult google = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(9001, google.requestCode);

        signIn(main, "g-100");
        waitForToast(main, R.string.login_success_tips);
        SPUtils info = SPUtils.getInstance("UserInfo");
        assertEquals("g-100@example.com", info.getString("email"));
        assertEquals("Tester", info.getString("nickname"));
        assertFalse(info.getString("token").isEmpty());

        // After sign-in the main screen starts a new main screen. That intent is built into a
        // fresh activity to check the header.
        Intent reopened = shadowOf(main).getNextStartedActivity();
        MainActivitys again = Robolectric.buildActivity(MainActivitys.class, reopened).setup().get();
        assertEquals("g-100@example.com", text(again, R.id.menu_head_user));
        // Level 0 from the stub shows as the payactivity_goods_0 label, and the login layout is
        // hidden.
        assertEquals(again.getString(R.string.payactivity_goods_0), text(again, R.id.tv_vip_type));
        assertEquals(View.GONE, again.findViewById(R.id.login_layout).getVisibility());
    }

    @Test
    public void signInRefusedByTheBackend() {
        MainActivitys main = startMain();
        main.onActivityResult(9001, Activity.RESULT_OK, googleResult("", "nobody@example.com", "Nobody"));
        waitForToast(main, R.string.login_fail_tips);
        assertFalse(UserActivity.CheckLoginStatus());
    }

    @Test
    public void accountScreenShowsTheAccountAndSignsOut() {
        MainActivitys main = startMain();
        signIn(main, "g-200");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("g-200@example.com", text(user, R.id.tv_accounts_content));
        assertEquals(user.getString(R.string.payactivity_goods_0), text(user, R.id.tv_user_type_content));

        user.findViewById(R.id.logout_btn).performClick();
        assertFalse(UserActivity.CheckLoginStatus());
        assertEquals(MainActivitys.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        waitForToast(user, R.string.logout_success_tips);
    }

    @Test
    public void accountScreenClosesWhenSignedOut() {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Opened with no stored account, the account screen finishes itself during setup and shows
        // login_on_tips.
        assertTrue(user.isFinishing());
        waitForToast(user, R.string.login_on_tips);
    }

    @Test
    public void accountSyncAndTokenCheck() {
        MainActivitys main = startMain();
        signIn(main, "g-300");
        // CheckAccountsType() is false with the level just stored by sign-in, and true once
        // typeInt is set to 4.
        assertFalse(UserActivity.CheckAccountsType());

        // A stale stored level is replaced by the backend's.
        SPUtils.getInstance("UserInfo").put("typeInt", 4);
        assertTrue(UserActivity.CheckAccountsType());
        UserActivity.GetAccountsInfo();
        // GetAccountsInfo() works in the background, so the test polls until the stored level is
        // back to 0; the token must survive the resync.
        waitFor(() -> SPUtils.getInstance("UserInfo").getInt("typeInt") == 0);
        assertFalse(SPUtils.getInstance("UserInfo").getString("token").isEmpty());

        // tokenStatus is reset first so that the wait below can only pass on VerifyToken()'s own
        // answer.
        UserActivity.tokenStatus = false;
        UserActivity.VerifyToken();
        waitFor(() -> UserActivity.tokenStatus);
        // Overwriting the stored token must flip tokenStatus back to false.
        SPUtils.getInstance("UserInfo").put("token", "stale");
        UserActivity.VerifyToken();
        waitFor(() -> !UserActivity.tokenStatus);
    }
}
