/*
 * Binds one past diagnosis, a DiagnosisData, to a history row. bind works out the creation time, a
 * time-ago string and whether the run was within the last 24 hours. It then builds a type label
 * through getFeatureLabel and sets the status text and icon from the status code. In Medion mode
 * the time moves to its own view, and a primary button appears only for runs within 24 hours.
 * Button taps forward the diagnosis groups, the IRIS codes and the 24-hour and success flags to
 * HistoryActionListener; status 2 counts as success.
 */
package diagnosis.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import databinding.DiagnosisHistoryBinding;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.util.DateTimeUtils;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

public class DiagnosisHistoryViewHolder<C extends DiagnosisHistoryBinding> extends AbstractBetterViewHolder<DiagnosisData, C> {
    public static final int layoutId = LayoutIds.diagnosisHistoryItem;
    Context context;
    HistoryActionListener listener;
    DiagnosisFeatureParameter featureParameter;
    HashMap<String, DiagnosisConfigEvent> configEvents;
    /**
     * Assigned only in the Medion branch of bind. Click handlers pass whatever this field holds at
     * tap time, which is null if that branch has never run on this holder.
     */
    ArrayList<String> irisCodes;

    public DiagnosisHistoryViewHolder(C itemView, Context context, HashMap<String, DiagnosisConfigEvent> configEvents,
                                      DiagnosisFeatureParameter featureParameter, HistoryActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        this.featureParameter = featureParameter;
        this.configEvents = configEvents;
    }

    /**
     * Wired to the secondary button but reported through onPrimaryAction; onPrimaryClicked is the
     * mirror image.
     */
    private void onSecondaryClicked(DiagnosisData model, boolean isDoneWithin24Hrs, View view) {
        listener.onPrimaryAction(DiagnosisUtilsKt.getGroupList(model, configEvents),
                irisCodes,
                "DiagnosisHistory",
                isDoneWithin24Hrs,
                model.getStatus() == 2);
    }

    private void onPrimaryClicked(DiagnosisData model, boolean isDoneWithin24Hrs, View view) {
        listener.onSecondaryAction(DiagnosisUtilsKt.getGroupList(model, configEvents),
                irisCodes,
                "DiagnosisHistory",
                isDoneWithin24Hrs,
                model.getStatus() == 2);
    }

    @Override
    public void bind(DiagnosisData model, int position) {
        // A null model returns early and leaves the previous row's views as they were.
        if (model == null) {
            return;
        }
        Date date = DiagnosisUtilsKt.getCreatedDateFromDiagnosisData(model);
        String timeAgo = "";
        boolean isDoneWithin24Hrs = false;
        // Without a creation date the time-ago string stays empty and the run counts as not within
        // 24 hours.
        if (date != null) {
            timeAgo = DateTimeUtils.getTimeAgo(context, date.getTime());
            isDoneWithin24Hrs = DiagnosisUtilsKt.isDiagnosisDoneWithinSpecifiedhrs(date.getTime(), 24);
        }
        // The separator appears only when there is a time-ago string. For example, a label L with
        // "2 hours ago" gives "L | 2 hours ago", while with no date it gives just "L".
        final String timeAgoColon = TextUtils.isEmpty(timeAgo) ? "" : " | ";
        String type = "";
        if (!TextUtils.isEmpty(model.getType())) {
            type = model.getType().trim();
        }
        String typeStr = getFeatureLabel(type);
        final String typeText = type;

        if (!TextUtils.isEmpty(typeText)) {
            binding.typeText.setText(String.format("%s%s%s", TextUtils.isEmpty(typeStr) ? typeText : typeStr, timeAgoColon, timeAgo));
            binding.typeText.setVisibility(View.VISIBLE);
        } else {
            binding.typeText.setVisibility(View.GONE);
        }
        if (featureParameter.isMedion()) {
            // Medion mode drops the separator and time from the type text and shows the time in
            // timeAgoText instead.
            binding.typeText.setText(TextUtils.isEmpty(typeStr) ? typeText : typeStr);
            binding.timeAgoText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(timeAgo)) {
                binding.timeAgoText.setText(timeAgo);
                binding.timeAgoText.setVisibility(View.VISIBLE);
            }
            // Reset on each Medion bind so that a recycled row does not keep another diagnosis's
            // codes. The codes are filled only for a successful run, status 2, within 24 hours.
            irisCodes = new ArrayList<>();
            binding.primaryButton.setVisibility(View.GONE);
            if (isDoneWithin24Hrs) {
                if (model.getStatus() == 2) {
                    irisCodes = DiagnosisUtilsKt.getIRISCodeList(model, configEvents);
                }
                binding.primaryButton.setText(model.getStatus() == 2 ?
                        context.getString(StringIds.successActionLabel) : context.getString(StringIds.defaultActionLabel));
                binding.primaryButton.setVisibility(View.VISIBLE);
            } else {
                binding.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.primaryButton.setVisibility(View.GONE);
            binding.timeAgoText.setVisibility(View.GONE);
        }
        binding.statusText.setText(context.getString(DiagnosisUtilsKt.getDiagnosisStatusString(model.getStatus())));
        binding.statusIcon.setImageResource(DiagnosisUtilsKt.getDrawableFromStatus(model.getStatus()));
        // Effectively final copy so the click lambdas can capture it.
        final boolean doneWithin24Hrs = isDoneWithin24Hrs;
        binding.secondaryButton.setOnClickListener(view -> onSecondaryClicked(model, doneWithin24Hrs, view));
        binding.primaryButton.setOnClickListener(view -> onPrimaryClicked(model, doneWithin24Hrs, view));
    }

    /**
     * Matching is a case-insensitive substring test. "boot" or "remote" picks a prefix, and
     * "custom" (tested first) or "full" picks a suffix. For example, "remote_full" gives the
     * remote label, a space and the full label, and "boot" alone gives the boot label followed by
     * a trailing space. With no match the result is "", and bind then shows the raw type. The
     * argument must be non-null; bind passes at least "".
     */
    public String getFeatureLabel(String diagnosisType) {
        final String bronzeLabel;
        final String diangosisTypeLabel;
        final String type = diagnosisType;
        if (type.toLowerCase().contains("boot"))
            bronzeLabel = context.getString(StringIds.bootLabel);
        else if (type.toLowerCase().contains("remote"))
            bronzeLabel = context.getString(StringIds.remoteLabel);
        else
            bronzeLabel = null;

        if (type.toLowerCase().contains("custom"))
            diangosisTypeLabel = context.getString(StringIds.customLabel);
        else if (type.toLowerCase().contains("full"))
            diangosisTypeLabel = context.getString(StringIds.fullLabel);
        else {
            // no matching label resource; callers fall back to the raw type
            diangosisTypeLabel = "";
        }

        return bronzeLabel != null ? bronzeLabel + " " + diangosisTypeLabel : diangosisTypeLabel;

    }

    /**
     * Receives the history row's button actions. Each call carries the diagnosis groups, the IRIS
     * codes, a source string, the 24-hour flag and whether the status was 2.
     */
    public interface HistoryActionListener {
        void onSecondaryAction(ArrayList<DiagnosisGroup> groupsToDiagnose, ArrayList<String> irisCodes, String actionSource, boolean isDoneWithin24Hrs, boolean diagnosisSuccess);

        void onPrimaryAction(ArrayList<DiagnosisGroup> existingGroups, ArrayList<String> irisCodes, String actionSource, boolean isDoneWithin24Hrs, boolean diagnosisSuccess);
    }
}
