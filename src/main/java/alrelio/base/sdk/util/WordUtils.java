/*
 * Stateless text helpers: one extracts a pincode with a country pattern from configuration, one
 * checks email shape, two recase words or sentences, one parses HTML into styled text, and one
 * maps input-type names to regexes.
 */
package alrelio.base.sdk.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import logging.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrelio.base.sdk.data.AlrelioPref;

public class WordUtils {

  public static String extractPincodeFromString(String text, AlrelioPref alrelioPref) {
    if (!TextUtils.isEmpty(text)) {
      // The pattern is compiled on every call from the configuration for the preference's current
      // country; only the first match is returned.
      String regxString = ConfigUtilsKt.getCurrentCountryPincodePattern(alrelioPref);
      Pattern p = Pattern.compile(regxString);
      Matcher m = p.matcher(text);
      if (m.find()) {
        try {

          return m.group();
        } catch (ArrayIndexOutOfBoundsException ex) {
          Logger.logError("regex tester failed : ");
          Logger.logDetail(ex.getMessage());
        }
      }
    }

    return "";
  }

  public static boolean isEmailValid(String email) {
    Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
    return pattern.matcher(email).matches();
  }

  public static String toCamelCase(String s) {
    StringBuilder b = new StringBuilder();
    if (s.length() == 0) {
      return b.toString();
    }

    // Uppercase the first character.
    b.append(Character.toUpperCase(s.charAt(0)));

    // Iterate through the rest of the string.
    for (int i = 1; i < s.length(); ++i) {

      char c = s.charAt(i);
      // Only a plain space starts a new word: "hELLO wORLD" becomes "Hello World", while "a-b"
      // becomes "A-b".
      if (s.charAt(i - 1) == ' ') {
        // Previous character is a space. This is the start of a new word.
        // Uppercase the current character.
        b.append(Character.toUpperCase(c));
      } else {
        // Lowercase the current character.
        b.append(Character.toLowerCase(c));
      }
    }

    return b.toString();
  }

  public static String toSentenceCase(String s) {
    StringBuilder b = new StringBuilder();
    if (s.length() == 0) {
      return b.toString();
    }

    // Uppercase the first character.
    b.append(Character.toUpperCase(s.charAt(0)));

    // Iterate through the rest of the string.
    boolean upperNext = false;
    // A stop character is appended first and only then sets upperNext, and spaces keep the flag
    // set, so "hi. THERE!" becomes "Hi. There!".
    char[] stops = new char[] { '.', '?', '!' };
    for (int i = 1; i < s.length(); ++i) {
      char c = s.charAt(i);

      if (upperNext) {
        if (c == ' ') {
          b.append(c);
        } else {
          upperNext = false;
          b.append(Character.toUpperCase(c));
        }
      } else {
        b.append(Character.toLowerCase(c));
      }

      for (char stop : stops) {
        if (c == stop) {
          upperNext = true;
          break;
        }
      }
    }

    return b.toString();
  }

  public static Spanned fromHtml(String s) {
    if(s == null) {
      return null;
    }
    return Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT);
  }

  public static String getRegexForType(String string) {
    switch (string){
      case "Numeric":
        return "[0-9]+";
      case "Alphanumeric":
        // The lookaheads require at least one digit and one letter, and the anchored part allows
        // only ASCII letters and digits: "abc1" matches and "abc" does not. The next case drops
        // the digit requirement.
        return "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";
      case "AlphabetsWithoutDigitCompulsory":
        return "((?=.*[a-zA-z])(^[a-zA-Z0-9]+$))";
      // Unknown names return null, so callers need a null check before compiling.
      default:
        return null;
    }
  }
}
