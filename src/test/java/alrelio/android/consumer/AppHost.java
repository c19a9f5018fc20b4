/*
 * Test rule that boots the app under Robolectric against a local backend and then drives it as a
 * user would. before() starts the backend, writes the preference file and resets leftover library
 * singletons; only then does it create the Application, and it checks afterwards that the app
 * reads the stored URL. launch, show, awaitNextScreen and settle step through screens by pumping
 * the main looper, and signIn chains them through the OTP log-in. The static helpers inspect
 * whatever activity a test holds.
 */
package alrelio.android.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/**
 * The host's part of a run, as a device and its user would do it: the backend stand-in is started,
 * the app's stored core base URL (preference "BaseUrl" in the app's "alrelio_pref" store, the one
 * SelectCountryActivity and LoginActivity write) is set to its address before the app starts, and
 * nothing else of the app's is touched; the device has Play services installed, as a phone has.
 * Then the app starts as Android starts it: the Application named in the manifest, then the
 * activity the manifest's MAIN/LAUNCHER filter resolves to. A screen the app starts is brought up
 * from the intent the app built.
 *
 * Tests using it run with @LazyApplication(ON), so that the Application is only created here,
 * after the preference is stored. A test class holds it as its rule,
 * {@code @Rule public final AppHost host = new AppHost();}: the app is started before each test
 * (ahead of the class's @Before methods) and the backend stopped after it (behind its @After methods).
 */
public final class AppHost extends org.junit.rules.ExternalResource {

    /**
     * Must match the manifest's package, since both the data directory name and the process name
     * are derived from it.
     */
    public static final String PACKAGE = "com.alrelio.kaspersky.welratia";
    public static final String PLAY_SERVICES = "com.google.android.gms";
    /**
     * The same store and key the app reads at startup; a mismatch is caught by the check in
     * before().
     */
    private static final String PREFS = "alrelio_pref";
    private static final String BASE_URL_KEY = "BaseUrl";
    /**
     * Starts at 0. After the first before() in this JVM it holds the backend's port, so later
     * tests pass that same number when starting the backend.
     */
    private static int port;

    /**
     * Set only when before() succeeds; until then it is null, so stop() before that throws
     * NullPointerException.
     */
    public BackendStandIn backend;
    public Application app;

    /** Started by start(), or as a test's rule. */
    public AppHost() {
    }

    /** Starts the backend, stores its address as the app's core base URL, then starts the app. */
    public static AppHost start() throws IOException {
        // For code outside a JUnit rule; such a caller must call stop() itself, since after() only
        // runs for rules.
        AppHost host = new AppHost();
        host.before();
        return host;
    }

    @Override
    protected void before() throws IOException {
        // An Application that already exists was created eagerly, before the preference could be
        // written, so the app would start with a stale URL.
        if (RuntimeEnvironment.application != null) {
            throw new IllegalStateException("The app is already running: run the test with @LazyApplication(ON)");
        }
        // One port for the whole test run: the app's process-wide clients made in an earlier test
        // of the same sandbox keep the address they were given.
        BackendStandIn backend = BackendStandIn.start(port);
        port = backend.port();
        try {
            // Order matters: the preference file and the reset singletons must be in place before
            // getApplication creates the app and runs its onCreate.
            storeBaseUrl(backend.baseUrl());
            resetProcessState();
            // Creates the Application from the manifest and runs its onCreate.
            Application app = RuntimeEnvironment.getApplication();
            // The app runs in its default process, named after its package (Android fills an
            // application's processName so when the manifest names none; Robolectric leaves it
            // null, and WorkManager's GreedyScheduler then runs no work).
            org.robolectric.shadows.ShadowApplication.setProcessName(PACKAGE);
            // Set on the ApplicationInfo as well as on the shadow, so code reading the name from
            // either place sees it.
            app.getApplicationInfo().processName = PACKAGE;
            // Play services are on the device, as on a phone (the splash checks that they are
            // installed and enabled); a test may delete the package to see the app's resolve path.
            android.content.pm.PackageInfo playServices = new android.content.pm.PackageInfo();
            playServices.packageName = PLAY_SERVICES;
            playServices.applicationInfo = new android.content.pm.ApplicationInfo();
            playServices.applicationInfo.packageName = PLAY_SERVICES;
            // Registered with the shadow package manager only; no APK or code lies behind it, and
            // the splash's installed check finds it.
            shadowOf(app.getPackageManager()).installPackage(playServices);
            String stored = app.getSharedPreferences(PREFS, 0).getString(BASE_URL_KEY, null);
            // Proves the written XML reached the app's SharedPreferences; with a wrong file path
            // the stored value is null and startup fails here.
            if (!backend.baseUrl().equals(stored)) {
                throw new IllegalStateException("The app does not see the stored base URL (" + stored + ")");
            }
            this.backend = backend;
            this.app = app;
        } catch (RuntimeException | IOException e) {
            // JUnit skips after() when before() throws, so the backend is stopped here, or it
            // would keep running.
            backend.stop();
            throw e;
        }
    }

    /**
     * Writes the preference file as the app would have left it: the app's private data directory
     * (Robolectric's "<package>-dataDir") holds shared_prefs/alrelio_pref.xml.
     */
    private static void storeBaseUrl(String baseUrl) throws IOException {
        // Files.write below truncates an existing file, so a previous test's value is replaced
        // rather than kept.
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir");
        Path prefs = dataDir.resolve("shared_prefs").resolve(PREFS + ".xml");
        Files.createDirectories(prefs.getParent());
        // The URL is inserted unescaped, so it must hold no XML special characters such as & or <.
        String xml = "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "    <string name=\"" + BASE_URL_KEY + "\">" + baseUrl + "</string>\n</map>\n";
        Files.write(prefs, xml.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        backend.stop();
    }

    @Override
    protected void after() {
        // Only the backend is stopped; nothing in the app is undone here.
        stop();
    }

    /** The launcher: the activity the manifest's MAIN/LAUNCHER filter names, started as a new task. */
    public Activity launch() {
        // setPackage limits resolution to this app, so another installed launcher activity can't
        // be picked.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) {
            throw new IllegalStateException("No MAIN/LAUNCHER activity in the manifest");
        }
        // Set explicitly because show() reads the class name from the component, which would
        // otherwise be null.
        intent.setComponent(new ComponentName(app.getPackageName(), launcher.activityInfo.name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return show(intent);
    }

    /** Brings up the activity an intent names (as the activity manager would) and lets it settle. */
    public Activity show(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Loaded through the test's class loader, so only activities built into this app can
            // be shown; a class that is not an Activity throws ClassCastException from asSubclass.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Not in the build: " + intent.getComponent().getClassName(), e);
        }
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed and laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 300 ms of looper pumping lets answers posted right after onResume be handled before the
        // test looks at the screen.
        settle(300);
        return activity;
    }

    /**
     * Runs the main looper (and so the answers the background Rx threads post to it) until the app
     * starts another activity, and returns that activity's intent, or null after the timeout.
     */
    public Intent awaitNextScreen(long timeoutMillis) {
        // A wall-clock bound: background threads run in real time, so the loop pauses between
        // idles rather than advancing a fake clock.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // reported once; two starts in one pass come back on two calls.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            pause(20);
        }
        // A null return is not an error here; callers decide what it means, as signIn does by
        // throwing.
        return null;
    }

    /** Runs the main looper for a while, so background answers posted to it are handled. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // A do-while, so even a zero or negative wait idles the looper at least once.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        } while (System.currentTimeMillis() < end);
        // Handles anything posted during the last pause.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so a test's interruption is not lost; the wait just ends
            // early.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Signs a user in through the app's own log-in, as a user does: the app starts from the
     * launcher (its appConfig loaded), LoginActivity takes the mobile number and the accepted terms,
     * and the code the server sent to that number (its outbox) is typed into OTPActivity. Returns
     * the screen the app goes to next (HomeActivity, or EditProfileActivity for a new consumer).
     */
    public Intent signIn(String mobileNo) {
        // The launcher's next screen is awaited but not shown; the wait only lets the config load
        // before LoginActivity is built.
        launch();
        awaitNextScreen(30_000);
        // Opened by its class, not from the launcher's intent, so the log-in path is the same
        // whatever the splash chooses.
        Activity login = show(new Intent(app, alrelio.android.consumer.user.login.LoginActivity.class));
        // The field the app's login mode shows: the mobile field, or the one e-mail-or-mobile
        // field when the config leaves the login type open (globalLoginBoolean unset).
        int field = login.findViewById(com.alrelio.kaspersky.welratia.R.id.rlMobileNumber).getVisibility() == View.VISIBLE
                ? com.alrelio.kaspersky.welratia.R.id.etMobileNumber : com.alrelio.kaspersky.welratia.R.id.etEmailID;
        ((TextView) login.findViewById(field)).setText(mobileNo);
        android.widget.CheckBox terms = login.findViewById(com.alrelio.kaspersky.welratia.R.id.cbTnC);
        // Clicked only when shown and unchecked, since a second click would uncheck it.
        if (terms.getVisibility() == View.VISIBLE && !terms.isChecked()) {
            terms.performClick();
            // A click on a ButterKnife-bound view ignores further clicks until the main looper
            // has run (its debounce), as a second tap in the same frame would be.
            settle(100);
        }
        login.findViewById(com.alrelio.kaspersky.welratia.R.id.btnLogin).performClick();
        Intent otpScreen = awaitNextScreen(30_000);
        if (otpScreen == null) {
            throw new IllegalStateException("LoginActivity opened no OTP screen; it shows " + visibleTexts(login)
                    + "; backend saw " + backend.calls());
        }
        Activity otp = show(otpScreen);
        String code = null;
        for (String message : backend.outbox()) {
            // Every outbox message is scanned and the last match wins, so a code sent again later
            // replaces an earlier one. The number is used as regex text, so it must hold no regex
            // characters such as +.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(mobileNo + " : (\\d{6}) ").matcher(message);
            if (m.find()) {
                code = m.group(1);
            }
        }
        if (code == null) {
            throw new IllegalStateException("No code was sent to " + mobileNo + ": " + backend.outbox());
        }
        int[] fields = {com.alrelio.kaspersky.welratia.R.id.etOTP1, com.alrelio.kaspersky.welratia.R.id.etOTP2,
                com.alrelio.kaspersky.welratia.R.id.etOTP3, com.alrelio.kaspersky.welratia.R.id.etOTP4,
                com.alrelio.kaspersky.welratia.R.id.etOTP5, com.alrelio.kaspersky.welratia.R.id.etOTP6};
        // Each box gets one digit, charAt(0) to charAt(5). No button is pressed; the wait below
        // relies on the app moving on by itself once the sixth digit is set.
        for (int i = 0; i < fields.length; i++) {
            ((TextView) otp.findViewById(fields[i])).setText(String.valueOf(code.charAt(i)));
        }
        Intent next = awaitNextScreen(30_000);
        if (next == null) {
            throw new IllegalStateException("OTPActivity went nowhere; it shows " + visibleTexts(otp)
                    + "; backend saw " + backend.calls());
        }
        return next;
    }

    /** Adds a second country, the United States, to the countries the served appConfig offers. */
    public void offerSecondCountry() {
        // Changes the backend's appConfig JSON in place, so only responses served afterwards
        // include it; call it before launch for the config load to see two countries. Each call
        // adds another entry.
        com.google.gson.JsonObject us = new com.google.gson.JsonObject();
        us.addProperty("CountryID", 226);
        us.addProperty("CountryName", "United States");
        us.addProperty("CountryCode", "US");
        us.addProperty("PhoneCode", "1");
        us.addProperty("CurrencyCode", "USD");
        us.addProperty("AllowedMobileLengths", "10");
        us.addProperty("AllowedPinCodeLengths", "5");
        backend.appConfig.getAsJsonArray("countryDatalist").add(us);
    }

    /**
     * Signs the user in (signIn) and leaves the screens the log-in started unshown, so the next
     * screen a test sees is one its own steps started.
     */
    public void signInAndSkipScreens(String mobileNo) {
        signIn(mobileNo);
        // Each call removes one queued intent, so the empty loop drains all those queued so far
        // without bringing the screens up.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // a screen the log-in started
        }
    }

    /**
     * A user's tap on a control: the control's window scrolls it into sight, as the user would, and
     * (waiting up to a second for a sheet sliding in) it must then be shown inside its window,
     * enabled and as large as a finger (48dp each way); the touch goes to the window at the
     * control's centre, so whatever the user sees there takes it.
     */
    public static void tap(View control) {
        // immediate true asks the parents to scroll without animation, so after the idle the
        // position read below reflects the scroll.
        control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = control.getRootView();
        int[] at = new int[2];
        // Up to 20 checks 50 ms apart, one second in all, until the control's bottom edge fits in
        // the window's height; after that the checks below decide.
        for (int wait = 0; wait < 20; wait++) {
            control.getLocationInWindow(at);
            if (at[1] + control.getHeight() <= window.getHeight()) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // The resource entry name keeps failure messages readable; a view without an id falls back
        // to its toString.
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
        // 48dp in pixels: at density 2.0 that is 96 px, so a button 90 px high fails.
        float finger = 48 * control.getResources().getDisplayMetrics().density;
        if (!control.isShown() || !control.isEnabled() || control.getWidth() < finger || control.getHeight() < finger) {
            throw new AssertionError(name + " can't be tapped: shown " + control.isShown() + ", enabled " + control.isEnabled()
                    + ", " + control.getWidth() + "x" + control.getHeight() + " px");
        }
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        // Only the centre is checked, so a control partly off the window still passes when its
        // middle is inside.
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError(name + " lies outside its window, at " + x + "," + y);
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a click, not a long press.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // Obtained events come from a shared pool, so they are returned to it once dispatched.
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a user sees in the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or GONE view is skipped with its whole subtree; a VISIBLE view scrolled off
        // screen is still collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest trimmed, so padding spaces never appear as
            // entries.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG (real pixels with Robolectric's native graphics). */
    public static void screenshot(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size; 320x480 keeps createBitmap from
        // throwing on zero dimensions.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // getAbsoluteFile comes first, so a bare file name still yields a parent directory to
        // create.
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The text of the last toast shown: a plain one, or the app's error toast (its own view,
     * AppHelper.showToast); null when none was shown.
     */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A custom toast has a view: the app's error toast keeps its text in tvToastText, and any
        // toast without that view falls back to the text the shadow recorded.
        View view = toast.getView();
        if (view != null) {
            TextView text = view.findViewById(com.alrelio.kaspersky.welratia.R.id.tvToastText);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each test is a new process on the device, but Robolectric keeps the libraries' process-wide
     * state from the earlier tests of its sandbox: it is put back as a process start leaves it
     * (androidx.startup's and WorkManager's singletons dropped, ButterKnife's click debounce open,
     * which a test ending right after a click leaves shut, FileProvider's cached roots emptied, which
     * name an earlier test's files directories), and the process gets the app's name.
     */
    public void newProcess() {
        resetProcessState();
    }

    private static void resetProcessState() {
        // Each row holds a class name, a static field and the value to set; null clears a cached
        // instance.
        Object[][] state = {{"androidx.startup.AppInitializer", "sInstance", null},
                {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", null},
                {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance", null},
                {"butterknife.internal.DebouncingOnClickListener", "enabled", Boolean.TRUE},
                {"androidx.core.content.FileProvider", "sCache", new java.util.HashMap<>()}};
        for (Object[] field : state) {
            try {
                // The fields are private, hence setAccessible; a missing class or field throws, so
                // no reset is ever silently skipped.
                java.lang.reflect.Field f = Class.forName((String) field[0]).getDeclaredField((String) field[1]);
                f.setAccessible(true);
                f.set(null, field[2]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't reset " + field[0], e);
            }
        }
    }

    /**
     * Creates the content providers the manifest declares, as Android does when it starts the app's
     * process (androidx.startup's InitializationProvider then initializes WorkManager). Robolectric
     * does not create them by itself. Call once, after start().
     */
    public void startProviders() {
        // Resets first, so the libraries the providers initialize start from empty singletons.
        newProcess();
        try {
            // Requested with GET_META_DATA so each ProviderInfo handed to create carries its
            // meta-data.
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
            // A manifest with no providers gives null here, not an empty array.
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Class<? extends android.content.ContentProvider> type =
                        Class.forName(provider.name).asSubclass(android.content.ContentProvider.class);
                // create(provider) attaches the ProviderInfo, with its authority and meta-data,
                // and runs the provider's onCreate.
                Robolectric.buildContentProvider(type).create(provider);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A provider class missing from the build fails the test here instead of being
            // skipped.
            throw new IllegalStateException("A provider of the manifest can't be created", e);
        }
    }
}
