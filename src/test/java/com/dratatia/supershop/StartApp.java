package com.dratatia.supershop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dratatia.AppTest;
import com.dratatia.auth.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): the stand-in shop server, then the launcher activity under Robolectric; writes a
 * picture of the first screen to target/start-screen.png and prints its texts. Not a test: run it by name,
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in shop server: " + System.getProperty("shop.server.url"));
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity first = follow(LoginActivity.class);
        View screen = first.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(first.getClass().getSimpleName() + " (" + png + "):");
        for (String text : texts(screen)) System.out.println("  " + text);
    }
}
