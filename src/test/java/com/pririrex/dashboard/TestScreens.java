package com.pririrex.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts activities as the app does and finds their views.
 */
public final class TestScreens {

  private TestScreens() {
  }

  /** Starts the activity and lets the stand-ins answer. */
  public static <T extends Activity> T start(Class<T> cls) {
    T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** The views of that type in the tree, depth first. */
  public static <T extends View> List<T> find(View view, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(view)) found.add(type.cast(view));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
    }
    return found;
  }
}
