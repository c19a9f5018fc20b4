/*
 * Exposes the internals of a Json instance as its JsonInternals.
 */
package json.tree

import json.internal.JsonInternals

fun Json.toDescriptor(): JsonInternals = internals
