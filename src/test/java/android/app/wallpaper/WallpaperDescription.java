// Works around a host fault: Robolectric 4.18.1 on SDK 35 asks for this class as soon as
// WallpaperManager is touched, and its android-all lacks it.
package android.app.wallpaper;

public class WallpaperDescription {
}
