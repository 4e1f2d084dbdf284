package com.pririrex.dashboard;

import android.content.res.Resources;

/**
 * MainActivity whose resources list no banner unit and no more-apps banners, as a build without
 * them would.
 */
public class NoAdsActivity extends MainActivity {

  private Resources resources;

  @SuppressWarnings("deprecation")
  @Override
  public Resources getResources() {
    Resources base = super.getResources();
    if (resources == null) {
      resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
        @Override
        public String getString(int id) {
          return id == R.string.google_admob_banner_ad_unit_id ? "" : super.getString(id);
        }

        @Override
        public String[] getStringArray(int id) {
          return id == R.array.more_apps_banners ? new String[0] : super.getStringArray(id);
        }
      };
    }
    return resources;
  }
}
