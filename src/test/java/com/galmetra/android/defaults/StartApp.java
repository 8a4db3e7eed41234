/*
 * Starts the local backend, then the app from its launcher, and prints each screen it reaches up
 * to the login screen. print walks the window's view tree with collect and prints the class name
 * followed by the visible text, using the hint where a field is empty. The backend's address goes
 * into the app's static settings before launch, and the server is stopped however the run ends.
 */
package com.galmetra.android.defaults;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.uc.ui.HelpActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * The start command (see the README): starts the stand-in backend on a free local port, then the
 * program from its launcher intent under Robolectric, and prints each screen it reaches with the
 * screen's visible text, up to the login screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port, and start returns the one actually bound.
        StandInServer server = new StandInServer(Paths.get("stubs/server/data.json"), 0);
        int port = server.start();
        try {
            // The static host and base URL must be set before launch, because the app's requests
            // are built from them.
            AppEnvConstants.host = "127.0.0.1:" + port;
            AppEnvConstants.baseUrl = "http://127.0.0.1:" + port + "/open/";
            System.out.println("Stand-in backend on 127.0.0.1:" + port);
            Activity screen = StartJobsTest.launch();
            print(screen);
            // The help screen appears only on a first run; its skip button is clicked directly
            // instead of by touch.
            if (screen instanceof HelpActivity) {
                screen.findViewById(R.id.uc_help_skip_btn).performClick();
                screen = StartJobsTest.open(StartJobsTest.nextScreen());
                print(screen);
            }
            if (screen instanceof LoginActivity) {
                System.out.println("Log in as a user of stubs/server/data.json, e.g. corp code "
                        + "galmetra, login name zhangsan, password Study@2024.");
            }
        } finally {
            // The server is stopped even when launching or printing throws.
            server.stop();
        }
    }

    private static void print(Activity screen) {
        StringBuilder text = new StringBuilder();
        collect(screen.getWindow().getDecorView(), text);
        System.out.println("== " + screen.getClass().getSimpleName() + text);
    }

    /**
     * Walks the tree depth first and skips subtrees that are not VISIBLE. Each TextView adds its
     * text, or its hint in brackets when the text is empty.
     */
    static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (shown.length() > 0) {
                text.append("\n   ").append(shown);
            } else if (hint != null && hint.length() > 0) {
                text.append("\n   [").append(hint).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
