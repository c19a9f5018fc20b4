/*
 * Binds the device details screen's layout views to the activity's fields and wires its click
 * handlers. The one-argument constructor uses the window's decor view as the lookup root. The
 * two-argument form assigns the view pager, tab layout, product image and text fields, then the
 * pop-up menu, delete and back controls. Clicks go through DebouncingOnClickListener, which drops
 * rapid repeat taps, and are forwarded to the activity's editDeviceDetails, showDeleteBottomSheet
 * and back methods. The clickable views are also kept in fields of this binding.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding
{
    public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target)
    {
        // The decor view makes the lookups search the activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target, View source)
    {
        // The superclass binding runs first, before this class assigns its own fields.
        super(target, source);
        this.target = target;
        // Each lookup is required, so a layout missing any of these ids fails here rather than
        // leaving a null field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,
                "field 'viewPager'", ViewPager2.class);
        target.tlProductDetails = Utils.findRequiredViewAsType(source,
                R.id.tlProductDetails, "field 'tlProductDetails'", TabLayout.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source,
                R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source,
                R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source,
                R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvInRepair = Utils.findRequiredViewAsType(source,
                R.id.tvInRepair, "field 'tvInRepair'", TextView.class);
        // Looked up as a plain View first, so the same instance can be cast into the ImageView
        // field and also given the click listener below.
        popUpMenuView = Utils.findRequiredView(source, R.id.ivPopUpMenu,
                "field 'ivPopUpMenu' and method 'editDeviceDetails'");
        target.ivPopUpMenu = Utils.castView(popUpMenuView, R.id.ivPopUpMenu,
                "field 'ivPopUpMenu'", ImageView.class);
        popUpMenuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.editDeviceDetails(clickedView);
            }
        });
        // Same pattern as the pop-up menu: one lookup serves both the TextView field and the
        // delete click handler.
        deleteDeviceView = Utils.findRequiredView(source, R.id.tvDeleteDevice,
                "field 'tvDeleteDevice' and method 'showDeleteBottomSheet'");
        target.tvDeleteDevice = Utils.castView(deleteDeviceView, R.id.tvDeleteDevice,
                "field 'tvDeleteDevice'", TextView.class);
        deleteDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.showDeleteBottomSheet(clickedView);
            }
        });
        target.llDeleteItemsContainer = Utils.findRequiredViewAsType(source,
                R.id.llDeleteItemsContainer, "field 'llDeleteItemsContainer'", LinearLayout.class);
        // The back button has no field on the activity; only its click handler is bound, and the
        // view is kept here in backButtonView.
        backButtonView = Utils.findRequiredView(source, R.id.backButton,
                "method 'back'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.back();
            }
        });
    }

    private DeviceDetailsActivity target;

    private View popUpMenuView;

    private View deleteDeviceView;

    private View backButtonView;
}
