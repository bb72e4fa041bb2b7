/*
 * Starts the app the way a user would, under Robolectric. It runs the launcher and builds whatever
 * activity the launcher asked for. It then waits up to 15 seconds for the rate text, prints the
 * chosen pair and rate, and saves the whole window as a PNG. Unlike AppTestSupport.startServer, it
 * does not catch an UncheckedIOException from starting the server.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrotix.Launcher;
import com.galrotix.ccApplication;
import com.galrotix.currencyconverter.all.R;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.RatesServer;

/**
 * The start command's host part (README): starts the stand-in server and the app from its launcher
 * under Robolectric, waits for the rates, prints the main screen and saves it as target/main-screen.png.
 * Run with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @BeforeClass
    public static void server() {
        RatesServer.start(8765);
    }

    @Test
    public void start() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The activity class is loaded by name from the launcher's started intent, not named in
        // the code.
        android.app.Activity main = Robolectric.buildActivity(Class.forName(shadowOf(launcher).getNextStartedActivity()
                .getComponent().getClassName()).asSubclass(android.app.Activity.class), shadowOf(launcher).getNextStartedActivity()).setup().get();
        TextView rate = main.findViewById(R.id.rateText);
        long end = System.currentTimeMillis() + 15000;
        // Unlike waitFor, this loop gives up silently after 15 s, so the printout may show an
        // empty rate.
        while (rate.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("From: " + ((TextView) main.findViewById(R.id.fromButton)).getText()
                + "  To: " + ((TextView) main.findViewById(R.id.toButton)).getText() + "  Rate: " + rate.getText());
        // The decor view covers the whole window, so the PNG, saved at quality 100, includes the
        // toolbar and the background.
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png (" + ccApplication.rates.getRates().size() + " rates)");
    }
}
