/*
 * Logs in through the form's fields and button and checks both outcomes: valid credentials finish
 * Login and open Home with five market rows and 1000 points, while a wrong password only shows the
 * refusal toast.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class LoginTest extends AppTest {
    /**
     * Fills both fields and presses the button; callers wait on the result because the request
     * completes asynchronously.
     */
    private LoginActivity logInAs(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        login.mobileInput.setText(mobile);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        return login;
    }

    @Test
    public void loginLandsOnHomeWithTheMarkets() {
        LoginActivity login = logInAs("9999999999", "123456");
        waitFor(login::isFinishing);
        HomeActivity home = follow(HomeActivity.class);
        waitFor(() -> home.gameList.getAdapter() != null);
        RecyclerView list = home.gameList;
        // starline, jackpot and three markets
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(1000, config.AppConfig.points);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = logInAs("9999999999", "wrong1");
        waitFor(() -> "Invalid mobile or password !!".equals(toast()));
    }
}
