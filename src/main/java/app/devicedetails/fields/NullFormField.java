/*
 * Ends a FormField chain as its innermost link. Keyed calls stop here with no effect, validity and
 * completeness return a neutral true, and getValues starts a new empty map for the outer fields to
 * fill.
 */
package app.devicedetails.fields;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import list.holder.ViewItemClickListener;

public class NullFormField implements FormField {
    @Override
    public void setOptions(String key, ArrayList<String> options) {

    }

    @Override
    public void setValue(String key, ViewItemClickListener valueListener) {

    }

    @Override
    public void addToLayout(ViewGroup layout) {
        // Clears the layout before the outer fields add their views, so calling addToLayout again
        // does not duplicate them.
        layout.removeAllViews();
    }

    @Override
    public HashMap<String, Object> getValues() {
        return new HashMap<>();
    }

    @Override
    public void setVisibility(String key, int visibility) {

    }

    @Override
    public boolean isValid() {
        return true;

    }

    @Override
    public boolean isComplete() {
        return true;
    }
}
