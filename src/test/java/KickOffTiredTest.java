import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KickOffTiredTest
{
	@Test
	public void aTiredElevenIsWarnedAndMayPlayAnyway()
	{
		Game.start();
		Game.newCareer();
		Game.toHub();
		Game.cheatUnlock();
		// the training plan's week 3 (row 1, its second half), trained as day slot 11 (month 1, day 3)
		// ends: cards 0, 3 and 6, combined the hardest plan of the basic cards (18 points, 6 of
		// condition, about what a half-week gives back)
		Game.hubItem(2);
		Game.hubPress(Game.FIRE);
		Game.press(Game.DOWN, 5);
		Game.press(Game.FIRE);
		assertEquals("the training plan", 65538, CState.s_curState);
		Game.press(Game.RIGHT, 3);
		Game.press(Game.DOWN);
		int[] cards = { 0, 3, 6 };
		for (int slot = 0; slot < 3; slot++)
		{
			Game.press(Game.FIRE);
			Game.press(Game.RIGHT, cards[slot] + 1);
			Game.press(Game.FIRE);
			Game.press(Game.RIGHT);
		}
		Game.press(Game.LSK);
		Game.until("the team menu", () -> CState.s_curState == 512, 50);
		assertEquals("saved, combined", 25 + 3, Device.s_myTeamData[16 + 3 * 12 + 1]);
		Game.press(Game.RSK);

		// the days to the second league match day (day slot 11; the first without its match), then
		// its match played: the day after (a league match day too) is trained with the plan
		Game.toLeagueMatchDay();
		Game.playDay(-1);
		Game.toLeagueMatchDay();
		int day = (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex;
		Game.hubPress('*');
		Game.hubPress(Game.FIRE);
		Game.press(Game.FIRE);
		assertEquals("kicked off", 4, Device.gameStatus);
		Game.playMatchUntil("full time", () -> CState.s_curState == 264, 3000);
		Game.toNextDay(-1);
		Game.toLeagueMatchDay();
		assertEquals("the next day", day + 1, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);
		Game.hubPress(Game.FIRE);
		assertEquals("the pre-match menu", 256, CState.s_curState);

		// warned (388): No (right) back to the menu, Yes (left) plays
		Game.press(Game.FIRE);
		assertEquals("warned", 263, CState.s_curState);
		assertEquals("a tired player (388)", 2, Device.s_canNotKickOffReason);
		Game.press(Game.RIGHT);
		Game.press(Game.FIRE);
		assertEquals("No: back to the pre-match menu", 256, CState.s_curState);
		assertEquals("no match", 0, Device.gameStatus);
		Game.press(Game.FIRE);
		assertEquals("warned again", 263, CState.s_curState);
		Game.press(Game.LEFT);
		Game.press(Game.FIRE);
		Game.until("the match", () -> Device.gameStatus == 4, 100);
	}
}
