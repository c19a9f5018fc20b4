/*
 * Runs one full cold start of the app with native graphics: AppHost starts, the launcher comes up,
 * and the test waits for the intent that screen fires. It then shows the routed screen and dumps
 * that screen's texts and an image of its window. Everything after AppHost.start runs inside try,
 * so stop always runs, even when an assertion fails.
 */
package alrelio.android.consumer;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start command (README): mvn -q test -Dtest=StartApp
 * Starts the backend stand-in, points the app's stored core base URL at it, starts the app as
 * Android does (AlrelioApp, then the launcher), lets the start-up run, brings up the screen the app
 * routes to, prints the texts it shows and writes a PNG of its window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = AppHost.start();
        try {
            Activity screen = host.launch();
            System.out.println("[start] launcher " + screen.getClass().getName() + " (backend " + host.backend.baseUrl() + ")");
            // Waits up to 30 seconds for the launcher to ask for another screen. A null result
            // means start-up ended without routing anywhere, and the assertion below turns that
            // into a failure naming the launcher class.
            Intent next = host.awaitNextScreen(30_000);
            assertNotNull("the app routed nowhere from " + screen.getClass().getName(), next);
            // The routed screen is built from the intent here, so the texts and the window read
            // below come from it rather than from the launcher.
            screen = host.show(next);

            System.out.println("[start] screen " + screen.getClass().getName());
            for (String text : AppHost.visibleTexts(screen)) {
                System.out.println("[start]   " + text);
            }
            File png = new File("target/start.png");
            AppHost.screenshot(screen, png);
            System.out.println("[start] window written to " + png.getPath());
        } finally {
            // Stopping in finally shuts the host and its backend down whether the test passes or
            // fails.
            host.stop();
        }
    }
}
