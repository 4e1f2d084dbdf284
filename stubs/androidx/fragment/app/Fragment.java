package androidx.fragment.app;

/**
 * Stand-in for AndroidX's Fragment: the framework's fragment.
 */
@SuppressWarnings("deprecation")
public class Fragment extends android.app.Fragment {
}
