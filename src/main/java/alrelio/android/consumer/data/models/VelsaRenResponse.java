/*
 * Maps a JSON result with Gson: whether a device was detected, a grid of integers, counts of
 * cracked and non-cracked areas, their probabilities, a pass flag and a reference string. Every
 * field is boxed or a reference, so a key missing from the JSON leaves that field null. The class
 * is not Parcelable.
 */
package alrelio.android.consumer.data.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class VelsaRenResponse {
    @SerializedName("deviceDetected")
    private Boolean deviceDetected;
    /**
     * A list of rows, each a list of Integers. It stays null when the key is absent, because of
     * the explicit initialiser and Gson's handling of missing keys.
     */
    @SerializedName("grids")

    private List<List<Integer>> grids = null;
    @SerializedName("num_cracked_areas")
    private Integer numCrackedAreas;
    @SerializedName("num_non_cracked_areas")
    private Integer numNonCrackedAreas;
    @SerializedName("probability_cracked")
    private Double probabilityCracked;
    @SerializedName("probability_non_cracked")
    private Double probabilityNonCracked;
    /**
     * The JSON key is matched exactly as spelled here. Changing the annotation string changes
     * which key is read, while the getter and setter names can change freely.
     */
    @SerializedName("screeenTestPassed")
    private Boolean screeenTestPassed;
    /**
     * The field name differs from its JSON key: the value of "unique_file_index" lands in
     * mirrorTestReferenceID.
     */
    @SerializedName("unique_file_index")
    private String mirrorTestReferenceID;

    public Boolean getDeviceDetected() {
        return deviceDetected;
    }

    public void setDeviceDetected(Boolean deviceDetected) {
        this.deviceDetected = deviceDetected;
    }

    public List<List<Integer>> getGrids() {
        return grids;
    }

    public void setGrids(List<List<Integer>> grids) {
        this.grids = grids;
    }

    public Integer getNumCrackedAreas() {
        return numCrackedAreas;
    }

    public void setNumCrackedAreas(Integer numCrackedAreas) {
        this.numCrackedAreas = numCrackedAreas;
    }

    public Integer getNumNonCrackedAreas() {
        return numNonCrackedAreas;
    }

    public void setNumNonCrackedAreas(Integer numNonCrackedAreas) {
        this.numNonCrackedAreas = numNonCrackedAreas;
    }

    public Double getProbabilityCracked() {
        return probabilityCracked;
    }

    public void setProbabilityCracked(Double probabilityCracked) {
        this.probabilityCracked = probabilityCracked;
    }

    public Double getProbabilityNonCracked() {
        return probabilityNonCracked;
    }

    public void setProbabilityNonCracked(Double probabilityNonCracked) {
        this.probabilityNonCracked = probabilityNonCracked;
    }

    public Boolean getScreeenTestPassed() {
        return screeenTestPassed;
    }

    public void setScreeenTestPassed(Boolean screeenTestPassed) {
        this.screeenTestPassed = screeenTestPassed;
    }

    public String getMirrorTestReferenceID() {
        return mirrorTestReferenceID;
    }

    public void setMirrorTestReferenceID(String mirrorTestReferenceID) {
        this.mirrorTestReferenceID = mirrorTestReferenceID;
    }
}
