/*
 * Exercises the payment screen with the billing stub and the stubs/ backend: a signed-out user is
 * turned away, and a paid purchase raises the stored account level. An order for an account the
 * backend does not know is refused, and a failed purchase shows the fail tip. Each test reaches
 * the screen the way a user does, through the main screen's drawer. The results are read from the
 * UserInfo preferences and from toasts.
 */
package com.lordario.imgart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.navigation.NavigationView;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestBase {

    /** Opens the payment screen from the drawer of the main screen, signed in as userId if not null. */
    private static PayActivity openPay(String userId) {
        MainActivitys main = startMain();
        if (userId != null) {
            signIn(main, userId);
            // Signing in starts an activity of its own. Taking it off the queue here makes the
            // read below return the pay screen's intent.
            shadowOf(main).getNextStartedActivity();
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_menu_pay, 0);
        // Robolectric records the intent but does not start it, so the activity is built from that
        // intent by hand.
        return Robolectric.buildActivity(PayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** What MainActivitys.onDestroy does when the app closes; the test's activities stay alive. */
    @After
    public void closeBilling() {
        GoogleBillingUtil.endConnection();
    }

    @Test
    public void signedOutTheScreenCloses() {
        PayActivity pay = openPay(null);
        // Without a signed-in user the screen closes as soon as it opens.
        assertTrue(pay.isFinishing());
        waitForToast(pay, R.string.login_on_tips);
    }

    @Test
    public void aPaidPurchaseRaisesTheAccountLevel() throws Exception {
        PayActivity pay = openPay("p-100");
        RadioButton first = pay.findViewById(R.id.radiobutton1);
        RadioButton gold = pay.findViewById(R.id.radiobutton3);
        assertTrue(first.isChecked());
        // The options act as one group, so choosing the third clears the first.
        gold.performClick();
        assertFalse(first.isChecked());

        // The stub hands this purchase to the next purchaseInApp, but only if its productId
        // matches the sku bought. The backend maps imgart.5usd to level 3, which typeInt must
        // reach below.
        GoogleBillingUtil.setPendingPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lordario.imgart\","
                + "\"productId\":\"imgart.5usd\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-p-100\","
                + "\"acknowledged\":false}", "signature"));
        pay.findViewById(R.id.button2).performClick();

        SPUtils info = SPUtils.getInstance("UserInfo");
        // The level and validity date are written only after the backend marks the order paid.
        waitFor(() -> info.getInt("typeInt") == 3 && !info.getString("vlidateDate").isEmpty());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anOrderForAnAccountTheBackendDoesNotKnowIsRefused() {
        PayActivity pay = openPay("p-200");
        // Replacing the stored id after sign-in makes the order go out for an id the backend has
        // never seen. The backend's "unknown user" message then comes back as the toast.
        SPUtils.getInstance("UserInfo").put("userId", "p-unknown");
        pay.findViewById(R.id.button2).performClick();
        waitFor(() -> ShadowToast.showedToast("unknown user"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFailedPurchaseShowsTheFailTip() {
        PayActivity pay = openPay("p-300");
        // No pending purchase is set, so the stub reports BILLING_UNAVAILABLE and the account
        // stays at level 0.
        pay.findViewById(R.id.button2).performClick();
        waitForToast(pay, R.string.payactivity_pay_fail_tips);
        assertEquals(0, SPUtils.getInstance("UserInfo").getInt("typeInt"));
        assertFalse(pay.isFinishing());
    }
}
