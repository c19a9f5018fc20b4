/*
 * Callback interface that every form field receives and keeps in its listener field.
 */
package app.devicedetails.fields;

public interface FieldListener {
    void onRefresh();
}
