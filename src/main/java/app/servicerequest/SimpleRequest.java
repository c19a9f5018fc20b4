/*
 * Holds an index range and a matrix, passing false and a null CipherKey to BaseResponse, which
 * ignores the key.
 */
package app.servicerequest;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;

public class SimpleRequest extends BaseResponse {

  private int endIndex;
  private int startIndex;
  private GF2Matrix cache;

  public SimpleRequest(int endIndex, int startIndex, GF2Matrix snapshot) {
    super(false, null);
    this.endIndex = endIndex;
    this.startIndex = startIndex;
    // A new GF2Matrix is built from snapshot, so the caller's instance is not the one kept.
    this.cache = new GF2Matrix(snapshot);
  }

  public GF2Matrix getCache() {
    return cache;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public int getStartIndex() {
    return startIndex;
  }
}
