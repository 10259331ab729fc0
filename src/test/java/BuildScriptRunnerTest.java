/*
 * Checks evaluate on a temporary folder: both plugin requests come back in order with id, version
 * and line, both plugins end up applied, and the expected tasks are registered.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BuildScriptRunnerTest {

    @Test
    void evaluatesTheScriptAndAppliesItsPlugins(@TempDir File folder) {
        BuildScript script = BuildScriptRunner.evaluate(folder);

        List<String> requests = new ArrayList<>();
        for (PluginRequestInternal request : script.getPluginRequests()) {
            requests.add(request.getId() + " " + request.getVersion() + " " + request.getLineNumber());
        }
        // The base plugin is requested without a version, so its entry reads null.
        assertEquals(List.of("com.github.node-gradle.node 7.0.1 2", "base null 3"), requests);

        ProjectInternal project = script.getScriptTarget();
        assertTrue(project.getPluginManager().hasPlugin("com.github.node-gradle.node"));
        assertTrue(project.getPluginManager().hasPlugin("base"));
        // containsAll allows other tasks to exist besides these two.
        assertTrue(project.getTasks().getNames().containsAll(List.of("npmInstall", "build")));
    }
}
