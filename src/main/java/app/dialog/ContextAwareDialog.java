/*
 * A Dialog that remembers the Context it was built with and, each time a View is set as content,
 * passes that Context and its window to AppHelper.setDialogWindowLayout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.config.AppHelper;

public class ContextAwareDialog extends Dialog {

    private Context context;

    public ContextAwareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ContextAwareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void setContentView(View view) {
        // Only this View overload runs the layout step; setContentView with a layout resource ID
        // goes straight to Dialog.
        super.setContentView(view);
        //set layout related settings
        AppHelper.setDialogWindowLayout(context, getWindow());
    }
}
