package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method signature;
 * SDK 35 lacks it, so WallpaperManager can't be shadowed without it. Never used.
 */
public final class WallpaperDescription {
}
