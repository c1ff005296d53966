/*
 * Launches the app as the launcher would and lets its startup work finish on the main looper. It
 * then draws the window into a PNG and prints each visible non-empty text in tree order.
 */
package net.zenlelix.t2c;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import webservice.WebService;

/**
 * Starts the app as Android does (the manifest's launcher intent), hosted by Robolectric, with the
 * web-service stand-in up; writes target/start.png and prints the texts on the screen.
 * Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so requests made during launch get answers.
        WebService.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class comes from the manifest's launcher intent rather than being named
        // here, so this runs whichever activity the manifest declares.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through its lifecycle up to resumed and visible, so the decor
        // view is laid out when it is drawn below.
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // Twenty rounds of idling with 100 ms sleeps give background threads about two seconds of
        // real time to post back. The final idle then moves the looper clock two seconds ahead for
        // delayed posts.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the configured 360x640 dp at xhdpi,
        // scale 2, makes this about 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png; texts on it:");
        printTexts(root);
    }

    /**
     * Depth first; a view that is not VISIBLE is skipped with its whole subtree. Buttons and edit
     * fields are printed too, since they extend TextView.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
