import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KickOffChecksTest
{
	@Test
	public void kickOffIsRefusedWhileAnInjuredPlayerIsInTheEleven()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.toMatchDay();
		// the cheat mode (its injury key '3' in the squad list, every hub item open), the no-match mode off again
		Game.cheatUnlock();
		Game.hubPress('*');
		Game.toPreMatchMenu();
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals("squad and substitutes", 257, CState.s_curState);
		// Row 0's id, read before '3' injures the selected player.
		int id = Device.getPlayerID(Device.s_humanTeamBackUp, Device.s_playerData[Device.s_preSubs[0][0] * 18 + 8]);
		Game.press('3');
		// Bits 4 to 7 of stat 13 hold the injury; above 4 counts as injured here.
		assertTrue("the first of the eleven is injured", ((Device.getPlayerStats(id, 13) >> 4) & 0xF) > 4);
		Game.press(Game.LSK);
		Game.until("the pre-match menu", () -> CState.s_curState == 256, 50);
		Game.kickOffRefused("an injured player (386)", 0);
	}
}
