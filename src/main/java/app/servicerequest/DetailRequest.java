package app.servicerequest;

import model.Cache;
import model.CacheFactory;
import model.Handler;
import model.Source;
import model.Target;
import model.TargetSplitter;

public class DetailRequest extends BaseResponse {

  private int startIndex;
  private int endIndex;
  private Source source;
  private Target target;
  private Cache cache;
  private Handler handler;
  private Handler fallbackHandler;
  private Cache resolved;
  private Target[] cycles;

  /**
   * Note the parameter order: endIndex comes before startIndex.
   */
  public DetailRequest(int endIndex, int startIndex, Source source, Target target, Handler handler, Handler fallbackHandler, Cache snapshot) {
    // Always passes true and a null key to BaseResponse.
    super(true, null);
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.source = source;
    this.target = target;
    this.cache = snapshot;
    this.handler = handler;
    this.fallbackHandler = fallbackHandler;
    // resolved always starts as a cache built from source and target. It is separate from the
    // given snapshot.
    this.resolved = CacheFactory.create(source, target);
    // cycles are computed once here and never recomputed.
    this.cycles = new TargetSplitter(source, target).split();
  }

  public Source getSource() {
    return source;
  }

  public Target getTarget() {
    return target;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public Handler getHandler() {
    return handler;
  }

  public Handler getFallbackHandler() {
    return fallbackHandler;
  }

  public Cache getCache() {
    return cache;
  }
}
