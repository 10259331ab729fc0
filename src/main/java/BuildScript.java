/*
 * Runs a Gradle project script whose whole body is one plugins call: run() builds a PluginsClosure
 * bound to this script and invokes it through Groovy call site 0. Call sites are created lazily,
 * passed to Instrumented.groovyCallSites, and cached behind a static SoftReference so they can be
 * rebuilt after garbage collection. Exact BuildScript instances take their metaclass from a cached
 * ClassInfo, while subclasses go through ScriptBytecodeAdapter.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.api.internal.project.ProjectScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

@SuppressWarnings("rawtypes")
public class BuildScript extends ProjectScript
        implements ScriptOrigin {
    private static final String __originalClassName = "_BuildScript_";
    private static final String __signature = "ae3fc1fee8a6e93e435ac81526950825";
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;

    public String getOriginalClassName() {
        return __originalClassName;
    }

    public String getContentHash() {
        return __signature;
    }

    public BuildScript() {
        $getCallSiteArray();
        super();
    }

    public Object run() {
        // plugins { ... } with the block's source line number
        try {
            // Index 0 must stay aligned with names[0] = "plugins" in $createCallSiteArray_1.
            return $getCallSiteArray()[0].callCurrent(this, 1, new PluginsClosure(this, this));
        } catch (Throwable t) {
            // Any throwable from the dynamic call is rethrown unchecked, since run() declares no
            // checked exceptions.
            throw UncheckedException.throwAsUncheckedException(t);
        }
    }

    protected MetaClass $getStaticMetaClass() {
        // Only exact BuildScript instances use the cached static ClassInfo; subclasses get their
        // metaclass initialised separately.
        if (this.getClass() != BuildScript.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        } else {
            ClassInfo info = $staticClassInfo;
            if (info == null) {
                $staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
            }

            return info.getMetaClass();
        }
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "plugins";
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(BuildScript.class, names);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // A cache never built or cleared under memory pressure both lead to a fresh, instrumented
        // array.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $instrumentedCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray array = $createCallSiteArray();
        Instrumented.groovyCallSites(array);
        return array;
    }
}
