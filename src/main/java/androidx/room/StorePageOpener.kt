package androidx.room

import android.content.Intent
import android.net.Uri

import app.banners.Banner
import app.banners.BannerRegistry

import com.pririrex.dashboard.MainActivity

/**
 * Merged lambda (kind 16 only): a tapped more-apps banner opens that app's store page.
 */
public class StorePageOpener(@JvmField public val kind: Int, @JvmField public val target: Any?) : (Banner) -> Unit {

    override fun invoke(banner: Banner) {
        val activity = target as MainActivity
        val entry = BannerRegistry.map.values.first { it.title == banner.title }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + entry.packageName)))
    }
}
