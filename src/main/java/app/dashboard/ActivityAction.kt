package app.dashboard

import com.pririrex.dashboard.MainActivity

/**
 * An action of the activity's; kind 2 opens the favourites dialog.
 */
public class ActivityAction(
    @JvmField public val kind: Int,
    @JvmField public val activity: MainActivity,
) : Runnable {

    override fun run() {
        Favorites().show(activity.supportFragmentManager, "favorites")
    }
}
