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
		// the days to the second league match day (day slot 11) without their matches (cheat `*`), then
		// the matches on again: it and the next day's league match (slot 12) are played
		Game.cheatUnlock();
		Game.toLeagueMatchDay();
		Game.playDay(-1);
		Game.toLeagueMatchDay();
		Game.hubPress('*');
		for (int day = 11; day <= 12; day++)
		{
			Game.toLeagueMatchDay();
			// A day slot is month times 8 plus the day index: month 1, index 3 gives 11.
			assertEquals("a league match day", day, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);
			Game.hubPress(Game.FIRE);
			Game.press(Game.FIRE);
			// A warning (263) may come after the earlier matches; FIRE takes it on to the
			// kick-off.
			if (CState.s_curState == 263)
			{
				Game.press(Game.FIRE);
			}
			Game.until("the kick-off", () -> Device.gameStatus == 4, 100);
			Game.playMatchUntil("full time", () -> CState.s_curState == 264, 3000);
			Game.toNextDay(-1);
		}

		// the days to the next league match day without their matches (a cup's too), then the match on again
		Game.toDaysHub();
		// `*` toggles the no-match mode: on to pass the cup day, off again before the league
		// match.
		Game.hubPress('*');
		Game.toLeagueMatchDay();
		Game.hubPress('*');
		// Slot 15 is month 1, day index 7.
		assertEquals("the next league match day", 15, (Device.s_curMonthIndex << 3) + Device.s_dayWorkIndex);
		Game.toPreMatchMenu();

		// warned (388): No (right) back to the menu, Yes (left) plays
		Game.press(Game.FIRE);
		assertEquals("warned", 263, CState.s_curState);
		assertEquals("a tired player (388)", 2, Device.s_canNotKickOffReason);
		// RIGHT selects No; the second warning below takes LEFT for Yes.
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
