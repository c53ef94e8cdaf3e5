/*
 * Runs the whole app in one Robolectric test. It starts the in-process backend, builds the
 * launcher activity, and then builds whichever activity the launcher asks for, using the same
 * intent. It waits until that screen's product list has rows and its banner and product pictures
 * have loaded. Every wait goes through TestBackend.await, which idles the main looper between
 * checks. The home's view tree is then measured and laid out at display size, walked by print and
 * missingPictures, and drawn into a bitmap that is saved as a PNG.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import caltanor.fgl.com.queiroz.R;

/**
 * Starts the program: the backend stand-in, then the app from its launcher under Robolectric,
 * following it to the store home. Prints the texts the home shows and saves it as target/home.png.
 * Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in at " + TestBackend.start());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the activity that the splash starts. Peeking here leaves that
        // record in place so that the next line can take it.
        assertTrue("the launcher opened nothing", TestBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Class<?> homeClass = Class.forName(intent.getComponent().getClassName());
        // The class comes from the recorded intent, so whatever screen the splash routes to is
        // built with that intent's extras.
        android.app.Activity home = Robolectric.buildActivity(homeClass.asSubclass(android.app.Activity.class), intent).setup().get();
        RecyclerView products = home.findViewById(R.id.productsRecycler);
        // A non-null adapter with at least one row means the products answer arrived and was
        // bound.
        assertTrue("the home did not load", TestBackend.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0));

        View screen = home.getWindow().getDecorView();
        int width = home.getResources().getDisplayMetrics().widthPixels;
        int height = home.getResources().getDisplayMetrics().heightPixels;
        // The specs use EXACTLY at the display's pixel size, set by the Config qualifiers (411dp
        // by 891dp at xxhdpi), so lists create their rows before they are counted and printed.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        // The result is ignored: after a timeout the screen is still printed and saved, with some
        // pictures possibly blank.
        TestBackend.await(() -> missingPictures(screen) == 0);
        System.out.println("== " + homeClass.getSimpleName() + " shows:");
        print(screen);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /** How many of the banner and product pictures on screen have not loaded yet. */
    private static int missingPictures(View view) {
        // The walk stops at a matching image. For example, three product images with one drawable
        // set give 2.
        if (view instanceof ImageView && (view.getId() == R.id.bannerImageView || view.getId() == R.id.productImageView)) {
            return ((ImageView) view).getDrawable() == null ? 1 : 0;
        }
        int missing = 0;
        // The loop condition tests for ViewGroup, so any other view adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            missing += missingPictures(((ViewGroup) view).getChildAt(i));
        }
        return missing;
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
