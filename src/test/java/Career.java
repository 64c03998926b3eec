import java.io.File;
import java.io.FileWriter;

/**
 * Makes a career in a JVM of its own, its record stores kept as files under the folder given, and
 * ends: a later run of the MIDlet with the same folder finds the saved career. With "saved", the
 * career is played to the hub and saved there (16384, Save), and what a Continue must bring back
 * is written to expected.txt: club, day slot, year, money, news.
 */
public final class Career
{
	public static void main(String[] args) throws Exception
	{
		File dir = new File(args[0]);
		Game.startWithStoresIn(dir);
		Game.newCareer();
		// Without a mode, only the new career is made: nothing is saved and no expected.txt is
		// written.
		if (args.length > 1)
		{
			Game.toHub();
			Game.cheatUnlock();
			if (args[1].equals("seasonEnd"))
			{
				toSeasonEnd();
			}
			// Hub item 8 leads to the save menu. The two FIREs there go through the save and back
			// to the hub.
			Game.hubItem(8);
			Game.hubPress(Game.FIRE);
			Game.until("the save menu", () -> CState.s_curState == 16384, 100);
			Game.press(Game.FIRE);
			Game.press(Game.FIRE);
			Game.until("the hub", () -> CState.s_curState == 134, 100);
			// This is written only after the save has reached the hub, so atSeasonEnd can take the
			// file's presence as a finished career.
			FileWriter out = new FileWriter(new File(dir, "expected.txt"));
			out.write(expected());
			out.close();
		}
		// Ends the JVM whatever threads the MIDlet left running; makeIn takes exit value 0 as
		// made.
		System.exit(0);
	}

	/** From the hub: every match won (cheat `#` three times) through the year's run (cheat `0`) to the last month. */
	private static void toSeasonEnd()
	{
		// Each `#` steps the forced result, and three presses from the start give the win (see
		// CheatTest).
		Game.press('#', 3);
		Game.yearRun();
		Game.until("the season's last month", () -> CState.s_curState == 133 && Device.s_curMonthIndex == 11, 3000);
		Game.press(Game.LSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
	}

	/**
	 * A copy of a career saved in the season's last month, with all items open; made once (in a JVM of
	 * its own, like a player's earlier session) and kept under target/ for the tests that start there.
	 */
	static File atSeasonEnd() throws Exception
	{
		File made = new File("target/season-end");
		// expected.txt is the last thing written, so a make that failed part way is made again.
		if (!new File(made, "expected.txt").exists())
		{
			made.mkdirs();
			makeIn(made, "seasonEnd");
		}
		java.nio.file.Path from = made.toPath();
		// Each caller gets a fresh copy, so one test's saves never change the kept career.
		java.nio.file.Path to = java.nio.file.Files.createTempDirectory("career");
		try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from))
		{
			for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator)
			{
				// Files.walk lists a folder before what it holds, so each folder is created before
				// its files are copied in.
				java.nio.file.Path t = to.resolve(from.relativize(f).toString());
				if (java.nio.file.Files.isDirectory(f))
				{
					java.nio.file.Files.createDirectories(t);
				}
				else
				{
					java.nio.file.Files.copy(f, t);
				}
			}
		}
		return to.toFile();
	}

	/** Continues a career saved in the season's last month (atSeasonEnd) to its hub, every match to be won. */
	static void continueAtSeasonEnd() throws Exception
	{
		Game.startWithStoresIn(atSeasonEnd());
		Game.press(Game.FIRE);
		// A Continue can stop in the inbox (133) when news wait; its left soft key leads on to the
		// hub.
		Game.until("the last month", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		if (CState.s_curState == 133)
		{
			Game.press(Game.LSK);
		}
		Game.until("the hub", () -> CState.s_curState == 134, 100);
		Game.cheatUnlock();
		Game.press('#', 3);
	}

	/** The state a Continue must bring back. */
	static String expected()
	{
		short club = Device.s_humanTeamBackUp;
		// The day slot packs month and day as month*8+day: month 11, day 2 gives 90.
		return club + " " + ((Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex) + " " + Device.s_currentYear + " "
				+ Device.getTeamMoney(club) + " " + CState.s_eventList.size();
	}

	/** Runs main in a new JVM and waits for it. */
	static void makeIn(File dir, String... mode) throws Exception
	{
		// The child uses this JVM's java and class path, runs headless, and has Career as its main
		// class.
		java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-cp",
				System.getProperty("java.class.path"), "Career", dir.getAbsolutePath()));
		cmd.addAll(java.util.Arrays.asList(mode));
		// Its output goes to career.log in the folder, which the failure messages name.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(dir, "career.log")).start();
		// Waits 300 seconds at most; on timeout the child is killed so no JVM is left running.
		if (!p.waitFor(300, java.util.concurrent.TimeUnit.SECONDS))
		{
			p.destroyForcibly();
			throw new AssertionError("the career took too long, see " + dir + "/career.log");
		}
		if (p.exitValue() != 0)
		{
			throw new AssertionError("the career was not made, see " + dir + "/career.log");
		}
	}
}
