package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.k1_2;

/**
 * Stand-in for AppCompat's activity base (its obfuscated name): an Activity whose support fragment
 * manager hands on to the framework's.
 */
public class r_2 extends Activity {

    private k1_2 supportFragmentManager;

    public k1_2 getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new k1_2(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
