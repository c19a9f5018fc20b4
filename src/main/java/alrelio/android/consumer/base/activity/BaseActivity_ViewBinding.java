/*
 * Binds the toolbar and toast views that every BaseActivity shares, looking each one up by
 * resource id, and clears them again. The constructor fills the target's fields and unbind() sets
 * them back to null. Subclass bindings call the two-argument constructor first, so these base
 * fields are set before their own. A binding can be unbound only once.
 */
package alrelio.android.consumer.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // With no explicit root, views are looked up in the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        // If an id is missing or its view has another type, findRequiredView throws, and the
        // message includes the quoted field name.
        target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.tbBaseToolbar, "field 'baseToolbar'", Toolbar.class);
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'tvToolbarSubTitle'", TextView.class);
        target.llToolbarTextContainer = Utils.findRequiredViewAsType(source, R.id.llToolbarTextContainer, "field 'llToolbarTextContainer'", LinearLayout.class);
        target.rlToast = Utils.findRequiredViewAsType(source, R.id.rlToast, "field 'rlToast'", RelativeLayout.class);
        target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToastMessage, "field 'tvToast'", TextView.class);
        target.ivWarning = Utils.findRequiredViewAsType(source, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // The stored target is the guard against a second unbind: the first call sets it to null,
        // so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseToolbar = null;
        target.vDivider = null;
        target.tvToolbarTitle = null;
        target.tvToolbarSubTitle = null;
        target.llToolbarTextContainer = null;
        target.rlToast = null;
        target.tvToast = null;
        target.ivWarning = null;
    }
}
