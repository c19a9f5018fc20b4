package app.servicerequest;

import model.Cache;

public class SimpleRequest extends BaseResponse {

  private int endIndex;
  private int startIndex;
  private Cache cache;

  /**
   * endIndex comes before startIndex, matching DetailRequest.
   */
  public SimpleRequest(int endIndex, int startIndex, Cache snapshot) {
    super(false, null);
    this.endIndex = endIndex;
    this.startIndex = startIndex;
    // Keeps a new Cache built from the snapshot rather than the caller's reference.
    this.cache = new Cache(snapshot);
  }

  public Cache getCache() {
    return cache;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public int getStartIndex() {
    return startIndex;
  }
}
