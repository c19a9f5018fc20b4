/*
 * Collects an IBAN from the user and hands it to a PlanActivationHandler, together with the
 * product, plan groups, purchase date, cost and reference ids from the intent. The handler then
 * carries on the activation. onCreate sets the layout and calls initView, which builds the
 * toolbar, the handler and the IBAN pattern. Each edit of the field re-runs validation to show or
 * hide Next. Tapping Next validates once more, then passes the trimmed text to the handler and
 * calls proceedActivation. Activity results and location picks are also forwarded to the handler.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.di3.ActivityInjector;
import mvp.BaseView;
import app.plan.PlanActivationHandler;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.base.sdk.util.Optional;

public class IBanNumberActivity extends BaseActivity implements SelectLocationFragment.LocationSelectionListener {

    @BindView(R.id.etIBanNumber)
    EditText etIBanNumber;

    @BindView(R.id.rlIBanContainer)
    RelativeLayout rlIBanContainer;

    @BindView(R.id.btnNext)
    Button btnNext;

    private PlanActivationHandler flowController;
    private Pattern ibanPattern;

    /**
     * Null text counts as empty, which fails. On failure a toast is shown only when showErrorIfAny
     * is true, and the result is false either way.
     */
    private boolean validateIbanInput(boolean showErrorIfAny) {
        String ibanAccountNumber = Optional.orElse(etIBanNumber.getText().toString(), "").get();
        if(!matchesIban(ibanAccountNumber)){
            if(showErrorIfAny)
                showToastMessage(getString(R.string.err_iban_number), true);
            return false;
        }
        return true;
    }

    /**
     * Each extra key here must match the one setupFlowController reads. The purchase cost is read
     * back with a default of 0, and the listener id with getInt's default.
     */
    public static Intent newIntent(Context context, ConsumerProduct product, ArrayList<PlanGroup> planGroups,
                                   String dateOfPurchase, double purchaseCost,
                                   int listenerId, String flow,
                                   String mirrorTestId, String diagnosisUuid) {
        Intent intent = new Intent(context, IBanNumberActivity.class);
        intent.putParcelableArrayListExtra("planGroups", planGroups);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("listener", listenerId);
        intent.putExtra("flow", flow);
        intent.putExtra("ProductPurchaseCost", purchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestId);
        intent.putExtra("DiagnosisUniqueID", diagnosisUuid);
        return intent;
    }

    /**
     * Without extras, flowController stays null, and onActivityResult then skips forwarding.
     */
    private void setupFlowController() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Flow events from the handler are routed to onFlowEvent, which takes no action on
            // them.
            flowController = new PlanActivationHandler((ConsumerProduct) extras.getParcelable("ConsumerProduct"), this, extras.getParcelableArrayList("planGroups"),
                    extras.getString("DateOfPurchase"), extras.getDouble("ProductPurchaseCost", 0D), extras.getInt("listener"), (flowEventID, eventData) -> onFlowEvent(flowEventID, eventData));
            flowController.setBankAccountNumber(extras.getString("flow"));
            flowController.setMirrorTestId(extras.getString("MirrorTestReferenceID"));
            flowController.setDiagnosisUuid(extras.getString("DiagnosisUniqueID"));
        }
    }

    private void setupToolbar(){
        showMessageWithAction(getString(R.string.header_activate_plan), R.color.toolbar_text, getString(R.string.enter_iban_number),
                R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * animate is passed as showErrorIfAny, so it only decides whether a failing check also shows
     * the error toast.
     */
    private void updateNextButton(boolean animate){
        if(validateIbanInput(animate)) {
            btnNext.setVisibility(View.VISIBLE);
        }
        else{
            btnNext.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnNext)
    public void goToPlanActivation(View view) {
        if(!validateIbanInput(true)){
            return;
        }

        // The trimmed text keeps any inner spaces or hyphens that the pattern allowed between
        // groups.
        flowController.setAccountNumber(etIBanNumber.getText().toString().trim());
        flowController.proceedActivation();
    }

    public void initView() {
        setupToolbar();
        setupFlowController();
        // Country code and check digits, then alphanumeric groups; an IBAN has at most 34 characters
        ibanPattern = Pattern.compile("^([A-Z]{2}[ \\-]?[0-9]{2})(?=(?:[ \\-]?[A-Z0-9]){9,30}$)((?:[ \\-]?[A-Z0-9]{3,5}){2,7})([ \\-]?[A-Z0-9]{1,3})?$");
        rlIBanContainer.setVisibility(View.VISIBLE);
        // Letters are upper-cased as they are typed, because the pattern accepts only A–Z. The
        // 34-character cap counts separators as well.
        etIBanNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(34), new InputFilter.AllCaps()});
        // Next starts hidden and appears only after a text change passes validation.
        btnNext.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then every result is forwarded to the handler, with no filtering by
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (flowController != null) {
            flowController.onPaymentActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iban_number);
        initView();
    }

    @OnTextChanged(value = R.id.etIBanNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChange(Editable editable) {
        String iBan = etIBanNumber.getText().toString();
        // Input shorter than 16 or longer than 34 characters is validated with no toast. For
        // example, 15 typed characters update Next silently, and 16 or more trigger full validation
        // with an error toast on mismatch.
        if(TextUtils.isEmpty(iBan) || iBan.length() < 16 || iBan.length() > 34){
            updateNextButton(false);
            return;
        }
        updateNextButton(true);
    }

    /**
     * Trims before matching, so outer spaces are ignored, and empty text never matches. For
     * example, "AB12 3456 7890 1234 56" matches as country AB with check 12, then groups 3456,
     * 7890 and 1234, and the tail 56. The lookahead counts 14 characters after the check digits,
     * which is within 9 to 30.
     */
    private boolean matchesIban(String iBan) {
        return !TextUtils.isEmpty(iBan) && ibanPattern.matcher(iBan.trim()).matches();
    }

    private static void onFlowEvent(String eventId, HashMap eventData) {
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectIBanNumberActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * The chosen state and city go straight to the handler.
     */
    @Override
    public void onLocationSelected(State state, String city) {
        flowController.onStateSelected(state, city);
    }
}
