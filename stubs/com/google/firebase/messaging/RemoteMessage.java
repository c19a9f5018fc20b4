/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (a device service, which can't be had
 * here): a push message's data and, when the data carries "gcm.notification.title" /
 * "gcm.notification.body", its notification.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  private final String to;
  private final String messageId;
  private final Map<String, String> data;

  private RemoteMessage(String to, String messageId, Map<String, String> data) {
    this.to = to;
    this.messageId = messageId;
    this.data = Collections.unmodifiableMap(new HashMap<>(data));
  }

  /** A message as delivered to the service: its string extras are its fields. */
  public RemoteMessage(Bundle bundle) {
    // The to field stays null for a message made from a bundle, whereas Firebase reads it from the
    // bundle's extras.
    this(null, bundle == null ? null : bundle.getString("google.message_id"), fields(bundle));
  }

  /**
   * Every string extra becomes data here, including the google. and gcm. keys and from, which
   * Firebase's getData leaves out.
   */
  private static Map<String, String> fields(Bundle bundle) {
    Map<String, String> fields = new HashMap<>();
    if (bundle != null) {
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (value instanceof String) {
          fields.put(key, (String) value);
        }
      }
    }
    return fields;
  }

  public String getTo() {
    return to;
  }

  public String getFrom() {
    return data.get("from");
  }

  public String getMessageId() {
    return messageId;
  }

  public Map<String, String> getData() {
    return data;
  }

  public Notification getNotification() {
    String title = data.get("gcm.notification.title");
    String body = data.get("gcm.notification.body");
    return title == null && body == null ? null : new Notification(title, body);
  }

  public static class Notification {
    private final String title;
    private final String body;

    Notification(String title, String body) {
      this.title = title;
      this.body = body;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }
  }

  public static class Builder {
    private final String to;
    private final Map<String, String> data = new HashMap<>();
    private String messageId;

    public Builder(String to) {
      this.to = to;
    }

    public Builder setMessageId(String messageId) {
      this.messageId = messageId;
      return this;
    }

    public Builder addData(String key, String value) {
      data.put(key, value);
      return this;
    }

    public Builder setData(Map<String, String> data) {
      this.data.clear();
      this.data.putAll(data);
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(to, messageId, data);
    }
  }
}
