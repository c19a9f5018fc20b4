/*
 * Part of the ML Kit text recognition stand-in (ML Kit's recogniser is native code, which can't run
 * on the JVM): reads the digits in a grey picture. It finds the glyphs (connected light-on-dark or
 * dark-on-light marks of a common height), groups them into lines, and names each glyph by the
 * nearest of the ten digits rendered in a bold sans font with java.awt.
 */
package com.google.mlkit.vision.text;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Only digits are recognised: each glyph kept becomes the nearest of 0 to 9, so a letter reads as
 * some digit, whereas ML Kit's recogniser reads letters and signs too.
 */
final class DigitReader {
  /** Each glyph and template is compared as a SIZE x SIZE grid of ink coverage, scaled by its height. */
  private static final int SIZE = 16;
  private static float[][] templates;

  private DigitReader() {
  }

  private static final class Glyph {
    int minX = Integer.MAX_VALUE;
    int minY = Integer.MAX_VALUE;
    int maxX = -1;
    int maxY = -1;
    int pixels;

    int width() {
      return maxX - minX + 1;
    }

    int height() {
      return maxY - minY + 1;
    }

    float centreY() {
      return (minY + maxY) / 2f;
    }
  }

  /** The lines of digits read in the picture (grey values 0..255, row by row), top to bottom. */
  static List<String> read(int[] grey, int width, int height) {
    int threshold = otsu(grey);
    List<String> best = new ArrayList<>();
    int bestCount = 0;
    // Light marks on a dark ground, then dark marks on a light one: the reading with more glyphs wins.
    for (boolean lightInk : new boolean[] {true, false}) {
      boolean[] ink = new boolean[grey.length];
      for (int i = 0; i < grey.length; i++) {
        ink[i] = lightInk ? grey[i] > threshold : grey[i] <= threshold;
      }
      List<List<Glyph>> lines = lines(glyphs(ink, width, height));
      int count = 0;
      List<String> text = new ArrayList<>();
      for (List<Glyph> line : lines) {
        StringBuilder digits = new StringBuilder();
        for (Glyph glyph : line) {
          digits.append(classify(ink, width, glyph));
        }
        // Digits of a line are joined with no space, however far apart, whereas ML Kit's text puts
        // spaces between the words of a line.
        count += digits.length();
        text.add(digits.toString());
      }
      if (count > bestCount) {
        bestCount = count;
        best = text;
      }
    }
    return best;
  }

  /** Otsu's threshold of the grey histogram. */
  private static int otsu(int[] grey) {
    int[] histogram = new int[256];
    for (int g : grey) {
      histogram[g]++;
    }
    long total = grey.length;
    long sum = 0;
    for (int i = 0; i < 256; i++) {
      sum += (long) i * histogram[i];
    }
    long sumBack = 0;
    long back = 0;
    double bestVariance = -1;
    int threshold = 127;
    for (int t = 0; t < 256; t++) {
      back += histogram[t];
      if (back == 0) {
        continue;
      }
      long fore = total - back;
      if (fore == 0) {
        break;
      }
      sumBack += (long) t * histogram[t];
      double meanBack = sumBack / (double) back;
      double meanFore = (sum - sumBack) / (double) fore;
      double variance = back * (double) fore * (meanBack - meanFore) * (meanBack - meanFore);
      if (variance > bestVariance) {
        bestVariance = variance;
        threshold = t;
      }
    }
    return threshold;
  }

  /** The connected ink marks (8-neighbours) that have the shape of a glyph and the height most of them share. */
  private static List<Glyph> glyphs(boolean[] ink, int width, int height) {
    int[] label = new int[ink.length];
    int[] stack = new int[ink.length];
    List<Glyph> marks = new ArrayList<>();
    for (int start = 0; start < ink.length; start++) {
      if (!ink[start] || label[start] != 0) {
        continue;
      }
      Glyph mark = new Glyph();
      marks.add(mark);
      int top = 0;
      stack[top++] = start;
      label[start] = marks.size();
      while (top > 0) {
        int p = stack[--top];
        int x = p % width;
        int y = p / width;
        mark.pixels++;
        mark.minX = Math.min(mark.minX, x);
        mark.maxX = Math.max(mark.maxX, x);
        mark.minY = Math.min(mark.minY, y);
        mark.maxY = Math.max(mark.maxY, y);
        for (int dy = -1; dy <= 1; dy++) {
          for (int dx = -1; dx <= 1; dx++) {
            int nx = x + dx;
            int ny = y + dy;
            if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
              continue;
            }
            int q = ny * width + nx;
            if (ink[q] && label[q] == 0) {
              label[q] = marks.size();
              stack[top++] = q;
            }
          }
        }
      }
    }
    List<Glyph> shaped = new ArrayList<>();
    for (Glyph mark : marks) {
      float aspect = mark.width() / (float) mark.height();
      // Marks under 6 pixels tall, or a third of the picture tall or more, are never read, so a
      // single number filling the frame gives no text, which ML Kit would still read.
      if (mark.height() >= 6 && mark.height() < height / 3 && aspect >= 0.15f && aspect <= 1.2f
          && mark.pixels >= mark.width() * mark.height() / 8) {
        shaped.add(mark);
      }
    }
    if (shaped.isEmpty()) {
      return shaped;
    }
    // The common glyph height: the median of the marks' heights.
    List<Glyph> byHeight = new ArrayList<>(shaped);
    byHeight.sort(Comparator.comparingInt(Glyph::height));
    int common = byHeight.get(byHeight.size() / 2).height();
    List<Glyph> glyphs = new ArrayList<>();
    for (Glyph mark : shaped) {
      // Marks outside 70% to 130% of the median height are dropped (a median of 20 keeps heights
      // 14 to 26), so smaller or larger print beside the main text is lost, unlike ML Kit.
      if (mark.height() * 10 >= common * 7 && mark.height() * 10 <= common * 13) {
        glyphs.add(mark);
      }
    }
    return glyphs;
  }

  /** The glyphs grouped into lines (centres within half a glyph height), each line left to right. */
  private static List<List<Glyph>> lines(List<Glyph> glyphs) {
    List<Glyph> byY = new ArrayList<>(glyphs);
    byY.sort(Comparator.comparingDouble(Glyph::centreY));
    List<List<Glyph>> lines = new ArrayList<>();
    List<Glyph> line = null;
    float lineY = 0;
    for (Glyph glyph : byY) {
      if (line == null || glyph.centreY() - lineY > glyph.height() / 2f) {
        line = new ArrayList<>();
        lines.add(line);
      }
      line.add(glyph);
      float sum = 0;
      for (Glyph g : line) {
        sum += g.centreY();
      }
      lineY = sum / line.size();
    }
    for (List<Glyph> l : lines) {
      l.sort(Comparator.comparingInt(g -> g.minX));
    }
    return lines;
  }

  /** The digit whose template is nearest to the glyph. */
  private static char classify(boolean[] ink, int width, Glyph glyph) {
    float[] cells = new float[SIZE * SIZE];
    sample(glyph.minX, glyph.minY, glyph.width(), glyph.height(), (x, y) -> ink[y * width + x], cells);
    float[][] digits = templates();
    int best = 0;
    double bestDistance = Double.MAX_VALUE;
    for (int d = 0; d < 10; d++) {
      double distance = 0;
      for (int i = 0; i < cells.length; i++) {
        double diff = cells[i] - digits[d][i];
        distance += diff * diff;
      }
      if (distance < bestDistance) {
        bestDistance = distance;
        best = d;
      }
    }
    return (char) ('0' + best);
  }

  private interface InkAt {
    boolean at(int x, int y);
  }

  /**
   * The ink coverage of a box scaled to SIZE rows, its width scaled alike and centred (a narrow 1 stays narrow).
   */
  private static void sample(int left, int top, int w, int h, InkAt ink, float[] cells) {
    float scale = SIZE / (float) h;
    float offset = (SIZE - w * scale) / 2f;
    float[] area = new float[cells.length];
    for (int y = 0; y < h; y++) {
      int row = Math.min(SIZE - 1, (int) (y * scale));
      for (int x = 0; x < w; x++) {
        int column = (int) (offset + x * scale);
        if (column < 0 || column >= SIZE) {
          continue;
        }
        area[row * SIZE + column]++;
        if (ink.at(left + x, top + y)) {
          cells[row * SIZE + column]++;
        }
      }
    }
    for (int i = 0; i < cells.length; i++) {
      cells[i] = area[i] == 0 ? 0 : cells[i] / area[i];
    }
  }

  /** The ten digits in a bold sans font, as coverage grids. */
  private static synchronized float[][] templates() {
    if (templates != null) {
      return templates;
    }
    float[][] made = new float[10][];
    Font font = new Font(Font.SANS_SERIF, Font.BOLD, 96);
    for (int d = 0; d < 10; d++) {
      BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_BYTE_GRAY);
      Graphics2D g = image.createGraphics();
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g.setFont(font);
      g.drawString(String.valueOf(d), 30, 120);
      g.dispose();
      int minX = 160, minY = 160, maxX = -1, maxY = -1;
      for (int y = 0; y < 160; y++) {
        for (int x = 0; x < 160; x++) {
          if ((image.getRGB(x, y) & 0xff) > 127) {
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
          }
        }
      }
      made[d] = new float[SIZE * SIZE];
      sample(minX, minY, maxX - minX + 1, maxY - minY + 1, (x, y) -> (image.getRGB(x, y) & 0xff) > 127, made[d]);
    }
    templates = made;
    return made;
  }
}
