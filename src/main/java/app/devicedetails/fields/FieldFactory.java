/*
 * Builds a FormField chain from device-detail descriptors and returns its head. The caller's list
 * is sorted in place according to priority, and when newAdded is true a divider descriptor is
 * inserted before the first non-editable entry after index 0. Each descriptor then becomes a field
 * linked to the field before it, so the last one created is the head and the first one created
 * sits just above the terminating NullFormField. Unknown types and constructors that throw are
 * skipped, and the chain stays as it was.
 */
package app.devicedetails.fields;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import customfields.DividerField;

import logging.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.AutoCompleteTextField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.BoolField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.ClickableField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DateField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.TextField;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class FieldFactory {

    /**
     * Sorts editable fields before non-editable ones and keeps ties in their current order,
     * because Collections.sort is stable.
     */
    private static final Comparator<DeviceDetailField> editableFirst = (f1, f2) -> compareEditable(f1, f2);
    /**
     * Sorts by ascending display order.
     */
    private static final Comparator<DeviceDetailField> byDisplayOrder = Comparator.comparingInt(DeviceDetailField::getDisplayOrder);

    /**
     * The five text-like types all map to TextField; the new field wraps prev as its next link.
     */
    private static FormField createField(DeviceDetailField df, FormField prev, BaseActivity activity, FieldListener fl, boolean mfb, boolean popup) {
        switch (df.getType()) {
            case "Text":
            case "Regex":
            case "Number":
            case "Numeric":
            case "AlphaNumeric":
                return new TextField(df, prev, activity, fl, mfb, popup);
            case "Date":
                return new DateField(df, prev, activity, fl, mfb, popup, activity.getSupportFragmentManager());
            case "Bool":
                return new BoolField(df, prev, activity, fl, mfb, popup);
            case "AutoComplete":
                return new AutoCompleteTextField(df, prev, activity, fl, mfb, popup);
            case "Clickable":
                return new ClickableField(df, prev, activity, fl, mfb, popup);
            case "Divider":
                return new DividerField(df, prev, activity, fl, mfb, popup);
            default:
                // An unknown type returns prev, so that descriptor adds nothing to the chain.
                return prev;
        }
    }

    /**
     * Starts at index 1 so a divider is never placed first. For example, [E, E, N, N] becomes [E,
     * E, Divider, N, N].
     */
    private static void addDivider(List<DeviceDetailField> data) {
        for (int i = 1; i < data.size(); ++i) {
            Logger.debug(data.get(i).getField() + " isEditable : " + data.get(i).isEditable());

            if (!data.get(i).isEditable()) {
                DeviceDetailField field = new DeviceDetailField();
                field.setField("Divider");
                field.setType("Divider");
                // Inserting moves the non-editable field to i+1; the break below stops after this
                // first insertion, so at most one divider is added.
                data.add(i, field);
                Logger.debug("adding divider at : " + i);
                break;
            }
        }
    }

    private static int compareEditable(DeviceDetailField f1, DeviceDetailField f2) {
        // The arguments are reversed so that true sorts before false.
        return Boolean.compare(f2.isEditable(), f1.isEditable());
    }


    /**
     * Both sorting and addDivider change the caller's details list; any priority other than 1, 2
     * or 3 leaves the list in its current order.
     */
    public static FormField createFields(BaseActivity activity, List<DeviceDetailField> details, FieldListener fl, boolean mfe, boolean popup, boolean newAdded, int priority) {

        // priority 1: editable first, 2: by display order, 3: editable first, then by display order
        switch (priority) {
            case 1:
                Collections.sort(details, editableFirst);
                break;
            case 2:
                Collections.sort(details, byDisplayOrder);
                break;
            case 3:
                // For example, editable orders 3,1 and non-editable orders 2,0 end up as editable
                // 1,3 and then non-editable 0,2.
                Collections.sort(details, editableFirst.thenComparing(byDisplayOrder));
                break;
        }

        if (newAdded) {
            addDivider(details);
        }

        // The chain starts as the no-op terminator, so an empty list returns a NullFormField.
        FormField ff = new NullFormField();

        for (DeviceDetailField df : details) {
            try {
                // When a constructor throws, only the message is logged and ff keeps its previous
                // value, so later fields link past the failed one.
                ff = createField(df, ff, activity, fl, mfe, popup);
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        // The last descriptor created is the head, so whole-chain calls reach every field.
        return ff;
    }
}
