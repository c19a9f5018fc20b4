/*
 * Parcelable record of one multi-touch round: how many pointers it needs and whether it has
 * passed. After construction, only the passed flag can change, through setPassed.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiTouchTest implements Parcelable {

    private int pointerCount;
    private boolean passed;

    public static final Parcelable.Creator<MultiTouchTest> CREATOR
            = new Parcelable.Creator<MultiTouchTest>() {
        public MultiTouchTest createFromParcel(Parcel in) {
            return new MultiTouchTest(in);
        }

        public MultiTouchTest[] newArray(int size) {
            return new MultiTouchTest[size];
        }
    };

    public MultiTouchTest(int pointerCount, boolean passed) {
        this.pointerCount = pointerCount;
        this.passed = passed;
    }

    public MultiTouchTest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the same order the Parcel constructor reads them: the int first, then
     * the byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pointerCount);
        // The boolean is stored as the byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (passed ? 1 : 0));
    }

    protected MultiTouchTest(Parcel in) {
        pointerCount = in.readInt();
        passed = in.readByte() != 0;
    }

    public int getPointerCount() {
        return pointerCount;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
