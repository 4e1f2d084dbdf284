package layout;

import android.widget.FrameLayout;

/**
 * Stand-in for the coordinator layout's layout params (gravity, margins), as FrameLayout's.
 */
public class AnchoredLayoutParams extends FrameLayout.LayoutParams {

    public AnchoredLayoutParams(int width, int height) {
        super(width, height);
    }
}
