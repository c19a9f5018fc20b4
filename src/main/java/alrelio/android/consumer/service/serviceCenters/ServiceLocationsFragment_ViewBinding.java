/*
 * Binds the pager and tab views of ServiceLocationsFragment: the constructor finds them in the
 * given root view and assigns the fragment's fields, and unbind clears them.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.kaspersky.welratia.R;

public class ServiceLocationsFragment_ViewBinding implements Unbinder {
    private ServiceLocationsFragment target;

    public ServiceLocationsFragment_ViewBinding(ServiceLocationsFragment target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ServiceLocationsFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
