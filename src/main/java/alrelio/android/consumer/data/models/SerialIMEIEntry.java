/*
 * Holds an IMEI, an alternate IMEI and a serial number; each starts as an empty string, so the
 * getters return "" rather than null until a setter changes it.
 */
package alrelio.android.consumer.data.models;

public class SerialIMEIEntry {
    private String Imei = "";
    private String AltImei = "";
    private String SerialNo = "";

    public String getAltImei() {
        return AltImei;
    }

    public String getImei() {
        return Imei;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setAltImei(String altImei) {
        AltImei = altImei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }
}
