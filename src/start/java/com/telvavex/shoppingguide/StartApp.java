package com.telvavex.shoppingguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779150.R;
import com.telvavex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs IndexActivity under Robolectric against the stub server, opens each of
 * the six tabs as a user would, prints what each shows and saves a picture of it under target/.
 * Run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    public static final int[] TABS = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_every,
            R.id.tv_tab_ddq, R.id.tv_tab_editor, R.id.tv_tab_personal};

    /** Starts the stub server and points the app at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start();
        System.setProperty("rushdeals.api.url", server.baseUrl());
        return server;
    }

    /** Runs the main thread's work, the answers of the server included, for about the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown on the screen below the view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        StubServer server = startServer();
        try {
            Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().visible().get();
            for (int tab : TABS) {
                TextView tabView = (TextView) activity.findViewById(tab);
                tabView.performClick();
                settle(1500);
                View screen = activity.findViewById(R.id.frame_index_container);
                System.out.println("== " + tabView.getText() + " ==");
                System.out.println(String.join(" | ", shownTexts(screen)));
                save(activity, new File("target", "start-" + activity.getResources().getResourceEntryName(tab) + ".png"));
            }
        } finally {
            server.stop();
        }
    }

    private static void save(Activity activity, File file) {
        View decor = activity.getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(picture: " + file + ")");
        } catch (Throwable e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
