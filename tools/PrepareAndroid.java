/*
 * Runs as one pass whose order matters: main sets the shared static paths, unpacks every AAR
 * before any rewriting, rewrites each library resource directory, then runs aapt and patches its
 * R.java files, and writes the test config last. The static base and target fields are set only by
 * main and are read by aapt and writeTestConfig, so those two cannot run on their own. Main AARs
 * feed three things: classes, one resource directory per AAR name, and manifest package names.
 * Test AARs feed classes only.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step of the Maven build (generate-sources), run as a single-file program:
 * puts the classes of the AARs that Maven copied to target/aar/{main,test} on the class path
 * (unzipped into target/classes and target/test-classes), copies their resources with the
 * rewrites that Debian's aapt v1 needs, runs aapt once over the app's and the libraries'
 * resources (R.java for every package, and the resource file Robolectric loads), and writes
 * Robolectric's test_config.properties.
 */
public class PrepareAndroid {
    /**
     * Passed to aapt as the -I include, so framework attributes and styles resolve against this
     * package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Project root from args[0]; the manifest, res and assets paths are resolved against it.
     */
    static Path base;
    /**
     * Build output directory, which is args[1] when given and otherwise base/target.
     */
    static Path target;

    public static void main(String[] args) throws Exception {
        // args[0] is required; with no arguments this throws ArrayIndexOutOfBoundsException.
        base = Path.of(args[0]).toAbsolutePath();
        target = args.length > 1 ? Path.of(args[1]).toAbsolutePath() : base.resolve("target");
        Path resRoot = target.resolve("aar-res");
        // Clears the previous run so resources of a library no longer present are not fed to aapt.
        deleteTree(resRoot);
        // Keyed by AAR name in insertion order, so aapt receives the -S directories in the same
        // sorted AAR order on every run.
        Map<String, Path> libraryRes = new LinkedHashMap<>();
        List<String> packages = new ArrayList<>();
        for (Path aar : list(target.resolve("aar/main"))) {
            unpack(aar, target.resolve("classes"), resRoot, libraryRes, packages);
        }
        for (Path aar : list(target.resolve("aar/test"))) {
            // The nulls make test AARs contribute only classes; their resources and manifests are
            // ignored.
            unpack(aar, target.resolve("test-classes"), null, null, null);
        }
        // The AAR copies are kept only until their content is on the class path.
        deleteTree(target.resolve("aar"));
        // Runs after all unpacking, since macros are collected across every file of one library
        // directory.
        for (Path res : libraryRes.values()) {
            rewrite(res);
        }
        // Appended without the duplicate check used in unpack, so aapt also writes an R class for
        // each of these packages.
        packages.add("androidx.databinding.library");
        packages.add("androidx.databinding.library.baseAdapters");
        packages.add("com.vivo.push");
        aapt(libraryRes, packages);
        writeTestConfig();
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing folder yields no AARs, e.g. when there are no test dependencies.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted so that, with REPLACE_EXISTING, a class present in two AARs always comes from
            // the later name.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
    }

    static void unpack(Path aar, Path classes, Path resRoot, Map<String, Path> libraryRes, List<String> packages)
            throws IOException {
        // For example "appcompat.aar" becomes "appcompat", which names its folder under aar-res.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested jar is read straight from the current entry of the AAR stream,
                    // without a temporary file.
                    unzipJar(zip, classes);
                } else if (resRoot != null && n.startsWith("res/")) {
                    Path out = resRoot.resolve(name).resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                    // Stored once per res entry with the same value, so one directory per AAR.
                    libraryRes.put(name, resRoot.resolve(name).resolve("res"));
                } else if (packages != null && n.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    // Takes the first package attribute in the manifest; an AAR without one adds
                    // nothing.
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        // Left unclosed, because closing it would also close the AAR stream that is still being
        // read.
        ZipInputStream jar = new ZipInputStream(in);
        ZipEntry e;
        while ((e = jar.getNextEntry()) != null) {
            String n = e.getName();
            // With && binding tighter than ||, this skips directories and META-INF entries, but
            // keeps META-INF/services registrations.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
            // R classes come from the one aapt run below, with the ids of the resource table.
            if (n.endsWith("/R.class") || n.matches(".*/R\\$[^/]*\\.class")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The rewrites that let aapt v1 (API 29) read the libraries' resources. */
    static void rewrite(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.toList();
        }
        // A qualifier such as values-v31 (31 > 29) is deleted, while values-v21 is kept.
        Pattern version = Pattern.compile("-v(\\d+)");
        for (Path dir : dirs) {
            Matcher m = version.matcher(dir.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(dir);
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        // Filled from every file before any file is rewritten, so an @macro reference can use a
        // macro defined in another file.
        Map<String, String> macros = new LinkedHashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String text = Files.readString(f);
            Matcher m = macro.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = Files.readString(f);
            String out = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // For example <id name="x"/> becomes <item type="id" name="x"/>.
                out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Macro definitions are removed only after their values were collected above.
                out = macro.matcher(out).replaceAll("");
                // Drops format from redeclared android: attributes, whether format comes after or
                // before name.
                out = out.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
                // A percentage dimen such as <dimen name="a">50%</dimen> becomes an item of type
                // dimen.
                out = out.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                out = out.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            } else {
                // Outside values, @id/ references become @+id/, so an id used before it is
                // declared is created instead of failing.
                out = out.replace("\"@id/", "\"@+id/");
            }
            if (out.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(out);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                out = sb.toString();
            }
            // Files are written only when a rewrite changed them.
            if (!out.equals(text)) Files.writeString(f, out);
        }
    }

    static void aapt(Map<String, Path> libraryRes, List<String> packages) throws Exception {
        Path gen = target.resolve("generated-sources/aapt");
        // Clears R.java files left by packages from an earlier run.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // Added before the library directories, because aapt gives the first matching -S directory
        // precedence.
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        }
        for (Path res : libraryRes.values()) {
            cmd.addAll(List.of("-S", res.toString()));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        // aapt writes an R.java for each package in this colon-separated list as well as for the
        // manifest's.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's messages to the build output; a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // core reads ColorStateListItem_android_lStar, an attribute newer than aapt's framework:
        // it is dropped above and given the index of the library's own lStar.
        Pattern lStar = Pattern.compile("public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);");
        List<Path> rFiles;
        try (Stream<Path> s = Files.walk(gen)) {
            rFiles = s.filter(f -> f.getFileName().toString().equals("R.java")).toList();
        }
        for (Path r : rFiles) {
            String text = Files.readString(r);
            Matcher m = lStar.matcher(text);
            // For example ColorStateListItem_lStar = 4 gains a line
            // ColorStateListItem_android_lStar = 4 just before it; a file that already has the
            // name is left alone.
            if (m.find() && !text.contains("ColorStateListItem_android_lStar")) {
                text = text.substring(0, m.start()) + "public static final int ColorStateListItem_android_lStar = "
                        + m.group(1) + ";\n        " + text.substring(m.start());
                Files.writeString(r, text);
            }
        }
    }

    static void writeTestConfig() throws IOException {
        Path config = target.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Points at the manifest and the resources.ap_ that aapt produced, so it must run after
        // aapt.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.manage.activity\n");
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing path is a no-op, so callers need not check first.
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each directory is empty when
            // it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
