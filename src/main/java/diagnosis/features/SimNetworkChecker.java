/*
 * Gathers telephony details for a device's SIM slots and reports a diagnosis status for one
 * requested slot, storing the details in a NetworkEvent on the feature. setToneOptions is the
 * entry point. It first requires READ_PHONE_STATE and airplane mode off, and otherwise reports
 * status 3 with an error. It then reads both slots, from the active subscription list or, when
 * that list is empty, from each slot's SIM state, and copies the requested slot's values onto the
 * event. It reports the result either through a call-capability check that may show a SIM-missing
 * sheet, or from presence alone. The per-slot fields, the presence flags, the shared event and the
 * error list are state written by the readers and read by the report methods; playTone later
 * overwrites the status with a response value.
 */
package diagnosis.features;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import logging.Logger;

import app.diagnosis.tests.StringIds;

import diagnosis.presenter.DiagnosisView;
import diagnosis.presenter.ToneFeaturePresenter;

import java.util.ArrayList;
import java.util.List;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.PermissionUtils;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

@SuppressWarnings({"ConstantConditions"})
public class SimNetworkChecker extends ToneFeaturePresenter {
    private final Context context;
    private final DiagnosisView callback;
    private final DiagnosisFeature feature;
    // Event being filled for the current run. setToneOptions reuses the feature's event when it is
    // a NetworkEvent, and reportStatus creates one if it is still null, so the early error paths
    // always have an event to write the error on.
    private NetworkEvent networkEvent;
    // Slot 1 values written by readSubscriptions or readSim1Info. iMEI and simSerialNumber1 are
    // filled from the preferences and ReadDeviceUtils instead of by the telephony readers.
    private String stateOfService1, iMEI, phoneNumber1, operatorName1, simCountryCode1, simSerialNumber1, networkType1, phoneType1;
    // Slot 2 counterparts; iMEI2 comes from ReadDeviceUtils.getFilteredAlternateUniqueKey rather
    // than from a telephony call.
    private String stateOfService2, iMEI2, phoneNumber2, operatorName2, simCountryCode2, simSerialNumber2, networkType2, phoneType2;
    // dBm values from findSignalStrength, 0 when no registered cell was read. resetFields does not
    // touch them, so each keeps its last written value until a SIM read replaces it.
    private int signalStrength1, signalStrength2;
    private TelephonyManager telephonyManager;
    // Set by the SIM readers and read by dispatchCallStatus and reportSimStatus to choose between
    // status 1, status -1 and a SIM-missing sheet.
    private boolean sim1Present, sim2Present;
    // Messages joined with commas into the event's error. Entries are only ever added, so they
    // stay for the lifetime of this object.
    private final ArrayList<String> errors = new ArrayList<>();
    private final AlrelioPref pref;
    private final DiagnosisFeatureParameter parameter;


    // Keeps its own references to the same arguments handed to the parent presenter, because the
    // methods below use them directly.
    public SimNetworkChecker(DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter diagnosisFeatureParameter, AlrelioPref pref) {
        super(callback, feature, diagnosisFeatureParameter, pref, context);
        this.context = context;
        this.callback = callback;
        this.feature = feature;
        this.pref = pref;
        this.parameter = diagnosisFeatureParameter;
    }

    // Reports the slot's status only if the device can place calls; otherwise the status is -1. On
    // a one-modem device, slot 1 reports 1 when present or shows sheet type 4, and slot 2 always
    // reports -1. With more modems, each slot reports 1 when present or shows sheet type 1 or 2.
    // Showing a sheet reports no status here.
    private void dispatchCallStatus(boolean isSim1) {
        if (canMakeCall()) {
            // isDualSim is true for exactly one modem, so this branch handles single-modem
            // devices, where there is no second slot to report.
            if (isDualSim()) {
                if (isSim1) {
                    if (sim1Present) {
                        reportStatus(1, isSim1);
                    } else {
                        callback.showBottomSheet(12, buildBottomSheet(4));
                    }
                } else {
                    reportStatus(-1, isSim1);
                }
            } else {
                if (isSim1) {
                    if (sim1Present) {
                        reportStatus(1, isSim1);
                    } else {
                        callback.showBottomSheet(12, buildBottomSheet(1));
                    }
                } else {
                    if (sim2Present) {
                        reportStatus(1, isSim1);
                    } else {
                        callback.showBottomSheet(12, buildBottomSheet(2));
                    }
                }
            }
        } else {
            reportStatus(-1, isSim1);
        }
    }

    // Fills both slots from the active subscriptions by slot index: 0 goes to slot 1 and 1 goes to
    // slot 2, and other indexes are skipped. A later entry with the same index overwrites the
    // earlier one.
    private void readSubscriptions(List<SubscriptionInfo> mSubscriptionInfoList) {
        // Cleared first so presence reflects only this list.
        sim1Present = false;
        sim2Present = false;
        for (int i = 0; i < mSubscriptionInfoList.size(); i++) {
            Logger.debug(mSubscriptionInfoList);
            SubscriptionInfo item = mSubscriptionInfoList.get(i);
            int simStatus = item.getSimSlotIndex();
            if (simStatus == 0) {
                sim1Present = true;
                stateOfService1 = context.getString(StringIds.stateOfServiceActive);
                // An empty operator makes findSignalStrength match cells by this subscription's
                // numeric MNC and MCC.
                this.signalStrength1 = findSignalStrength(item.getMnc(), item.getMcc(), "");
                simCountryCode1 = item.getCountryIso();
                // Phone type comes from the device-wide manager, so both slots get the same value.
                phoneType1 = phoneTypeName(telephonyManager.getPhoneType());
                if (item.getCarrierName() != null) {
                    operatorName1 = item.getCarrierName().toString();
                    // A carrier name containing the invalid keyword replaces the active state. A
                    // null name leaves both the operator name and the active state as set above.
                    if (!isCarrierValid(item.getCarrierName().toString())) {
                        stateOfService1 = context.getString(StringIds.stateOfServiceInvalidCarrier);
                    }
                }
                try {
                    // From Android N a manager bound to this subscription is used, so network type
                    // and number belong to this SIM; older versions read the default subscription.
                    TelephonyManager simManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? telephonyManager.createForSubscriptionId(item.getSubscriptionId()) : telephonyManager;
                    networkType1 = networkTypeName(simManager.getNetworkType());
                    phoneNumber1 = simManager.getLine1Number();

                } catch (SecurityException e) {
                    // A refused read leaves the number or network type at its previous value,
                    // empty after resetFields, and the loop continues.
                    Logger.error("" + e.getLocalizedMessage());
                }
            } else if (simStatus == 1) {
                phoneType2 = phoneTypeName(telephonyManager.getPhoneType());
                sim2Present = true;
                stateOfService2 = context.getString(StringIds.stateOfServiceActive);
                this.signalStrength2 = findSignalStrength(item.getMnc(), item.getMcc(), "");
                simCountryCode2 = item.getCountryIso();
                if (item.getCarrierName() != null) {
                    operatorName2 = item.getCarrierName().toString();
                    if (!isCarrierValid(item.getCarrierName().toString())) {
                        stateOfService2 = context.getString(StringIds.stateOfServiceInvalidCarrier);
                    }
                }
                try {
                    TelephonyManager simManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? telephonyManager.createForSubscriptionId(item.getSubscriptionId()) : telephonyManager;
                    phoneNumber2 = simManager.getLine1Number();
                    networkType2 = networkTypeName(simManager.getNetworkType());
                } catch (SecurityException e) {
                    Logger.error("" + e);
                }
            }
        }
        // Slots with no entry in the list end with the no-SIM state instead of the empty string
        // left by resetFields.
        if (!sim1Present) {
            stateOfService1 = context.getString(StringIds.stateOfServiceNoSim1);
        }

        if (!sim2Present) {
            stateOfService2 = context.getString(StringIds.stateOfServiceNoSim2);
        }
    }

    // Builds the dialog shown for a missing SIM. Types 1, 2 and 4 share the SIM-missing title,
    // buttons and swapped yes/no order, with id 446 for type 4 and id 12 for types 1 and 2. Any
    // other type gets id 421 and the general SIM texts. The description is looked up from the type
    // in every case.
    private BottomSheetInfo buildBottomSheet(int simStatus) {
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setDescription(context.getString(DiagnosisUtilsKt.getSIMtrayDescription(simStatus)));
        switch (simStatus) {
            case 1:
            case 2:
            case 4:
                if (simStatus == 4) {
                    bottomSheetInfo.setId(446);
                } else {
                    bottomSheetInfo.setId(12);
                }
                bottomSheetInfo.setTitle(context.getString(StringIds.simMissingSheetTitle));
                bottomSheetInfo.setBtnLeftText(context.getString(StringIds.simMissingSheetLeftButton));
                bottomSheetInfo.setBtnRightText(context.getString(StringIds.simMissingSheetRightButton));
                bottomSheetInfo.setSwapYesNoButtons(true);
                break;
            default:
                bottomSheetInfo.setId(421);
                bottomSheetInfo.setTitle(context.getString(StringIds.simSheetTitle));
                bottomSheetInfo.setBtnLeftText(context.getString(StringIds.simSheetLeftButton));
                bottomSheetInfo.setBtnRightText(context.getString(StringIds.simSheetRightButton));
                break;
        }

        return bottomSheetInfo;
    }

    // Fallback reader used when no active subscriptions are listed; getSimState with a slot index
    // exists from Android O, which is why the caller guards this call. Only a READY slot counts.
    // Otherwise presence stays false and the state keeps the empty string from resetFields. All
    // other values come from the default manager.
    @SuppressLint("HardwareIds")
    private void readSim1Info() {
        sim1Present = false;
        if (telephonyManager.getSimState(0) == TelephonyManager.SIM_STATE_READY) {
            sim1Present = true;
            stateOfService1 = context.getString(StringIds.stateOfServiceActive);
            // getSimOperator gives MCC and MNC as one string, so the lookup runs in operator mode;
            // for example "23415" matches a cell with MCC "234" and MNC "15".
            this.signalStrength1 = findSignalStrength(0, 0, telephonyManager.getSimOperator());
            simCountryCode1 = telephonyManager.getSimCountryIso();
            operatorName1 = telephonyManager.getSimOperatorName();
            phoneType1 = phoneTypeName(telephonyManager.getPhoneType());
            try {
                networkType1 = networkTypeName(telephonyManager.getNetworkType());
                phoneNumber1 = telephonyManager.getLine1Number();
            } catch (SecurityException e) {
                // A SecurityException leaves network type and number empty while the values read
                // before it stay set.
                Logger.error("" + e);
            }
        }
    }

    // Same as readSim1Info but checks slot index 1. Apart from that readiness check, every value
    // is read from the default manager exactly as readSim1Info reads it.
    @SuppressLint("HardwareIds")
    private void readSim2Info() {
        sim2Present = false;
        if (telephonyManager.getSimState(1) == TelephonyManager.SIM_STATE_READY) {
            sim2Present = true;
            stateOfService2 = context.getString(StringIds.stateOfServiceActive);
            this.signalStrength2 = findSignalStrength(0, 0, telephonyManager.getSimOperator());
            simCountryCode2 = telephonyManager.getSimCountryIso();
            operatorName2 = telephonyManager.getSimOperatorName();
            phoneType2 = phoneTypeName(telephonyManager.getPhoneType());
            try {
                phoneNumber2 = telephonyManager.getLine1Number();
                networkType2 = networkTypeName(telephonyManager.getNetworkType());
            } catch (SecurityException e) {
                Logger.error("" + e);
            }
        }
    }

    // Returns the dBm of the registered cell matching the operator, else of the last registered cell seen.
    private int findSignalStrength(int mnc, int mcc, String operator) {
        // Holds the dBm of the latest registered supported cell. It stays 0 until one is read and
        // is what the method returns when nothing matches.
        int signalStrength = 0;
        try {
            // Fetched here if no manager has been set yet, so the lookup does not depend on
            // setToneOptions having set it.
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            // Cell info needs location permission. Without it no cells are read, an error entry is
            // added and 0 is returned; a readSubscriptions pass with two SIMs adds that entry
            // twice.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                List<CellInfo> allInfo = telephonyManager.getAllCellInfo();
                if (allInfo != null) {
                    for (int i = 0; i < allInfo.size(); i++) {
                        // Only registered cells count, and only WCDMA, GSM and LTE ones; any other
                        // cell type neither updates the value nor matches.
                        if (allInfo.get(i).isRegistered()) {

                            if (allInfo.get(i) instanceof CellInfoWcdma) {
                                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) allInfo.get(i);
                                // Stored before the match check, so a registered cell that does
                                // not match still becomes the fallback result.
                                signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();
                                // Operator mode builds the cell's code as MCC followed by MNC and
                                // compares it to operator ignoring case. For example, MCC "310" and
                                // MNC "10" give "31010".
                                if (!operator.isEmpty()) {
                                    String simString = "";
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        simString = simString + cellInfoWcdma.getCellIdentity().getMcc() + cellInfoWcdma.getCellIdentity().getMnc();
                                    } else {
                                        simString = simString + cellInfoWcdma.getCellIdentity().getMccString() + cellInfoWcdma.getCellIdentity().getMncString();
                                    }
                                    if (simString.equalsIgnoreCase(operator)) {
                                        return signalStrength;
                                    }
                                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                    if (cellInfoWcdma.getCellIdentity().getMnc() == mnc && cellInfoWcdma.getCellIdentity().getMcc() == mcc) {
                                        return signalStrength;
                                    }
                                } else {
                                    if (cellInfoWcdma.getCellIdentity().getMncString().equalsIgnoreCase(String.valueOf(mnc)) && cellInfoWcdma.getCellIdentity().getMccString().equalsIgnoreCase(String.valueOf(mcc))) {
                                        return signalStrength;
                                    }
                                }

                            } else if (allInfo.get(i) instanceof CellInfoGsm) {
                                CellInfoGsm cellInfoGsm = (CellInfoGsm) allInfo.get(i);
                                // Same matching as the WCDMA branch, using the GSM cell identity.
                                signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();
                                if (!operator.isEmpty()) {
                                    String simString = "";
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        simString = simString + cellInfoGsm.getCellIdentity().getMcc() + cellInfoGsm.getCellIdentity().getMnc();
                                    } else {
                                        simString = simString + cellInfoGsm.getCellIdentity().getMccString() + cellInfoGsm.getCellIdentity().getMncString();
                                    }

                                    if (simString.equalsIgnoreCase(operator)) {
                                        return signalStrength;
                                    }
                                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                    if (cellInfoGsm.getCellIdentity().getMnc() == mnc && cellInfoGsm.getCellIdentity().getMcc() == mcc) {
                                        return signalStrength;
                                    }
                                } else {
                                    if (cellInfoGsm.getCellIdentity().getMncString().equalsIgnoreCase(String.valueOf(mnc)) && cellInfoGsm.getCellIdentity().getMccString().equalsIgnoreCase(String.valueOf(mcc))) {
                                        return signalStrength;
                                    }
                                }

                            } else if (allInfo.get(i) instanceof CellInfoLte) {
                                CellInfoLte cellInfoLte = (CellInfoLte) allInfo.get(i);
                                // Same matching again for LTE cells.
                                signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
                                if (!operator.isEmpty()) {
                                    String simString = "";
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        simString = simString + cellInfoLte.getCellIdentity().getMcc() + cellInfoLte.getCellIdentity().getMnc();
                                    } else {
                                        simString = simString + cellInfoLte.getCellIdentity().getMccString() + cellInfoLte.getCellIdentity().getMncString();
                                    }
                                    if (simString.equalsIgnoreCase(operator)) {
                                        return signalStrength;
                                    }
                                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                    if (cellInfoLte.getCellIdentity().getMnc() == mnc && cellInfoLte.getCellIdentity().getMcc() == mcc) {
                                        return signalStrength;
                                    }
                                } else {
                                    if (cellInfoLte.getCellIdentity().getMncString().equalsIgnoreCase(String.valueOf(mnc)) && cellInfoLte.getCellIdentity().getMccString().equalsIgnoreCase(String.valueOf(mcc))) {
                                        return signalStrength;
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when no cell matched; logs the fallback value that is about to
                    // be returned.
                    Logger.log("MONITORDEBUG", "network stats " + signalStrength);
                }
            } else {
                Logger.log("NETDEBUG", "no permission Location");
                errors.add(Manifest.permission.ACCESS_COARSE_LOCATION + " permission not granted");
            }
        } catch (Exception e) {
            // Any exception during the lookup is recorded with the same permission message, not
            // only a permission failure, and the value read so far is returned.
            Logger.log("NETDEBUG", "no permission Location");
            errors.add(Manifest.permission.ACCESS_COARSE_LOCATION + " permission not granted");
        }

        return signalStrength;
    }

    // Sets every per-slot string to empty and both presence flags to false. The readers overwrite
    // only the fields of slots they find, so every other field stays at these values.
    private void resetFields() {
        this.stateOfService1 = "";
        this.iMEI = "";
        this.phoneNumber1 = "";
        this.operatorName1 = "";
        this.simCountryCode1 = "";
        this.simSerialNumber1 = "";
        this.networkType1 = "";
        this.phoneType1 = "";
        this.sim1Present = false;
        this.stateOfService2 = "";
        this.iMEI2 = "";
        this.phoneNumber2 = "";
        this.operatorName2 = "";
        this.simCountryCode2 = "";
        this.simSerialNumber2 = "";
        this.networkType2 = "";
        this.phoneType2 = "";
        this.sim2Present = false;
    }


    // True when at least one activity answers ACTION_CALL with an empty tel: number. A false
    // result makes dispatchCallStatus report -1 without checking SIM presence.
    private boolean canMakeCall() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"));
        if (!canHandleIntent(context, intent)) {
            Logger.debug("Device can not call");
            return false;
        } else {
            Logger.debug("Device can call");
            return true;
        }
    }

    private boolean canHandleIntent(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, the set
        // an implicit startActivity would use.
        final List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    // True when the device reports exactly one modem.
    private boolean isDualSim() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        // getActiveModemCount exists from Android R; older versions use getPhoneCount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return telephonyManager.getActiveModemCount() == 1;
        } else {
            return telephonyManager.getPhoneCount() == 1;
        }
    }


    // Records a status for one slot and for the whole feature, attaches the event to the feature
    // and calls setFeatureState(12, true) on the view. The feature and event statuses take the
    // last value passed, so a report for one slot overwrites the overall status set for the other.
    private void reportStatus(int status, boolean isSim1) {
        if (networkEvent == null) {
            networkEvent = new NetworkEvent();
        }

        if (isSim1) {
            networkEvent.set_SimStatus1(status);
        } else {
            networkEvent.set_SimStatus2(status);
        }

        feature.setStatus(status);
        // Read back from the feature so the event and feature statuses hold the same value.
        networkEvent.setStatus(feature.getStatus());
        feature.setEvent(networkEvent);
        callback.setFeatureState(12, true);
    }


    // Presence-only report: 1 when the slot was found and -1 otherwise, with no call check and no
    // sheet.
    private void reportSimStatus(boolean isSim1) {
        if (isSim1) {
            if (sim1Present) {
                reportStatus(1, isSim1);
            } else {
                reportStatus(-1, isSim1);
            }
        } else {
            if (sim2Present) {
                reportStatus(1, isSim1);
            } else {
                reportStatus(-1, isSim1);
            }
        }
    }


    // On a tablet whose parameter returns true from isMedion, presence alone decides the status.
    // Every other device goes through the call check and may get a SIM-missing sheet.
    private void reportForDevice(boolean isSim1) {
        if (ActivityUtilsKt.isOnTablet(context)) {
            if (parameter.isMedion())
                reportSimStatus(isSim1);
            else
                dispatchCallStatus(isSim1);
        } else {
            dispatchCallStatus(isSim1);
        }
    }

    // Entry point for one slot: it reads both SIMs, fills the event for the requested slot and
    // then reports. logActivity true selects reportForDevice, which may check calling and show a
    // sheet; false selects reportFallback, which uses presence only.
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Override
    public void setToneOptions(boolean logActivity, boolean isSim1) {
        // Without READ_PHONE_STATE, and in airplane mode, status 3 is reported first and the error
        // is added afterwards. The error text is then copied onto the event and the method returns.
        if (PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}))
            if (!ActivityUtilsKt.isAirplaneModeOn(context)) {
                // Reusing an existing event keeps the values written for the other slot by an
                // earlier call.
                if (feature.getEvent() != null && feature.getEvent() instanceof NetworkEvent) {
                    networkEvent = (NetworkEvent) feature.getEvent();
                } else {
                    networkEvent = new NetworkEvent();
                }

                // Must run before the readers, because they write only the fields of slots they
                // detect.
                resetFields();
                SubscriptionManager mSubscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                // If either service is missing, no SIM is read and the fields keep their reset
                // values; reporting still follows, with both slots absent.
                if (mSubscriptionManager != null && telephonyManager != null) {
                    List<SubscriptionInfo> mSubscriptionInfoList = mSubscriptionManager.getActiveSubscriptionInfoList();

                    // With no active subscriptions listed, each slot's SIM state is read instead,
                    // and only from Android O; below O both slots stay absent.
                    if (mSubscriptionInfoList == null || mSubscriptionInfoList.size() == 0) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            readSim1Info();
                            readSim2Info();
                        }
                    } else {
                        readSubscriptions(mSubscriptionInfoList);
                    }

                    try {

                        // A SecurityException from any of these reads is logged, and the
                        // identifiers not yet read stay empty.
                        iMEI = pref.getProductUniqueID("");
                        iMEI2 = ReadDeviceUtils.getFilteredAlternateUniqueKey(context, pref);
                        simSerialNumber1 = ReadDeviceUtils.getSerialAndDoNotAskPermission(context, pref);

                    } catch (SecurityException e) {

                        Logger.error("" + e.getMessage());
                    }


                    // Only the requested slot's values are copied; on a reused event the other
                    // slot's values stay as they were.
                    if (isSim1) {
                        networkEvent.set_11Sim(sim1Present);
                        networkEvent.set_1signalStrength(signalStrength1);
                        networkEvent.set_1stateOfService(stateOfService1);
                        networkEvent.set_1networkType(networkType1);
                        networkEvent.set_1phoneNumber(phoneNumber1);
                        networkEvent.set_1operatorName(operatorName1);
                        networkEvent.set_1simCountryCode(simCountryCode1);
                        networkEvent.set_1simSerialNumber(simSerialNumber1);
                        networkEvent.set_1iMEI(iMEI);
                        networkEvent.set_1phoneType(phoneType1);
                        // Status 1 is set here only for a present SIM; an absent one gets its
                        // status from the report step below.
                        if (sim1Present)
                            networkEvent.set_SimStatus1(1);
                    } else {
                        networkEvent.set_22Sim(sim2Present);
                        networkEvent.set_2signalStrength(signalStrength2);
                        networkEvent.set_2stateOfService(stateOfService2);
                        networkEvent.set_2networkType(networkType2);
                        networkEvent.set_2phoneNumber(phoneNumber2);
                        networkEvent.set_2operatorName(operatorName2);
                        networkEvent.set_2simCountryCode(simCountryCode2);
                        networkEvent.set_2simSerialNumber(simSerialNumber2);
                        networkEvent.set_2iMEI(iMEI2);
                        networkEvent.set_2phoneType(phoneType2);
                        if (sim2Present)
                            networkEvent.set_SimStatus2(1);
                    }
                }

            } else {
                reportStatus(3, isSim1);
                errors.add(context.getString(StringIds.airplaneModeError));
                networkEvent.setError(TextUtils.join(",", errors));
                return;
            }
        else {
            reportStatus(3, isSim1);
            errors.add(Manifest.permission.READ_PHONE_STATE + context.getString(StringIds.permissionNotGrantedSuffix));
            networkEvent.setError(TextUtils.join(",", errors));
            return;
        }

        // Reached only when the SIMs were read, so networkEvent was set above.
        if (errors.size() > 0)
            networkEvent.setError(TextUtils.join(",", errors));
        if (logActivity)
            reportForDevice(isSim1);
        else
            reportFallback(isSim1);
    }

    // Stores a response value as the feature status and as the given slot's status and overall
    // status on the event, then calls setFeatureState(12, true). With no feature nothing happens.
    // With no event yet, only the feature is updated and a null event is attached.
    @Override
    public void playTone(int response, boolean isSim1) {
        if (feature != null) {
            feature.setStatus(response);
            if (networkEvent != null) {
                if (isSim1) {
                    networkEvent.set_SimStatus1(feature.getStatus());
                } else {
                    networkEvent.set_SimStatus2(feature.getStatus());
                }
                networkEvent.setStatus(response);
            }
            feature.setEvent(networkEvent);
            callback.setFeatureState(12, true);
        }
    }


    @Override
    public boolean isSupported() {
        return true;
    }

    // Names only GPRS, EDGE and UMTS; every other type, LTE included, becomes "UNKNOWN".
    private String networkTypeName(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            default:
                return "UNKNOWN";
        }
    }

    // Only GSM gets a name; every other phone type maps to "UNKNOWN".
    private String phoneTypeName(int phoneType) {
        switch (phoneType) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            default:
                return "UNKNOWN";
        }
    }


    // Lowercases the name with the default locale and looks for the keyword from resources. The
    // keyword itself is not lowercased, so one containing capitals never matches. For example a
    // keyword "abc" makes "ABC Mobile" invalid.
    private boolean isCarrierValid(String operator) {
        if (operator.toLowerCase().contains(context.getString(StringIds.invalidCarrierKeyword)))
            return false;
        return true;
    }

    // No call check and no sheet on this path, whatever the device type.
    private void reportFallback(boolean isSim1) {
        reportSimStatus(isSim1);
    }
}
