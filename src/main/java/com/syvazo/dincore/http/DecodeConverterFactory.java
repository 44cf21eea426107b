package com.syvazo.dincore.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gives every response body to DecodeGsonResponseBodyConverter, which checks the Status and
 * decrypts the Result before Gson reads the envelope.
 */
public class DecodeConverterFactory extends Converter.Factory {

    private final Gson gson;

    private DecodeConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static DecodeConverterFactory create() {
        return new DecodeConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new DecodeGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }
}
