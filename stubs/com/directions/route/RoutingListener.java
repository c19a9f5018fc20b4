/* Stand-in for Google-Directions-Android's RoutingListener (not served here): told how a route request went (only the callbacks the app implements). */
package com.directions.route;

import java.util.ArrayList;

public interface RoutingListener {
  void onRoutingFailure(RouteException e);

  void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

  void onRoutingCancelled();
}
