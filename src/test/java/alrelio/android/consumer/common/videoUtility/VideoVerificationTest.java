/*
 * Walks the proof-of-damage video flow on Robolectric's camera and recorder shadows. setUp mounts
 * storage and registers one back camera with a 480p camcorder profile. recordAClip drives
 * RecordVideoActivity through surface creation, start, stop and accept, then writes a small MP4
 * header into the returned file. The main test feeds that result back to VideoVerificationActivity
 * and submits the upload. It then checks that the doc service stored exactly one file, that its
 * path comes back in the "video" AttachFile, and that ShowVideoActivity plays it. The second test
 * runs without signing in and checks that no upload is stored and an error toast appears.
 */
package alrelio.android.consumer.common.videoUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.service.ServiceRuns;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import devicefeatures.AppConstants;
import standin.backend.DeviceEndpoints;

/**
 * The proof-of-damage video. VideoVerificationActivity shows the instructions, records a
 * clip in RecordVideoActivity (Robolectric's camera and MediaRecorder; the test writes the clip
 * the camera would), uploads it to the doc service and hands it back; ShowVideoActivity plays it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VideoVerificationTest {

    @Rule public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // The device: storage mounted, one back camera that records 480p.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The profile belongs to camera 0 to match the camera info above: 60 seconds, 720x480 at
        // 30 fps and 2 Mbps, MPEG-4 with H.264 video, and AAC audio at 96 kbps, 44.1 kHz, one
        // channel.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                60, CamcorderProfile.QUALITY_480P, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2_000_000, 30, 720, 480, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1));
    }

    private static PickupInstructions instructions() {
        PickupInstruction crack = new PickupInstruction();
        // The description is what the screen lists, numbered, as the "1.  Show the crack on the
        // screen" check expects.
        crack.setDescription("Show the crack on the screen");
        ArrayList<PickupInstruction> list = new ArrayList<>();
        list.add(crack);
        PickupInstructions instructions = new PickupInstructions();
        instructions.setInstructions(list);
        return instructions;
    }

    /** RecordVideoActivity as the camera app's surface comes up: record, stop, accept. */
    private Intent recordAClip(Intent recordIntent) throws Exception {
        Activity camera = host.show(recordIntent);
        SurfaceView view = camera.findViewById(R.id.CameraView);
        // The callbacks are copied before the loop because a callback may register or remove
        // holder callbacks while being called. Each is told the surface exists and is 720 by 480,
        // as the window system would report on a device.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(view.getHolder());
            c.surfaceChanged(view.getHolder(), 0, 720, 480);
        }
        AppHost.tap(camera.findViewById(R.id.btnStartRecording));
        host.settle(200);
        // After the first tap the button shows the tap-to-stop label, which proves recording
        // began; the second tap stops it.
        assertEquals(camera.getString(R.string.tap_to_stop), ((TextView) camera.findViewById(R.id.btnStartRecording)).getText().toString());
        AppHost.tap(camera.findViewById(R.id.btnStartRecording));
        host.settle(200);
        AppHost.tap(camera.findViewById(R.id.ibAccept));
        host.settle(200);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        // The recording screen returns the clip as a serializable File in the "video" extra, while
        // the upload screen later returns an AttachFile under the same key.
        File clip = (File) result.getSerializableExtra("video");
        assertNotNull("no clip handed back", clip);
        assertTrue("no file made for the clip: " + clip, clip.exists());
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Twelve bytes shaped like an MP4 file's opening ftyp box are written, so the uploaded
            // file is not empty.
            out.write(new byte[]{0, 0, 0, 32, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        return result;
    }

    /** Yes on the screen, then the camera in the sheet it opens: the recording screen the app starts. */
    private Intent openCamera(Activity screen) {
        // The permissions are granted up front so the tap on btnYes goes straight to the sheet
        // instead of a permission request.
        shadowOf(host.app).grantPermissions(AppConstants.VIDEO_RECORD_PERMISSIONS);
        AppHost.tap(screen.findViewById(R.id.btnYes));
        host.settle(300);
        // btnYes opens a dialog sheet, and its camera row starts the recording screen, which
        // awaitNextScreen then catches.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlCameraClick));
        Intent record = host.awaitNextScreen(2_000);
        assertNotNull("no camera opened", record);
        return record;
    }

    @Test
    public void aRecordedVideoIsUploadedAndHandedBack() throws Exception {
        ServiceRuns.signedInWithDevice(host, false);
        Activity screen = host.show(VideoVerificationActivity.createIntent(host.app, instructions(), true));
        String shown = ServiceRuns.texts(screen);
        assertTrue("shows " + shown, shown.contains("1.  Show the crack on the screen"));

        Intent record = openCamera(screen);
        assertEquals(RecordVideoActivity.class.getName(), record.getComponent().getClassName());

        Intent clip = recordAClip(record);
        // The clip is delivered against the same record intent the screen started.
        shadowOf(screen).receiveResult(record, Activity.RESULT_OK, clip);
        host.settle(300);
        // With a clip attached, btnYes turns into the upload button, so the same button submits
        // below.
        assertEquals(screen.getString(R.string.upload_video), ((TextView) screen.findViewById(R.id.btnYes)).getText().toString());

        ServiceRuns.submitUntilFinished(host, screen, R.id.btnYes);
        DeviceEndpoints docs = DeviceEndpoints.of(host.backend);
        assertTrue("not uploaded; backend saw " + host.backend.calls(), screen.isFinishing());
        assertEquals(1, docs.uploads.size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AttachFile video = shadowOf(screen).getResultIntent().getParcelableExtra("video");
        // The path handed back is the key under which the doc service stored the upload, so the
        // caller gets the server's address rather than the local file.
        assertEquals(docs.uploads.keySet().iterator().next(), video.getFilePath());

        // The uploaded clip is played back from where the server keeps it.
        Activity player = host.show(ShowVideoActivity.createIntent(host.app, video.getFilePath()));
        // The player loads the address it was given straight into its VideoView.
        assertEquals(video.getFilePath(), shadowOf((VideoView) player.findViewById(R.id.myVideo)).getVideoURIString());
        AppHost.tap(player.findViewById(R.id.img_cancel));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aFailedUploadKeepsTheClipAndSaysSo() throws Exception {
        // Not signed in: the doc service refuses the upload.
        Activity screen = host.show(VideoVerificationActivity.createIntent(host.app, instructions(), true));
        Intent record = openCamera(screen);
        shadowOf(screen).receiveResult(record, Activity.RESULT_OK, recordAClip(record));
        host.settle(300);

        AppHost.tap(screen.findViewById(R.id.btnYes));
        // There is no finish to wait for when the upload is refused, so a fixed three-second
        // settle gives the failure time to surface.
        host.settle(3_000);
        assertEquals(0, DeviceEndpoints.of(host.backend).uploads.size());
        assertTrue(!screen.isFinishing());
        String toast = AppHost.latestToast();
        // Either message is accepted, since the refusal may show as an upload failure or as a
        // generic error.
        assertTrue("toast " + toast, screen.getString(R.string.file_upload_failed).equals(toast)
                || screen.getString(R.string.something_went_wrong).equals(toast));
    }
}
