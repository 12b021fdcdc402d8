/*
 * Declares an annotation processor that advertises the "debug" and "verify" options. Because
 * process returns false, it claims none of a round's annotations, so other processors can still
 * handle them.
 */
package processing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.element.TypeElement;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

@SupportedOptions({"debug", "verify"})
public class AnnotationProcessor extends AbstractProcessor {

    // The wrapper locks each single list call, but iterating over the list still needs a manual
    // lock on it.
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final Multimap<String, String> entries = HashMultimap.create();

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
