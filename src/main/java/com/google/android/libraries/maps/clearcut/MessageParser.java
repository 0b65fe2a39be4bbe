/*
 * Parses raw bytes into a LogResponse message.
 */
package com.google.android.libraries.maps.clearcut;

import com.google.android.libraries.maps.logging.ResponseProtos;
import com.google.android.libraries.maps.parsing.BytesParser;
import com.google.android.libraries.maps.protobuf.MessageBuilder;

final class MessageParser implements BytesParser {
  /**
   * A single shared instance; the private constructor stops others being created.
   */
  public static final BytesParser PARSER = new MessageParser();

  private MessageParser() {
  }

  @Override
  public final Object parse(byte[] bytes) {
    // Parses against the default LogResponse instance.
    return (ResponseProtos.LogResponse) MessageBuilder.parseFrom(ResponseProtos.LogResponse.DEFAULT_INSTANCE, bytes);
  }
}
