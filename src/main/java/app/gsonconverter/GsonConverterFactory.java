/*
 * Connects Gson to Retrofit. Both hooks ask the shared Gson instance for the TypeAdapter of the
 * requested type and wrap it, with the Gson instance, in a converter from this package.
 * requestBodyConverter builds converters to RequestBody, and d builds converters from
 * ResponseBody. Annotations and the Retrofit instance are ignored, so every type is handled the
 * same way.
 */
package app.gsonconverter;

import com.google.gson.reflect.TypeToken;

import gson.Gson;
import gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp.RequestBody;
import okhttp.ResponseBody;

import retrofit.Converter;
import retrofit.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} which uses Gson
 * for JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static GsonConverterFactory create(Gson gson) {
    // A missing Gson fails here with a NullPointerException carrying "gson == null", at setup
    // rather than at the first conversion.
    Objects.requireNonNull(gson, "gson == null");
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> d(Type type,
                                      Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
