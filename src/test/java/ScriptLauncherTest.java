/*
 * Exercises ScriptLauncher, which takes a start date, an end date and a directory, and writes
 * matching ERROR lines to errors_<start>_<end>.log in the working directory; failing runs go
 * through a child JVM so that exit status one can be checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScriptLauncherTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesErrorLinesBetweenDates() throws Exception {
		// The space in the folder name and the nested sub folder cover paths with spaces and the
		// search of subdirectories.
		Path sub = tmp.newFolder("log s", "sub").toPath();
		Files.write(sub.resolveSibling("app.log"), Arrays.asList("2021-03-31 ERROR before",
				"2021-04-01 ERROR first", "2021-04-30 ERROR last", "2021-05-01 ERROR after",
				"2021-04-10 INFO fine", "ERROR no date"));
		Files.write(sub.resolve("app.log"), Arrays.asList("at 2021-04-15 ERROR nested"));
		File out = new File("errors_2021-04-01_2021-04-30.log");
		try {
			ScriptLauncher.main(new String[] { "2021-04-01", "2021-04-30", sub.getParent().toString() });
			List<String> lines = Files.readAllLines(out.toPath());
			// Sorted so the check ignores the order in which lines come from the two files.
			Collections.sort(lines);
			// Both boundary dates stay, while March 31, May 1, the INFO line and the undated line
			// are dropped.
			assertEquals(Arrays.asList("2021-04-01 ERROR first", "2021-04-30 ERROR last",
					"at 2021-04-15 ERROR nested"), lines);
		} finally {
			out.delete();
		}
	}

	@Test
	public void failuresExitWithStatusOne() throws Exception {
		assertTrue(runFailing("2018-08-29").contains("3 ARGUMENTS REQUIRED!"));
		File out = tmp.newFile("errors_2021-04-01_2021-04-30.log");
		Files.write(out.toPath(), Arrays.asList("kept"));
		// A missing directory must fail without overwriting the existing output file.
		runFailing("2021-04-01", "2021-04-30", "missing");
		assertEquals(Arrays.asList("kept"), Files.readAllLines(out.toPath()));
	}

	private String runFailing(String... args) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "ScriptLauncher"));
		command.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true).start();
		// Reading all merged output before waitFor keeps a full pipe from blocking the child.
		String output = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
		assertEquals(1, p.waitFor());
		return output;
	}
}
