package com.landeto.bkie;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landeto.bkie.activities.TutorialActivity;
import com.landeto.bkie.server.StubServer;
import com.landeto.bkie.utils.Utils;
import com.zalneto.domain.entities.UserEntity;
import com.zalneto.domain.mappers.ModelMapper;
import com.zalneto.domain.usecase.SaveUserUseCase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ContentHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots the app under Robolectric as Android would, with the server
 * stand-in on loopback: the Application from the manifest, the launcher activity from its intent
 * filter, every screen it starts played out; then prints the screen reached and saves a screenshot
 * under target/. Tests start the app through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static StubServer server;
    private static final Map<String, ServiceController<?>> services = new HashMap<>();
    private static Application servicesApp;
    private static int startId;

    /** Starts the server stand-in once and points the app's base-URL setting at it. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new StubServer().start();
            // Each app start has the Facebook SDK wait, on its executor, for a Google ad-id service that is never
            // bound here; on AsyncTask's pool (its default) those waits would use up the threads the app's tasks need.
            FacebookSdk.setExecutor(Executors.newCachedThreadPool());
            // Some screens rewrite image URLs to https; the stand-in speaks plain http, so https goes over http here.
            try {
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                    }
                });
            } catch (Error alreadySet) {
                // set once per JVM: a test class in another sandbox set it
            }
        }
        System.setProperty("bkie.api.url", server.baseUrl());
        System.setProperty("bkie.aws.url", server.baseUrl() + "aws/");
        System.setProperty("bkie.chat.url", server.chatUrl());
        try {
            // As on Android, URLConnection.getContent() hands over the body's stream; the JVM's own
            // handlers would decode images with AWT. Set once per JVM.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // an earlier test class set it
        }
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println(describe(screen));
        screenshot(screen, new File("target/start.png"));
    }

    /** Launches the activity that the manifest's launcher intent filter names, and follows it. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        return follow(start(main));
    }

    /**
     * Grants the permissions the manifest asks for that Android grants at install, as a device does: those the framework's
     * manifest declares with the normal protection level. Runtime (dangerous) permissions stay to be asked.
     */
    private static void install(Application app) throws Exception {
        List<String> asked = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        XmlResourceParser framework = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
        String android = "http://schemas.android.com/apk/res/android";
        while (framework.next() != XmlPullParser.END_DOCUMENT) {
            if (framework.getEventType() == XmlPullParser.START_TAG && "permission".equals(framework.getName())
                    && asked.contains(framework.getAttributeValue(android, "name"))
                    && (framework.getAttributeIntValue(android, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_NORMAL) {
                shadowOf(app).grantPermissions(framework.getAttributeValue(android, "name"));
            }
        }
    }

    /** Plays out the screen (animations, server answers) and moves on to each screen it starts. */
    public static Activity follow(Activity activity) throws Exception {
        Intent next;
        settle();
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the device's permission dialog, left unanswered: a test answers it as Android would
            }
            activity = start(next);
            settle();
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // An implicit intent goes to the activity whose intent filter the manifest gives it.
            Application app = RuntimeEnvironment.getApplication();
            intent = new Intent(intent).setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until background work (Volley, RxJava) has had time to answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** Android's part for each service the app started: creates it once, then hands it each start command. */
    @SuppressWarnings("unchecked")
    private static void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesApp) {
            services.clear();
            servicesApp = app;
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            ServiceController<?> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName())).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** As on a device: a screen that no installed package declares cannot be started; the system's permission dialog is there. */
    public static void checkActivities() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName dialog = new ComponentName("org.robolectric.permissioncontroller", "PermissionDialog");
        IntentFilter asks = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS);
        asks.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialog);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialog, asks);
        shadowOf(app).checkActivities(true);
    }

    /** A first start played through the tutorial's last card; returns the main screen. */
    public static Activity toMainScreen() throws Exception {
        Activity screen = launch();
        if (screen instanceof TutorialActivity) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.fragment_tutorial_page_container);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle();
            clickVisible(screen, R.id.tutorial_card_button);
            screen = follow(screen);
        }
        return screen;
    }

    /** Opens the main screen's drawer (without its slide animation, which never ends here). */
    public static void openDrawer(Activity main) throws InterruptedException {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        settle();
    }

    /** Signs in on the stand-in as the login screen does and keeps the user through the app's session repository. */
    public static void signIn(String email, String password) throws Exception {
        SaveUserUseCase save = ((DaggerApp) RuntimeEnvironment.getApplication()).getUseCaseComponent().provideSaveUserUseCase();
        save.setUser(ModelMapper.parseUserEntity(login(email, password)));
        save.execute().subscribe();
        settle();
    }

    /** The user the stand-in's POST login answers, the password hashed as the app sends it. */
    public static UserEntity login(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + Utils.SHA1(Utils.SHA1(password)) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new Gson().fromJson(new Gson().fromJson(body, JsonObject.class).get("data"), UserEntity.class);
    }

    /** Clicks the view with this id that the user sees (pages of a pager may repeat an id). */
    public static void clickVisible(Activity activity, int id) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), v -> v.getId() == id);
        if (view == null) {
            throw new AssertionError("No visible view " + activity.getResources().getResourceName(id));
        }
        view.performClick();
        settle();
    }

    /** A text view that says exactly this. */
    public static Predicate<View> says(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** The first view the user sees (shown, on screen) that matches. */
    public static View find(View view, Predicate<View> match) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (match.test(view) && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes clicks, as a tap would. */
    public static void click(View view) throws InterruptedException {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The activity, its fragments and the texts a user sees. */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder("Screen: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ", text);
        }
        texts(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == activity && dialog.isShowing()) {
                text.append("Dialog: ").append(dialog.getClass().getName()).append('\n');
                texts(dialog.getWindow().getDecorView(), text);
            }
        }
        return text.toString();
    }

    private static void fragments(FragmentManager manager, String indent, StringBuilder text) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                text.append(indent).append("Fragment: ").append(fragment.getClass().getName())
                        .append(fragment.isVisible() ? "" : " (hidden)").append('\n');
                fragments(fragment.getChildFragmentManager(), indent + "  ", text);
            }
        }
    }

    private static void texts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
