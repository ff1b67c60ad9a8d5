// Stand-in for androidx.profileinstaller ProfileInstaller.DiagnosticsCallback (FirestoreSync implements it).
package unnamed;

public interface InstallDiagnostics {
    void logDiagnostic();

    void reportInstallResult(int code, Object details);
}
