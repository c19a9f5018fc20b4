/*
 * Shows the code the store scans for a trade-in, and lets the user open the diagnosis report.
 * onViewCreated reads the argument Bundle once and picks the certificate reference, or else the
 * diagnosis id. It shows that value as text and, when it is non-empty, draws it as a QR bitmap.
 * The same Bundle is kept in tradeInData and passed whole to the report screen on click, so the
 * report receives every argument this screen got.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.util.FragmentUtils;
import alrelio.base.sdk.util.QRUtils;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import butterknife.BindView;
import butterknife.OnClick;
import mvp.BaseView;
import presenters.QrCodePresenter;

/**
 * The trade-in code the store scans: the device's diagnosis certificate (argument
 * "certificateReferenceId", else the diagnosis id "diagnosis_uuid") drawn as a QR code, with the
 * diagnosis report behind it.
 */
public class TradeInQRCodeFragment extends BaseFragment {

    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;
    @BindView(R.id.tvDiagnosisID)
    TextView tvDiagnosisID;

    QrCodePresenter tradeInPresenter;

    private Bundle tradeInData;

    public static TradeInQRCodeFragment newInstance(Bundle bundle) {
        TradeInQRCodeFragment fragment = new TradeInQRCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_in_qr_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument Bundle becomes an empty one, so the later getString calls return null
        // instead of throwing.
        tradeInData = getArguments() != null ? getArguments() : new Bundle();
        setupToolbar(getString(R.string.trade_in_toolbar_title), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        String code = tradeInData.getString("certificateReferenceId");
        // TextUtils.isEmpty treats null and "" alike, so an empty certificate reference also falls
        // back to the diagnosis id.
        if (TextUtils.isEmpty(code)) {
            code = tradeInData.getString("diagnosis_uuid");
        }
        tvDiagnosisID.setText(code);
        if (!TextUtils.isEmpty(code)) {
            Bitmap qrCode = QRUtils.drawQRCodeAutoScale(context, code);
            // If no bitmap comes back, the image view keeps whatever it already showed, while the
            // code text is still set.
            if (qrCode != null) {
                imgQRCode.setImageBitmap(qrCode);
            }
        }
    }

    @OnClick(R.id.btnViewReport)
    public void showReport(View view) {
        // The click does nothing unless a diagnosis result is stored in the arguments.
        if (tradeInData.getSerializable("diagnosis_result") != null) {
            FragmentUtils.replaceFragment(this, TradeInDiagnosisReportFragment.newInstance(tradeInData), true);
        }
    }

    @Override
    protected void injectFragment(ActivityInjector injector) {
        injector.injectTradeInQRCodeFragment(this);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }
}
