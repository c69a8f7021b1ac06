/*
 * Drawing uses the decor view's laid-out size, so it comes after launch has resumed and idled the
 * screen; NATIVE graphics mode makes the canvas draw real pixels.
 */
package id.mivozo.morissetteamonmusic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here: mvn test -Dtest=Start. It launches the app as
 * the launcher does, prints the home screen and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity home = Device.launch().get();
        System.out.println("Toolbar: " + Device.title(home));
        for (String row : Device.texts(home, R.id.recyclerView)) {
            System.out.println("Row: " + row);
        }

        View screen = home.getWindow().getDecorView();
        // ARGB_8888 keeps full colour and alpha for the saved picture.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the target folder must already
            // exist.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
