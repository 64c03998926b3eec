import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GloftRFMG in MicroEmulator's headless host in this JVM and plays it the way a player does:
 * key presses on the game's canvas, then a wait for frames. Each test class runs in a JVM of its
 * own (pom.xml), as a phone starts the MIDlet afresh.
 */
final class Game
{
	/**
	 * Key codes sent to the canvas: negative codes for the arrows, FIRE and the soft keys,
	 * printable keys as their char.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LSK = -6, RSK = -7;

	/** The loader of the game's classes: the test's own, or MicroEmulator's MIDlet loader. */
	private static ClassLoader loader;

	/** Starts the MIDlet with the game's classes on the test's class path and waits for the title. */
	static void start()
	{
		start("--usesystemclassloader", "GloftRFMG");
	}

	/**
	 * Starts the MIDlet with its record stores kept as files under dir, where an earlier run (another
	 * JVM, see Career) may have left a saved career.
	 */
	static void startWithStoresIn(java.io.File dir)
	{
		// Set before the start, so the file record stores are read from and written under dir.
		System.setProperty("user.home", dir.getAbsolutePath());
		start("--usesystemclassloader", "--rms", "file", "GloftRFMG");
	}

	/**
	 * Starts the MIDlet the way MicroEmulator hosts a MIDlet by default: its own loader rewrites the
	 * game's resource calls so that they see the game's resources, as a phone's one jar does. The
	 * game's state is then read with field().
	 */
	static void startHosted()
	{
		start("GloftRFMG");
	}

	/** The first exception that the game's loop caught and printed, if any. */
	private static volatile Throwable thrown;

	private static void start(String... args)
	{
		// Wraps System.err to catch what the game's loop prints; press then fails instead of
		// playing on after a fault.
		System.setErr(new java.io.PrintStream(System.err, true)
		{
			@Override
			public void println(Object x)
			{
				// Only the first is kept, since later ones may follow from it.
				if (x instanceof Throwable && thrown == null)
				{
					thrown = (Throwable) x;
				}
				super.println(x);
			}
		});
		Headless.main(args);
		until("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != null, 400);
		// field() must load through this loader, because a hosted MIDlet's classes are not the
		// test's.
		loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
		// Read through field(), which also works with startHosted's loader.
		until("the title screen", () -> ((Integer) field("CState", "s_curState")).intValue() == 32, 400);
	}

	/** A static field of a game class as the running game sees it. */
	static Object field(String cls, String name)
	{
		try
		{
			Field f = Class.forName(cls, true, loader).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	private static void key(String method, int code)
	{
		try
		{
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			// keyPressed and keyReleased are protected on Canvas, so they are called by reflection
			// on the current displayable.
			Method m = Canvas.class.getDeclaredMethod(method, int.class);
			m.setAccessible(true);
			m.invoke(Display.getDisplay(midlet).getCurrent(), code);
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}

	/** Holds a key down until release(code), as a player keeps an arrow pressed. */
	static void hold(int code)
	{
		key("keyPressed", code);
	}

	static void release(int code)
	{
		key("keyReleased", code);
	}

	private static final int[] ARROWS = { UP, DOWN, LEFT, RIGHT };
	private static int heldArrows;

	/** Keeps the arrows of bits (1 UP, 2 DOWN, 4 LEFT, 8 RIGHT) held down and the others up. */
	static void arrows(int bits)
	{
		for (int k = 0; k < 4; k++)
		{
			// Only changed bits send an event, so an arrow already held is not pressed again.
			if ((bits >> k & 1) > (heldArrows >> k & 1))
			{
				hold(ARROWS[k]);
			}
			else if ((bits >> k & 1) < (heldArrows >> k & 1))
			{
				release(ARROWS[k]);
			}
		}
		heldArrows = bits;
	}

	/** Presses and releases a key; fails if the game has thrown since it started. */
	static void press(int code)
	{
		key("keyPressed", code);
		// Two frames with the key down let the game's loop see it, and one after release keeps the
		// next press apart.
		frames(2);
		key("keyReleased", code);
		frames(1);
		if (thrown != null)
		{
			throw new AssertionError("the game threw", thrown);
		}
	}

	/** Title → New → a random profile → the first country, league and club → the welcome (43). */
	static void newCareer()
	{
		press(FIRE);
		until("the manager profile", () -> CState.s_curState == 34, 100);
		press('*');
		press(LSK);
		press(FIRE);
		press(FIRE);
		press(FIRE);
		press(FIRE);
		until("the welcome", () -> CState.s_curState == 43, 100);
	}

	/** From the welcome (43): the set-up, the board's objectives (67) and the first days, to the hub. */
	static void toHub()
	{
		press(LSK);
		until("the board's objectives", () -> CState.s_curState == 67, 200);
		press(LSK);
		press(LSK);
		until("the hub", () -> CState.s_curState == 134, 600);
	}

	/**
	 * On the hub: the tutorial's first step, the team item and back, which unlocks the match item
	 * and the one-day key.
	 */
	static void unlockMatchItem()
	{
		hubPress(FIRE);
		hubPress(FIRE);
		press(RSK);
		until("the hub", () -> CState.s_curState == 134, 100);
	}

	/** On the hub after the first days: skips to the human club's match day. */
	static void toMatchDay()
	{
		unlockMatchItem();
		// Skip; news on the way stop the run in the inbox (133), whose left soft key returns to the hub.
		for (int i = 0; i < 20 && !(CState.s_curState == 134 && CState.s_gameCanRun); i++)
		{
			if (CState.s_curState == 133)
			{
				press(LSK);
			}
			else if (CState.s_curState == 134)
			{
				hubItem(1);
				hubPress(FIRE);
				// The season's first day asks first; LEFT and FIRE answer Yes.
				if (CState.s_needDrawConfirm3)
				{
					press(LEFT);
					press(FIRE);
				}
			}
			until("the days", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		}
		// At most twenty rounds; if the search ran out, this one-round wait fails with its name.
		until("the match day", () -> CState.s_gameCanRun, 1);
	}

	/** Waits for the day's hub or its inbox (133), whose left soft key returns to the hub. */
	static void toDaysHub()
	{
		until("the hub", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		if (CState.s_curState == 133)
		{
			press(LSK);
		}
	}

	/**
	 * From the hub or the inbox: one day; a match day is played without its match (cheat `*`), through
	 * the pre-match menu, the result and the reports, until the next day's hub, inbox or until state stop.
	 */
	static void playDay(int stop)
	{
		toDaysHub();
		// On a match day FIRE takes the match item; otherwise RSK runs the day.
		hubPress(CState.s_gameCanRun ? FIRE : RSK);
		toNextDay(stop);
	}

	/**
	 * From the day's menus, a match's result (264), the table (137) or the news (139): on through them
	 * until the next day's hub, inbox or until state stop.
	 */
	static void toNextDay(int stop)
	{
		// At most 20 presses: the table and the news leave with LSK, everything else with FIRE.
		for (int i = 0; i < 20 && CState.s_curState != 136 && CState.s_curState != stop; i++)
		{
			press(CState.s_curState == 137 || CState.s_curState == 139 ? LSK : FIRE);
		}
		// After 136 is reached, waits until the game leaves it.
		until("the day", () -> CState.s_curState != 136, 600);
	}

	/** From the hub or the inbox: days (playDay) until the hub of the human club's next league match day. */
	static void toLeagueMatchDay()
	{
		until("the hub", () -> CState.s_curState == 133 || CState.s_curState == 134, 600);
		// A league match is day type 1; other match days, such as friendlies (5), are played past.
		for (int i = 0; i < 30 && !(CState.s_gameCanRun && Device.s_dayWorkType == 1); i++)
		{
			playDay(-1);
		}
		until("a league match day", () -> CState.s_gameCanRun && Device.s_dayWorkType == 1, 1);
		toDaysHub();
		until("the hub", () -> CState.s_curState == 134, 100);
	}

	/** On a match day's hub: the match item opens the pre-match menu (256). */
	static void toPreMatchMenu()
	{
		hubPress(FIRE);
		assertEquals("the pre-match menu", 256, CState.s_curState);
	}

	/** On the pre-match menu: FIRE kicks off and the match loads (gameStatus 4). */
	static void kickOff()
	{
		press(FIRE);
		assertEquals("kicked off", 4, Device.gameStatus);
	}

	/** On the pre-match menu: FIRE is refused (263) for a reason, and FIRE goes back to the menu with no match. */
	static void kickOffRefused(String why, int reason)
	{
		press(FIRE);
		assertEquals("refused", 263, CState.s_curState);
		assertEquals(why, reason, Device.s_canNotKickOffReason);
		press(FIRE);
		assertEquals("back to the pre-match menu", 256, CState.s_curState);
		assertEquals("no match", 0, Device.gameStatus);
	}

	/** On the hub: the year's run (cheat `0`) started from the skip item; the season's first day asks (1216) first. */
	static void yearRun()
	{
		hubPress('0');
		hubItem(1);
		hubPress(FIRE);
		if (CState.s_needDrawConfirm3)
		{
			press(LEFT);
			press(FIRE);
		}
	}

	/** On the hub: the year's run until a condition holds, then `0` stops it, back on the hub. */
	static void yearRunUntil(String what, BooleanSupplier condition)
	{
		yearRun();
		until(what, condition, 3000);
		press('0');
		until("the run's end", () -> !Device.s_DogoOneYear && (CState.s_curState == 133 || CState.s_curState == 134), 600);
		if (CState.s_curState == 133)
		{
			press(LSK);
		}
		until("the hub", () -> CState.s_curState == 134, 100);
	}

	/** On the hub: waits until the cursor rests, then presses a key. */
	static void hubPress(int code)
	{
		until("the hub's cursor", () -> !CState.s_mouseMoving, 100);
		press(code);
		until("the hub's cursor", () -> !CState.s_mouseMoving, 100);
	}

	/** On the hub: the list of items (left soft key), the cursor moved to item n with DOWN. */
	static void hubItem(int n)
	{
		if (!CState.s_isDrawStartMenu)
		{
			hubPress(LSK);
		}
		// At most nine DOWNs; the cursor may already rest on n.
		for (int i = 0; i < 9 && CState.s_menuIndex != n; i++)
		{
			hubPress(DOWN);
		}
	}

	/** Types the cheat sequence on the hub and unlocks every item with its `*` cheat. */
	static void cheatUnlock()
	{
		// The sequence 4 6 4 6 2 turns on cheat mode, and `*` on the hub then unlocks the items.
		press('4');
		press('6');
		press('4');
		press('6');
		press('2');
		hubPress('*');
	}

	/**
	 * On the hub of a new career: the cheat plays the days before the super cup (slot 3) without
	 * their matches, then `*` switches that off again and the match item opens the super cup's
	 * pre-match menu (256), a single match against a strong side.
	 */
	static void toSuperCup()
	{
		cheatUnlock();
		// Slot 3 is month 0, day 3.
		while ((Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex < 3)
		{
			playDay(-1);
		}
		toDaysHub();
		hubPress('*');
		hubPress(FIRE);
	}

	/**
	 * In a match: runs it on its own, resuming from the half-time menus and playing the human side's
	 * restarts and the keeper's ball with FIRE (both wait for a key), its penalties (a shoot-out's
	 * kicks too) with '0' to aim and '0' to shoot, leaving a goal's replay with the right soft key,
	 * until done says stop (or about maxFrames frames).
	 */
	static void playMatchUntil(String what, BooleanSupplier done, int maxFrames)
	{
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
		{
			// Penalty aiming and shooting both take `0`.
			if (Device.gameStatus == 4 && CTeam.s_matchState == 8 && (CTeam.s_period == 6 || CTeam.s_period == 9))
			{
				press('0');
			}
			else if (Device.gameStatus == 2 && CState.s_curState == 8388608 || CTeam.s_matchState != 0 && CTeam.s_period == 6
					|| Device.gameStatus == 4 && CPlayer.s_ballOwner == CTeam.s_team0.m_GK)
			{
				press(FIRE);
			}
			else if (Device.gameStatus == 2 && CState.s_curState == 8388617)
			{
				press(RSK);
			}
			else
			{
				frames(1);
			}
		}
		until(what, done, 1);
	}

	static void press(int code, int times)
	{
		for (int i = 0; i < times; i++)
		{
			press(code);
		}
	}

	static long ticks()
	{
		return ((Long) field("Device", "s_tickSysCounter")).longValue();
	}

	/** On the result (264): each side's first goal as the result page shows it, "minute name" (null: none). */
	static String[] firstGoals()
	{
		String[] goals = new String[2];
		// Goes backwards so that each side's first goal is the one written last.
		for (int k = Device.s_goalCount - 1; k >= 0; k--)
		{
			// the result page's name: the human side's by the row with its id, the other side's by number
			int id = Device.s_goalInfo[k * 6 + 1], side = Device.s_goalInfo[k * 6 + 2], row = 0;
			// Player rows are 18 ints with the id at 8. The human side's names are found by row,
			// the other side's by id.
			while (side == 0 && Device.s_playerData[row * 18 + 8] != id)
			{
				row++;
			}
			// Offset 0 of a record picks the entry in goals; offset 2 picks the name table.
			goals[Device.s_goalInfo[k * 6]] = Device.s_goalInfo[k * 6 + 3] + " " + Device.playerName[side][side == 0 ? row : id];
		}
		return goals;
	}

	/**
	 * After the result (264's FIRE): the report pages name the first scorer of the side they tell of (the
	 * winner, or in a draw the first goal's side, then the other's reply), as firstGoals gave them there,
	 * the first with his goal's minute.
	 */
	static void assertReportsNameTheScorers(String[] goals)
	{
		int g0 = CTeam.s_team0.m_goals, g1 = CTeam.s_team1.m_goals;
		// In a draw, offset 0 of the first goal record says whose report comes first.
		int first = g0 == g1 ? Device.s_goalInfo[0] : g0 > g1 ? 0 : 1;
		// Checks page 2, plus page 3 in a draw; nothing when no goal was scored. Page 3 is matched
		// without the minute.
		for (int page = 2; g0 + g1 > 0 && page < (g0 == g1 ? 4 : 3); page++)
		{
			String goal = goals[page == 2 ? first : 1 - first], report = CState.s_myTvStepString[page];
			assertTrue(report, report.contains(page == 2 ? goal : goal.substring(goal.indexOf(' ') + 1)) && !report.contains("null"));
		}
	}

	/** Waits until the game has run n more frames. */
	static void frames(int n)
	{
		// Frames are counted on the game's tick counter, with 100 frames of slack on the wait.
		long end = ticks() + n;
		until(n + " frames", () -> ticks() >= end, n + 100);
	}

	/** Waits for a condition, failing after about maxFrames frames. */
	static void until(String what, BooleanSupplier condition, int maxFrames)
	{
		// A frame is taken as 100 ms, so maxFrames 600 waits about a minute.
		long deadline = System.currentTimeMillis() + maxFrames * 100L;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > deadline)
			{
				throw new AssertionError("timed out waiting for " + what);
			}
			try
			{
				// Polls every 10 ms.
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}
}
