/*
 * Dagger members injector for CameraXFragment. create wraps one provider, and each injectMembers
 * call takes a new DiagnosisHistoryPresenter from it. That presenter is stored through the static
 * injectPresenter.
 */
package camera;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.camera.CameraXFragment;
import diagnosis.features.DiagnosisHistoryPresenter;

/**
 * Sets the diagnosis history screen's presenter field directly.
 */
public final class CameraXFragmentMembersInjector implements MembersInjector<CameraXFragment> {
  private final Provider<DiagnosisHistoryPresenter> presenterProvider;

  public CameraXFragmentMembersInjector(Provider<DiagnosisHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraXFragment> create(Provider<DiagnosisHistoryPresenter> presenterProvider) {
    return new CameraXFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraXFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CameraXFragment instance, DiagnosisHistoryPresenter presenter) {
    // Writes the field directly, so presenter must not be private in CameraXFragment.
    instance.presenter = presenter;
  }
}
