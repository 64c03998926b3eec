/*
 * Saves a career in a temporary store folder, starts the game on it and picks New from the title.
 * The first confirmation is refused, which keeps the saved records. The second is accepted, which
 * resets the league index and zeroes the club record in store rm.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class NewOverCareerTest
{
	@Test
	public void newOverACareerAsksFirstNoKeepsItYesWipesItsStoresAndStartsAgain() throws Exception
	{
		File dir = Files.createTempDirectory("career").toFile();
		Career.makeIn(dir);
		Game.startWithStoresIn(dir);
		assertTrue("the saved career is found", Device.s_myLeagueIndex != -1);
		assertEquals("Continue is preselected", 1, CState.s_menuIndex);
		Game.press(Game.UP);
		Game.press(Game.FIRE);
		assertTrue("string 58 is asked", CState.s_needDrawConfirm);
		Game.press(Game.FIRE);
		assertFalse(CState.s_needDrawConfirm);
		assertEquals(32, CState.s_curState);
		assertTrue(RecordStore.openRecordStore("rm", false).getNumRecords() > 0);
		Game.press(Game.FIRE);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.until("the manager profile", () -> CState.s_curState == 34, 100);
		assertEquals(-1, Device.s_myLeagueIndex);
		byte[] myTeam = RecordStore.openRecordStore("rm", false).getRecord(1);
		// OR-ing the three bytes gives 0 only when each of them is 0.
		assertEquals("the club record is wiped", 0, myTeam[114] | myTeam[115] | myTeam[594]);
	}
}
