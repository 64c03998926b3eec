import java.io.File;

/**
 * Makes a career in a JVM of its own, its record stores kept as files under the folder given, and
 * ends: a later run of the MIDlet with the same folder finds the saved career.
 */
public final class Career
{
	public static void main(String[] args)
	{
		Game.startWithStoresIn(new File(args[0]));
		Game.newCareer();
		System.exit(0);
	}

	/** Runs main in a new JVM and waits for it. */
	static void makeIn(File dir) throws Exception
	{
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "Career",
				dir.getAbsolutePath()).redirectErrorStream(true).redirectOutput(new File(dir, "career.log")).start();
		if (p.waitFor() != 0)
		{
			throw new AssertionError("the career was not made, see " + dir + "/career.log");
		}
	}
}
