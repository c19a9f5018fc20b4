/*
 * Finds the two views that SplashFragment binds in the inflated layout and stores them in its
 * fields; a missing id or a view of the wrong type makes the lookup fail. unbind clears the fields
 * again.
 */
package alrelio.android.consumer.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

public class SplashFragment_ViewBinding implements Unbinder {
    private SplashFragment target;

    @UiThread
    public SplashFragment_ViewBinding(SplashFragment target, View source) {
        this.target = target;

        target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rlSplash, "field 'rlSplash'", RelativeLayout.class);
        target.festiveBackground = Utils.findRequiredViewAsType(source, R.id.festive_background, "field 'festiveBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second call to unbind returns early because target is already null.
        if (target == null) {
            return;
        }
        target.rlSplash = null;
        target.festiveBackground = null;
        target = null;
    }

}
