/*
 * Holds one refusal from the server as four values fixed at construction; the getters only read
 * them, so an instance never changes after it is built.
 */
package errors;

/**
 * Why the server refused a device: the header and status message it sent (the status message is
 * the error code, e.g. INVALID_IMEI_NO) and whether to show its message and the contact option.
 */
public class ErrorInfo {

    private final String headerText;
    private final String statusMessage;
    private final boolean showContact;
    private final boolean showMessage;

    public ErrorInfo(String headerText, String statusMessage, boolean showContact, boolean showMessage) {
        this.headerText = headerText;
        this.statusMessage = statusMessage;
        this.showContact = showContact;
        this.showMessage = showMessage;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Returns the status message itself, so getErrorCode() and getStatusMessage() always give the
     * same string.
     */
    public String getErrorCode() {
        return statusMessage;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public boolean isShowMessage() {
        return showMessage;
    }
}
