/*
 * Gives Spark a response transformer that renders a route's result as JSON through Gson.
 */
package io.seltanix.prueba.util;

import com.google.gson.Gson;

import spark.ResponseTransformer;

public class JsonUtil {

    public static ResponseTransformer json() {
        return new Gson()::toJson;
    }
}
