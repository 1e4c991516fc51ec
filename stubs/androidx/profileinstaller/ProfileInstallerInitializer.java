// Stand-in for AndroidX profileinstaller's initializer: only its type is used.
package androidx.profileinstaller;

/**
 * Empty here; AndroidX's implements Initializer.
 */
public final class ProfileInstallerInitializer {
}
