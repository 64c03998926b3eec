/*
 * Builds a saved career in a temporary directory and starts the game on those record stores. It
 * checks that Continue brings back the club, date, money and news recorded in expected.txt. It
 * then compares record 1 of the rfm_team store before and after a played day: first with autosave
 * off, then after a Load restores the saved setting of saving every day. Each helper starts and
 * ends at the hub (134), so the steps follow on from one another.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveContinueTest
{
	@Test
	public void aSavedCareerContinuesAfterARestartAndLoadBringsItBackWithinARun() throws Exception
	{
		File dir = Files.createTempDirectory("career").toFile();
		Career.makeIn(dir, "saved");
		String saved = new String(Files.readAllBytes(new File(dir, "expected.txt").toPath()));
		Game.startWithStoresIn(dir);
		assertEquals("Continue is preselected", 1, CState.s_menuIndex);
		Game.press(Game.FIRE);
		Game.until("the hub", () -> CState.s_curState == 134, 600);
		assertEquals("the same club, date, money and news", saved, Career.expected());
		// With autosave off, a day leaves the saved career as it was, and Load (16384, the second
		// row) brings it back; with autosave every day, the day saves it.
		setAutosave(Game.LEFT, 3);
		byte[] saveFile = teamFile();
		runDay();
		assertArrayEquals("autosave off", saveFile, teamFile());
		load();
		assertEquals(saved, Career.expected());
		assertEquals("the saved setting is back: every day", 0, Device.s_saveLoadType);
		runDay();
		assertFalse("autosave every day", java.util.Arrays.equals(saveFile, teamFile()));
	}

	private static byte[] teamFile() throws Exception
	{
		// With false, a missing store throws rather than being created; record 1 is the copy
		// compared before and after a day.
		return RecordStore.openRecordStore("rfm_team", false).getRecord(1);
	}

	private static void setAutosave(int key, int type)
	{
		Game.hubItem(8);
		Game.hubPress(Game.FIRE);
		Game.press(Game.UP);
		Game.press(key);
		assertEquals(type, Device.s_saveLoadType);
		Game.press(Game.RSK);
		Game.until("the hub", () -> CState.s_curState == 134, 100);
	}

	private static int day()
	{
		// Month times eight plus the day slot, so month 2, slot 3 gives 2*8+3 = 19.
		return (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex;
	}

	private static void runDay()
	{
		int day = day();
		Game.hubPress(Game.RSK);
		// A day can end on 133 rather than the hub; the left soft key leaves it.
		Game.until("the day", () -> day() != day && (CState.s_curState == 133 || CState.s_curState == 134), 600);
		if (CState.s_curState == 133)
		{
			Game.press(Game.LSK);
		}
		Game.until("the hub", () -> CState.s_curState == 134, 100);
	}

	private static void load()
	{
		Game.hubItem(8);
		Game.hubPress(Game.FIRE);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		// Waiting for the loading state first keeps the hub wait below from passing at once while
		// the hub is still shown.
		Game.until("the load", () -> CState.s_curState == 136, 100);
		Game.until("the hub", () -> CState.s_curState == 134, 600);
	}
}
