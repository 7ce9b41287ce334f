/*
 * Prints the current time, copies the classpath resource shell.sh into a temporary file marked for
 * deletion at JVM exit, and runs it with sh, passing the three command-line arguments through. It
 * waits for the script to finish. A nonzero exit code is printed and becomes this program's exit
 * status, and any exception prints a stack trace and exits with 1.
 */
import java.util.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScriptLauncher {

	public static void main(String[] args) {
		DateFormat dateFormat = new SimpleDateFormat(

				"yyyy/MM/dd HH:mm:ss z");

		Calendar cal = Calendar.getInstance();

		System.out.println(dateFormat.format(cal.getTime()));

		String ecryptedfile = "";
		Base64.getEncoder().encode(ecryptedfile.getBytes());

		try {
			File outScript = File.createTempFile(".sc", null);

			 outScript.delete();

			 File fout = File.createTempFile(".sc", null);
			 // deleteOnExit removes the copied script when the JVM ends normally, including
			 // through System.exit.
			 fout.deleteOnExit();

			ClassLoader classLoader = ScriptLauncher.class.getClassLoader();
			InputStream inputStream = classLoader.getResourceAsStream("shell.sh");

			// Copy the bundled shell script into the temporary file
			InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
			try (BufferedReader in = new BufferedReader(isr);
					BufferedWriter out = new BufferedWriter(new FileWriter(fout, true))) {
				String line;
				// readLine strips line terminators, so each line is rewritten with a plain
				// newline, giving LF endings whatever the resource used.
				while ((line = in.readLine()) != null) {
					out.append(line + "\n");
				}

				out.flush();
				out.close();
			}
			

			if (args.length != 3) {

				System.out.println(
						"3 ARGUMENTS REQUIRED!" + "USAGE EXAMPLE: java -jar file.jar 2018-08-29 2018-09-21 logs/folder/path");
				System.exit(1);

			}
			 fout.setExecutable(true);
			// The arguments reach the script as its positional parameters in order, as in the
			// usage text: start date, end date, log folder.
			Process p = Runtime.getRuntime().exec(new String[] { "sh", fout.getAbsolutePath(), args[0], args[1], args[2] });

			try (OutputStream os = p.getOutputStream()) {


				// waitFor blocks until the script ends, so exitValue cannot throw for a
				// still-running process.
				p.waitFor();
				if (p.exitValue() != 0) {
					System.out.println("THE SCRIPT FAILED WITH EXIT CODE " + p.exitValue());
					System.exit(p.exitValue());
				}

			 
System.out.println("THE SCRIPT IS RUNNING. IT WILL GENERATE ONE FILE WITH ALL THE"
				+ " LOGS IN ERROR BETWEEN THE SPECIFIED DATES. PLEASE WAIT..");
		os.flush();
		os.close();
			}

	} catch (

	Exception e) {
		e.printStackTrace();
		System.exit(1);
	}

}

}
