/*
 * Binds the list fragment's RecyclerView and empty-state TextView: the constructor finds them in
 * the given root view and assigns the fields, and unbind sets them to null.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class ServiceLocationsListFragment_ViewBinding implements Unbinder {
    private ServiceLocationsListFragment target;

    public ServiceLocationsListFragment_ViewBinding(ServiceLocationsListFragment fragment, View source) {
        this.target = fragment;
        // findRequiredViewAsType throws if the layout lacks the id or the view is not of the named
        // type.
        fragment.rvServiceCenters = Utils.findRequiredViewAsType(source, R.id.rvServiceCenters, "field 'rvServiceCenters'", RecyclerView.class);
        fragment.tvNoServiceCenters = Utils.findRequiredViewAsType(source, R.id.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);
    }

    @Override
    public void unbind() {
        ServiceLocationsListFragment target = this.target;
        // Calling unbind a second time throws, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServiceCenters = null;
        target.tvNoServiceCenters = null;
    }
}
