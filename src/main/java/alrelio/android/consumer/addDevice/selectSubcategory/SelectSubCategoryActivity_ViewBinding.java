/*
 * Binds the subcategory screen's layout views to the activity's fields by resource id and wires
 * the back icon's click to onBackPress. Each lookup is required, so a missing id or a wrong view
 * type fails at construction with a message naming the field. The one-argument constructor binds
 * against the window's decor view.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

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

public class SelectSubCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectSubCategoryActivity activity;
    private View backButtonView;

    public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity activity, View rootView) {
        super(activity, rootView);
        this.activity = activity;
        activity.rvSubCategories = Utils.findRequiredViewAsType(rootView, R.id.rvSubCategories, "field 'rvSubCategories'", RecyclerView.class);
        activity.llLoading = Utils.findRequiredViewAsType(rootView, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        View ivBackResourceId = Utils.findRequiredView(rootView, R.id.ivBack, "field 'ivBack' and method 'onBackPress'");
        activity.ivBack = Utils.castView(ivBackResourceId, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.backButtonView = ivBackResourceId;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not run
        // the back action twice.
        this.backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onBackPress();
            }
        });
        // The view with id llSearchModel is stored in the field named llSearchAddress.
        activity.llSearchAddress = Utils.findRequiredViewAsType(rootView, R.id.llSearchModel, "field 'llSearchAddress'", LinearLayout.class);
        activity.etSearchView = Utils.findRequiredViewAsType(rootView, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        activity.tvEmptyMessage = Utils.findRequiredViewAsType(rootView, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    }

}
