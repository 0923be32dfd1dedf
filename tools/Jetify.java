import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Rewrites support-library references to androidx in AARs and jars (Google's jetifier, as the Android Gradle
 * plugin does). Run by android-res.sh as a source-file program: java -cp JETIFIER_CP Jetify.java in out [in out ...]
 */
public class Jetify {
    public static void main(String[] args) {
        // Uses the default mapping configuration that ships with jetifier, not a custom file.
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor4(config, false, false, false, false, true, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        Set<FileMapping> files = new HashSet<>();
        // Arguments are read as input/output pairs, so an odd trailing argument is skipped, and no
        // arguments leaves the set empty.
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        processor.transform2(files, true, false);
    }
}
