package app.servicerequest;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;

/**
 * Range request that keeps its own Cache instance and passes false to AsymmetricKeyParameter.
 */
public class CachedRequest extends ApiRequestBase {

  private int start;
  private int end;
  private GF2Matrix cache;

  public CachedRequest(int start, int end, GF2Matrix snapshot, String token) {
    super(false, token);
    this.start =  start;
    this.end = end;
    // Keeps a new Cache built from the snapshot rather than the caller's reference.
    this.cache = new GF2Matrix(snapshot);
  }

  public GF2Matrix getCache() {
    return cache;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }
}
