// Stand-in for androidx.profileinstaller ProfileInstallerInitializer; only its type is used (StartupTask).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
