// Stand-in for MyOkHttp (com.tsy.sdk.myokhttp): not served on Maven Central here. Parses the body as a JSON object and
// passes it with the raw text; a body that isn't a JSON object is a failure.
package com.tsy.sdk.myokhttp.response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {

    @Override
    public final void onResponse(int statusCode, String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            onFailure(statusCode, "fail parse jsonobject, body=" + body);
            return;
        }
        onSuccess(statusCode, json, body);
    }

    public void onSuccess(int statusCode, JSONObject response, String rawJsonData) {
    }
}
