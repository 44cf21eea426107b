/*
 * Hooks into Retrofit's converter chain: each response gets a Gson type adapter for its declared
 * type wrapped in DecodeGsonResponseBodyConverter, and request bodies go to Retrofit's stock Gson
 * factory.
 */
package com.syvazo.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's converters for the cloud's encrypted answers: a response goes through
 * DecodeGsonResponseBodyConverter (status check, Result decoded) before Gson reads it; requests are
 * written as Gson writes them.
 */
public class DecodeConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final GsonConverterFactory requestFactory;

    private DecodeConverterFactory(Gson gson) {
        this.gson = gson;
        // Both directions share one Gson instance, so a type is written and read with the same
        // adapters.
        this.requestFactory = GsonConverterFactory.create(gson);
    }

    public static DecodeConverterFactory create() {
        return new DecodeConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for any type and never null; Retrofit uses the first factory that
        // answers, so every response passes through here and factories added later are not asked.
        return new DecodeGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
