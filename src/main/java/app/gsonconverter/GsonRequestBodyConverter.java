/*
 * Turns a value into a JSON request body. The TypeAdapter writes the value through a Gson
 * JsonWriter into an okio Buffer, using a UTF-8 writer, and RequestBody.create is then given
 * MEDIA_TYPE and buffer.c0().
 */
package app.gsonconverter;

import gson.Gson;
import gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import jsonstream.JsonWriter;

import okhttp.MediaType;
import okhttp.RequestBody;

import okio.Buffer;

import retrofit.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.e("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // The JsonWriter must be closed before the buffer is read, so that text still held by the
    // writers has reached the buffer.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.c0());
  }
}
