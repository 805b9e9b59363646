/*
 * Drives the sign-in screen the splash opens for a device id the server does not know. A correct
 * pair opens MainActivity with the sign-in reply, and a wrong password shows a toast and stays. An
 * inactive user gets an activation dialog whose button loads a payment page in a WebView.
 */
package com.brarevel.freelancing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A device the server does not know: the splash opens sign-in. */
public class SignInTest extends AppTestBase {
    private SignInActivity signIn;

    @Before
    public void openSignIn() {
        // Overrides AppTestBase's device id before launch so the splash routes to sign-in instead
        // of MainActivity.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "fedcba9876543210");
        Intent intent = launch();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    private void submit(String userId, String password) {
        ((EditText) signIn.findViewById(R.id.etUserId)).setText(userId);
        ((EditText) signIn.findViewById(R.id.etPassword)).setText(password);
        // The fields are filled before the click because the click reads them.
        signIn.findViewById(R.id.btnSignIn).performClick();
    }

    @Test
    public void rightPasswordOpensMainWithTheReply() {
        submit("1002", "nusrat1002");
        Intent intent = nextActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The reply travels as a JSON string extra; checking a single key and value avoids
        // depending on its full layout.
        assertTrue(intent.getStringExtra(MainActivity.TAG_MAIN_SCREEN).contains("\"user_name\":\"Nusrat Jahan\""));
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void wrongPasswordToastsAndStays() {
        submit("1002", "wrong");
        // Waits, within idleUntil's bound, for the server's rejection to be shown.
        idleUntil(() -> toast() != null);
        assertEquals("Wrong User ID or Password", toast());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void inactiveUserActivationOpensThePaymentPage() {
        submit("1005", "tanvir1005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextActivity()).setup().get();
        // Waits until the newest dialog is the activation one, which appears only after the reply
        // is handled.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.activate_id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.activate_id).performClick();
        assertFalse(dialog.isShowing());
        // The page is the first child of the content view, so the activation replaces the
        // activity's content with a WebView.
        WebView page = (WebView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The loaded address carries the user's id, phone number and email from the seed data, in
        // that order.
        assertEquals("https://jobnest.example/api/payment-inactive/1005/01711000005/tanvir@mail.example",
                shadowOf(page).getLastLoadedUrl());
    }
}
