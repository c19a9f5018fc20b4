/*
 * Holds index bounds, a GF2m field, a polynomial over it, a matrix and two permutations, passing
 * true and a null CipherKey to BaseResponse. The constructor also derives two values from the
 * field and polynomial: the canonical check matrix of the Goppa code they define and the
 * square-root matrix of the polynomial ring. Construction therefore does real computation, and any
 * exception from those library calls propagates out of the constructor.
 */
package app.servicerequest;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2m;

public class DetailRequest extends BaseResponse {

  private int startIndex;
  private int endIndex;
  private GF2mField source;
  private PolynomialGF2mSmallM target;
  private GF2Matrix cache;
  private Permutation handler;
  private Permutation fallbackHandler;
  private GF2Matrix resolved;
  private PolynomialGF2mSmallM[] cycles;

  /**
   * Parameter order is endIndex then startIndex, the reverse of the field declarations; snapshot
   * is stored as the same object the caller passed.
   */
  public DetailRequest(int endIndex, int startIndex, GF2mField source, PolynomialGF2mSmallM target, Permutation handler, Permutation fallbackHandler, GF2Matrix snapshot) {
    super(true, null);
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.source = source;
    this.target = target;
    this.cache = snapshot;
    this.handler = handler;
    this.fallbackHandler = fallbackHandler;
    this.resolved = GoppaCode.createCanonicalCheckMatrix(source, target);
    this.cycles = new PolynomialRingGF2m(source, target).getSquareRootMatrix();
  }

  public GF2mField getSource() {
    return source;
  }

  public PolynomialGF2mSmallM getTarget() {
    return target;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public Permutation getHandler() {
    return handler;
  }

  public Permutation getFallbackHandler() {
    return fallbackHandler;
  }

  public GF2Matrix getCache() {
    return cache;
  }
}
