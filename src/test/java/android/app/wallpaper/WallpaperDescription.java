// Empty on purpose: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the
// SDK 35 android-all lacks, so setWallpaper fails to link without it.
package android.app.wallpaper;

public class WallpaperDescription {
}
