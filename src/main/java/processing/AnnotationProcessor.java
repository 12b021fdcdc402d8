package processing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.element.TypeElement;

import t3.b0_2;
import t3.t_2;

@SupportedOptions({"debug", "verify"})
public class AnnotationProcessor extends AbstractProcessor {

    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final b0_2<String, String> entries = t_2.q();

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
