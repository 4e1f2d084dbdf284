package androidx.fragment.app;

import android.app.Fragment;

/**
 * Stand-in for AndroidX's Fragment (its obfuscated name): the framework's fragment.
 */
@SuppressWarnings("deprecation")
public class l0_2 extends Fragment {
}
