/*
 * Contract for one link in a chain of form fields: keyed calls target one field by name, while
 * layout, values, validity and completeness cover the whole chain.
 */
package app.devicedetails.fields;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import list.holder.ViewItemClickListener;

public interface FormField {
    void setOptions(String key, ArrayList<String> options);

    void setValue(String key, ViewItemClickListener valueListener);

    void addToLayout(ViewGroup layout);

    HashMap<String, Object> getValues();

    void setVisibility(String key, int visibility);

    boolean isValid();

    boolean isComplete();
}
