package com.solvelin.newhope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PhotoGridAdapter;

import com.hjq.http.EasyConfig;
import com.hjq.widget.layout.SettingBar;

import org.robolectric.RuntimeEnvironment;

import com.solvelin.newhope.aop.SingleClickAspect;
import com.solvelin.newhope.common.MyApplication;
import com.solvelin.newhope.ui.activity.BrowserActivity;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.LoginActivity;
import com.solvelin.newhope.ui.activity.PhotoActivity;
import com.solvelin.newhope.ui.bean.EventBusCarrier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import farm.FarmServer;

/**
 * The app on Robolectric against the farm-server replacement, started fresh for each test. The
 * host part: it runs the main looper and the services the app starts, as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FarmTest {

    protected FarmServer server;
    /** The home screen that login opened last. */
    protected HomeActivity home;
    /** The cows entered on the screens, in order. */
    protected final List<String> cows = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A fresh process: SpUtils keeps the preferences of the app it was first used in.
        java.lang.reflect.Field instances = com.solvelin.newhope.other.SpUtils.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((java.util.Map<?, ?>) instances.get(null)).clear();
        // Nor does the single-click rule remember a click of the last test (its clock is the wall clock).
        SingleClickAspect.setLastClickTime(SingleClickAspect.aspectOf(), 0);
        server = FarmServer.start(0);
        System.setProperty("server.url", server.url());
        System.setProperty("update.url", server.url());
    }

    @After
    public void stopAll() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        EventBus.getDefault().unregister(this);
        x.getDb(app().getDbConfig()).close();
        server.stop();
    }

    protected MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time, and started services until the condition
     * holds (or fails after 15 s).
     */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            runStartedServices();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts a screen the way Android would and keeps it for the teardown. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Leaves a screen with back, as a user does: it finishes and Android destroys it. */
    protected void back(Activity activity) {
        activity.onBackPressed();
        await(activity::isFinishing);
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Turns the device: Android recreates the screen, its pages restored, and the new one is returned. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T rotate(T activity) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == activity) {
                return (T) c.recreate().get();
            }
        }
        throw new AssertionError("not started here");
    }

    /** Opens the screen that {@code from} started last; it must be of the given class. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + intent);
        }
        return launch(cls, intent);
    }

    /** Logs in through the login screen and returns the home screen it opens, with its first sync done. */
    protected HomeActivity login(String id, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.et_login_account, id);
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = next(login, HomeActivity.class);
        await(() -> app().getSharedPreferences("cowidentification", 0).contains("tbSyncow"));
        return home;
    }

    /** Taps a tile of the home screen's record menu (it must be shown for the user) and opens its screen. */
    protected <T extends Activity> T openTile(HomeActivity home, int tileId, Class<T> cls) {
        View tile = home.findViewById(tileId);
        if (!tile.isShown()) {
            throw new AssertionError("tile not shown for this user");
        }
        tile.performClick();
        return next(home, cls);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the list of the dialog on top, taps each of these items, then its confirm button if it has one. */
    protected static void pick(String... items) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_dialog_list);
        for (String item : items) {
            int position = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (String.valueOf(list.getAdapter().getItem(i)).equals(item)) {
                    position = i;
                }
            }
            if (position < 0) {
                throw new AssertionError("no item " + item + " in the dialog");
            }
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        if (dialog.isShowing()) {
            confirm();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the confirm button of the dialog on top (e.g. a date picker at its default, today). */
    protected static void confirm() {
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in as zhang (once a test), opens the tile's screen and enters these cows. */
    protected <T extends Activity> T open(int tile, Class<T> cls, String... cows) {
        T screen = openTile(home != null ? home : login("zhang", "123456"), tile, cls);
        enter(screen, cows);
        return screen;
    }

    /** Enters each cow as the user does: types its number and taps btn_login_commit. */
    protected void enter(Activity activity, String... numbers) {
        for (String cow : numbers) {
            cows.add(cow);
            type(activity, R.id.et_password_forget_cownum, cow);
            click(activity, R.id.btn_login_commit);
        }
    }

    /** Taps the bar and picks the items in its list; once no request is open, taps again while no list of items shows. */
    protected void choose(Activity activity, int bar, String... items) {
        boolean[] tapped = {false};
        await(() -> {
            // A tap may load the list first: one tap, and no other, while its answer is on the way.
            if (EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                return false;
            }
            Dialog d = ShadowDialog.getLatestDialog();
            ListView list = d == null || !d.isShowing() ? null : d.findViewById(R.id.lv_dialog_list);
            if (tapped[0] && list != null && list.getCount() > 0) {
                return true;
            }
            if (tapped[0] && d != null) {
                d.dismiss();
            }
            click(activity, bar);
            tapped[0] = true;
            return false;
        });
        pick(items);
    }

    /** A SettingBar's right text, or a TextView's text. */
    protected static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return String.valueOf(view instanceof SettingBar ? ((SettingBar) view).getRightText() : ((TextView) view).getText());
    }

    /** The record's values under these keys, joined by spaces. */
    protected static String fields(Map<?, ?> record, String... keys) {
        return Arrays.stream(keys).map(k -> String.valueOf(record.get(k))).collect(Collectors.joining(" "));
    }

    /** Taps save, awaits the screen's "完成" and returns the records stored: one per cow entered, in order, of farm FD001. */
    protected List<Map<String, Object>> save(Activity activity, int button, String path) {
        click(activity, button);
        await(() -> "完成".equals(message()));
        List<Map<String, Object>> saved = server.saved(path);
        assertEquals(cows.stream().map(c -> "FD001 C" + c).collect(Collectors.toList()),
                saved.stream().map(r -> fields(r, "fdCattleId", "fdCowId")).collect(Collectors.toList()));
        return saved;
    }

    /** The message of the ToastDialog on top, or null. */
    protected static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null ? null : d.findViewById(R.id.tv_toast_message);
        return t == null ? null : t.getText().toString();
    }

    /** The texts shown under a view, each followed by "|", laid out first as the screen would be. */
    protected static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first view under this one (itself included) that passes the test, or null. */
    protected static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the home screen's fragment of this class. */
    protected static View fragment(HomeActivity home, Class<? extends Fragment> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The URL that the BrowserActivity the activity started loads. */
    protected String page(Activity from) {
        return shadowOf((WebView) next(from, BrowserActivity.class).findViewById(R.id.wv_browser_view)).getLastLoadedUrl();
    }

    /** Posts an ear tag as a reader does. */
    protected void tag(String earTag) {
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType("1");
        carrier.setObject(earTag);
        EventBus.getDefault().post(carrier);
        await(() -> true);
    }

    /** The server's row of this cow number. */
    protected Map<String, Object> cow(String number) {
        return server.table("cows").stream().filter(c -> number.equals(c.get("cownum"))).findFirst().get();
    }

    /** The rows of a local table (0 while it can't be read). */
    protected static long count(DbManager db, Class<?> table) {
        try {
            return db.selector(table).count();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Puts a small PNG in the device's Pictures folder and picks it in the picker that the view opens; returns its path. */
    protected String photo(Activity activity, int id, String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity, id);
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        PhotoActivity picker = next(activity, PhotoActivity.class);
        RecyclerView photos = picker.findViewById(R.id.rv_photo_list);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        for (int i = 0; i < photos.getChildCount(); i++) {
            if (file.getPath().equals(((PhotoGridAdapter) photos.getAdapter()).getItem(photos.getChildAdapterPosition(photos.getChildAt(i))))) {
                photos.getChildAt(i).performClick();
            }
        }
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return file.getPath();
    }
}
