package app.servicerequest;

import model.Cache;
import model.CacheFactory;
import model.Handler;
import model.Source;
import model.Target;
import model.TargetSplitter;

/**
 * Request state for one range. The cycles are split from source and target once, when the object
 * is built.
 */
public class RequestContext extends ApiRequestBase {

  private int limit;
  private int offset;
  private Source source;
  private Target target;
  private Cache cache;
  private Handler handler;
  private Target[] cycles;

  public RequestContext(int limit, int offset, Source source, Target target, Cache snapshot, Handler handler, String token) {
    // Always passes true to ServiceBase, unlike CachedRequest.
    super(true, token);
    this.limit = limit;
    this.offset = offset;
    this.source = source;
    this.target = target;
    this.cache = snapshot;
    this.handler = handler;
    this.cycles = new TargetSplitter(source, target).split();
  }

  public RequestContext(int limit, int offset, Source source, Target target, Handler handler, String token) {
    // When no snapshot is given, a cache is built from source and target before delegating.
    this(limit, offset, source, target, CacheFactory.create(source, target), handler, token);
  }

  public Source getSource() {
    return source;
  }

  public Target getTarget() {
    return target;
  }

  public Cache getCache() {
    return cache;
  }

  public int getOffset() {
    return offset;
  }

  public int getLimit() {
    return limit;
  }

  public Handler getHandler() {
    return handler;
  }
}
