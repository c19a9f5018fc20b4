/*
 * Binds SelectModelActivity's views by ID and wires its clicks. The constructor finds each view
 * under the source root, stores it in the activity's fields, and attaches debounced listeners that
 * call close and addDeviceBySerialOrIMEl. Required lookups fail when a view is absent. The back
 * button and the serial/IMEI text are optional lookups whose views are also kept in this object's
 * fields.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectModelActivity_ViewBinding extends BaseActivity_ViewBinding {
        private SelectModelActivity activity;
        private View ivBackView;
        private View serialImeiView;

        /**
         * Uses the window's decor view as the root, so the content view must already be set for
         * the lookups to succeed.
         */
        public SelectModelActivity_ViewBinding(SelectModelActivity target) {
                this(target, target.getWindow().getDecorView());
        }

        public SelectModelActivity_ViewBinding(SelectModelActivity target, View source) {
                super(target, source);
                activity = target;
                // The string argument only labels the field in the error raised when the view is
                // absent.
                target.rvModels = Utils.findRequiredViewAsType(source, R.id.rvModels, "field 'rvModels'", RecyclerView.class);
                // The llSearchModel view is bound to the field named llSearchAddress.
                target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchAddress'", LinearLayout.class);
                target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
                View view = Utils.findOptionalViewAsType(source, R.id.ivBack, "field 'ivBack' and method 'close'", View.class);
                target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
                ivBackView = view;
                // The debouncing listener drops rapid repeat taps, so close runs once per burst.
                view.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View clickedView) {
                                        target.close();
                                }
                        });
                target.tvTitleAddDevice = Utils.findRequiredViewAsType(source, R.id.tvTitleAddDevice, "field 'tvTitleAddDevice'", TextView.class);
                // The serial/IMEI text uses the same optional lookup as the back button and sends
                // clicks to addDeviceBySerialOrIMEl with the clicked view.
                view = Utils.findOptionalViewAsType(source, R.id.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI' and method 'addDeviceBySerialOrIMEl'", View.class);
                target.tvAddDeviceBySerialOrIMEI = Utils.castView(view, R.id.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI'", TextView.class);
                serialImeiView = view;
                view.setOnClickListener(new DebouncingOnClickListener() {
                                @Override
                                public void doClick(View clickedView) {
                                        target.addDeviceBySerialOrIMEl(clickedView);
                                }
                        });
                target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
                target.llAddDevice = Utils.findRequiredViewAsType(source, R.id.llAddDevice, "field 'llAddDevice'", LinearLayout.class);
                target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
        }
}
