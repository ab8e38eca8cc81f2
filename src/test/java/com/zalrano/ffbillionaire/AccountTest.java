/*
 * Drives the profile and change-password screens against the test server, checking the toast each
 * step shows and then asking the server directly that the change was stored. The server URL is
 * switched mid-test to force an error answer.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AccountTest extends AppTest {
    @Test
    public void profileLoadsAndSavesTheName() throws Exception {
        String token = logIn("9000000011");
        // Name and email are set on the server first, so the screen must show them once its load
        // finishes.
        post("api/updateuser", "name=Tester&email=t%40example.com", token);
        ProfileActivity profile = open(ProfileActivity.class);
        waitFor(() -> !profile.progressDialog.isShowing());
        assertEquals("Tester 9000000011 t@example.com",
                profile.nameInput.getText() + " " + profile.mobileInput.getText() + " " + profile.emailInput.getText());

        // A blank name is trimmed to empty and refused before any request, so the load's dialog
        // stays closed.
        profile.nameInput.setText(" ");
        profile.findViewById(R.id.profile_update_button).performClick();
        assertEquals("Please enter name", toast());
        assertFalse(profile.progressDialog.isShowing());

        profile.nameInput.setText("Ravi Kumar");
        // A prefix that answers 404 for every path drives the error branch: a "Try again" toast
        // and the screen stays open.
        pointAt(server.baseUrl() + "gone/"); // every call answers 404
        profile.findViewById(R.id.profile_update_button).performClick();
        waitFor(() -> !profile.progressDialog.isShowing());
        assertEquals("Try again", toast());
        // With the real base back, the same tap succeeds and closes the screen.
        pointAt(server.baseUrl());
        profile.findViewById(R.id.profile_update_button).performClick();
        waitFor(profile::isFinishing);
        assertEquals("Updated Successfully", toast());
        assertTrue(post("api/getuser", "", token).contains("\"name\":\"Ravi Kumar\",\"mobile\":\"9000000011\",\"email\":\"t@example.com\""));
    }

    @Test
    public void changePasswordChecksInputAndOldPassword() throws Exception {
        logIn("9000000012"); // password "secret"
        ChangePwdActivity screen = open(ChangePwdActivity.class);
        screen.oldPasswordInput.setText("secret");
        screen.newPasswordInput.setText("fresh1");
        screen.confirmPasswordInput.setText("fresh2");
        // The mismatch is caught on the device, before any request is sent.
        screen.findViewById(R.id.account_submit_button).performClick();
        assertEquals("Confirm password does not match", toast());

        // A wrong old password does reach the server, which refuses it, and the screen stays open.
        screen.oldPasswordInput.setText("wrong1");
        screen.confirmPasswordInput.setText("fresh1");
        screen.findViewById(R.id.account_submit_button).performClick();
        waitFor(() -> "Old password is incorrect".equals(toast()));
        assertFalse(screen.isFinishing());

        screen.oldPasswordInput.setText("secret");
        screen.findViewById(R.id.account_submit_button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Password changed Successfully", toast());
        // Logging in with the new password succeeds and with the old one fails, so the change
        // really took effect.
        assertTrue(post("api/userlogin", "mobile=9000000012&pwd=fresh1", "").contains("\"status\":\"success\""));
        assertTrue(post("api/userlogin", "mobile=9000000012&pwd=secret", "").contains("\"status\":\"error\""));
    }
}
