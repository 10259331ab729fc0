/*
 * Evaluates the build.gradle in the folder given as the first argument against a test project,
 * applies the plugins the script requests, and prints each request with whether it took effect,
 * followed by the project's task names. main delegates to evaluate, which builds the project,
 * registers the plugin repositories, runs the script and only then applies the collected requests.
 */
import java.io.File;
import java.io.PrintStream;

import org.gradle.api.artifacts.dsl.RepositoryHandler;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.TextFileResourceLoader;
import org.gradle.plugin.management.internal.PluginRequestInternal;
import org.gradle.plugin.use.internal.PluginRepositoryHandlerProvider;
import org.gradle.plugin.use.internal.PluginRequestApplicator;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * The host's part for BuildScript: evaluates it on a project folder and applies the plugins it
 * asks for.
 */
public class BuildScriptRunner {

    public static void main(String[] args) {
        // ProjectBuilder routes System.out and System.err into Gradle's logging, and leaves
        // non-daemon threads running.
        PrintStream out = System.out;
        PrintStream err = System.err;
        try {
            // With no argument this throws, and like any other failure it lands in the catch and
            // exits with status 1.
            BuildScript script = evaluate(new File(args[0]));
            ProjectInternal project = script.getScriptTarget();
            for (PluginRequestInternal request : script.getPluginRequests()) {
                // A request without a version prints null here, and applied reports whether the
                // plugin manager holds that id after evaluation.
                out.println("plugin " + request.getId() + " version " + request.getVersion()
                        + " line " + request.getLineNumber()
                        + " applied " + project.getPluginManager().hasPlugin(request.getId().getId()));
            }
            out.println("tasks " + project.getTasks().getNames());
        } catch (Throwable t) {
            t.printStackTrace(err);
            System.exit(1);
        }
        // The explicit exit ends the JVM even though ProjectBuilder leaves threads running.
        System.exit(0);
    }

    /** Runs the script on a project made on the folder and applies its plugin requests. */
    static BuildScript evaluate(File folder) {
        ProjectInternal project =
                (ProjectInternal) ProjectBuilder.builder().withProjectDir(folder).build();
        RepositoryHandler repositories = project.getServices()
                .get(PluginRepositoryHandlerProvider.class).getPluginRepositoryHandler();
        // The stubs folder resolves against the working directory and is declared before Maven
        // Central, so Gradle searches it first.
        repositories.maven(repository -> repository.setUrl(new File("stubs").getAbsoluteFile()));
        repositories.mavenCentral();

        BuildScript script = new BuildScript();
        script.setScriptSource(new TextResourceScriptSource(project.getServices()
                .get(TextFileResourceLoader.class)
                .loadFile("build file", new File(folder, "build.gradle"))));
        // init comes after setScriptSource and before run, and the requests are read only after
        // run, so applyPlugins sees every request the script declared.
        script.init(project, project.getServices());
        script.run();
        project.getServices().get(PluginRequestApplicator.class).applyPlugins(
                script.getPluginRequests(), project.getBuildscript(),
                project.getPluginManager(), project.getClassLoaderScope());
        return script;
    }
}
