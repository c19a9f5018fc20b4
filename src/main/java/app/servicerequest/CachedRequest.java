package app.servicerequest;

import model.Cache;

/**
 * Range request that keeps its own Cache instance and passes false to ServiceBase.
 */
public class CachedRequest extends ApiRequestBase {

  private int start;
  private int end;
  private Cache cache;

  public CachedRequest(int start, int end, Cache snapshot, String token) {
    super(false, token);
    this.start =  start;
    this.end = end;
    // Keeps a new Cache built from the snapshot rather than the caller's reference.
    this.cache = new Cache(snapshot);
  }

  public Cache getCache() {
    return cache;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }
}
