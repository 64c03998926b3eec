import javax.microedition.lcdui.Image;

public final class CState extends Device
{
	public static int s_curState = -1;


	public final static int[] BACKGROUND_COLORS = {
		0xffffff, 0xd0c8a0, 0xffffb0, 0x000000, 0x6b6f6f, 0x00f8f8, 0xff00ff, 0x8b8b8b,
		0x8b8b8b, 0x8b8b8b, 0xe0d8b0, 0x909090,
		0x909090, 0xf8b810, 0x4040e8, 0x009000,
		0xd00000, 0xffffff, 0xe0d8b0, 0x0000f8,
		0x4040e8, 0x0070f8, 0xff6060, 0xff6060,
		0x50e4f1, 0xff00ff, 0xe0d8b0, 0x000000,
	};

	public static int s_leagueRecapsCountx = 0;// the count x for data array;
	public static int s_leagueRecapsXStart = 0;// the start year;
	public static int s_leagueRecapsSimpleStart = 0;// start data for simple;
	public static int s_leagueRecapsx = 25;// the start x displaied;
	public static int s_leagueRecapsy = 20;// the x of the y axis labels;
	public static int s_leagueRecapFlag = 0;// the page shown in drawLeagueRecaps;
	public static int s_leagueRecapsStart1 = 0;
	public static int s_leagueRecapsCountx1 = 0;

	public static Image s_president = null;

	/**
	 * Draws one page of at most 20 points from result as a line chart; result values are inverted
	 * so that larger values plot lower, and a point rising from the previous one is drawn green,
	 * otherwise red.
	 */
	private static void drawLeagueRecaps(final byte[] result, final int MAX_AMOUNT, final boolean size, final int unit)
	{// draw one page of 20 recaps per time, size selects rank labels instead of finance values.
		// Page k shows entries k*20 up to k*20+19; with 45 recaps, page 2 starts at 40 and stops
		// at 45.
		s_leagueRecapsStart1 = (s_leagueRecapFlag * 20);
		// The page end is clamped to the real recap count, so the last page may hold fewer than 20
		// points.
		s_leagueRecapsCountx1 = (s_leagueRecapsCountx < (s_leagueRecapsStart1 + 20) ? s_leagueRecapsCountx : (s_leagueRecapsStart1 + 20));
		final int startx = s_leagueRecapsx;
		final int starty = 197;
		final int mxlen = 170;// length of the x Axis
		final int mylen = 125;// length of the y Axis
		g.setColor(0x000000);

		g.drawLine(startx, starty, startx + mxlen, starty);
		g.drawLine(startx, starty, startx, starty - mylen);
		// 16.16 fixed point steps: 19 columns over 160 pixels, MAX_AMOUNT rows over 115 pixels
		final int xStep = (160 << 16) / 19;
		// MAX_AMOUNT must be at least 2, or this divides by zero; with MAX_AMOUNT 20, yStep is
		// (115<<16)/19, about 6.05 pixels per row.
		final int yStep = ((mylen - 10) << 16) / (MAX_AMOUNT - 1);

		if(size)
		{
			drawImageString(g, getString(28), startx, starty - mylen - 15, 1, 4, 2);
			drawImageString(g, MAX_AMOUNT + "", s_leagueRecapsy, starty - (yStep >> 16) * 0 - 7, 1, 4, 2);
		}
		else
		{
			drawImageString(g, getString(311), startx, starty - mylen - 15, 1, 4, 2);
			drawImageString(g, changeFinaceValue(0, unit), s_leagueRecapsy, starty - (yStep >> 16) * 0 - 7, 1, 4, 2);
		}

		g.setColor(0xcac7c6);
		
		for (int k = 0; k < MAX_AMOUNT; k++){
			
			// Row k sits 7 pixels above the x axis and moves up by yStep per k, rounded down after
			// the fixed point subtraction.
			drawBrokenLine(startx + 1, (((starty - 7) << 16) - yStep * k) >> 16, startx + mxlen - 8, (((starty - 7) << 16) - yStep * k) >> 16, 2, 2, 0);
		}

		// The top label uses the integer part of yStep only, so it may sit a few pixels off the
		// topmost broken line.
		drawImageString(g, size ? "1" : changeFinaceValue(20, unit), s_leagueRecapsy, starty
				- (yStep >> 16) * MAX_AMOUNT - 7 + 2, 1, 4, 2);
		g.setColor(0x000000);
		g.drawLine(startx + 1, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5, startx + 3, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5);
		g.setColor(0x8a8786);
		g.drawLine(startx + 1, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 + 1, startx + 3, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 + 1);
		g.drawLine(startx + 1, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 - 1, startx + 3, starty - (yStep >> 16) * MAX_AMOUNT - 7 + 5 - 1);
		for (int i = 5; i <= 20; i += 5)
		{
			// Ticks 5, 10, 15 and 20 land at column (i-1)*8+4; one is taken off when the start
			// year is above 2000.
			drawImageString(g, (i + s_leagueRecapsStart1 + s_leagueRecapsSimpleStart - (s_leagueRecapsXStart > 2000 ? 1 : 0)) + "", startx + (i - 1) * 8 + 4, starty + 5, 1, 4, 2);
		}
		drawImageString(g, (s_leagueRecapsStart1 + s_leagueRecapsXStart) + "", startx + 0 * 8 + 4, starty + 5, 1, 4, 2);

		for (int k = 1; k <= 19; k++)
		{
			g.setColor(0xcac7c6);
			drawBrokenLine(((startx << 16) + k * xStep) >> 16, starty - mylen, ((startx << 16) + k * xStep) >> 16, starty - 3, 3, 2, 1);
		}
		// Each point is placed by its offset within the page, so the first point of every page
		// starts at the y axis.
		for (int i = s_leagueRecapsStart1; i < s_leagueRecapsCountx1; i++)
		{
			if(i - s_leagueRecapsStart1 == 0)
			{
				final int x3 = startx;
				// result[i] equal to MAX_AMOUNT lies on the axis; smaller values climb by yStep
				// per step.
				final int y1 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i])) >> 16;
				g.setColor(0xff0000);
				g.fillArc(x3 - 1, y1 - 1, 3, 3, 0, 360);
			}
			else if(i - s_leagueRecapsStart1 == 1)
			{
				
				final int x1 = startx;
				final int y1 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i-1])) >> 16;
				final int x2 = startx + ( ( xStep * (i-s_leagueRecapsStart1)) >> 16);
				final int y2 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i])) >> 16;
				// An equal value also counts as a drop and is drawn red.
				if(result[i] <= result[i - 1])
				{
					g.setColor(0xff0000);
				}
				else
				{
					g.setColor(0x00ff00);
				}
				g.drawLine(x1, y1 - 1, x2, y2 - 1);
			}
			else
			{
				
				final int x1 = startx + ( ( xStep * (i - s_leagueRecapsStart1 - 1)) >> 16);
				final int y1 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i-1])) >> 16;
				final int x2 = startx + ( ( xStep * (i-s_leagueRecapsStart1)) >> 16);
				final int y2 = ((starty << 16) - yStep * (MAX_AMOUNT - result[i])) >> 16;
				if(result[i] <= result[i - 1])
				{
					g.setColor(0xff0000);
				}
				else
				{
					g.setColor(0x00ff00);
				}
				g.drawLine(x1, y1 - 1, x2, y2 - 1);
			}
		}

		// Paging only happens with more than 20 recaps; the flag wraps around after count/20 + 1
		// pages, so a count that is an exact multiple of 20 gives one extra empty page.
		if(haveKeyPressed(2048) && s_leagueRecapsCountx>20)
		{
			// The pre-increment inside the modulo stores the new page number back into the flag.
			s_leagueRecapFlag = (++s_leagueRecapFlag)%((s_leagueRecapsCountx/20)+1);
		}
		drawImageString(g, getString(607), 235, 232, 1, 4, 1);
	}

	/**
	 * Counts entries up to the first -1, which ends the data; with no -1 the full array length is
	 * used.
	 */
	private static void setLeagueCountxy(final byte[] result,
			final int starts, final int startss)
	{
		s_leagueRecapsCountx = result.length;
		for (int k = 0; k < result.length; k++)
		{
			if (result[k] == -1)
			{
				s_leagueRecapsCountx = k;
				break;
			}
		}
		s_leagueRecapsXStart = starts;
		s_leagueRecapsSimpleStart = startss;
	}

	private static void drawLevel3State()
	{
		// States that draw their whole screen themselves skip the common background; state 129
		// passes -1 to drawBackGround and the others pass 5.
		if (132 != s_curState && s_curState != 133 && s_curState != 134 && 136 != s_curState
				&& 139 != s_curState && 137 != s_curState && s_updateMenu)
		{
			drawBackGround((s_curState == 129 ? -1 : 5), false);
		}

		switch (s_curState)
		{
		case 129:
			drawMenuPlayerInfo();
			return;

		case 131:
			drawLeagueSelect(1);
			if (haveKeyPressed(8448))
			{
				s_enterFriendMatch = true;
				if (s_myLeagueIndex == s_searchLeagueIndex)
					s_enterMyMatch = true;
				initLeagueBaseInfo(s_searchLeagueIndex, true, false);
				// The league's base info has to be loaded before moving into team selection.
				changeMenuState(132);
				return;
			}
			else
			{
				if (haveKeyPressed(4096))
				{
					changeMenuState(138);
					return;
				}
			}

			break;

		case 132:
			drawSelectTeam();
			return;
		case 133:
			// Any key dismisses the news register flag, and the confirm key also leaves to the
			// main menu.
			if (anyKeyPressed())
				registerNews = false;
			drawEventsMsg(false);
			if (haveKeyPressed(8192))
			{
				registerNews = false;
				changeMenuState(134);
				return;
			}
			break;
		case 134:
			drawMainMenu();
			return;
		case 136:
		{
			spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 15, 0);
			int matchFrame = -1;
			switch (s_matchUpdate)
			{
			case 1:
				matchFrame = MAIN_MENU_FRAME_MATCH2_START;
				break;
			case 2:
				matchFrame = MAIN_MENU_FRAME_MATCH3_START;
				break;
			default:
				break;
			}
			if (matchFrame != -1)
			{
				spr_mainMemu.PaintFrame(g, matchFrame, 0, 15, 0, 0, 0);
			}
			int managerFrame = -1;
			switch (s_mangerLevel)
			{
			case 2:
				managerFrame = MAIN_MENU_FRAME_MANA_START;
				break;
			case 3:
			case 4:
				managerFrame = MAIN_MENU_FRAME_MANA2_START;
				break;
			default:
				break;
			}
			if (managerFrame != -1)
			{
				spr_mainMemu.PaintFrame(g, managerFrame, 0, 15, 0, 0, 0);
			}
			spr_backGround.SetCurrentPalette(5);
			drawBlackRect(BACKGROUND_COLORS[10], BACKGROUND_COLORS[11], 258, 39, 1, 1);
			g.drawImage(s_president, 4, 238, 20);
			drawLoadBackGround(100, false);
			drawImageString(g, getString(83), 120, 108, 1, 18, 2);
			// Before the date update starts, s_updateDateFlag is -1; it is shown as 0 so the
			// loading bar never goes negative.
			drawLoadRate(65, 122, 110, s_updateDateFlag == -1 ? 0 : s_updateDateFlag, 23);
			updateDate();
			if (haveKeyPressed(1024))
			{
				s_DogoOneYear = false;
				return;
			}
			break;
		}
		case 137:

			if (s_eventReportType == 0)
			{
				drawBackGround$537f5423(5, true, 1, true, false, false);
				drawResultOtherMatchPreview();
				s_selectedLeagueIndex = 0;
				s_selectedIndex = 0;
				s_showBestShooter = 0;
				s_enterMyLeague = true;
			}
			else if (s_eventReportType == 1 || s_eventReportType == 2)
			{
				s_updateMenu = true;
				s_enterMyLeague = true;
				
				
				drawGameResultEvent();
			}
			if (haveKeyPressed(8192))
			{
				s_selectedLeagueIndex = 0;
				// Report type 0 moves on to type 1, and type 2 ends the report; one work type
				// skips type 1 entirely.
				s_eventReportType++;
				if ((s_dayWorkTypeBack == 2
						&& s_dayWorkContentBack <= 2) || s_eventReportType == 2)
				{
					s_eventReportType = 0;
					changeMenuState(139);
					return;
				}
			}
			break;
		case 138:
			drawCountrySelect(1, false);
			if (haveKeyPressed(4096))
			{
				s_enterFriendMatch = false;
				s_enterMyMatch = false;
				initLeagueBaseInfo(s_myLeagueIndex, true, false);
				loadTeam(0, s_clIndex[s_humanTeamId], 0);
				changeMenuState(2051);
				return;
			}
			break;
		case 139:
		{
			drawTvScreen();
			// leave the TV screen on a key press or once every page was shown
			if (!haveKeyPressed(8192) && s_updateDateFlag < 7)
			{
				break;
			}
			if (s_needNewStyle)
			{
				// Keeps drawing until the second objective differs from the first and is set.
				while (s_managerObjective2 == s_managerObjective || s_managerObjective2 == -1)
				{
					s_managerObjective2 = random(0, 8);
				}
				changeMenuState(70);
			}
			else
			{
				changeMenuState(136);
			}
			int length = s_myTvStepString.length;
			// The pre-decrement clears slots 0 to length-2; the last slot is left unchanged.
			while (--length > 0)
			{
				s_myTvStepString[length - 1] = "";
			}
			s_tvString = null;
			s_subLength = 0;
			// Every TV animation channel is rewound so the next report starts from frame zero.
			for (int i = 0; i < 8; i++)
			{
				s_mainTVAnimFlag[i] = 0;
				s_mainTVTimeFlag[i] = 0;
			}
			setTime = false;
			break;
		}
		default:
			break;
		}
	}
	
	public static String[] s_myTvStepString;
	public static int s_myStartTime = 0;
	public static boolean setTime = false;
	public static int[] s_mainTVAnimFlag = new int[8];
	public static int[] s_mainTVTimeFlag = new int[8];
	public static int[] s_mainTVFrames = new int[12];
	public static int s_updateDateFlag = -1;
	public static int s_matchUpdate;

	
	/**
	 * Channels 0-3 are painted at (15,15) and channels 4-7 at (118,64); each call moves the timer
	 * on one tick and steps the frame once the timer passes nEndTime plus the current frame.
	 */
	private static void drawTVAnim(ASprite spr, int nAnimFlag, int nStartFrame, int nAnimLength, int nEndTime,
			boolean autoReload, int nReloadTime, int nReloadFlag)
	{
		// When the animation has run out, a one-shot animation holds on its last frame while a
		// looping one jumps back to nReloadFlag and nReloadTime.
		if (s_mainTVTimeFlag[nAnimFlag] >= nEndTime + nAnimLength - 1)
		{
			if (!autoReload)
			{
				spr.PaintFrame(g, nStartFrame + s_mainTVAnimFlag[nAnimFlag] - 1, nAnimFlag < 4 ? 0x000f : 118, nAnimFlag < 4 ? 0x0f : 64, 0, 0, 0);
				return;
			}
			s_mainTVAnimFlag[nAnimFlag] = nReloadFlag;
			s_mainTVTimeFlag[nAnimFlag] = nReloadTime;
		}
		// Looping frames are looked up through s_mainTVFrames, while the held last frame is
		// indexed directly.
		spr.PaintFrame(g, s_mainTVFrames[nStartFrame + s_mainTVAnimFlag[nAnimFlag]], nAnimFlag < 4 ? 0x000f : 118, nAnimFlag < 4 ? 0x0f : 64, 0, 0, 0);
		s_mainTVTimeFlag[nAnimFlag]++;

		if (s_mainTVTimeFlag[nAnimFlag] >= nEndTime + s_mainTVAnimFlag[nAnimFlag])
			s_mainTVAnimFlag[nAnimFlag]++;
	}

	private static void drawTvScreen()
	{
		spr_mainMemu.PaintModule(g, MAIN_MENU_MODULE_MAINMNEU, 0, 0, 0);
		g.setColor(0xffffff);
		for (int i = 0; i < 9; i++)
		{
			g.fillRect(0, 1 + i * 6, 240, 3);
			g.fillRect(0, 208 - i * 6, 240, 3);
		}
		g.setColor(0x37b3ab);
		g.fillRect(0, 213, 240, 91);
		g.setColor(0x00647e);
		g.fillRect(1, 214, 238, 88);
		g.setColor(0x637182);
		g.fillRect(20, 14, 135, 99);

		// s_updateDateFlag selects the page of the news report
		switch (s_updateDateFlag)
		{
		case 0:
			if (!setTime)
			{
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 5, 48, 4, 0, true, 3, 3);
				break;
			}
			drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 1:
		case 2:
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			if (!setTime)
			{
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_Reporter, 6, 52, 4, 0, true, 3, 3);
				drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
				break;
			}
			drawTVAnim(spr_MenuView, 0, 0, 7, 0, true, 6, 6);
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 3:
		case 4:
			// Page 3 shows replay image 1 and page 4 shows image 0.
			if (s_flashReplayImage[1 - (s_updateDateFlag - 3)] != null)
			{
				int elapsed = ctrGame - s_myStartTime - 15;
				int effectFrame = elapsed % 40;
				// The effect plays only in the first 40 ticks after a 15-tick delay, using frames
				// 0 to 18.
				if (effectFrame < 19 && effectFrame >= 0 && elapsed < 40)
				{
					drawEffect(g, effectFrame % 20, 20, 0, s_flashReplayImage[1 - (s_updateDateFlag - 3)], 20, 16, 5);
				}
				else
				{
					g.drawImage(s_flashReplayImage[1 - (s_updateDateFlag - 3)], 20, 16, 0);
				}
			}
			else
			{
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			}
			g.setClip(0, 0, 240, 298);
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			if (!setTime)
			{
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_Reporter, 7, 56, 4, 0, true, 3, 3);
				break;
			}
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 5:
			// Page 5 indexes image 0 with this offset.
			if (s_flashReplayImage[1 - (s_updateDateFlag - 4)] != null)
			{
				g.drawImage(s_flashReplayImage[1 - (s_updateDateFlag - 4)], 20, 16, 0);
			}
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			if (!setTime)
			{
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime >= 7)
			{
				drawTVAnim(spr_Reporter, 7, 56, 4, 0, true, 3, 3);
				break;
			}
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		case 6:
			if (!setTime)
			{
				drawTVAnim(spr_MenuView, 2, 14, 5, 0, true, 4, 4);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 4, 24, 24, 0, true, 0, 0);
				break;
			}
			if (ctrGame - s_myStartTime <= 9)
			{
				drawTVAnim(spr_MenuView, 2, 14, 5, 0, true, 4, 4);
				spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
				drawTVAnim(spr_Reporter, 5, 48, 4, 0, true, 3, 3);
				break;
			}
			drawTVAnim(spr_MenuView, 3, 19, 5, 0, true, 4, 4);
			spr_MenuView.PaintFrame(g, 1, 16, 12, 0, 0, 0);
			spr_Reporter.PaintFrame(g, 9, 118, 64, 0, 0, 0);
			break;
		default:
			break;
		}
		drawTvString();
		if (!setTime)
		{
			// the page is done once its text is fully typed (replay pages also wait for the replay)
			boolean pageDone = false;
			if (s_updateDateFlag != 3 && s_updateDateFlag != 4)
			{
				if (s_subLength >= s_tvStringLength)
				{
					pageDone = true;
				}
			}
			else if (s_subLength >= s_tvStringLength && ctrGame - s_myStartTime - 10 >= 35)
			{
				pageDone = true;
			}
			if (pageDone)
			{
				setTime = true;
				s_myStartTime = ctrGame;
			}
		}
		// A finished page stays visible for 13 more ticks before the next one is loaded.
		if (setTime && ctrGame > s_myStartTime + 13)
		{
			setTime = false;
			s_updateDateFlag++;
			// Only the reporter channels 4-7 are rewound, so the backdrop animations carry on
			// across pages.
			for (int i = 4; i < 8; i++)
			{
				s_mainTVAnimFlag[i] = 0;
				s_mainTVTimeFlag[i] = 0;
			}
			// An empty fifth step text skips page 5 and goes straight to the closing page.
			if (s_updateDateFlag == 5 && (s_myTvStepString[4] == null || s_myTvStepString[4].equals("")))
			{
				s_updateDateFlag = 6;
			}
			if (s_updateDateFlag > 5)
			{
				s_tvString = getString(s_tvEndString);
			}
			else
			{
				// Pages 1 to 5 read s_myTvStepString[0..4]; s_myTvStepString must have at least 5
				// entries.
				s_tvString = s_myTvStepString[s_updateDateFlag - 1];
			}
			s_tvString = checkStringDisplayRect(s_tvString, 12, 228, false);
			s_tvStringLength = s_tvString.length();
			s_subLength = 0;
		}
	}

	static boolean registerNews = false;

	public static int s_managerObjective;
	public static int s_managerObjective2;

	////////////////////
	// TV INFO
	///////////////////
	public static String s_tvString;
	public static int s_tvEndString;
	public static int s_tvStringLength;
	public static int s_subLength;
	public static int s_drawLine = 1;

	private static void drawTvString(){
		String printString;
		if (s_subLength < s_tvStringLength){
			// A '^' just behind the cursor is taken with one extra character, so it is never shown
			// as a cut-off half.
			if (s_subLength > 1 && s_tvString.charAt(s_subLength - 1) == '^')
				++s_subLength;
			printString = s_tvString.substring(0, s_subLength);
			// Two characters are typed per frame.
			s_subLength += 2;
		}else{
			printString = s_tvString;
		}
		s_showDarwTextX = true;
		s_lineDrawYrec = 219;
		final int startText = 12;
		int totalLine;
		// Beyond 6 lines the text scrolls up 12 pixels each time a new line appears.
		if ((totalLine = drawStringLines(printString, startText, s_scrollY , 9, 1, 1, 0, 7, false, false, 228, false)) > 6){
			if (totalLine > s_drawLine && printString.length() <= s_tvStringLength){ // scroll string.
				s_scrollY -= 12;
				s_drawLine = totalLine;
				
			}
		}

		s_showDarwTextX = false;
	}
	public static final short[] s_cosTable = { 0x0003, 0x0024, 0x0045, 0x0066,
		0x0087, 0x00A8, 0x00C9, 0x00E9, 0x0109, 0x0126, 0x0109, 0x00E9,
		0x00C9, 0x00A8, 0x0087, 0x0066, 0x0045, 0x0024, 0x0003, (short) 0xFFE2,
		(short) 0xFFC1, (short) 0xFFA0, (short) 0xFF7F, (short) 0xFF5E, (short) 0xFF3D, (short) 0xFF1D, (short) 0xFEFD, (short) 0xFEDA,
		(short) 0xFEFD, (short) 0xFF1D, (short) 0xFF3D, (short) 0xFF5E, (short) 0xFF7F, (short) 0xFFA0, (short) 0xFFC1, (short) 0xFFE2 };

	/**
	 * Degrees at 5-degree steps; index must be 0 to 179, and larger indexes go past the 36-entry
	 * table.
	 */
	private static int cos(int index){
		if (index < 0)System.out.println();
		return s_cosTable[index / 5];
	}

}
