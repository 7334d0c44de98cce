package android.app.wallpaper;

/**
 * An API 36 type that Robolectric 4.18.1's ShadowWallpaperManager names in its methods: without it
 * the shadow cannot load on SDK 35, and WallpaperManager cannot be used in tests. Never created.
 */
public final class WallpaperDescription {
}
