/*
 * Scans a barcode with the camera, or takes a typed code, and routes it by mode. With the jobsheet
 * flag on, a valid jobsheet number starts diagnosis directly. For plan activation, the code is
 * returned to the caller as the result. Otherwise the presenter fetches QR data, and
 * showTradeInDiagnosis runs diagnosis from it. Camera start goes through startScanner, called from
 * the surface callback and from permission results. canScan gates it: a detected barcode clears
 * it, and onResume, a valid IMEI and the retry button set it again. A finished trade-in diagnosis
 * (request id 5) updates the trade-in request and opens the amount screen.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.config.AppHelper;
import app.config.DeviceInfo;
import app.config.DiagnosisParamsFactory;
import app.config.PermissionHelper;
import app.config.TradeInDialogsKt;
import app.config.BottomSheetUtils;

import analytics.AnalyticsManager;
import app.bottomsheet.DiagnosisBottomSheet;
import app.config.FeatureFlags;
import app.di3.ActivityInjector;
import mvp.BaseView;
import qrcode.CaptureQRcodeView;
import app.diagnosis3.DiagnosisPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.models.TradeInRequest;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

public class CaptureQRcodeActivity extends BaseActivity implements CaptureQRcodeView,
        DiagnosisBottomSheet.ClickListener, OnCompletionCallback
{

    /**
     * Starts empty in onCreate and is set only by a valid entry in the IMEI dialog; while empty on
     * Android Q or later with the IMEI flag on, startScanner shows the dialog instead of the
     * camera.
     */
    private String imei;
    /**
     * Maximum length of a typed plan activation code; it is 0 when the intent lacks the extra.
     */
    private int activationCodeLength;
    private TradeInRequest tradeInRequest;
    private QrData qrData;
    /**
     * Must be true for startScanner to open the camera; cleared when a barcode is accepted so the
     * camera is not restarted until a retry, resume or IMEI entry sets it again.
     */
    private boolean canScan;
    /**
     * Set just before the camera start is attempted, so surfaceDestroyed stops the camera even if
     * start threw.
     */
    private boolean cameraStarted;
    /**
     * Replaced on every startMaskTimer call, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer maskTimer = new Timer();


    DiagnosisPresenter presenter;
    @BindView(R.id.cameraView) SurfaceView surfaceView;
    @BindView(R.id.etQrCode) EditText etQrCode;
    @BindView(R.id.img_mask_cam_bottom) RelativeLayout img_mask_cam_bottom;


    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;

    private Dialog infoBottomSheet;


    private void stopScanning()
    {
        surfaceView.setVisibility(View.GONE);
        cameraSource.stop();
    }

    /**
     * Puts the code on the launching intent under "QrCodeID" and returns that intent with
     * RESULT_OK, so the caller receives its own extras plus the code.
     */
    private void returnQrCodeResult(String qrCodeId) {
        getIntent().putExtra("QrCodeID", qrCodeId);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Shows bottomSheet to give user contextual information based on BottomSheetInfo
     *
     * @param bottomInfo if null then return.
     */
    private void showBottomSheet(BottomSheetInfo bottomInfo)
    {
        // Any sheet already on screen is dismissed first, so at most one sheet is shown; a failure
        // while dismissing is only logged. A null argument therefore still clears the current
        // sheet.
        try
        {
            if (infoBottomSheet != null && infoBottomSheet.isShowing())
                infoBottomSheet.dismiss();
        }
        catch (Exception e)
        {
            Logger.log(e.getLocalizedMessage());
        }

        if (bottomInfo == null)
            return;
        infoBottomSheet = AppHelper.createBottomSheet(this, null, bottomInfo, false, this);
        infoBottomSheet.show();
        // Not cancelable, so the user must leave through one of its buttons, handled in
        // onClickLeft and onClickRight.
        infoBottomSheet.setCancelable(false);
    }


    private void startMaskTimer()
    {
        // Cancels any earlier timer so repeated camera starts do not stack mask tasks.
        maskTimer.cancel();
        maskTimer.purge();

        maskTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The task cancels its own timer on the first run, so despite the fixed rate the
                // mask is shown once, 5 seconds after the camera starts.
                maskTimer.cancel();
                maskTimer.purge();
                // Timer tasks run on a background thread, so the view change is posted to the UI
                // thread.
                runOnUiThread(()-> showMask());
            }
            private void showMask() {
                if(img_mask_cam_bottom != null) {
                    img_mask_cam_bottom.setVisibility(View.VISIBLE);
                }
            }
        };
        maskTimer.scheduleAtFixedRate(task, 5000, 5000);
    }


    // Return intent to setup
    public static Intent createTradeInIntent(Context context, TradeInRequest tradeInRequest) {
        Intent intent = new Intent(context, CaptureQRcodeActivity.class);
        intent.putExtra("TradeInRequest", tradeInRequest);
        return intent;
    }

    // Return intent to setup
    public static Intent createPlanDetailIntent(Context context, PlanDetail planDetail, int position, int planActivationCodeLength, String flow) {
        Intent intent = new Intent(context, CaptureQRcodeActivity.class);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("planDetailPosition", position);
        intent.putExtra("flow", flow);
        intent.putExtra("planActivationCodeLength", planActivationCodeLength);
        return intent;
    }



    /**
     * Order matters: the jobsheet flag overrides everything, plan activation comes next, and only
     * then is the code sent to the presenter with the IMEI, device info, trade-in request and
     * consumer id.
     */
    private void processCode(String code) {
        hideKeyboard();

        if(FeatureFlags.jobsheetScan) {
            // Start diagnosis for a valid JobSheet number
            if(isValidJobsheetNumber(code))
                startDiagnosisFromCode(code);
            else
                showMessage(activityContext.getString(R.string.invalid_jobsheet_number));
            return;
        }

        if(isPlanActivation()) {
            // Plan Activation code
            returnQrCodeResult(code);
            return;
        }

        presenter.fetchQrCodeData(code, this.imei, DeviceInfo.getInstance(this),
                tradeInRequest, sessionComponent.getConsumerId());
    }

    /**
     * Returns the first detection whose format is 256 or whose raw value is exactly 15 digits;
     * e.g. "352066060926230" (15 digits) matches, a 14-digit value does not. Null when none match.
     */
    private Barcode findImeiBarcode(SparseArray<Barcode> barcodes) {
        // Detect the first type 256/ or 15 digits string
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcoderet = barcodes.valueAt(i);
            if (barcoderet.format == 256 || (TextUtils.isDigitsOnly(barcoderet.rawValue) && barcoderet.rawValue.length() == 15))
                return barcoderet;
        }
        return null;
    }

    /**
     * Used in jobsheet mode, where the detector accepts all formats; only a CODE_128 detection is
     * taken, the first one found.
     */
    private Barcode findCode128Barcode(SparseArray<Barcode> barcodes) {
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcoderet = barcodes.valueAt(i);
            if (barcoderet.format == Barcode.CODE_128) {
                Logger.log("CODE_128 " + barcoderet.rawValue);
                return barcoderet;
            }
        }
        return null;
    }

    /**
     * The full list is used when fullOrCustom is 1 or no groups are given; otherwise tests come
     * from the groups. For example, fullOrCustom 2 with an empty group list still yields the full
     * list.
     */
    private List<String> getDiagnosisList(int fullOrCustom, ArrayList<String> diagGroupList) {
        ArrayList<String> diagnosisList = new ArrayList<>();

        if (fullOrCustom == 1 || diagGroupList.isEmpty())
            diagnosisList.addAll(DiagnosisConstantKt.getFULL_DIAGNOSIS_LIST());
        else {
            diagnosisList.addAll(DiagnosisUtilsKt.getFeaturesFromGroup(diagGroupList));
        }
        return diagnosisList;
    }



    /* ====================================================
                        IMEI Input Code
    ====================================================== */

    private void readIntentExtras()
    {

        // Only the trade-in request and the activation code length are read here; the length
        // defaults to 0.
        Intent intent = getIntent();
        if(intent != null) {
            tradeInRequest = intent.getParcelableExtra("TradeInRequest");
            activationCodeLength = intent.getIntExtra("planActivationCodeLength", 0);
        }
    }

    private void onImeiSubmit(EditText etInput, Dialog dialog, View view) {

        String imei = etInput.getText().toString().trim();
        // Accepts only input longer than 14 characters that passes the Luhn check; with the
        // 16-character input filter that means 15 or 16 digits. A 15-digit value with a wrong
        // check digit gets the invalid IMEI toast and the dialog stays open.
        if(!TextUtils.isEmpty(imei) && imei.length() > 14 && BottomSheetUtils.isValidLuhn(imei))
        {
            hideKeyboard();
            this.imei = imei;
            dialog.dismiss();
            // Making the surface visible again recreates it, and the surface callback then calls
            // startScanner, which now starts the camera because imei is no longer empty.
            this.canScan = true;

            if(surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            showToastMessage(getString(R.string.invalid_imei_error), true);
        }
    }

    private void onImeiCancel(Dialog dialog, View view) {
        hideKeyboard();
        dialog.dismiss();
        finish();
    }

    private void stopScanningAndHide() {
        surfaceView.setVisibility(View.GONE);
        cameraSource.stop();
    }

    /**
     * Builds parameters without QR data or a test list; the typed field is cleared afterwards so a
     * retry starts from an empty box.
     */
    public void startDiagnosisFromCode(String code) {
        DiagnosisFeatureParameter params = DiagnosisParamsFactory.create(sessionComponent, null, false,
                activityContext, null);
        // No QR data comes with a jobsheet; its number goes to the server with the result.
        params.getDataToSendServer().put(ConstantsKt.JOBSHEET_NUMBER, code);
        // Source 2 and request id 4 mark jobsheet-started diagnosis.
        params.setDiagnosisSource(2);

        // Request id 4 is not handled by onComplete, which only reacts to 5, so a jobsheet run
        // does not open the trade-in amount screen.
        AlrelioApp.getDiagnosisAlrelio(appContext)
                .startDiagnosisAssistance(this, 2,
                        params, null, this, 4);
        etQrCode.getText().clear();
    }

    public void showImeiInputDialog() {
        Dialog dialog = new Dialog(activityContext, R.style.DialogSlideAnim);
        Window window = dialog.getWindow();
        if (window == null)
            return;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setContentView(R.layout.dailog_with_input_action);
        window.setGravity(Gravity.BOTTOM);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();


        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        final Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(R.string.submit);
        btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
        // Submit starts disabled and is enabled by the watcher below once the trimmed text is
        // longer than 14 characters.
        btnYes.setEnabled(false);


        tvTitle.setText(getString(R.string.please_enter_your_imei));
        tvDescription.setText(getString(R.string.please_enter_your_imei_description));
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._25dp));

        etInput.setHint(R.string.hint_eg_352066060926230);
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        // Caps input at 16 digits; digits-only entry comes from the number input type.
        etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16)});
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(!TextUtils.isEmpty(charSequence) && charSequence.toString().trim().length() > 14) {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.colorAccentText));
                } else {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(activityContext, R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(activityContext, R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnYes.setOnClickListener(view -> onImeiSubmit(etInput, dialog, view));
        // Cancel is hidden, so the only way out of the dialog is a valid submit.
        btnNo.setVisibility(View.GONE);
        btnNo.setOnClickListener(view -> onImeiCancel(dialog, view));
        // Stops the camera and hides the surface while the IMEI is being entered.
        runOnUiThread(this::stopScanningAndHide);
        // Set after the first show, so the dialog cannot be dismissed by back or outside taps.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        etInput.requestFocus();
    }

    /* ====================================================
                Trade in dependent methods
    ====================================================== */

    @Override
    public void showTradeInDiagnosis(TradeInRequest tradeInRequest, QrData qrData) {
        // Called with the presenter's result; both values are kept because startDiagnosis and
        // onComplete read them.
        this.tradeInRequest = tradeInRequest;
        this.qrData = qrData;
        startDiagnosis();
    }

    // Method to start barcode detection process
    public void startBarcodeDetection() {
        Logger.log("startBarcodeDetection");
        // Detections arrive off the main thread; a match is posted to the main looper so camera
        // stop and view work run on the UI thread.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
                // No Operation
            }

            private void onBarcodeFound(Barcode barcode)
            {
                // Clears canScan and stops the camera before processing so one scan produces one
                // result.
                canScan = false;
                cameraSource.stop();
                processCode(barcode.rawValue);
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> barcodeDetections) {
                SparseArray<Barcode> barcodes = barcodeDetections.getDetectedItems();
                Barcode barcoderet = null;
                if (FeatureFlags.jobsheetScan)
                    barcoderet = findCode128Barcode(barcodes);
                else
                    barcoderet = findImeiBarcode(barcodes);

                if (barcoderet != null)
                {
                    Barcode finalBarcoderet = barcoderet;
                    new Handler(Looper.getMainLooper()).post(() ->  onBarcodeFound(finalBarcoderet));
                }

            }
        });
    }


    // Method to start diagnosis based on trade in request
    public void startDiagnosis() {
        // Nothing happens without QR data.
        if(qrData == null)
            return;

        int fullOrCustom = qrData.getFullOrCustom();

        // Any fullOrCustom other than 1 is treated as custom (type 2), which also decides the list
        // source below.
        int diagnosisType = fullOrCustom == 1 ? 1 : 2;
        ArrayList<String> diagnosisList = new ArrayList<>();

        // A test list sent with the QR data wins over one derived from fullOrCustom and groups.
        if(qrData.getDiagnosisTestList() != null && !qrData.getDiagnosisTestList().isEmpty())
            diagnosisList.addAll(qrData.getDiagnosisTestList());
        else
            diagnosisList.addAll(getDiagnosisList(diagnosisType, qrData.getDiagGroupList()));


        // Always remove MirrorTest
        diagnosisList.remove("MirrorTest");
        // Both optional tests are removed, then at most one is put back first, chosen by the
        // trade-in request. E.g. [Battery, Touch, Wifi] with a screen test becomes [Touch,
        // Battery, Wifi]; with neither test it becomes [Battery, Wifi].
        diagnosisList.remove("Touch");

        if (tradeInRequest != null && TradeInDialogsKt.isScreenTest(tradeInRequest))
            diagnosisList.add(0, "Touch");
        else if (tradeInRequest != null && TradeInDialogsKt.isMirrorTest(tradeInRequest))
            diagnosisList.add(0, "MirrorTest");


        DiagnosisFeatureParameter params = DiagnosisParamsFactory.create(sessionComponent, qrData,
                false, activityContext, diagnosisList);
        params.setDiagnosisSource(2);
        params.setDoneButtonShow(true);
        params.setSortingRequired(false);
        // Request id 5 is what onComplete checks to continue the trade-in flow.
        AlrelioApp.getDiagnosisAlrelio(appContext)
                .startDiagnosisAssistance(this, diagnosisType, params,
                        null, this, 5);

        // With a trade-in request the scanner closes right after starting diagnosis; completion is
        // still delivered to this callback object.
        if (tradeInRequest != null)
            finish();
    }

    @Override
    public void showDiagnosisError(String message, boolean isToast) {
        if (isToast) {
            showToastMessage(message, true);
        } else {
            TradeInDialogsKt.showErrorDialog(this, message);
        }
    }


    @Override
    public void showMessage(String message) {

        // Id 1001 marks this sheet so onClickLeft closes the screen and onClickRight resets for
        // another scan.
        BottomSheetInfo bottomInfo = new BottomSheetInfo();
        bottomInfo.setId(1001);
        bottomInfo.setTitle(getString(R.string.oops));
        bottomInfo.setMessage(message);
        bottomInfo.setRightButtonText(getString(R.string.try_again));
        bottomInfo.setLeftButtonText(getString(R.string.dismiss));
        showBottomSheet(bottomInfo);

        // Scanning is stopped and the surface hidden until the user chooses retry.
        runOnUiThread(this::stopScanning);
    }

    /**
     * Initialises view once the activity is created.
     */
    public void initView()
    {
        // Detectors must exist before the surface callback is added, because surfaceCreated calls
        // startScanner, which uses cameraSource.
        setupToolbar(getString(R.string.scan_qr_code), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        initDetectors();
        setupSurfaceCallback();
    }

    /**
     * Starts the scanning of the surface view for barcode.
     */
    @SuppressLint("MissingPermission")
    public void startScanner()
    {
        // Both permission checks come first and short-circuit; if either fails, the camera is not
        // started here, and onRequestPermissionsResult calls this method again.
        if (PermissionHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA)
                && PermissionHelper.checkAndRequestPermission(this, Manifest.permission.READ_PHONE_STATE)
                && canScan && cameraSource != null && surfaceView.getHolder() != null) {


            // On Android Q and later with the IMEI flag on, an IMEI must be entered before the
            // camera is opened.
            if (FeatureFlags.imeiInputRequired && TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showImeiInputDialog();
            } else {
                try
                {
                    cameraStarted = true;
                    cameraSource.start(surfaceView.getHolder());
                    startMaskTimer();
                }
                catch (Exception exception)
                {
                    Logger.log(exception.getLocalizedMessage());
                }
            }
        }
        // Runs whether or not the camera started, installing a fresh processor on each call.
        startBarcodeDetection();
    }


    /**------------------------------------------------------------------------------------------
                                        View Call back methods
    /*-----------------------------------------------------------------------------------------*/

    /**
     * Triggered by keyboard done action click
     *
     * @return true if successfully consumed the event else false
     */
    @OnEditorAction(R.id.etQrCode)
    boolean onActionSearch(int actionId) {
        // Only the done action with non-empty trimmed text is consumed; anything else returns
        // false so the default handling continues.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            String qrCode = etQrCode.getText().toString().trim();
            if(!TextUtils.isEmpty(qrCode)) {
                processCode(qrCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClickLeft(Object objectInfo)
    {
        if (objectInfo == null)
            return;

        // The bottom sheet id is passed back as the click object and unboxed here.
        int id = (int) objectInfo;

        // Left on the error sheet closes the screen; other ids are ignored.
        if ((id == 1001))
            finish();
    }

    /**
     * On right button click of the bottom sheet: rescans, or opens the overlay permission settings.
     *
     * @param objectInfo bottom sheet id also.
     */
    @Override
    public void onClickRight(Object objectInfo)
    {
        if (objectInfo == null)
            return;
        int id = (int) objectInfo;

        // Reset the earlier scanned Code
        if(id == 1001) {

            if(etQrCode != null) {
                // Clears the previous code and re-enables scanning; showing the surface recreates
                // it, which calls startScanner through the surface callback.
                etQrCode.setText("");
            }
            this.canScan = true;

            if(surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        } else if (id == 1002) {
            // Open overlay permission settings
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getApplicationContext().getPackageName()));
            // If no settings screen handles the intent, the click does nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
                startActivity(intent);
            }
            catch (ActivityNotFoundException ignored) {}
        }
    }

    /**
     * Callback when the diagnosis flow completes; for a trade-in request it opens the device amount screen.
     */
    @Override
    public void onComplete(int reqCode, String diagId, String diagGroup,
                           HashMap<String, Object> diagTestList, Bundle bundle, int reqId)
    {
        // Only request id 5, the trade-in diagnosis, is handled; jobsheet diagnosis uses 4 and is
        // ignored.
        if(reqId == 5) {
            if (tradeInRequest != null) {
                // A non-empty diagnosis id is stored as the UUID, and the numeric id is set to
                // "0".
                if (!TextUtils.isEmpty(diagId)) {
                    tradeInRequest.setDiagnosisUUID(diagId);
                    tradeInRequest.setDiagnosisId("0");
                }

                if (tradeInRequest != null && TradeInDialogsKt.isMirrorTest(tradeInRequest) && !TextUtils.isEmpty(diagGroup)) {
                    // For a mirror test the diagGroup value is stored as the mirror test
                    // reference.
                    tradeInRequest.setMirrorTestReferenceID(diagGroup);
                }

                if (tradeInRequest != null && TradeInDialogsKt.isScreenTest(tradeInRequest)) {
                    // Screen test status is 1 when reqCode is 200 and 2 for any other code.
                    tradeInRequest.setScreenTestTypeStatus(reqCode == 200 ? 1 : 2);
                }

                startActivity(TradeInDeviceAmountActivity.createIntentForRequest(activityContext, tradeInRequest, true));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_capture_qrcode);

        cameraStarted = false;
        infoBottomSheet = null;
        imei = "";
        readIntentExtras();

        // Typed codes are limited to 12 characters, matching the jobsheet length, except in plan
        // activation, which uses the length passed in the intent.
        int maxAllowedLength = isPlanActivation() ? activationCodeLength : 12;

        etQrCode.setFilters(new InputFilter[]{ AppHelper.letterOrDigitFilter, new InputFilter.LengthFilter(maxAllowedLength) {
        }});

        initView();
    }
      private boolean isPlanActivation() {
        // Plan activation is detected by the flow value, compared without case.
        return !TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Activate a Plan");
    }



    /**
     * Detaches the presenter and stops and releases the camera.
     */
    @Override
    protected void onDestroy()
    {
        // The presenter is detached before the base teardown, and the camera is stopped and
        // released after it.
        if(presenter != null)
            presenter.detachView();

        super.onDestroy();
        if(cameraSource != null)
        {
            cameraSource.stop();
            cameraSource.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the scanner after any permission answer; the checks inside startScanner decide
        // whether to go on.
        startScanner();
    }

    /**
     * On resuming the activity it enables scan boolean to true for future scanning.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-enables scanning on each resume, including after returning from a diagnosis.
        this.canScan = true;
    }

    /**
     * Initialises barcode detector and camera source
     */
    public void initDetectors()
    {
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(FeatureFlags.jobsheetScan ? Barcode.ALL_FORMATS : Barcode.QR_CODE).build();
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();
    }


    @Override
    public void sendAnalyticsEvent(final String dEvents, HashMap<String, Object> dProperties, int dType)
    {
        // Events are sent only with a non-null property map and a non-empty name; types 4 and 5
        // are also tagged with this screen as origin.
        if (dProperties != null && !TextUtils.isEmpty(dEvents))
        {
            if (dType == 4 || dType == 5)
            {
                dProperties.put("origin", "CaptureQRcodeActivity");
            }
            AnalyticsManager.addCommonProperties(dProperties, AlrelioApp.getDefaultProduct());
            Analytics.logEvent(dProperties, dEvents);
        }
    }

    /**
     * Validates the jobsheetNumber
     */
    public boolean isValidJobsheetNumber(String jobsheetNumber) {
        // null check
        if (TextUtils.isEmpty(jobsheetNumber)) {
            return false;
        }

        // Valid only with one of the listed two-digit prefixes and a trimmed length of 12. For
        // example, "210000000000" passes; "210000000" fails on length and "990000000000" fails on
        // prefix.
        return (jobsheetNumber.startsWith("21") || jobsheetNumber.startsWith("32")
                || jobsheetNumber.startsWith("51") || jobsheetNumber.startsWith("71")
                || jobsheetNumber.startsWith("81")) && jobsheetNumber.trim().length() == 12 ? true : false;
    }

    private void setupSurfaceCallback() {
        surfaceView.getHolder()
                .addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {
                        // Each new surface, including one recreated after the view is shown again,
                        // tries to start the camera.
                        startScanner();
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        // Stops the camera when the surface goes away, for example when the view
                        // is hidden, but only if a start was attempted.
                        if (cameraSource != null && cameraStarted)
                            cameraSource.stop();
                    }
                });
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectCaptureQRcodeActivity(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onAccessTokenExpired(int code) {
        accessTokenExpired();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
