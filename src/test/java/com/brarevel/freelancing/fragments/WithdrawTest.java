/*
 * Exercises the Withdraw screen: the three balances from its reply, the payout form that a payment
 * method opens, and the form's checks before anything is sent. balances() waits until the referral
 * balance equals an expected value, which is how a test knows a reply has arrived, including the
 * refreshed reply after a withdrawal. payout() then taps a method and returns the form. Form
 * refusals are read from the latest alert dialog; successes and server refusals are read from
 * toasts.
 */
package com.brarevel.freelancing.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.brarevel.freelancing.AppTestBase;
import com.brarevel.freelancing.MainActivity;
import com.brarevel.freelancing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw's balances and the payout form it opens. */
public class WithdrawTest extends AppTestBase {
    /**
     * Drawer position of Withdraw, as passed to tapMenu.
     */
    private static final int WITHDRAW = 16;

    /** The Withdraw screen once its reply shows this referral balance. */
    private static View balances(MainActivity main, String referral) {
        // Matching a given value, not just any text, lets the second test wait for the balance
        // that the first withdrawal has already reduced.
        idleUntil(() -> shown(main) instanceof WithdrawFragment && shown(main).getView() != null
                && referral.equals(text(shown(main).getView(), R.id.labelReferralEarn)));
        assertEquals(referral, text(shown(main).getView(), R.id.labelReferralEarn));
        return shown(main).getView();
    }

    /** Taps a payment method on the loaded Withdraw screen and returns its payout form. */
    private static View payout(MainActivity main, int method, String referral) {
        balances(main, referral).findViewById(method).performClick();
        idle();
        return shown(main).getView();
    }

    /**
     * Fills both fields and clicks, then idles, so the form's dialog or request has run before the
     * caller asserts.
     */
    private static void submit(View form, String amount, String account) {
        ((EditText) form.findViewById(R.id.payAmountField)).setText(amount);
        ((EditText) form.findViewById(R.id.accountField)).setText(account);
        form.findViewById(R.id.withdrawButton).performClick();
        idle();
    }

    private static String dialog() {
        // The form reports its refusals in alert dialogs; this reads the message of the latest
        // one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void bkashRefusesAnIncompleteOrOutOfRangeRequest() {
        MainActivity main = startMain();
        tapMenu(main, WITHDRAW);
        View screen = balances(main, "125.50");
        assertEquals("48.20", text(screen, R.id.labelOtherEarn));
        assertEquals("30.00", text(screen, R.id.labelRpearn));
        View form = payout(main, R.id.bkashHolder, "125.50");
        assertEquals("Request Payout Via BKASH", text(form, R.id.labelPaymethodReq));
        assertEquals("BKASH NUMBER", text(form, R.id.labelPaymethod));

        // The checks run in a fixed order: balance type, amount present, account, amount format,
        // then range. Each step fixes one more field to reach the next message.
        submit(form, "", "");
        assertEquals("You must select balance type", dialog());
        form.findViewById(R.id.referralBalRadio).performClick();
        submit(form, "", "");
        assertEquals("You didn't give any withdraw amount", dialog());
        submit(form, "50", "");
        assertEquals("You must provide an account no", dialog());
        submit(form, ".", "01711000002");
        assertEquals("You didn't give a valid withdraw amount", dialog());
        submit(form, "200", "01711000002");
        // 200 is above the referral balance of 125.5, so the range check refuses it and prints the
        // minimum, the balance and the amount as doubles.
        assertEquals("Minimum withdraw - 20.0, Your balance - 125.5, Your given amount - 200.0", dialog());
        submit(form, "20", "01711000002");   // the stated minimum itself
        idleUntil(() -> "Withdraw successful".equals(toast()));
        assertEquals("Withdraw successful", toast());
    }

    @Test
    public void goodRequestSucceedsAndASecondWhilePendingIsRefused() {
        MainActivity main = startMain();
        tapMenu(main, WITHDRAW);
        View form = payout(main, R.id.bkashHolder, "125.50");
        form.findViewById(R.id.referralBalRadio).performClick();
        submit(form, "50", "01711000002");
        idleUntil(() -> "Withdraw successful".equals(toast()));
        assertEquals("Withdraw successful", toast());

        // After 50 is withdrawn, the reloaded referral balance is 125.50 − 50 = 75.50.
        form = payout(main, R.id.bkashHolder, "75.50");
        form.findViewById(R.id.referralBalRadio).performClick();
        submit(form, "75.50", "01711000002");   // the whole balance passes the form; the server refuses
        String refusal = "Your Withdraw will not proceed right now because your previous withdraw is pending";
        idleUntil(() -> refusal.equals(toast()));
        assertEquals(refusal, toast());
        assertTrue(shown(main) instanceof WithdrawFragment);
    }

    @Test
    public void paypalAsksForAnEmail() {
        MainActivity main = startMain();
        tapMenu(main, WITHDRAW);
        assertEquals("PAYPAL EMAIL", text(payout(main, R.id.paypalHolder, "125.50"), R.id.labelPaymethod));
    }

    @Test
    public void unansweredRequestReturnsToWithdraw() {
        MainActivity main = startMain();
        tapMenu(main, WITHDRAW);
        View form = payout(main, R.id.bkashHolder, "125.50");
        form.findViewById(R.id.otherBalRadio).performClick();
        // Stopping the server after the form is open means only the submit fails.
        server.stop();
        submit(form, "20", "01711000002");
        String error = "Withdraw request cannot be processed, try again later";
        idleUntil(() -> ShadowToast.showedToast(error));
        assertTrue(ShadowToast.showedToast(error));
        assertTrue(shown(main) instanceof WithdrawFragment);
    }
}
