/*
 * Launches MainActivity under Robolectric with native graphics, prints the visible view tree with
 * resource ids and texts, and saves a PNG of the decor view to target/screenshot.png. It is run as
 * a JUnit test method but asserts nothing.
 */
package com.pririrex.dashboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README), not a test: runs MainActivity under Robolectric, prints the views
 * that show and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idling lets queued layout and callbacks finish, so the printed tree and the screenshot show
    // the settled screen.
    ShadowLooper.idleMainLooper();
    View decor = activity.getWindow().getDecorView();
    print(decor, "");
    // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what makes draw
    // render real pixels into it.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and the target directory must already exist
    // or opening the stream throws.
    File file = new File("target/screenshot.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + file.getAbsolutePath());
  }

  private static void print(View view, String indent) {
    // Views that are invisible or gone are skipped together with all of their children.
    if (view.getVisibility() != View.VISIBLE) return;
    String id = "";
    try {
      // Ids of 0 or below, such as View.NO_ID, get no name; positive ids are looked up as resource
      // entry names.
      id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    } catch (android.content.res.Resources.NotFoundException generated) {
      // an id made with View.generateViewId() names no resource
    }
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
    }
  }
}
