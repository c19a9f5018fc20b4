/*
 * Collects CPU core count and clock readings from CpuInfoReader and logs each core's clock. It
 * rounds the max, min and core-0 values into the feature's CPUEvent, logs a CPUInfo summary as
 * JSON and reports the feature as passed. Status is always set to 1, so this test has no failing
 * outcome.
 */
package diagnosis.features;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.CPUInfo;

import diagnosis.presenter.DiagnosisFeatureBase;
import diagnosis.presenter.DiagnosisView;
import diagnosis.hardware.CpuInfoReader;
import logging.Logger;
import com.google.gson.Gson;

public class CpuFeature extends DiagnosisFeatureBase {
    private final DiagnosisView callback;
    private final DiagnosisFeature feature;

    public CpuFeature(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref pref) {
        super(callback, feature, parameter, pref, context);
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void runTest() {
        CPUEvent event;
        // An event already attached to the feature is reused, so values set on it elsewhere stay
        // on the object that is stored back on the feature at the end.
        if (feature.getEvent() != null) {
            event = (CPUEvent) feature.getEvent();
        } else {
            event = new CPUEvent();
        }
        CpuInfoReader reader = new CpuInfoReader();
        int core = reader.coreCount();
        float maxClock = reader.readFrequency(true,0);
        float minClock = reader.readFrequency(false,0);
        List<Float> currentClock = new ArrayList<>();
        // Reads cores 0 to core-1 in order. A core count of zero leaves the list empty and nothing
        // is logged.
        for (int i = 0; i < core; i++) {
            currentClock.add(reader.coreFrequency(i));
        }
        currentClock.forEach(clock -> logFrequency(clock));
        // Core 0 is read again here rather than taken from the list, so the reported current value
        // can differ from the first logged one.
        float current = reader.coreFrequency(0);
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.ENGLISH);
        // These defaults are kept only when the formatter is not a DecimalFormat, and then parse
        // to 0.0.
        String max = "0.000", min = "0.000", current2 = "0.000";
        if (formatter instanceof DecimalFormat) {
            ((DecimalFormat) formatter).applyPattern("#.###");
            max = formatter.format((double) maxClock );
            min = formatter.format((double) minClock );
            current2 = formatter.format((double) current );
        }
        // Any comma is turned into a dot so that Float.valueOf below can parse the text.
        max = max.replace(",", ".");
        min = min.replace(",", ".");
        current2 = current2.replace(",", ".");
        event.setTotalCores(core);
        event.setMaxFrequency(Float.valueOf(max));
        event.setMinFrequency(Float.valueOf(min));
        event.setCurrentFreq(Float.valueOf(current2));
        // Unlike the event, these strings always carry three decimals, so 1.8 becomes "1.800 GHz".
        // The object is only serialized for the log.
        CPUInfo info = new CPUInfo(core, String.format(Locale.ENGLISH, "%.3f", maxClock) + " GHz", String.format(Locale.ENGLISH, "%.3f", minClock) + " GHz", String.format(Locale.ENGLISH, "%.3f", current) + " GHz");
        feature.setStatus(1);
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        Gson converter = new Gson();
        String json = converter.toJson(info);
        Logger.log(json);
        callback.setFeatureState(9, true);
    }

    private static void logFrequency(Float clock) {
        Logger.log("CPU:" + clock.toString());
    }
}
