/*
 * Maps a diagnosis feature's numeric id to the test object that runs it, and hands every test the
 * same view, feature parameter and store given at construction. Callers go through create(), which
 * only forwards to createTest(). A null result means either there was no feature or the id has no
 * test here, and the caller must handle both cases alike.
 */
package factory;

import android.content.Context;

import diagnosis.features.BatteryCheck;
import diagnosis.features.BluetoothCheck;
import diagnosis.features.BrightnessFeature;
import diagnosis.features.ChargingFeature;
import diagnosis.features.CompassDiagnosis;
import diagnosis.features.CpuFeature;
import diagnosis.features.DeviceHeatingPresenter;
import diagnosis.features.ExternalMemoryCheck;
import diagnosis.features.FingerprintFeature;
import diagnosis.features.FlashlightFeature;
import diagnosis.features.GpsDiagnosis;
import diagnosis.features.MemoryDiagnosis;
import diagnosis.features.PhoneInfoCheck;
import diagnosis.features.ProximityCheck;
import diagnosis.features.SensorFeature;
import diagnosis.features.ShakeTestPresenter;
import diagnosis.features.SimNetworkChecker;
import diagnosis.features.SpeakerFeature;
import diagnosis.features.SpeakerMicrophoneCheck;
import diagnosis.features.StorageDiagnosis;
import diagnosis.features.VibrationSensorCheck;
import diagnosis.features.VoiceRecordFeature;
import diagnosis.features.VolumeButtonFeature;
import diagnosis.features.WifiDiagnosis;
import diagnosis.presenter.DiagnosisFeatureBase;
import diagnosis.presenter.DiagnosisView;

import tests.SoundFeaturePresenter;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

/**
 * Makes the test that runs a diagnosis feature, by the feature's id. The tests that run on a
 * screen of their own (mirror test, touch, multi-touch, dead spot, cameras, battery health) have
 * none: the diagnosis screen starts their screens itself, so null comes back for them.
 */
public class DiagnosisTestFactory {
    /**
     * Shared by every test this factory makes and never replaced, so all tests from one instance
     * report to the same view.
     */
    private final DiagnosisView view;
    private final DiagnosisFeatureParameter parameter;
    private final AlrelioPref pref;

    public DiagnosisTestFactory(DiagnosisView view, DiagnosisFeatureParameter parameter, AlrelioPref pref) {
        this.view = view;
        this.parameter = parameter;
        this.pref = pref;
    }

    /**
     * Gives exactly what createTest() gives for the same arguments.
     */
    public DiagnosisFeatureBase create(Context context, DiagnosisFeature feature) {
        return createTest(context, feature);
    }

    public DiagnosisFeatureBase createTest(Context context, DiagnosisFeature feature) {
        // A null feature gives null before its id is read, so no test is made and no exception is
        // thrown.
        if (feature == null) {
            return null;
        }
        // Ids not listed, such as 1, 15, 21 to 23, 26, 31, 32, 34 or anything above 36, fall to
        // default and give null.
        switch (feature.getId()) {
            case 2:
                return new PhoneInfoCheck(view, feature, context, parameter, pref);
            case 3:
                return new BatteryCheck(view, feature, context, parameter, pref);
            case 4:
                // BluetoothCheck takes its arguments in a different order from the other tests,
                // with the context last, so a change to this line must keep that order.
                return new BluetoothCheck(view, feature, parameter, pref, context);
            case 5:
                return new WifiDiagnosis(view, feature, context, parameter, pref);
            case 6:
                return new MemoryDiagnosis(view, feature, context, parameter, pref);
            case 7:
                return new StorageDiagnosis(view, feature, context, parameter, pref);
            case 8:
                return new ExternalMemoryCheck(view, feature, context, parameter, pref);
            case 9:
                return new CpuFeature(view, feature, context, parameter, pref);
            case 10:
                return new GpsDiagnosis(view, feature, context, parameter, pref);
            case 11:
                return new SensorFeature(view, feature, context, parameter, pref);
            // Ids 12 and 13 share one test class, but each gets its own feature object, so the
            // test can see which id it was made for.
            case 12:
            case 13:
                return new SimNetworkChecker(view, feature, context, parameter, pref);
            case 14:
                return new ChargingFeature(view, feature, context, parameter, pref);
            case 16:
                return new SpeakerMicrophoneCheck(view, feature, context, parameter, pref);
            // Ids 17 and 19 likewise share SpeakerFeature, each with its own feature.
            case 17:
            case 19:
                return new SpeakerFeature(view, feature, context, parameter, pref);
            case 18:
                return new VoiceRecordFeature(view, feature, context, parameter, pref);
            case 20:
                return new VibrationSensorCheck(view, feature, context, parameter, pref);
            case 24:
                return new BrightnessFeature(view, feature, context, parameter, pref);
            case 25:
                return new ProximityCheck(view, feature, context, parameter, pref);
            case 27:
                return new FingerprintFeature(view, feature, context, parameter, pref);
            case 28:
                return new ShakeTestPresenter(view, feature, context, parameter, pref);
            case 29:
                return new CompassDiagnosis(view, feature, context, parameter, pref);
            case 30:
                return new VolumeButtonFeature(view, feature, context, parameter, pref);
            case 33:
                return new FlashlightFeature(view, feature, context, parameter, pref);
            // Id 35 builds a test from the tests package rather than diagnosis.features, but with
            // the same five arguments.
            case 35:
                return new SoundFeaturePresenter(view, feature, context, parameter, pref);
            case 36:
                return new DeviceHeatingPresenter(view, feature, context, parameter, pref);
            // Null here is the same answer a null feature gets above.
            default:
                return null;
        }
    }
}
