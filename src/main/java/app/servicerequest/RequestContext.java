/*
 * Holds limit, offset, a GF2m field, a polynomial, a matrix, a permutation and a token, passing
 * true to ApiRequestBase. The constructor computes the square-root matrix of the polynomial ring
 * built from the field and polynomial. The shorter constructor derives the matrix itself as the
 * canonical Goppa check matrix of the same field and polynomial, then delegates, so both paths end
 * in the first constructor.
 */
package app.servicerequest;

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2m;

public class RequestContext extends ApiRequestBase {

  private int limit;
  private int offset;
  private GF2mField source;
  private PolynomialGF2mSmallM target;
  private GF2Matrix cache;
  private Permutation handler;
  private PolynomialGF2mSmallM[] cycles;

  public RequestContext(int limit, int offset, GF2mField source, PolynomialGF2mSmallM target, GF2Matrix snapshot, Permutation handler, String token) {
    // Always passes true to AsymmetricKeyParameter, unlike CachedRequest.
    super(true, token);
    this.limit = limit;
    this.offset = offset;
    this.source = source;
    this.target = target;
    // The caller's matrix object itself is kept, unlike SimpleRequest, which builds a new
    // GF2Matrix from its argument.
    this.cache = snapshot;
    this.handler = handler;
    this.cycles = new PolynomialRingGF2m(source, target).getSquareRootMatrix();
  }

  public RequestContext(int limit, int offset, GF2mField source, PolynomialGF2mSmallM target, Permutation handler, String token) {
    // The check matrix is computed before delegation, so source and target are read here before
    // the other constructor stores them.
    this(limit, offset, source, target, GoppaCode.createCanonicalCheckMatrix(source, target), handler, token);
  }

  public GF2mField getSource() {
    return source;
  }

  public PolynomialGF2mSmallM getTarget() {
    return target;
  }

  public GF2Matrix getCache() {
    return cache;
  }

  public int getOffset() {
    return offset;
  }

  public int getLimit() {
    return limit;
  }

  public Permutation getHandler() {
    return handler;
  }
}
