/*
 * Builds a bottom sheet in code with a title, a five-star bar and a submit button, and shows it
 * over the result activity. Submitting sends the event only for at least one star, then dismisses
 * the sheet. Every dismissal, whether by submit or otherwise, runs finishWithResult through the
 * dismiss listener.
 */
package rating;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import com.alrelio.kaspersky.welratia.R;

import alrelio.consumer.diagnosissdk.analytics.DiagAnalyticsUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;

/**
 * Asks the user, once, how the diagnosis went (one to five stars). The rating goes to the host
 * app as the analytics event "diagnostics_rating"; whatever the user does, the result screen then
 * closes with its result.
 */
public class RatingPrompt {
    private final DiagnosisResultActivity activity;

    public RatingPrompt(DiagnosisResultActivity activity) {
        this.activity = activity;
    }

    public void show(DiagnosisFeatureParameter parameter) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        // Converts 24 dp to pixels for the screen density (e.g. 48 px at density 2.0) and uses it
        // on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(activity);
        title.setText(activity.getString(R.string.serv_rating_title));
        title.setGravity(Gravity.CENTER);
        content.addView(title);

        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        // Whole steps only, so the rating is 0 to 5 stars.
        ratingBar.setStepSize(1f);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(ratingBar, wrap);

        Button submit = new Button(activity);
        submit.setText(activity.getString(R.string.serv_rating_submit));
        submit.setOnClickListener(view -> {
            // getRating returns a float, and rounding turns it into the int that is sent, e.g. 4.0
            // becomes 4.
            int rating = Math.round(ratingBar.getRating());
            // Zero stars sends no event but still dismisses, which finishes the activity.
            if (rating > 0) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("rating", rating);
                DiagAnalyticsUtilsKt.createCustomEvent("diagnostics_rating", data);
            }
            dialog.dismiss();
        });
        content.addView(submit);

        dialog.setContentView(content);
        // Set before show, so any way the sheet is closed ends the result screen.
        dialog.setOnDismissListener(d -> activity.finishWithResult());
        // A finishing activity gets no dialog; its result is delivered directly, just as the
        // dismiss listener would have done.
        if (!activity.isFinishing()) {
            dialog.show();
        } else {
            activity.finishWithResult();
        }
    }
}
