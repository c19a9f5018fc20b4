/*
 * Records a spoken issue through the speak-issue screen and checks what reaches the backend.
 * record() opens the screen, grants the voice permissions, and registers a duration for the
 * recording's path with ShadowMediaPlayer. It then taps record, writes CLIP to that path and taps
 * stop. The tests either submit until the screen finishes or press back. The path is registered
 * before record is tapped, and the file is written between record and stop, so the clip is in
 * place when stop is tapped.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.AppHost;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.ServiceRuns;
import app.res.AppState2;
import devicefeatures.AppConstants;
import standin.backend.DeviceEndpoints;

/**
 * A spoken issue is recorded (Robolectric's MediaRecorder is the microphone; the test
 * writes the clip it would have written), uploaded to the doc service and handed back.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpeakIssueTest {

    /**
     * Fixed bytes written as the recording; the upload is later searched for this exact sequence.
     */
    private static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '};

    @Rule public final AppHost host = new AppHost();

    /** Opens the screen as the issue screens do, taps record, the microphone fills the file, taps stop. */
    private Activity record(int requestId, int brandId) throws Exception {
        Activity screen = host.show(SpeakIssueActivity.createIntent(host.app, requestId, null, false, false, true, brandId));
        shadowOf(host.app).grantPermissions(AppConstants.voicePermissions);
        // The path must match the one the screen builds: today's date as dd_MMM_yyyy with English
        // month names, an .ogg suffix, and the Alrelio folder.
        String path = AppState2.buildFilePath("VoiceRecording_" + new SimpleDateFormat("dd_MMM_yyyy", Locale.ENGLISH).format(new Date()) + ".ogg", "Alrelio");
        // A 6000 ms duration lets the media player prepare the file, so the play button can appear
        // after stop.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(6000, 0));
        AppHost.tap(screen.findViewById(R.id.ivRecordVoice));
        host.settle(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivStopVoice).getVisibility());
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(CLIP);
        }
        AppHost.tap(screen.findViewById(R.id.ivStopVoice));
        host.settle(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDoneButtons).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPlayVoice).getVisibility());
        return screen;
    }

    @Test
    public void aRecordedIssueIsUploadedAndHandedBack() throws Exception {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        int requestId = ServiceRuns.requestRaisedEarlier(host, product);
        Activity screen = record(requestId, product.getBrandID());

        // The helper is given the submit button's id and drives it until the screen finishes.
        ServiceRuns.submitUntilFinished(host, screen, R.id.btnSubmitRecordedVoice);

        DeviceEndpoints docs = DeviceEndpoints.of(host.backend);
        assertTrue("not uploaded; backend saw " + host.backend.calls(), screen.isFinishing());
        assertEquals(1, docs.uploads.size());
        String url = docs.uploads.keySet().iterator().next();
        // ISO-8859-1 maps each byte to exactly one char, so a string search finds the clip even
        // when the upload wraps it in other bytes.
        assertTrue("clip not in the upload", new String(docs.uploads.get(url), "ISO-8859-1").contains(new String(CLIP, "ISO-8859-1")));
        // 51 is the result code this screen ends with, both here and after back.
        assertEquals(51, shadowOf(screen).getResultCode());
        AttachFile voice = shadowOf(screen).getResultIntent().getParcelableExtra("IssueVoice");
        assertEquals(url, voice.getFilePath());
        assertEquals("audio", voice.getType());
        assertEquals(requestId, voice.getConsumerServiceRequestId());
    }

    @Test
    public void backDiscardsTheRecording() throws Exception {
        ConsumerProduct product = ServiceRuns.signedInWithDevice(host, false);
        // Request id 9 is never sent to the backend, because back uploads nothing.
        Activity screen = record(9, product.getBrandID());

        screen.onBackPressed();
        host.settle(300);

        assertTrue(screen.isFinishing());
        assertEquals(51, shadowOf(screen).getResultCode());
        // Back still sets a result intent, but one without IssueVoice.
        assertNull(shadowOf(screen).getResultIntent().getParcelableExtra("IssueVoice"));
        assertEquals(0, DeviceEndpoints.of(host.backend).uploads.size());
    }
}
