/*
 * Retrofit converter for org.json that handles only the JSONObject type; returning null for any
 * other type lets Retrofit try the next factory.
 */
package com.talvotia.teacher.Model.API.Converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Sends JSONObject bodies as JSON text and reads every response body back as a JSONObject.
 */
public class JsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == JSONObject.class ? (Converter<ResponseBody, JSONObject>) body -> {
            try {
                // The whole body is read as text. Unparseable JSON becomes an IOException, so it
                // fails the call like a network error, and finally closes the body on both paths.
                return new JSONObject(body.string());
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e.getMessage(), e);
            } finally {
                body.close();
            }
        } : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // toString gives compact JSON, sent as UTF-8 with that media type.
        return type == JSONObject.class ? (Converter<JSONObject, RequestBody>) json -> RequestBody.create(JSON, json.toString()) : null;
    }
}
