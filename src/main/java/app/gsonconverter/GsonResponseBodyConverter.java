/*
 * Reads a whole JSON response body into a T with the TypeAdapter and then requires the reader to
 * stand at END_DOCUMENT. Trailing content throws JsonIOException: a body of "{} {}" reads the
 * first object, then peeks the second and fails. The finally block closes the ResponseBody whether
 * the read succeeds or throws.
 */
package app.gsonconverter;

import com.google.gson.JsonIOException;

import gson.Gson;
import gson.TypeAdapter;

import java.io.IOException;

import jsonstream.JsonReader;
import jsonstream.JsonToken;

import okhttp.ResponseBody;

import retrofit.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    try {
      T result = adapter.read(jsonReader);
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      value.close();
    }
  }
}
