/*
 * A single callback through which PlanActivationHandler reports each step's tag and its result
 * map.
 */
package app.plan;

import java.util.HashMap;

/**
 * Receives the steps of a plan purchase or activation flow: the step's tag (the API called, or the
 * flow event) and the values that step produced.
 */
public interface ActivationListener {

    void onResult(String tag, HashMap<String, Object> data);
}
