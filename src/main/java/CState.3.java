public final class CState extends Device
{

    // 当前状态
    public static int s_curState;
    static int s_preState;
    static int s_menuIndex;
    public static int s_lastLevel;
    public static int s_lastState;

    public static String s_leftBottomStr;
    public static String s_rightBottomStr;

    public static final int[] SELECT_MENU_START_Y;

    public static boolean s_shouldUpdate;

    public static final int[] BACKGROUND_COLORS;

    public static boolean s_needDrawConfirm;
    public static boolean s_needDrawConfirm1;
    public static boolean s_needDrawConfirm2;
    public static boolean s_needDrawConfirm3;
    public static String s_mainNews;
    public static boolean s_havaConfirm;
    public static boolean s_firstDrawConfirm;
    public static int s_isFakeMatchSecondStart;
    public static int s_menuCount;
    public static boolean s_changeMenuState;

    public static void drawMenuState()
    {
        try
        {
            g.setClip(0, 0, 240, 298);
            // 低5位为子状态，其余位为层级
            int level0State = s_curState & 0xffffffe0;
            int level1State = s_curState & 31;
            int level = 0;
            s_rightBottomStr = null;
            s_leftBottomStr = null;
            s_havaConfirm = false;
            // Groups are tested from the highest bit band down, so a group bit at 2^16 or above is
            // never routed into the lower switches.
            if ((level0State >> 16) > 0)
            {
                switch (level0State)
                {
                    case 65536:
                        drawLevel12State();
                        break;
                    case 131072:
                        drawLevel13State();
                        break;
                    case 524288:
                        drawLevel15State();
                        break;
                    case 1048576:
                        drawLevel16State();
                        break;
                    case 2097152:
                        drawLevel17State();
                        break;
                    case 4194304:
                        drawLevel18State();
                        break;
                    case 8388608:
                        drawLevel19State();
                        break;
                }
                // The shift passed here must match the band tested above, or the derived level
                // index lands in the wrong row of the title and soft-key tables.
                level = getLevelIndex(level0State, 16);
            }
            else if ((level0State >> 8) > 0)
            {
                switch (level0State)
                {
                    case 256:
                        drawLevel4State();
                        break;
                    case 512:
                        drawLevel5State();
                        break;
                    case 1024:
                        drawLevel6State();
                        break;
                    case 2048:
                        drawLevel7State();
                        break;
                    case 4096:
                        drawLevel8State();
                        break;
                    case 8192:
                        drawLevel9State();
                        break;
                    case 16384:
                        drawLevel10State();
                        break;
                }
                level = getLevelIndex(level0State, 8);
            }
            else
            {
                {
                    switch (level0State)
                    {
                        case 32:
                            drawLevel1State();
                            break;
                        case 64:
                            drawLevel2State();
                            break;
                        case 128:
                            drawLevel3State();
                            break;
                    }
                }
                level = getLevelIndex(level0State, 5);
            }
            // 本次没有画确认框时，下次画确认框视为第一次
            if (!s_havaConfirm)
            {
                s_firstDrawConfirm = true;
            }
            else
            {
                s_firstDrawConfirm = false;
            }
            if (s_curState != 139 && 32 != s_curState
            		&& s_curState != 38 && s_curState != 0)
            {
                drawMenuHeader(level, level1State);
            }
            // 底通栏
            if (s_curState != 38 && !(s_curState == 32 && s_preState == 38 && gameStatus == 5))
            {
                if (spr_MenuView != null)
				{
					spr_MenuView.PaintFrame (g, 14, 0, 282, 0, 0, 0);//底通栏图片
				}

                drawMenuBottom(level, level1State);
            }

            // The news ticker runs only outside state 32 and the groups 256, 512 and 8388608.
            if (32 != s_curState &&
                    (s_curState & 0xffffffe0) != 256 &&
                    (s_curState & 0xffffffe0) != 512 &&
                (s_curState & 0xffffffe0) != 8388608)
			{
                s_shouldUpdate = true;
                drawScrollBar(s_mainNews, 42, 282, 156, 12, 2, false, 1);
			}


            refreshUpdate();
        }
        catch (Exception E)
        {
            System.out.println("666666666666666666666666666666666666666666666666666666 Exception E : ");
            E.printStackTrace();
        }
    }

    /**
     * Turns a single-bit group value into a level index: start at movebits - 5, then add one for
     * each shift past the lowest bit. For example, 1024 with movebits 8 gives 1024 >> 8 = 4, so
     * the level is 3 + 2 = 5. With 32 and movebits 5 the result is 0.
     */
    private static int getLevelIndex(int type, int movebits)
    {
        int levelCount = type >> movebits;
        int level = movebits - 5;
        levelCount = (levelCount >> 1);
        while (levelCount > 0)
        {
            level++;
            levelCount = (levelCount >> 1);
        }
        return level;
    }

    /**
     * Paints a full-width band in endColor, then an inner band in startColor, inset by startX on
     * both sides and by startYt top and bottom.
     */
    private static void drawBlackRect(int startColor, int endColor, int startY, int wid, int startX, int startYt)
    {
        g.setColor(endColor);
        g.fillRect(0, startY, 240, wid);
        g.setColor(startColor);
        g.fillRect(startX, startY + startYt, 240 - (startX << 1), wid - (startYt << 1));
    }

    /**
     * BACKGROUND_COLORS holds two entries per palette. The entry at index 2*pal is the inner color
     * and 2*pal+1 is the border color.
     */
    private static void drawBlackRect(int startY, int wid, int startX, int startYt)
    {
        drawBlackRect(BACKGROUND_COLORS[spr_backGround._crt_pal << 1], BACKGROUND_COLORS[(spr_backGround._crt_pal << 1) + 1], startY, wid, startX, startYt);
    }

    private static String getLeagueRankPlus(int index)
    {
        // Rank strings are stored from id 179 upward, so index 1 maps to 179.
        return getString(179 + (index - 1));
    }

    // 绘制顶部标题栏
    private static void drawMenuHeader(int level0, int level1)
    {
        // While a menu change is in progress, the header keeps the last stable title instead of
        // the new state's one, unless it was entered from state 139.
        if (s_changeMenuState && s_preState != 139)
        {
            level0 = s_lastLevel;
            level1 = s_lastState;
        }
        else
        {
            s_lastLevel = level0;
            s_lastState = level1;
        }
        if (level0 == 0 && level1 == 0)// 首页 不画
        {
            return;
        }

        try
        {
            int poy = 19;
            // Group 2, sub-state 6 skips the header sprite and title, and its info strip is drawn
            // at y 0 with palette 5.
            if (2 == level0 && level1 == 6)
            {
                poy = 0;
            }
            else
            {
                g.setClip(0, 0, 240, 298);
                spr_MenuView.PaintFrame(g, 13, 0, 0, 0, 0, 0);

                drawImageString(   g,
                                   s_title[level0][level1] == -1 ? "" :
                                   getString(s_title[level0][level1]),
                                   120,
                                   8, 1, 2, 1);
                if (s_curState >= 43)
                {
                	if (!s_isPause && s_curState != 8388617 && s_curState != 8388608)
                		drawFlag(g, s_humanTeamBackUp, 2, 2);
					else
						drawFlagInMatch(s_isHumanInHome ? CTeam.s_homeTeamID : CTeam.s_awayTeamID, 2, 2);
                    g.setClip(0, 0, 240, 298);
                }
            }

            if (s_curState == 8388617)
            {
                return;
            }

            drawBlackRect(BACKGROUND_COLORS[((poy == 0 ? 5 :  spr_backGround._crt_pal) << 1)],
                          BACKGROUND_COLORS[((poy == 0 ? 5 : spr_backGround._crt_pal) << 1) + 1], poy, 15, 0, 0);

            if ((level0 == 5 && level1 != 6) || level0 == 14 || level0 == 15 || level0 == 16 )
            {
				// Alternates every 20 frames between the yearly available salary and the current
				// team money.
				if (ctrGame % 40  >= 20)
				{
					drawImageString(g, getString(203) + " " + kMoney(getTeamAvailSal(s_humanTeamBackUp) * 12), 235, poy + 3, 1, 4, 0);
				}
				else
				{
					drawImageString(g, getString(206) + " " + kMoney(getTeamMoney(s_humanTeamBackUp)), 235, poy + 3, 1, 4, 0);
				}
            }
			else
			{
				// s_mangerResult[0] is shifted by one so that -1 gives 0, and no rank is shown in
				// that case.
				int i = s_mangerResult[0] + 1;

				if (level0 == 6 || level0 == 8 )
				{
					drawImageString(g, s_leagueEnd ? getString(209) :
									getString(210) + " " + (s_nextMatchTeam == -1 ? getString(838) : s_teamShortName[s_nextMatchTeam]), 235, poy + 3, 1, 4, 0);
				}
                else if (2 == level0 && level1 == 6 && ctrGame % 100 > 50 && s_nextMatchDay != -1)
                {
                    drawImageString(g, getString(210) + " " + (s_nextMatchDay == 0 ? getString(869) : (s_nextMatchDay + " " + getString(s_nextMatchDay < 2 ? 920 : 919))), 235, poy + 3, 1, 4, 0);
                }
				else if (s_curState != 39)
				{
					// (s_curMonthIndex + 6) % 12 + 1 gives a month from 1 to 12, offset six months
					// from the index, and zero-padded to two digits. For example, an index of 7
					// shows "02".
					drawImageString(g, getDataString((s_curMonthIndex + 6) % 12 + 1 < 10 ? "0" + ((s_curMonthIndex + 6) % 12 + 1) + "" : "" + ((s_curMonthIndex + 6) % 12 + 1) + "", "0" + (s_dayWorkIndex + 1), s_currentYear + ""), 190, poy + 3, 1, 2, 0);

					if (i != 0)
					drawImageString(g, getLeagueRankPlus(i) + " " + getString(208), 60, poy + 3, 1, 2, 0);
				}
			}
        }
        catch (Exception e)
		{
			System.out.println(level0 + ":" + level1);
		}
	}

	private static void drawMenuBottom(int level, int state)
	{
        try
        {
			// Default soft keys come from the table as bit 0 for left and bit 1 for right. A
			// custom label set by a draw call replaces that mask, so only the keys that have a
			// label are shown.
			int keys = s_softKey[level][state];
            if ((s_leftBottomStr != null || s_rightBottomStr != null))
            {
                keys =  (s_leftBottomStr != null ? 1 : 0) | (s_rightBottomStr != null ? 1 : 0) << 1;
            }
            if (s_leftBottomStr == null)
            {
                s_leftBottomStr = getString(211);
            }
            if (s_rightBottomStr == null)
            {
                s_rightBottomStr = getString(213);
            }

            if (134 == s_curState)
            {
                s_leftBottomStr = getString(214);
                s_rightBottomStr = getString(215);
            }

            g.setClip(0, 0, 240, 298);
            // Labels are still filled in while a confirm dialog is up, but they are not drawn, so
            // the dialog owns the bottom bar.
            if (s_needDrawConfirm || s_needDrawConfirm1 || s_needDrawConfirm2 || s_needDrawConfirm3)
            {
                return;
            }

			if ((keys & 1) != 0)
			{
				drawImageString (g, s_leftBottomStr, 0, 289, 1, 1, 0);//左底通
			}
			if ((keys & 2) != 0)
			{
				drawImageString (g, s_rightBottomStr, 240, 289, 1, 4, 0);//右底通栏
			}
		}
		catch (Exception e)
		{
			System.out.println(level + ":" + state);
		}
	}

	private static void drawSelectMenu(int baseText, int menuCount, int disableMenu, int disableIndex)
	{
		int num = -1;
        // The visible count excludes the disabled item, and items after it move up one slot
        // because num does not advance for it.
        final int startY = s_curState == 8388608 ? 10 : 0; // 该状态下菜单项下移
		s_menuCount = menuCount - (disableMenu == -1 ? 0 : 1);
        for (int i = 0; i < menuCount; ++i)
        {
			num++;

            if (i == disableMenu)
            {
                num--;
            }
			else
            {
                if(menuCount == 8){
                    // SELECT_MENU_START_Y is indexed by the visible item count minus one, so it
                    // needs an entry for every count used. Eight items use a tighter 17-pixel
                    // step.
                    drawMenuItem(getString(baseText + i), 50, startY + SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 17) * num), s_menuIndex == i);
                }
                else{
                	if (s_curState == 8388608 && i == 0 && s_isFakeMatchSecondStart >= 2)
                		drawMenuItem(getString(1204 + s_isFakeMatchSecondStart -2), 50, startY + SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 18) * num), s_menuIndex == i);
                	else
                		drawMenuItem(getString(baseText + i), 50, startY + SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 18) * num), s_menuIndex == i);

                    // disableIndex is a bit mask over item positions, and a set bit adds the
                    // flashing "new" marker after that item.
                    if ((disableIndex & (1 << i)) != 0)
                    {
					    String str = getString(baseText + i);

					    if (str.toUpperCase().equals(getString(815).toUpperCase()))
					    {
						    byte [] form;
						    form = new byte [7];
						    // Builds a 7-byte formation label, with the bytes read from the
						    // formation table at even positions and byte 45 ('-') in between. Each
						    // formation record is 67 bytes long, and its digits start at offset 1.
						    for (int j = 0; j < form.length; ++j)
						    {
							    if ((j & 1) == 1)
							    {
								    form[j] = (byte)45;
							    }
							    else
							    {
								    form[j] = s_formation[Team0selForm * 67 + 1 + j / 2];
							    }
						    }
						    str += " (" + new String(form) + ")";
					    }
					    else if (str.toUpperCase().equals(getString(817).toUpperCase()))
					    {
						    str += " (" + (getString(1 + CTeam.s_team0.m_tacticSelTypeForView)) + ")";
					    }

					    // This y position leaves out startY, so under state 8388608 the marker
					    // sits 10 pixels above its item.
					    drawFlashNew(55 + getImageStringLen(str, 1), SELECT_MENU_START_Y[menuCount - 1 - (disableMenu == -1 ? 0 : 1)] + ((menuCount == 2 ? 30 : 18) * num));
                    }
                }
            }
        }
    }
    private static void drawSelectMenu(int baseText, int menuCount, int disableIndex)
	{
        drawSelectMenu(baseText, menuCount, -1, disableIndex);
    }

    private static void drawFlashNew(int x, int y) {//闪烁新标志
        spr_MenuView.PaintModule(g, 45, x,       y,       0);
        // Toggles between modules 46 and 47 every two ticks of s_ctrMenu to make the marker blink.
        spr_MenuView.PaintModule(g, 46 + (s_ctrMenu % 4 < 2 ? 1 : 0), x - 1, y - 1,   0);
    }

 }
