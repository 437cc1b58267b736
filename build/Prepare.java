// The build's Android step, run by Maven in generate-sources (plain Java, the same on every machine):
// puts the sources of src/main/java and stubs/java named in build/sources.txt into target/src-main, unpacks the AARs' classes onto the
// class paths, runs Debian's aapt once over the project's, stubs/' and the AARs' resources with every id of
// the hand-written R classes pinned, checks the pins, writes the R classes the tree does not hold and hands
// the compiled resources to Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Each static field is set in main before any other method runs, and every method reads its paths
 * from them.
 */
public class Prepare {
    /**
     * base is the project root and target the build output folder, both made absolute; all other
     * paths are resolved against one of them.
     */
    static Path base, target;
    /**
     * Either the literal "none" or a path, relative to base, of one more sources list whose lines
     * are added to build/sources.txt.
     */
    static String extra;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Project-relative paths of the R classes kept in the tree; readPins reads their numbers, and
     * writeRClasses turns each path into a package that gets no generated R.
     */
    static final List<String> HAND_WRITTEN_R = List.of(
            "src/main/java/com/sap/mdk/client/ui/R.java",
            "src/main/java/com/sap/mdk/client/odata/R.java",
            "src/main/java/com/sap/cloud/mobile/foundation/app/security/R.java");

    /**
     * The steps must run in this order: writeRClasses scans target/src-main for R imports, so the
     * sources are copied first; the AARs' res folders feed defined and aapt; and checkPins needs
     * aapt's R.txt.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        extra = args[2];
        copySources();
        List<Path> compileAars = aars("aar-compile.txt");
        List<Path> testAars = aars("aar-test.txt");
        // An AAR on both lists is unpacked only once, into the main classes, because the compile
        // ones are removed from the test list.
        testAars.removeAll(compileAars);
        List<Path> resDirs = new ArrayList<>();
        // Insertion order follows the AARs; a later AAR with the same manifest package replaces
        // the earlier R.txt.
        Map<String, Path> libraryRTxt = new LinkedHashMap<>();
        for (Path aar : compileAars) unpack(aar, target.resolve("classes"), resDirs, libraryRTxt);
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"), resDirs, libraryRTxt);
        Map<String, Integer> pins = readPins();
        List<Path> allRes = new ArrayList<>(List.of(base.resolve("src/main/res"), base.resolve("stubs/res")));
        allRes.addAll(resDirs);
        Map<String, Set<String>> defined = defined(allRes);
        // Pins of resources that are not written yet wait for them (checkPins lists them).
        Map<String, Integer> written = new TreeMap<>(pins);
        // Id pins always stay, because writePublicXml declares each id itself; any other pin stays
        // only if a scanned folder defines that type and name, e.g. "string/title" needs a values
        // file with <string name="title">. Dropped pins still reach checkPins through pins.
        written.keySet().removeIf(k -> !k.startsWith("id/") && !defined.getOrDefault(k.split("/")[0], Set.of()).contains(k.split("/")[1]));
        writePublicXml(written, pinTheOtherTypes(written, defined));
        // Only the libraries' res folders are passed; runAapt adds res-pins and the project's
        // folders itself.
        Path rTxt = runAapt(resDirs);
        Map<String, String> symbols = readSymbols(rTxt);
        checkPins(pins, symbols);
        writeRClasses(symbols, libraryRTxt);
        writeTestConfig();
    }

    // ---- sources: build/sources.txt names what is compiled (globs from the root; "!glob" leaves out)
    static void copySources() throws IOException {
        Path out = target.resolve("src-main");
        // The output is wiped on each run, so a file taken off the lists does not stay from an
        // earlier build.
        deleteTree(out);
        // in holds the include globs, out2 the "!" excludes and trial the plain file names of the
        // extra list.
        List<PathMatcher> in = new ArrayList<>(), out2 = new ArrayList<>(), trial = new ArrayList<>();
        List<String> lines = new ArrayList<>(Files.readAllLines(base.resolve("build/sources.txt")));
        if (!extra.equals("none")) lines.addAll(Files.readAllLines(base.resolve(extra)));
        if (!extra.equals("none")) for (String t : Files.readAllLines(base.resolve(extra))) // a file named on trial (no wildcard) wins over a "!" line
            if (!t.isBlank() && !t.trim().startsWith("#") && !t.trim().startsWith("!") && !t.matches(".*[*?{\\[].*")) trial.add(FileSystems.getDefault().getPathMatcher("glob:" + t.trim()));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Lines are trimmed first, so a leading space does not stop a "!" line from being an
            // exclude.
            boolean not = line.startsWith("!");
            (not ? out2 : in).add(FileSystems.getDefault().getPathMatcher("glob:" + (not ? line.substring(1) : line)));
        }
        int n = 0;
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/java"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Globs match the path relative to the project root, so list lines name
                    // "src/main/java/..." or "stubs/java/...".
                    Path rel = base.relativize(f);
                    // && binds tighter than ||: a file is copied when an include matches and no
                    // exclude does, or when a trial name matches whatever the excludes say.
                    if (in.stream().anyMatch(m -> m.matches(rel)) && out2.stream().noneMatch(m -> m.matches(rel)) || trial.stream().anyMatch(m -> m.matches(rel))) {
                        // Both roots land in one tree, relative to their own root; Files.copy does
                        // not replace, so the same relative path under both roots makes the copy
                        // throw.
                        Path dest = out.resolve(root.relativize(f));
                        Files.createDirectories(dest.getParent());
                        Files.copy(f, dest);
                        n++;
                    }
                }
            }
        }
        System.out.println("[prepare] " + n + " source files of src/main/java and stubs/java in the build (build/sources.txt)");
    }

    // ---- AARs
    static List<Path> aars(String name) throws IOException {
        // The file holds the paths joined by the platform path separator; if it is missing, the
        // list is empty.
        Path f = target.resolve(name);
        List<Path> list = new ArrayList<>();
        if (!Files.exists(f)) return list;
        // trim removes the trailing newline; entries that are not .aar files are ignored here.
        for (String p : Files.readString(f).trim().split(File.pathSeparator))
            if (p.endsWith(".aar")) list.add(Paths.get(p));
        return list;
    }

    static void unpack(Path aar, Path classes, List<Path> resDirs, Map<String, Path> libraryRTxt) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        if (!Files.exists(dir.resolve(".done"))) {
            deleteTree(dir);
            unzip(Files.readAllBytes(aar), dir, e -> true);
            Path res = dir.resolve("res");
            // The rewrite runs before the marker is written, so it is applied once to a fresh copy
            // and never to already rewritten files.
            if (Files.isDirectory(res)) rewriteLibraryRes(res);
            Files.writeString(dir.resolve(".done"), "");
        }
        // This marker lives in each class folder, so the classes are extracted once into
        // target/classes or test-classes even when the unpacked AAR is reused.
        Path marker = classes.resolve("META-INF/aar-" + name);
        if (!Files.exists(marker)) {
            unzipJar(dir.resolve("classes.jar"), classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs))
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzipJar(jar, classes);
                }
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, "");
        }
        // The res folder is added on every run, marked or not, so aapt always gets every AAR's
        // resources.
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        Path rTxt = dir.resolve("R.txt");
        // An empty R.txt is skipped; the package attribute of the AAR's manifest keys the entry,
        // and writeRClasses writes that package's R from it.
        if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) libraryRTxt.put(m.group(1), rTxt);
        }
    }

    static void unzipJar(Path jar, Path into) throws IOException {
        // A missing jar is skipped; the manifest and module-info entries are left out so the
        // merged folder takes neither from any one jar.
        if (Files.exists(jar))
            unzip(Files.readAllBytes(jar), into, e -> !e.equals("META-INF/MANIFEST.MF") && !e.endsWith("module-info.class"));
    }

    static void unzip(byte[] data, Path into, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // normalize followed by startsWith keeps every write inside into: an entry such as
                // "../x" resolves outside and is skipped.
                Path dest = into.resolve(e.getName()).normalize();
                if (!dest.startsWith(into)) continue;
                Files.createDirectories(dest.getParent());
                // REPLACE_EXISTING lets a later jar overwrite a same-named class from an earlier
                // one, so the last jar unpacked wins.
                Files.copy(zip, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // The seven changes that library resources of these versions need before Debian's aapt reads them.
    static void rewriteLibraryRes(Path res) throws IOException {
        // Macros are gathered from all the AAR's XML files first, so a reference in one file can
        // take a definition from another.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // The trailing \s* also removes the whitespace after each macro, so removing it leaves no
        // blank line.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            String text = Files.readString(f), was = text;
            // The first -vN in the folder name gives the API level, e.g. "values-night-v31" gives
            // 31; a folder without one is never deleted.
            Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
            // Above 29, a values file is deleted only if it uses lStar, a system_ color or an
            // android theme attribute; a file in any other folder is deleted as soon as it holds
            // "android:". The continue skips every edit below.
            if (v.find() && Integer.parseInt(v.group(1)) > 29 && text.contains("android:")
                    && (folder.startsWith("values") ? text.matches("(?s).*(android:lStar|@android:color/system_|\\?android:attr/).*") : true)) {
                Files.delete(f);                                                              // 5
                continue;
            }
            if (folder.startsWith("values")) {
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>"); // 1
                text = macro.matcher(text).replaceAll("");                                       // 2
                // The format is dropped only from attrs in the android namespace, with the name
                // before the format or after it.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")   // 3
                        .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
                // A percentage dimension such as <dimen name="x">50%</dimen> becomes an item of
                // type dimen with the same text.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">(-?[0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>"); // 6
                text = text.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");              // 7
                // Runs after change 3, so two declarations that differed only in format are now
                // the same and one is kept.
                text = dropRepeatedAttrs(text);
            } else {
                // Outside values folders, an id reference becomes a declaration, so an id that the
                // library never declares is still created.
                text = text.replaceAll("\"@id/", "\"@+id/");                                   // 4
            }
            // A macro is filled in only as element text (followed by '<') or as a whole quoted
            // attribute value; other uses stay.
            for (Map.Entry<String, String> e : macros.entrySet())                               // 2
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                        .replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            // A file is written back only when one of the changes altered its text.
            if (!text.equals(was)) Files.writeString(f, text);
        }
    }

    // An android: attribute named twice in one styleable (once with the format that change 3 drops) is kept once.
    static String dropRepeatedAttrs(String text) {
        // The lazy match takes each styleable block on its own; text between blocks passes through
        // unchanged.
        Matcher m = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // seen starts empty for each block, so the same attr in two styleables is kept in
            // both.
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("\\s*<attr name=\"(android:[^\"]+)\"\\s*/>").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        return m.appendTail(sb).toString();
    }

    // ---- pinned ids: every field of the hand-written R classes keeps its number
    static Map<String, Integer> readPins() throws IOException {
        Map<String, Integer> pins = new TreeMap<>();
        // Only decimal values are read: a field written in hex does not match the field pattern.
        Pattern cls = Pattern.compile("class (\\w+)\\s*\\{"), field = Pattern.compile("(?:int\\s+)?(\\w+)\\s*=\\s*(\\d+)\\s*;");
        for (String file : HAND_WRITTEN_R) {
            String type = null;
            for (String line : Files.readAllLines(base.resolve(file))) {
                Matcher c = cls.matcher(line);
                // A nested class line sets the current type, e.g. "public static final class
                // string {" gives "string"; the outer "class R " line is skipped, and the type
                // holds until the next class line.
                if (c.find() && !line.contains("class R ")) type = c.group(1);
                Matcher f = field.matcher(line);
                // Lines before the first nested class and all styleable fields are not pinned.
                if (type != null && !type.equals("styleable") && f.find()) {
                    // Keys have the form "type/name" that readSymbols gives aapt's entries, e.g.
                    // "drawable/icon"; one name in two R files must carry one number, or the build
                    // stops.
                    Integer old = pins.put(type + "/" + f.group(1), Integer.parseInt(f.group(2)));
                    if (old != null && old != Integer.parseInt(f.group(2)))
                        throw new IllegalStateException("two numbers for " + type + "/" + f.group(1));
                }
            }
        }
        return pins;
    }

    // type -> names of the resources that the resource folders define
    static Map<String, Set<String>> defined(List<Path> resDirs) throws IOException {
        Map<String, Set<String>> names = new TreeMap<>();
        Pattern tag = Pattern.compile("<(string-array|integer-array|array|string|bool|integer|color|dimen|style|attr|plurals|fraction|drawable|item)\\b[^>]*?name=\"([^\"]+)\"[^>]*>");
        Pattern itemType = Pattern.compile("type=\"(\\w+)\"");
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res, 2)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    // The type is the folder name up to its first '-', e.g. "drawable-hdpi" gives
                    // "drawable"; outside values, each file is one resource named up to its first
                    // dot, e.g. "ic_back.9.png" gives "ic_back".
                    String folder = f.getParent().getFileName().toString().split("-")[0];
                    if (!folder.equals("values")) {
                        names.computeIfAbsent(folder, t -> new LinkedHashSet<>()).add(f.getFileName().toString().replaceAll("\\..*$", ""));
                        continue;
                    }
                    Matcher m = tag.matcher(Files.readString(f));
                    while (m.find()) {
                        // string-array and integer-array count as array; an <item> counts only
                        // when it has a type attribute, e.g. <item type="id" name="x"/> gives
                        // id/x.
                        String type = m.group(1).endsWith("array") ? "array" : m.group(1);
                        if (type.equals("item")) {
                            Matcher t = itemType.matcher(m.group(0));
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        // android: names belong to the framework and are skipped; dots become
                        // underscores as in R field names, e.g. "Theme.App" gives "Theme_App".
                        if (!m.group(2).startsWith("android:"))
                            names.computeIfAbsent(type, t -> new LinkedHashSet<>()).add(m.group(2).replace('.', '_'));
                    }
                }
            }
        }
        return names;
    }

    // aapt1 stops ("First type is not attr!") when a type other than attr takes type id 1, which every type
    // without a pinned id would do while attr is pinned at 0x04: so each other type gets a free id of its own,
    // through one of its resources, and id 1 stays empty.
    static Map<String, Integer> pinTheOtherTypes(Map<String, Integer> pins, Map<String, Set<String>> defined) {
        Map<String, Integer> typeIds = new HashMap<>();
        // A type's id is bits 16 to 23 of a pinned value, e.g. 0x7f0b0003 gives 0x0b.
        for (Map.Entry<String, Integer> e : pins.entrySet()) typeIds.put(e.getKey().split("/")[0], (e.getValue() >> 16) & 0xff);
        Map<String, Integer> more = new TreeMap<>();
        // Starting at 2 leaves id 1 unused.
        int next = 2;
        for (Map.Entry<String, Set<String>> e : defined.entrySet()) {
            if (typeIds.containsKey(e.getKey())) continue;
            while (typeIds.containsValue(next)) next++;
            typeIds.put(e.getKey(), next);
            // The pin is entry 0 of the new type id, 0x7fTT0000, given to the first name the
            // folder scan found; every set has a name, since a set is created only when one is
            // added.
            more.put(e.getKey() + "/" + e.getValue().iterator().next(), 0x7f000000 | next << 16);
        }
        return more;
    }

    static void writePublicXml(Map<String, Integer> pins, Map<String, Integer> more) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Map<String, Integer> all = new TreeMap<>(pins);
        all.putAll(more);
        for (Map.Entry<String, Integer> e : all.entrySet()) {
            String[] tn = e.getKey().split("/");
            // Each id also gets an <item type="id"> declaration, so an id that no folder defines
            // still exists; this is why main keeps every id pin.
            if (tn[0].equals("id")) sb.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            // %08x writes eight hex digits, e.g. 2130837505 becomes 0x7f020001.
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], e.getValue()));
        }
        Path values = target.resolve("res-pins/values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("public.xml"), sb.append("</resources>\n"));
    }

    static Path runAapt(List<Path> libraryRes) throws Exception {
        Path gen = target.resolve("aapt-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        // --auto-add-overlay lets later -S folders add resources the first one lacks;
        // --output-text-symbols writes R.txt into gen, where runAapt looks for it.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-F", target.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--output-text-symbols", gen.toString()));
        List<Path> dirs = new ArrayList<>(List.of(target.resolve("res-pins"), base.resolve("src/main/res"), base.resolve("stubs/res")));
        dirs.addAll(libraryRes);
        // res-pins comes first, then the project's, stubs/ and the AARs' folders, and only folders
        // that exist are passed.
        for (Path d : dirs) if (Files.isDirectory(d)) { cmd.add("-S"); cmd.add(d.toString()); }
        for (String assets : List.of("src/main/assets", "example/assets")) // example/assets: the example app's own (VersionInfo.json, documents)
            if (Files.isDirectory(base.resolve(assets))) { cmd.add("-A"); cmd.add(base.resolve(assets).toString()); }
        // Error output is merged and read to the end before waitFor, so aapt cannot block on a
        // full pipe; the text is shown only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(outText);
            throw new IllegalStateException("aapt failed");
        }
        return gen.resolve("R.txt");
    }

    // "int type name 0x7f..." and "int[] styleable name { ... }" -> "type/name" -> value text
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps a value with spaces whole: "int[] styleable Foo { 0x7f010000,
            // 0x7f010001 }" gives "styleable/Foo" and "{ 0x7f010000, 0x7f010001 }"; shorter lines
            // are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) symbols.put(p[1] + "/" + p[2], p[3]);
        }
        return symbols;
    }

    static void checkPins(Map<String, Integer> pins, Map<String, String> symbols) {
        List<String> bad = new ArrayList<>(), missing = new ArrayList<>();
        for (Map.Entry<String, Integer> e : pins.entrySet()) {
            String got = symbols.get(e.getKey());
            // A pin missing from R.txt is only counted; a present one must match, and Long.decode
            // reads the hex that intValue cuts to 32 bits, so ids above 0x7fffffff still compare
            // equal.
            if (got == null) missing.add(e.getKey());
            else if (Long.decode(got).intValue() != e.getValue()) bad.add(e.getKey() + " is " + got + ", pinned " + e.getValue());
        }
        // A single moved id stops the build, and the message lists every mismatch.
        if (!bad.isEmpty()) throw new IllegalStateException("resource ids off their pins:\n  " + String.join("\n  ", bad));
        System.out.println("[prepare] " + (pins.size() - missing.size()) + " pinned resource ids checked; not written yet: " + missing.size());
        try {
            // The missing keys are written one per line, and the file is empty when none are
            // missing.
            Files.write(target.resolve("resources-not-written.txt"), missing);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- R classes: one for each AAR package (its own names, the app's values) and, with all the app's
    // names, one for each R that the code imports and the tree does not hold.
    static void writeRClasses(Map<String, String> symbols, Map<String, Path> libraryRTxt) throws IOException {
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        Set<String> held = new HashSet<>();
        // "src/main/java/a/b/R.java" gives "a.b"; these packages keep their R from the tree.
        for (String f : HAND_WRITTEN_R) held.add(f.replaceAll("^src/main/java/|/R\\.java$", "").replace('/', '.'));
        for (Map.Entry<String, Path> e : libraryRTxt.entrySet())
            if (!held.contains(e.getKey())) writeR(out, e.getKey(), readSymbols(e.getValue()).keySet(), symbols);
        Set<String> imported = new TreeSet<>();
        // Only one-line "import x.y.R;" imports count; MULTILINE lets ^ and $ match at each line.
        Pattern imp = Pattern.compile("^import ([\\w.]+)\\.R;?\\s*$", Pattern.MULTILINE);
        // target/src-main is scanned instead of src/main/java, so only sources in the build, tests
        // and the example app add packages.
        for (Path root : List.of(target.resolve("src-main"), base.resolve("src/test/java"), base.resolve("example/java")))
            if (Files.isDirectory(root))
                try (Stream<Path> s = Files.walk(root)) {
                    for (Path f : (Iterable<Path>) s.filter(x -> x.toString().matches(".*\\.(java|kt)$"))::iterator) {
                        Matcher m = imp.matcher(Files.readString(f));
                        while (m.find()) imported.add(m.group(1));
                    }
                }
        imported.removeAll(held);
        imported.removeAll(libraryRTxt.keySet());
        // Each package left gets an R with every name aapt wrote.
        for (String pkg : imported) writeR(out, pkg, symbols.keySet(), symbols);
    }

    static void writeR(Path out, String pkg, Collection<String> names, Map<String, String> values) throws IOException {
        // The TreeMap sorts the nested classes by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : names) {
            String[] tn = key.split("/");
            String value = values.get(key);
            // A name ending in _android_lStar that R.txt lacks takes the value of the same name
            // ending in _lStar, e.g. "styleable/X_android_lStar" reads "styleable/X_lStar".
            if (value == null && key.endsWith("_android_lStar")) value = values.get(key.replace("_android_lStar", "_lStar")); // 7
            // With a value, arrays are the ones in braces; without one, a styleable name without
            // '_' is the array and a name with '_' is an index, e.g. "styleable/Foo" is an int[]
            // and "styleable/Foo_bar" an int.
            boolean array = value != null ? value.startsWith("{") : tn[0].equals("styleable") && !tn[1].contains("_");
            // A missing styleable array becomes empty, and a missing int becomes 0.
            if (array && tn[0].equals("styleable") && value == null) value = "{ }";
            types.computeIfAbsent(tn[0], t -> new StringBuilder()).append(String.format("        public static %s %s = %s;%n",
                    array ? "final int[]" : "final int", tn[1], value == null ? "0" : array ? "new int[]" + value : value));
        }
        StringBuilder sb = new StringBuilder("// Written by build/Prepare.java from aapt's R.txt.\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
        // The file goes under the package's folder path, e.g. "a.b" gives a/b/R.java.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n"));
    }

    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // The properties file on the test class path gives the absolute path of the resources.ap_
        // that aapt wrote.
        Files.writeString(f, "android_resource_apk=" + target.resolve("resources.ap_") + "\n");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its folder, so every folder is empty when it is
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
