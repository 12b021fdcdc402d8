/*
 * Copies the jar named by the first argument to the path named by the second, passing each .class
 * entry through ASM so that types under the mapped android.support prefixes get their androidx
 * names. Any android.support name that no pair catches is collected, and the run exits with code 1
 * after the output is written.
 */
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Does what the Jetifier would for the two libraries still compiled against android.support.* */
public class Jetify {
    /**
     * Each pair is an internal-name prefix and its replacement, and the first pair that matches
     * wins. An entry ending in "/" moves a whole package; an entry without it moves one class and
     * its nested classes.
     */
    static final String[][] MAP = {{"android/support/annotation/", "androidx/annotation/"},
        {"android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/DrawerLayout", "androidx/drawerlayout/widget/DrawerLayout"},
        {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"}};

    public static void main(String[] a) throws IOException {
        Set<String> left = new TreeSet<>();
        Remapper r = new Remapper(Opcodes.ASM9) {
            @Override
            public String map(String n) {
                for (String[] m : MAP) {
                    // A class entry matches the exact name or a nested class after '$':
                    // android/support/v4/view/ViewPager$OnPageChangeListener becomes
                    // androidx/viewpager/widget/ViewPager$OnPageChangeListener, but
                    // ViewPagerAdapter fails the '$' test and is left alone.
                    if (n.equals(m[0]) || n.startsWith(m[0]) && (m[0].endsWith("/") || n.charAt(m[0].length()) == '$')) {
                        return m[1] + n.substring(m[0].length());
                    }
                }
                if (n.startsWith("android/support/")) {
                    left.add(n);
                }
                return n;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, frames and maximum stack sizes are not recomputed, so the ones
                    // read from the class are written back under their remapped names.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, r), 0);
                    b = w.toByteArray();
                }
                // A new ZipEntry carries only the name, so the old size and CRC are not copied;
                // they would no longer fit a rewritten class.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        // This check runs after both streams are closed, so the output jar is complete even when
        // the run fails.
        if (!left.isEmpty()) {
            System.err.println("Jetify: unmapped in " + a[0] + ": " + left);
            System.exit(1);
        }
    }
}
