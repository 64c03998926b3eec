import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KickOffBanTest
{
	@Test
	public void kickOffIsRefusedWhileAPlayerSentOffInTheLastLeagueMatchIsInTheEleven()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		// the days to the first league match day without their matches (cheat `*`), then the match on again
		Game.cheatUnlock();
		Game.toLeagueMatchDay();
		Game.hubPress('*');
		Game.toPreMatchMenu();
		// Id of row 1 of the eleven, read before kick-off; team 0's player 1 gets the red card
		// below.
		int id = Device.getPlayerID(Device.s_humanTeamBackUp, Device.s_playerData[Device.s_preSubs[0][1] * 18 + 8]);
		Game.kickOff();

		// paused in open play, the substitutions' row 1 (the second of the eleven) gets the cheat's red card (7)
		Game.playMatchUntil("open play", () -> CTeam.s_matchState == 0, 300);
		Game.press(Game.LSK);
		Game.press(Game.DOWN);
		Game.press(Game.FIRE);
		assertEquals("substitutions", 8388615, CState.s_curState);
		Game.press(Game.DOWN);
		Game.press('7');
		Game.press(Game.LSK);
		assertEquals("the pause menu", 8388608, CState.s_curState);
		assertEquals("on its first item, resume", 0, CState.s_menuIndex);
		Game.press(Game.FIRE);
		CPlayer p = CTeam.s_team0.m_players[1];
		Game.until("the red card", () -> p.m_card == 2, 20);
		Game.playMatchUntil("sent off", () -> p.m_court == 1, 600);
		Game.playMatchUntil("full time", () -> CState.s_curState == 264, 3000);
		Game.toNextDay(-1);
		int n = 0;
		// The club record holds 30 player slots of 16 bytes from offset 114, the id in the first
		// two, high byte first; slot 2's id is at 146 and 147.
		while (n < 30 && (((Device.s_myTeamData[114 + 16 * n] & 0xFF) << 8 | (Device.s_myTeamData[115 + 16 * n] & 0xFF)) != id))
		{
			n++;
		}
		// Bit 0x80 of the slot's byte 12 marks the league ban; n reaching 30 means the id was not
		// found.
		assertTrue("banned in the league", n < 30 && (Device.s_myTeamData[114 + 16 * n + 12] & 0x80) != 0);

		Game.toLeagueMatchDay();
		Game.toPreMatchMenu();
		Game.kickOffRefused("a banned player (387)", 1);
	}
}
