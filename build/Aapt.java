/*
 * Runs as a plain Java program from the working directory, so the src/main paths resolve against
 * it. For each .aar in the first argument's folder it unpacks the archive beside that folder,
 * copies the .class entries of every jar inside into the class output, and notes the archive's res
 * folder and manifest package. The res folders are patched by fixIds and added as extra -S folders
 * after the app's own. The packages go to --extra-packages so aapt writes an R class for each. The
 * process ends with aapt's own exit code, so a failed link fails the build.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run from the pom (JDK only): unpacks each AAR, puts its classes into the class output,
 * then links the app's resources with the AARs' through Debian's aapt into R sources and a resource
 * apk. Arguments: AAR folder, class output, R source folder, resource apk.
 */
public class Aapt {
    public static void main(String[] args) throws Exception {
        Path aars = Path.of(args[0]), classes = Path.of(args[1]), gen = Path.of(args[2]);
        Files.createDirectories(gen);
        // -f overwrites earlier output, -m writes R sources into package folders under -J, and
        // --auto-add-overlay lets the AAR folders add resources the app does not declare.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", args[3], "-A", "src/main/assets", "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : list) {
                // The unpacked folder keeps the AAR's file name, extension included, e.g.
                // target/aars/a.aar unpacks to target/aar-unpacked/a.aar.
                Path dir = aars.resolveSibling("aar-unpacked").resolve(aar.getFileName().toString());
                unzip(aar, dir, false);
                try (Stream<Path> files = Files.walk(dir)) {
                    // Every jar at any depth is taken, classes.jar and any under libs alike;
                    // REPLACE_EXISTING in unzip lets a later jar overwrite a class of the same
                    // name.
                    for (Path jar : files.filter(p -> p.toString().endsWith(".jar")).toList()) {
                        unzip(jar, classes, true);
                    }
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) {
                    // Patched before aapt runs, since the command only reads the folders when the
                    // process starts.
                    fixIds(res);
                    command.add("-S");
                    command.add(res.toString());
                }
                // Throws NoSuchFileException when an AAR has no manifest, which stops the build;
                // only the first package="..." match is taken, e.g. package="androidx.core" gives
                // androidx.core.
                Matcher manifest = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (manifest.find()) {
                    packages.add(manifest.group(1));
                }
            }
        }
        command.add("--extra-packages");
        // With no AARs the joined list is empty, and the flag still gets an empty argument.
        command.add(String.join(":", packages));
        System.exit(new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    static void unzip(Path zip, Path target, boolean classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.isDirectory() || (classesOnly && !entry.getName().endsWith(".class"))) {
                    continue;
                }
                // Entry names become paths under target, so a/B.class lands at target/a/B.class.
                Path out = target.resolve(entry.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // Debian's aapt reads <id name="x"/> in values files only as <item type="id" name="x"/>.
    static void fixIds(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            // Only XML files whose folder name starts with values are read, e.g.
            // values-v21/ids.xml; layouts and drawables are left alone.
            for (Path xml : files.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList()) {
                String text = Files.readString(xml);
                // Matches only a self-closing id tag whose sole attribute is name, e.g. <id
                // name="a" /> becomes <item type="id" name="a"/>.
                String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Files with no match are not rewritten, so their contents stay as they were.
                if (!fixed.equals(text)) {
                    Files.writeString(xml, fixed);
                }
            }
        }
    }
}
