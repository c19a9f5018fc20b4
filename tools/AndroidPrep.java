// Android resource/AAR preparation for a plain-Maven build (run with `java tools/AndroidPrep.java`, JDK 11+ source launcher).
//  1. explodes classes.jar + libs/*.jar of every AAR in <build>/aar-files into <build>/classes
//     and of every AAR in <build>/test-aar-files into <build>/test-classes
//  2. extracts res/, assets/, AndroidManifest.xml, R.txt of each main AAR into <build>/aars/<name>/
//  3. runs Debian's aapt (1) once: app res + all AAR res (as overlays) -> app R.java, R.txt symbol table and the
//     binary resources APK for Robolectric; then writes one R.java per resource-bearing library package holding the
//     symbols listed in that AAR's R.txt with the app's final values (what AGP does; --extra-packages would also
//     work but emits a full ~2 MB R copy per package)
//  4. writes com/android/tools/test_config.properties (Robolectric build-system API) into
//     <build>/generated-test-resources/aapt
//  5. copies src/main/java, less the files listed in out-of-build.txt, into <build>/generated-sources/app: the one
//     source root that javac and kotlinc read, so that a listed file can't be pulled in
// Usage: java tools/AndroidPrep.java <project.basedir> <project.build.directory>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the project and its downloaded AARs into build inputs in one pass, with main driving every
 * step in a fixed order. Source mirroring always runs first, before the freshness check, so edits
 * to the exclusion list take effect even when the resource work is skipped. AAR entries are copied
 * out and then rewritten in place by sanitizeValues and sanitizeXml before aapt reads them. The
 * app symbol table that aapt writes is parsed by readSymbols and sliced per library by writeR. The
 * empty stamp file written last is what lets the next run skip all this work.
 */
public class AndroidPrep {
  static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

  public static void main(String[] a) throws Exception {
    // Both paths are made absolute and normalized so the startsWith containment checks and the
    // paths stored in the test properties don't depend on the working directory.
    Path base = Paths.get(a[0]).toAbsolutePath().normalize();
    Path out = Paths.get(a[1]).toAbsolutePath().normalize();
    Path framework = Paths.get(env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"));
    String aapt = env("AAPT", "aapt");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path appAssets = base.resolve("src/main/assets");
    Path gen = out.resolve("generated-sources/r");
    Path apk = out.resolve("aapt/resources.apk");
    Path cfg = out.resolve("generated-test-resources/aapt/com/android/tools/test_config.properties");
    // A missing src/main/java makes Files.walk throw, which ends the run before anything else
    // happens.
    syncSources(base.resolve("src/main/java"), out.resolve("generated-sources/app"), base.resolve("out-of-build.txt"));
    if (!Files.isRegularFile(framework))
      die("missing " + framework + " (apt-get install -y aapt android-framework-res)");

    // up-to-date check: nothing to do if outputs are newer than every input
    Path stamp = out.resolve("aapt/.stamp"), marker = out.resolve("classes/.aars-exploded"), tmarker = out.resolve("test-classes/.aars-exploded");
    // The stamp sits inside the aapt directory, which is deleted before aapt runs, so a run that
    // dies midway leaves no stamp and the next run rebuilds instead of reporting up to date.
    if (Files.exists(stamp) && Files.exists(marker) && Files.exists(tmarker) && Files.exists(cfg)) {
      long t = Files.getLastModifiedTime(stamp).toMillis();
      List<Path> inputs = new ArrayList<>(List.of(base.resolve("pom.xml"), manifest, base.resolve("tools/AndroidPrep.java")));
      // Directories are walked along with their files, so adding or deleting a file changes the
      // directory's mtime and also makes the outputs stale.
      for (Path d : List.of(appRes, appAssets, out.resolve("aar-files"), out.resolve("test-aar-files")))
        if (Files.isDirectory(d)) try (Stream<Path> w = Files.walk(d)) { w.forEach(inputs::add); }
      boolean fresh = true;
      // The exists test lets a missing pom or manifest count as unchanged rather than throw.
      for (Path f : inputs) if (Files.exists(f) && Files.getLastModifiedTime(f).toMillis() > t) { fresh = false; break; }
      if (fresh) { System.out.println("[AndroidPrep] up to date"); return; }
    }

    String appPkg = pkgOf(new String(Files.readAllBytes(manifest), "UTF-8"), manifest);
    // Previous extractions, generated R sources and the resource APK are wiped so that an AAR
    // removed since the last run leaves nothing behind; the exploded classes directories are not
    // cleared.
    deleteTree(out.resolve("aars")); deleteTree(gen); deleteTree(apk.getParent());
    Files.createDirectories(gen); Files.createDirectories(apk.getParent()); Files.createDirectories(cfg.getParent());

    List<String> resArgs = new ArrayList<>(List.of("-S", appRes.toString())); // app first: left-most wins
    // A TreeMap gives the library R files a stable, sorted generation order.
    TreeMap<String, List<Path>> libPkgs = new TreeMap<>();   // package -> R.txt files (null entry = no R.txt)
    int n = 0;
    for (Path aar : list(out.resolve("aar-files"))) {
      // foo-1.0.aar is extracted to aars/foo-1.0, so two AARs with the same file name share a
      // directory.
      Path dir = out.resolve("aars").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      boolean hasRes = false, hasRtxt = false; String pkg = null;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String name = e.getName();
          if (e.isDirectory()) continue;
          if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
            // Every jar is unpacked into the same classes tree, so a class present in several AARs
            // ends up as the copy from the AAR that sorts last.
            try (InputStream in = z.getInputStream(e)) { explodeJar(in, out.resolve("classes")); }
          } else if (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml") || name.equals("R.txt")) {
            Path t = dir.resolve(name).normalize();
            // Entries whose normalized path leaves the AAR's directory, such as ones containing
            // "..", are skipped rather than written.
            if (!t.startsWith(dir)) continue;
            Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            // Values files go through sanitizeValues and any other one-level XML under res/ goes
            // through sanitizeXml; images and deeper paths are copied untouched.
            if (name.matches("res/values[^/]*/[^/]+\\.xml")) sanitizeValues(t);
            else if (name.matches("res/[^/]+/[^/]+\\.xml")) sanitizeXml(t);
            if (name.startsWith("res/")) hasRes = true;
            // An R.txt of size zero is treated as absent, so the package falls back to receiving
            // every symbol.
            if (name.equals("R.txt") && e.getSize() != 0) hasRtxt = true;
            if (name.equals("AndroidManifest.xml")) pkg = pkgOf(new String(Files.readAllBytes(t), "UTF-8"), t);
          }
        }
      }
      n++;
      if (hasRes) { resArgs.add("-S"); resArgs.add(dir.resolve("res").toString()); }
      // A library with no package attribute, or with the app's own package, gets no separate R
      // class because there is no distinct package to put it in.
      if ((hasRes || hasRtxt) && pkg != null && !pkg.equals(appPkg))
        libPkgs.computeIfAbsent(pkg, k -> new ArrayList<>()).add(hasRtxt ? dir.resolve("R.txt") : null);
    }
    // Test AARs contribute classes only; their resources never reach aapt.
    for (Path aar : list(out.resolve("test-aar-files"))) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries()))
          if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar")))
            try (InputStream in = z.getInputStream(e)) { explodeJar(in, out.resolve("test-classes")); }
      }
    }

    // --auto-add-overlay lets the overlay -S directories add new resources rather than only
    // override the app's, and -m creates package directories under the -J output.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework.toString(),
        // the SDKs' R classes
        "--extra-packages", "alrelio.consumer.diagnosissdk:alrelio.consumer.mirrortestsdk"));
    cmd.addAll(resArgs);
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    // --output-text-symbols makes aapt write R.txt next to resources.apk, which is the file
    // readSymbols parses below.
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", apk.getParent().toString()));
    System.out.println("[AndroidPrep] " + String.join(" ", cmd));
    Process p;
    try { p = new ProcessBuilder(cmd).inheritIO().start(); }
    catch (IOException e) { die("cannot run aapt (apt-get install -y aapt android-framework-res): " + e); return; }
    if (p.waitFor() != 0) die("aapt failed");

    // Library R classes: like AGP, one R per library package holding only the symbols in that library's R.txt,
    // with the final values of the app's symbol table (much smaller than aapt --extra-packages full copies).
    Map<String, Map<String, String[]>> table = readSymbols(apk.getParent().resolve("R.txt"));
    for (Map.Entry<String, List<Path>> lib : libPkgs.entrySet()) {
      // Packages that aapt already generated a full R.java for, such as those passed to
      // --extra-packages, keep that file and are not overwritten.
      if (Files.exists(gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java"))) continue;   // full copy from --extra-packages
      Set<String> wanted = null;   // null = everything (library without R.txt)
      for (Path rtxt : lib.getValue()) {
        // One AAR of the package without an R.txt widens the whole package to every symbol,
        // whatever the other AARs listed.
        if (rtxt == null) { wanted = null; break; }
        if (wanted == null) wanted = new HashSet<>();
        for (String line : Files.readAllLines(rtxt)) {
          // R.txt lines look like "int string title VALUE", so fields 1 and 2 give a key such as
          // "string/title"; the limit of 4 keeps a styleable's brace list whole.
          String[] f = line.trim().split("\\s+", 4);
          if (f.length >= 3) wanted.add(f[1] + "/" + f[2]);
        }
      }
      writeR(gen, lib.getKey(), table, wanted);
    }

    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", apk.toString());
    // Robolectric reads these three keys to locate the manifest, the binary resources and the
    // package of R.
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by tools/AndroidPrep.java"); }
    Files.createDirectories(marker.getParent()); Files.createDirectories(tmarker.getParent());
    // The stamp is written after both markers, so its time is the newest of the three outputs.
    for (Path m : List.of(marker, tmarker, stamp)) Files.write(m, new byte[0]);
    System.out.println("[AndroidPrep] " + n + " AARs, R classes for " + appPkg + " + " + libPkgs.size() + " library packages");
  }

  /** Mirrors src into dest, less the paths (relative to src) listed in the out file; unchanged files keep their time. */
  static void syncSources(Path src, Path dest, Path outList) throws IOException {
    // Each non-blank line that doesn't start with # contributes its first whitespace-separated
    // token, which must be a path relative to src written with forward slashes.
    Set<String> out = new HashSet<>();
    if (Files.exists(outList))
      for (String line : Files.readAllLines(outList)) {
        String t = line.strip();
        if (!t.isEmpty() && !t.startsWith("#")) out.add(t.split("\\s+")[0]);
      }
    Set<Path> keep = new HashSet<>();
    int n = 0;
    try (Stream<Path> w = Files.walk(src)) {
      for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (out.contains(rel)) continue;
        Path t = dest.resolve(rel);
        keep.add(t);
        n++;
        // A file is recopied only when its size differs or the source is newer, so unchanged
        // copies keep their times and don't trigger recompiles.
        if (Files.exists(t) && Files.size(t) == Files.size(f)
            && Files.getLastModifiedTime(t).compareTo(Files.getLastModifiedTime(f)) >= 0) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    if (Files.isDirectory(dest))
      try (Stream<Path> w = Files.walk(dest)) {
        // Any file not produced in this pass is removed, which covers sources deleted from src and
        // ones newly listed out; emptied directories are left in place.
        for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
      }
    Files.createDirectories(dest);
    System.out.println("[AndroidPrep] " + n + " source files in the build, " + out.size() + " listed out of it");
  }

  // AARs are built for aapt2; rewrite the few aapt2-only constructs that aapt 1 rejects.
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Two alternatives cover format= written before or after the android: name; group 2 is set only
   * for the first.
   */
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr(\\s+[^>]*?)?\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\"[^>]*?)>|<attr(\\s+[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"([^>]*)>");
  static void sanitizeValues(Path f) throws IOException {
    String s = new String(Files.readAllBytes(f), "UTF-8"), o = s;
    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");          // <id name=x/>  (aapt2 only)
    Matcher m = ANDROID_ATTR_FORMAT.matcher(s);                                    // format= on android: attrs
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      // For example, <attr format="color" name="android:textColor"/> matches the first alternative
      // with group 1 null and group 2 ` name="android:textColor"/`, giving <attr
      // name="android:textColor"/>; the other attribute order yields the same result through
      // groups 3 and 4.
      String r = m.group(2) != null ? "<attr" + nz(m.group(1)) + m.group(2) + ">" : "<attr" + m.group(3) + nz(m.group(4)) + ">";
      // quoteReplacement stops a $ or backslash in the attribute text from being read as a group
      // reference.
      m.appendReplacement(sb, Matcher.quoteReplacement(r));
    }
    m.appendTail(sb); s = sb.toString();
    if (!s.equals(o)) Files.write(f, s.getBytes("UTF-8"));
  }
  // aapt2 accepts forward references "@id/x" before "@+id/x" is seen; aapt 1 does not -> make every local id ref "@+id/"
  static void sanitizeXml(Path f) throws IOException {
    String s = new String(Files.readAllBytes(f), "UTF-8");
    // Only quoted references that begin with @id/ change, so @android:id/ references are left as
    // they are.
    String r = s.replace("\"@id/", "\"@+id/");
    if (!r.equals(s)) Files.write(f, r.getBytes("UTF-8"));
  }
  static String nz(String s) { return s == null ? "" : s; }

  /** app R.txt -> type -> name -> {javaType, value} (insertion ordered) */
  static Map<String, Map<String, String[]>> readSymbols(Path rtxt) throws IOException {
    // Output ordering follows R.txt; a repeated type/name keeps its first position but takes the
    // later value.
    Map<String, Map<String, String[]>> t = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.trim().split("\\s+", 4);
      // Lines with fewer than four fields are ignored.
      if (f.length < 4) continue;
      t.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], new String[] {f[0], f[3]});
    }
    return t;
  }

  static void writeR(Path gen, String pkg, Map<String, Map<String, String[]>> table, Set<String> wanted) throws IOException {
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from the app symbol table */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, Map<String, String[]>> type : table.entrySet()) {
      StringBuilder cls = new StringBuilder();
      for (Map.Entry<String, String[]> sym : type.getValue().entrySet()) {
        // A type left with no wanted symbols produces no nested class at all.
        if (wanted != null && !wanted.contains(type.getKey() + "/" + sym.getKey())) continue;
        String v = sym.getValue()[1];
        cls.append("    public static final ").append(sym.getValue()[0]).append(' ').append(sym.getKey()).append(" = ")
           .append(sym.getValue()[0].equals("int[]") ? "new int[] " + v : v).append(";\n");
      }
      if (cls.length() > 0) sb.append("  public static final class ").append(type.getKey()).append(" {\n").append(cls).append("  }\n");
    }
    sb.append("}\n");
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, sb.toString().getBytes("UTF-8"));
  }

  static void explodeJar(InputStream in, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in));
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      // The jar manifest, signature files and module-info classes are skipped because every jar
      // carries ones with the same names and they would overwrite each other in the merged tree.
      if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
          || name.endsWith("module-info.class")) continue;
      Path t = dest.resolve(name).normalize();
      if (!t.startsWith(dest)) continue;
      Files.createDirectories(t.getParent());
      // Copying from the ZipInputStream reads only up to the end of the current entry.
      Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static String pkgOf(String xml, Path where) {
    Matcher m = PKG.matcher(xml);
    // A missing package attribute is reported rather than fatal, and null tells the caller there
    // is no package.
    if (!m.find()) { System.out.println("[AndroidPrep] no package attribute in " + where); return null; }
    return m.group(1);
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    // Sorting fixes the order AARs are processed in, which decides both overlay priority and which
    // duplicate class survives.
    try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order deletes children before their parents, so each directory is empty when
    // its turn comes.
    try (Stream<Path> s = Files.walk(p)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
  }

  /**
   * An empty environment variable counts as unset and falls back to the default.
   */
  static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }

  /**
   * Exits with status 1 so that the calling build fails.
   */
  static void die(String msg) { System.err.println("[AndroidPrep] ERROR: " + msg); System.exit(1); }
}
